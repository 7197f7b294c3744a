// Stand-in for dagger-android's DispatchingAndroidInjector (obfuscated name), implemented by dagger.android.DispatchingAndroidInjector.
package a.a;

public interface c_2<T> extends b_2<T> {}
