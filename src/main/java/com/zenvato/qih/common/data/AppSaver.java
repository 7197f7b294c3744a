/*
 * Validates an AppConfig and returns a Completable whose subscription inserts it through
 * AppConfigDao via SaveAppAction; getApps reads the stored config back. A null config or any id
 * other than 1 yields a failed Completable instead of a thrown exception, so the error reaches the
 * subscriber.
 */
package com.zenvato.qih.common.data;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.zenvato.qih.database.AppConfig;
import com.zenvato.qih.database.AppConfigDao;

public class AppSaver {

    final AppConfigDao repository;

    public AppSaver(AppConfigDao repository) {
        this.repository = repository;
    }

    public Completable save(AppConfig app) {

        if(app == null) {
            return Completable.error(new IllegalArgumentException("App cannot be null"));

        }

        if(app.getId() != 1)
            return Completable.error(new IllegalArgumentException("ID should be always 1"));

       // The insert itself is done later by SaveAppAction.run().
       return Completable.fromAction(SaveAppAction.create(this, app));


    }


    public Single<AppConfig> getApps() {
        return repository.getAppConfig();
    }

}
