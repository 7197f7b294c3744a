// Stand-in for the lifecycle library's ViewModelProvider (obfuscated name): a(Class) is get; the work is in ViewModelProvider.
package android.arch.lifecycle;

public class s extends ViewModelProvider {

    public s(ViewModelStore store, Factory factory) {
        super(store, factory);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
