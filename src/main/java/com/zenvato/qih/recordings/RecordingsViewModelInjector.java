/*
 * Assigns the given factory straight to the activity's viewModelFactory field, with no null check
 * and no return value.
 */
package com.zenvato.qih.recordings;

public final class RecordingsViewModelInjector {
    public static void injectViewModelFactory(RecordingsActivity activity, android.arch.lifecycle.ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
