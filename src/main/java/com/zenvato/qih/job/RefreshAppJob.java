/*
 * Job that refreshes the stored app configuration. It fetches the remote app config, shortcut
 * subgroups and app menu, stores the latter two as JSON on the saved AppConfig, downloads every
 * shortcut icon into a private file, records the remote version and saves. Two try blocks keep a
 * failed fetch from stopping the update: its values stay null while the stored config is still
 * loaded, updated with what arrived and saved. Every call is awaited with blockingGet or
 * blockingAwait before SUCCESS or FAILURE is returned.
 */
package com.zenvato.qih.job;

import android.content.Context;

import butterknife.BindString;

import com.zenvato.qih.R;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.ApiService;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.common.viewmodel.apiservice.App;
import com.zenvato.qih.common.viewmodel.apiservice.tree.ItemsResponse;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupItem;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupResponse;
import com.zenvato.qih.database.AppConfig;
import com.evernote.android.job.c_2;
import com.evernote.android.job.m;
import com.squareup.moshi.Moshi;

import io.reactivex.schedulers.Schedulers;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RefreshAppJob extends c_2 {

  private static final AtomicInteger jobIdCounter = new AtomicInteger(0);
  private final ApiService appApi;
  private final ApiService feedApi;

  @BindString(R.string.app_name) String APP_NAME;

  private final Context context;
  private final KeyValueStore preferences;
  private final SettingsStore appCache;
  public RefreshAppJob(Context context, SettingsStore appCache, ApiService appApi,
      ApiService feedApi, KeyValueStore preferences) {
    this.context = context;
    this.appCache = appCache;
    this.appApi = appApi;
    this.feedApi = feedApi;
    this.preferences = preferences;

    // Creating the binding fills APP_NAME from the app's string resources; the binding object
    // itself is not kept.
    new RefreshAppJob_ViewBinding(this, context);
  }

  public static m buildRequest() {
    // The request is tagged "refreshapp_tag"; both durations passed to b are in milliseconds,
    // 900000 and 300000.
    return new m.b_2("refreshapp_tag")
        .b(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
        .a(true)
        .a();
  }

  @Override
  protected c_2.b_2 a(c_2.a_2 params) {
    e.a.a_2.b("*** Running app job ***");

    // These stay null when the first block fails, and the second block skips any update whose
    // value is null or empty.
    App app = null;

    String fields = null;
    String fieldsMenu = null;
    try {
      app = appApi.getConfig()
          .subscribeOn(Schedulers.io())
          .observeOn(b.b.a.b.a_2.a())
          .blockingGet();
      SubgroupResponse subgroupResponse = feedApi.getShortcutSubgroups()
          .subscribeOn(Schedulers.io())
          .observeOn(b.b.a.b.a_2.a())
          .blockingGet();
      ItemsResponse itemsResponse = feedApi.getAppMenu()
          .subscribeOn(Schedulers.io())
          .observeOn(b.b.a.b.a_2.a())
          .blockingGet();
      Moshi moshi = new Moshi.Builder()
          .build();

      // Both strings are assigned only after all three fetches succeed; for example, if getAppMenu
      // throws, app is already set but fields and fieldsMenu stay null, so only the version is
      // updated.
      fields = moshi.adapter(SubgroupResponse.class).toJson(subgroupResponse);

      fieldsMenu = moshi.adapter(ItemsResponse.class).toJson(itemsResponse);
    } catch (Exception exception) {
      e.a.a_2.a(exception);
    }

    try {
      AppConfig config = appCache.getConfig()
          .subscribeOn(Schedulers.io())
          .observeOn(b.b.a.b.a_2.a())
          .blockingGet();

      if (fieldsMenu != null && !fieldsMenu.isEmpty())
        config.setMenu(fieldsMenu);
      if (fields != null && !fields.isEmpty()) {
        config.setShortcutIcons(fields);
        Moshi moshi = new Moshi.Builder()
            .build();
        // Parsing the just-written JSON back gives the item list; each title must contain "::",
        // since split(...)[1] otherwise throws and the block returns FAILURE without saving.
        SubgroupResponse scope = moshi.adapter(SubgroupResponse.class).fromJson(fields);
        for (SubgroupItem item : scope.items) {
          // The icon URL is the part of the title after the "::" separator.
          byte[] icon;
          URL connectURL = new URL(item.title.split("::")[1]);
          HttpURLConnection urlConnection = (HttpURLConnection) connectURL.openConnection();
          urlConnection.setUseCaches(false);
          urlConnection.setConnectTimeout(10000);
          // The icon is read in full before its file is opened, so a failed download leaves the
          // stored icon as it was; streams and connection are closed either way.
          try (InputStream inputStream = urlConnection.getInputStream()) {
            icon = IOUtils.toByteArray(inputStream);
          } finally {
            urlConnection.disconnect();
            IOUtils.close(urlConnection);
          }
          try (FileOutputStream fos =
              context.openFileOutput(FilenameUtils.getName(item.title.split("::")[1]), Context.MODE_PRIVATE)) {
            fos.write(icon);
          }

          e.a.a_2.a("icon downloaded: " + item.title.split("::")[1]);
        }
      }

      if (app != null) {
        config.setVersion(app.version);
      }

      // blockingAwait makes a failed save throw into the catch below, so SUCCESS is returned only
      // once the config is stored.
      appCache.save(config)
          .blockingAwait();

      return c_2.b_2.SUCCESS;
    } catch (Exception exception) {
      e.a.a_2.a(exception);
      return c_2.b_2.FAILURE;
    }
  }
}
