// Stand-in for dagger-android's AndroidInjector (obfuscated name), extending dagger.android.AndroidInjector.
package a.a;

public interface b_2<T> extends dagger.android.AndroidInjector<T> {}
