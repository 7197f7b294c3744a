package com.zenvato.qih.di;

import android.app.Application;
import android.content.Context;

import com.zenvato.qih.App;
import com.zenvato.qih.common.data.AppSaver;
import com.zenvato.qih.database.AppConfigDao;
import com.zenvato.qih.database.DownloadDao;
import com.zenvato.qih.database.FavoriteDao;

class AppModule {

    // We just return this because App extends Application
    Application provideApplication(App app) {
        return app;
    }

    /**
     * Returns the application context, not the App passed in.
     */
    Context provideContext(App app) {
        return app.getApplicationContext();
    }

    /**
     * Each database is its own file: app_db, download_db and favorite_db. Each is built from the
     * application context, so none holds an activity.
     */
    AppDatabase provideAppDatabase(App app) {
        return android.arch.b.b.f.a(app.getApplicationContext(), AppDatabase.class, "app_db").a();
    }

    DownloadDatabase provideDownloadDatabase(App app) {
        return android.arch.b.b.f.a(app.getApplicationContext(), DownloadDatabase.class, "download_db").a();
    }

    FavoriteDatabase provideFavoriteDatabase(App app) {
        return android.arch.b.b.f.a(app.getApplicationContext(), FavoriteDatabase.class, "favorite_db").a();
    }

    AppConfigDao provideAppDao(AppDatabase database) {
        return database.appDao();
    }

    DownloadDao provideDownloadDao(DownloadDatabase database) {
        return database.downloadDao();
    }

    FavoriteDao provideFavoriteDao(FavoriteDatabase database) {
        return database.favoriteDao();
    }

    /**
     * AppSaver receives only the DAO, never the database itself.
     */
    AppSaver provideAppRepository(AppConfigDao dao) {
        return new AppSaver(dao);
    }
}
