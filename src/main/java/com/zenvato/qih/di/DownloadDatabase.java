/*
 * Abstract database whose single member yields the DownloadDao; DownloadDatabase_Impl supplies it.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.DownloadDao;

public abstract class DownloadDatabase extends android.arch.b.b.g {
    public abstract DownloadDao downloadDao();
}
