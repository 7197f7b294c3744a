package com.zenvato.qih.common.data;

import com.zenvato.qih.database.AppConfig;
import com.zenvato.qih.database.AppConfigDao;

/**
 * Validates app config rows before they reach the DAO. Only a single row, with id 1, is allowed.
 */
public class AppSaver {

    final AppConfigDao repository;

    public AppSaver(AppConfigDao repository) {
        this.repository = repository;
    }

    public b.b.b_2 save(AppConfig app) {

        // Bad input comes back as an error result rather than a thrown exception.
        if(app == null) {
            return b.b.b_2.a(new IllegalArgumentException("App cannot be null"));

        }

        if(app.getId() != 1)
            return b.b.b_2.a(new IllegalArgumentException("ID should be always 1"));

       // The insert itself is done later by SaveAppAction.a().
       return b.b.b_2.a(SaveAppAction.create(this, app));


    }


    public b.b.s<AppConfig> getApps() {
        return repository.getAppConfig();
    }

}
