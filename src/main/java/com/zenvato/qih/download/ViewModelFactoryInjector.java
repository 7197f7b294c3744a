/*
 * Writes the given factory straight into the activity's viewModelFactory field, replacing any
 * earlier value.
 */
package com.zenvato.qih.download;

import android.arch.lifecycle.s;

public final class ViewModelFactoryInjector {
    public static void setViewModelFactory(DownloadActivity instance, android.arch.lifecycle.ViewModelProvider.Factory object) {
        instance.viewModelFactory = object;
    }

}
