// Stand-in for the lifecycle library's ViewModel: onCleared is called when its owner is finished with it.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
