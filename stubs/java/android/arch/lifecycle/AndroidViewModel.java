// Stand-in for the lifecycle library's AndroidViewModel: a ViewModel holding the Application; a() and b() are the obfuscated getApplication and onCleared.
package android.arch.lifecycle;

import android.app.Application;

public class AndroidViewModel extends ViewModel {
    private final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Application a() {
        return application;
    }

    @Override
    protected void onCleared() {
        b();
    }

    protected void b() {
    }
}
