/*
 * Stores the given factory in MainActivity's viewModelFactory field, replacing any earlier value.
 */
package com.zenvato.qih.main;

public final class ViewModelInjector {
  public static void injectFactory(MainActivity instance, android.arch.lifecycle.ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
