// Stand-in for the lifecycle library's ViewModelProviders: a ViewModelProvider over an activity's view models.
package android.arch.lifecycle;

import android.support.v7.app.AppCompatActivity;

public class ViewModelProviders {

    public static ViewModelProvider of(AppCompatActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity.getViewModelStore(), factory);
    }
}
