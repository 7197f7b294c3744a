/*
 * Abstract database whose single member yields the FavoriteDao; FavoriteDatabase_Impl implements
 * it.
 */
package com.zenvato.qih.di;

import com.zenvato.qih.database.FavoriteDao;

public abstract class FavoriteDatabase extends android.arch.b.b.g {
    public abstract FavoriteDao favoriteDao();
}
