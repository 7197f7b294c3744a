// Stand-in for dagger-android's AndroidInjector (an AAR), with its Factory and Builder.
package dagger.android;

public interface AndroidInjector<T> {
  void inject(T instance);

  interface Factory<T> {
    AndroidInjector<T> create(T instance);
  }

  abstract class Builder<T> implements AndroidInjector.Factory<T> {
    @Override
    public final AndroidInjector<T> create(T instance) {
      seedInstance(instance);
      return build();
    }

    public abstract void seedInstance(T instance);

    public abstract AndroidInjector<T> build();
  }
}
