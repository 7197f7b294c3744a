/*
 * Abstract database whose single member yields the AppConfigDao; AppDatabase_Impl supplies it.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.AppConfigDao;

public abstract class AppDatabase extends android.arch.b.b.g {
    public abstract AppConfigDao appDao();
}
