// Stand-in for the lifecycle library's ViewModelProvider: gets an owner's view model of a class, making it with the Factory the first time.
package android.arch.lifecycle;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String name = modelClass.getCanonicalName();
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "android.arch.lifecycle.ViewModelProvider.DefaultKey:" + name;
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return modelClass.cast(model);
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }
}
