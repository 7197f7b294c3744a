/*
 * Action that inserts one AppConfig through the AppSaver's AppConfigDao. AppSaver.save wraps it in
 * Completable.fromAction, so the insert happens once per subscription and its exceptions become
 * Completable errors.
 */
package com.zenvato.qih.common.data;

import io.reactivex.functions.Action;

import com.zenvato.qih.database.AppConfig;

final class SaveAppAction implements Action {

    private final AppSaver saver;
    private final AppConfig app;

    private SaveAppAction(AppSaver saver, AppConfig app) {
        this.saver = saver;
        this.app = app;
    }

    public static Action create(AppSaver saver, AppConfig app) {
        return new SaveAppAction(saver, app);
    }

    @Override
    public void run() throws Exception {
        saver.repository.insert(app);

    }

}
