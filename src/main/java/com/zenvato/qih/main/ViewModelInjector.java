package com.zenvato.qih.main;

public final class ViewModelInjector {
  /**
   * Sets the field directly; this must run before the activity reads viewModelFactory.
   */
  public static void injectFactory(MainActivity instance, android.arch.lifecycle.s.b_2 factory) {
    instance.viewModelFactory = factory;
  }
}
