/*
 * Loads and holds the main screen's configuration. loadRepository reads a stored AppConfig, and
 * only when that read fails with android.arch.b.b.b_2 does loadAll download the config, the menu
 * and every shortcut icon, in that order, then save the result. Progress, success and failure go
 * as Resource values to stateLiveData.a, while loadHistory separately reads a ComboItem from
 * preferences into historyLiveData. The settings field is shared between these chains,
 * noStoredConfig marks the fallback path until a download completes, and every subscription is
 * added to disposables, which onCleared clears.
 */
package com.zenvato.qih.main;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;

import com.zenvato.qih.R;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.data.ServiceFactory;
import com.zenvato.qih.common.repository.ApiService;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.common.viewmodel.ComboItem;
import com.zenvato.qih.common.viewmodel.Resource;
import com.zenvato.qih.common.viewmodel.apiservice.App;
import com.zenvato.qih.common.viewmodel.apiservice.tree.ItemsResponse;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupItem;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupResponse;
import com.zenvato.qih.database.AppConfig;
import com.crashlytics.android.Crashlytics;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MainViewModel extends AndroidViewModel {

    /**
     * Source of the stored AppConfig: loadRepository calls getConfig first, and loadAll calls save
     * only after all three downloads complete.
     */
    final SettingsStore repository;
    /**
     * Replaced either by the result of loadRepository or by a fresh AppConfig at the start of
     * loadAll, which then fills it in place from its onNext branches before saving it.
     */
    AppConfig settings;
    /**
     * Read only by loadHistory, under the key GIML_HISTORY.
     */
    final KeyValueStore preferences;
    final ApiService jsonService;
    private final ApiService xmlService;
    /**
     * Collects every subscription made here, the nested save included, so onCleared can dispose
     * them together; clear leaves the container usable for later subscriptions.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Receives loading, initialising, success and failure Resource values; loadIfEmpty checks
     * stateLiveData.a() for null to decide whether anything has to be loaded.
     */
    final android.arch.lifecycle.m<Resource> stateLiveData = new android.arch.lifecycle.m<>();
    final android.arch.lifecycle.m<ComboItem> historyLiveData = new android.arch.lifecycle.m<>();
    /**
     * Set to true by loadRepository just before it falls back to loadAll and reset when that
     * download completes; loadAll's error handler reads it to pick the failure message.
     */
    boolean noStoredConfig = false;

    MainViewModel(Application app, SettingsStore repo, KeyValueStore pref) {
        super(app);
        repository = repo;
        // The two sources come from different ServiceFactory methods. Config is read through
        // xmlService; menu and icons are read through jsonService.
        xmlService = ServiceFactory.createService(ApiService.class);
        jsonService = ServiceFactory.createJsonService(ApiService.class);
        preferences = pref;
    }

    /**
     * Fetches the shortcut icon list, downloads every icon into the app's files
     * directory and emits the list as JSON.
     */
    private Observable<String> downloadShortcutIcons() {
        // Every step inside blocks until it is done, and any exception reaches onError through the
        // outer catch, so the first icon that fails ends the stream without emitting anything.
        return Observable.create(subscriber -> {
            try {
                // blocking retrieval of the shortcut icon list
                SubgroupResponse subgroups = jsonService.getShortcutSubgroups()
                        .subscribeOn(Schedulers.io())
                        .observeOn(b.b.a.b.a_2.a())
                        .blockingGet();

                com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
                com.squareup.moshi.Moshi mapper = builder.build();
                // The response is turned into JSON and parsed back; the string is what gets
                // emitted and what loadAll stores as the shortcut icons, while the parsed copy
                // drives the download loop.
                String str = mapper.adapter(SubgroupResponse.class).toJson(subgroups);
                if (!str.isEmpty()) {
                    SubgroupResponse response = mapper.adapter(SubgroupResponse.class).fromJson(str);
                    for (SubgroupItem itm : response.items) {
                        byte[] icon;
                        // Each title must contain "::" with the icon URL after it, and only the
                        // piece at index 1 is used: for a title "A::B::C" the URL is "B". A title
                        // without "::" makes index 1 throw ArrayIndexOutOfBoundsException, which
                        // fails the whole stream.
                        URL url = new URL(itm.title.split("::")[1]);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setUseCaches(false);
                        // Only connecting is limited, to 10000 ms (10 s); no read timeout is set
                        // here.
                        connection.setConnectTimeout(10000);
                        // Read in full before the file is opened, so a failed download keeps the
                        // stored icon; streams and connection are closed either way.
                        try (InputStream inStream = connection.getInputStream()) {
                            icon = IOUtils.toByteArray(inStream);
                        } finally {
                            connection.disconnect();
                            IOUtils.close(connection);
                        }
                        // the icon is stored under the file name taken from its URL
                        try (FileOutputStream outputStream = getApplication().getApplicationContext().openFileOutput(FilenameUtils.getName(itm.title.split("::")[1]), Context.MODE_PRIVATE)) {
                            outputStream.write(icon);
                        }
                        e.a.a_2.a("icon downloaded: " + itm.title.split("::")[1]);
                    }
                    // Reached only after every icon has been saved, so this source emits exactly
                    // one string and then completes.
                    subscriber.onNext(str);
                    subscriber.onComplete();
                }
                else {
                    Throwable ex = new Throwable("Error downloading ShortcutIcons data");
                    subscriber.onError(ex);
                }
            }
            catch (Exception throwable) {
                subscriber.onError(throwable);
            }
        });
    }

    /**
     * concat subscribes to each source only after the previous one completes, so config, menu and
     * icons load strictly in that order, and an error in any of them skips the rest. currState is
     * passed to stateLiveData.a on subscribe, onNext fills settings, and only on completion is
     * settings saved, with the save's outcome reported as success or failure.
     */
    void loadAll(Resource currState) {
        // A new AppConfig is made on every call, so nothing from an earlier settings value goes
        // into what this load saves.
        settings = new AppConfig(1, null);
        disposables.add(
                Observable.concat(
                        xmlService.getConfig().toObservable(),
                        jsonService.getAppMenu().toObservable(),
                        downloadShortcutIcons()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(b.b.a.b.a_2.a())
                    .doOnSubscribe(subscription -> {
                        stateLiveData.a(currState);
                    })
                    .subscribe(res -> {
                        // Results are told apart by type. App gives the version, ItemsResponse the
                        // menu; anything else is taken as the icon JSON string from
                        // downloadShortcutIcons.
                        if (res instanceof App) {
                            settings.setVersion(((App)res).version);
                        }
                        else if (res instanceof ItemsResponse) {
                            com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
                            com.squareup.moshi.Moshi mapper = builder.build();
                            String menu = mapper.adapter(ItemsResponse.class).toJson((ItemsResponse)res);
                            if (!menu.isEmpty()) {
                                settings.setMenu(menu);
                            }
                            else {
                                // Because it is thrown inside the onNext consumer, RxJava disposes
                                // the stream and sends it to the error consumer below, so the icon
                                // download never starts and nothing is saved.
                                throw new Error(getApplication().getString(R.string.error_download_data));
                            }
                        }
                        else {
                            settings.setShortcutIcons(res.toString());
                        }
                    },
                    throwable -> {
                        Crashlytics.logException(throwable);
                        e.a.a_2.a(throwable);
                        // The localized download error is used only while noStoredConfig is set,
                        // that is, when this load came from the repository fallback.
                        stateLiveData.a(Resource.failure(noStoredConfig ? new Throwable(getApplication().getString(R.string.error_download_data)) : new Throwable("")));
                    },
                    () -> {
                        // Reset before the save starts, so even if the save then fails, a later
                        // failing loadAll reports the failure with an empty message.
                        noStoredConfig = false;
                        // The save is a separate subscription that is also added to disposables;
                        // on success it reports the settings object that was just filled in.
                        disposables.add(
                                repository.save(settings)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(b.b.a.b.a_2.a())
                                    .subscribe(
                                            () -> {
                                                stateLiveData.a(Resource.success(settings));
                                            },
                                            err -> {
                                                stateLiveData.a(Resource.failure(err));
                                            }
                                    )
                        );
                    }

                )
        );
    }

    @Override
    protected void onCleared() {
        // Disposes all pending loads and saves, so none of them calls back after the view model is
        // cleared.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Calls loadRepository only when stateLiveData.a() returns null; any non-null value, a failure
     * Resource included, skips the load.
     */
    void loadIfEmpty() {
        if (stateLiveData.a() == null) {
            loadRepository();
        }
    }

    android.arch.lifecycle.m<Resource> getStateLiveData() {
        return stateLiveData;
    }

    android.arch.lifecycle.m<ComboItem> getHistoryLiveData() {
        return historyLiveData;
    }

    /**
     * On subscribe it passes Resource.loading(); a stored config becomes the new settings and is
     * reported as a success.
     */
    void loadRepository() {
        disposables.add(
                repository.getConfig()
                        .subscribeOn(Schedulers.io())
                        .observeOn(b.b.a.b.a_2.a())
                        .doOnSubscribe(subscription -> {
                            stateLiveData.a(Resource.loading());
                        })
                        .subscribe(res -> {
                            settings = res;
                            stateLiveData.a(Resource.success(res));
                        },
                        err -> {
                            // Only this error type triggers the full download, with noStoredConfig
                            // set. Any other error is logged and shown as error_repository without
                            // a retry.
                            if (err instanceof android.arch.b.b.b_2) {
                                // Must be set before loadAll runs, so that its error handler
                                // chooses the localized download message.
                                noStoredConfig = true;
                                loadAll(Resource.initialising());
                            }
                            else {
                                Crashlytics.logException(err);
                                stateLiveData.a(Resource.failure(new Throwable(getApplication().getString(R.string.error_repository))));
                            }
                        })
        );
    }

    /**
     * Parses the JSON stored under GIML_HISTORY into a ComboItem on an io thread. A missing key is
     * turned into a NullPointerException, and a stored JSON null also fails because RxJava rejects
     * a null success value, so these cases and any parse error all end in the error branch, which
     * passes null to historyLiveData.a.
     */
    void loadHistory() {
        disposables.add(
                Single.create(subscriber -> {
                    com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
                    com.squareup.moshi.Moshi mapper = builder.build();
                    // toString is applied to whatever is stored, so a value that is not a String
                    // is parsed as its text form.
                    Object shistory = preferences.get("GIML_HISTORY");
                    if (shistory != null) {
                        ComboItem history = mapper.adapter(ComboItem.class).fromJson(shistory.toString());
                        subscriber.onSuccess(history);
                    }
                    else {
                        subscriber.onError(new NullPointerException());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a())
                .subscribe(
                        item -> {
                            // getHistoryLiveData() returns the same holder that the error branch
                            // uses directly.
                            getHistoryLiveData().a((ComboItem) item);
                        },
                        err -> {
                            historyLiveData.a(null);
                            e.a.a_2.a(err);
                        }
                )
        );
    }

}
