// Stand-in for dagger-android's DispatchingAndroidInjector_Factory (an AAR), in the one-map form DaggerAppComponent calls.
package dagger.android;

import java.util.Map;

import javax.inject.Provider;

public final class DispatchingAndroidInjector_Factory {
  private DispatchingAndroidInjector_Factory() {}

  public static <T> DispatchingAndroidInjector<T> newDispatchingAndroidInjector(
      Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> injectorFactories) {
    return new DispatchingAndroidInjector<T>(injectorFactories);
  }
}
