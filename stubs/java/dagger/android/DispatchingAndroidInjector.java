// Stand-in for dagger-android's DispatchingAndroidInjector (an AAR): injects an instance through the factory bound to its class.
package dagger.android;

import java.util.Map;

import javax.inject.Provider;

public final class DispatchingAndroidInjector<T> implements a.a.c_2<T> {
  private final Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> injectorFactories;

  DispatchingAndroidInjector(
      Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> injectorFactories) {
    this.injectorFactories = injectorFactories;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(T instance) {
    Provider<AndroidInjector.Factory<? extends T>> factoryProvider =
        injectorFactories.get(instance.getClass());
    if (factoryProvider == null) {
      throw new IllegalArgumentException(
          "No injector factory bound for " + instance.getClass().getName());
    }
    // A factory of the wrong type throws a bare ClassCastException here, where dagger-android
    // rethrows it as InvalidInjectorBindingException.
    AndroidInjector.Factory<T> factory = (AndroidInjector.Factory<T>) factoryProvider.get();
    factory.create(instance).inject(instance);
  }
}
