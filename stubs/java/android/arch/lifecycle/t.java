// Stand-in for the lifecycle library's ViewModelProviders (obfuscated name): a(activity, factory) is of.
package android.arch.lifecycle;

import android.support.v7.app.AppCompatActivity;

public class t {

    public static s a(AppCompatActivity activity, ViewModelProvider.Factory factory) {
        return new s(activity.getViewModelStore(), factory);
    }
}
