/*
 * Builds the app's dependency graph once, in initialize, as a set of providers held in fields,
 * then hands parts of it out through injection. Providers wrapped in DoubleCheck yield one shared
 * instance for the component's lifetime, while bare factories are asked again on each get().
 * inject(App) installs dispatching injectors for the activities, the player service and the
 * download receiver, and each maps a class to a builder provider defined here. Each builder checks
 * its seeded instance and returns an injector that fills the target's fields from the shared
 * graph. Instances come only through Builder, which requires the App.
 */
package com.zenvato.qih.di;

import android.app.Activity;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenvato.qih.App;
import com.zenvato.qih.AppInjector;
import com.zenvato.qih.common.DownloadCompleteReceiver;
import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.ReceiverInjector;
import com.zenvato.qih.common.data.DownloadRepository;
import com.zenvato.qih.common.data.DownloadRepositoryFactory;
import com.zenvato.qih.common.data.DownloadTracker;
import com.zenvato.qih.common.data.DownloadTrackerFactory;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.data.KeyValueStoreFactory;
import com.zenvato.qih.common.data.TrackRepositoryFactory;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.AudioStoreFactory;
import com.zenvato.qih.common.repository.ItemStoreFactory;
import com.zenvato.qih.common.repository.PlayerControllerFactory;
import com.zenvato.qih.common.repository.PreferenceStore;
import com.zenvato.qih.common.repository.PreferenceStoreFactory;
import com.zenvato.qih.common.repository.SettingsStoreFactory;
import com.zenvato.qih.common.repository.TrackStore;
import com.zenvato.qih.common.repository.TrackStoreFactory;
import com.zenvato.qih.database.AppConfigDao;
import com.zenvato.qih.database.DownloadDao;
import com.zenvato.qih.database.FavoriteDao;
import com.zenvato.qih.download.DownloadActivity;
import com.zenvato.qih.download.DownloadViewModel;
import com.zenvato.qih.download.DownloadViewModelFactory;
import com.zenvato.qih.download.ViewModelFactoryInjector;
import com.zenvato.qih.favorite.FavoriteActivity;
import com.zenvato.qih.favorite.FavoriteViewModel;
import com.zenvato.qih.favorite.FavoriteViewModelFactory;
import com.zenvato.qih.favorite.ViewModelFactoryBinder;
import com.zenvato.qih.job.MapJobCreator;
import com.zenvato.qih.job.MapJobCreatorFactory;
import com.zenvato.qih.main.MainActivity;
import com.zenvato.qih.main.MainViewModel;
import com.zenvato.qih.main.MainViewModelFactory;
import com.zenvato.qih.main.ViewModelInjector;
import com.zenvato.qih.recordings.RecordingsActivity;
import com.zenvato.qih.recordings.RecordingsViewModel;
import com.zenvato.qih.recordings.RecordingsViewModelFactory;
import com.zenvato.qih.recordings.RecordingsViewModelInjector;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept for appContext(), which rebuilds the Context from the module and this App on each call.
   */
  private App app;

  /**
   * The same AppModule that every factory in initialize was given; appContext() also reads it.
   */
  private AppModule databaseModule;

  /**
   * Returns the builder's App on every get(); all Application and Context providers start from it.
   */
  private Provider<App> appProvider;

  /**
   * Cached by DoubleCheck, so the app database is opened at most once per component and shared
   * through appDaoProvider.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  /**
   * Also cached, so every consumer of AppConfigDao in this component sees one instance.
   */
  private Provider<AppConfigDao> appDaoProvider;

  /**
   * Not wrapped in DoubleCheck here, so any sharing of what it returns depends on
   * CommonRepositoryFactory itself.
   */
  private CommonRepositoryFactory appDaoFactory;

  private SettingsStoreFactory appRepositoryFactory;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<PreferenceStore> preferencesStoreProvider;

  private Provider<KeyValueStore> settingsRepositoryProvider;

  /**
   * Used wherever an Application provider is needed, such as JobManagerFactory and the view-model
   * factories.
   */
  private ApplicationFactory appDataModule;

  /**
   * Provides the Context that feeds SharedPreferences, the refresh job and the recordings and
   * download helpers.
   */
  private ContextFactory appPreferencesModule;

  /**
   * Not cached, so each lookup of the refresh job through jobCreatorMap asks the module for a new
   * Job.
   */
  private RefreshAppJobFactory refreshJobFactory;

  /**
   * Maps job tag strings to Job providers; it holds a single entry, "refreshapp_tag".
   */
  private Provider<Map<String, Provider<Job>>> jobCreatorMap;

  private Provider<MapJobCreator> jobCreatorProvider;

  /**
   * Cached, so the first get() builds the JobManager and later calls return that same one.
   */
  private Provider<JobManager> jobManagerProvider;

  private MainViewModelFactory mainViewModelFactory;

  private PlayerControllerFactory recordingsRepository;

  private DownloadTrackerFactory recordingsLocalDataSource;

  private AudioStoreFactory recordingsDataSourceFactory;

  private Provider<DownloadDatabase> downloadDatabaseProvider;

  private Provider<DownloadDao> downloadDaoProvider;

  private DownloadRepositoryFactory downloadLocalDataSource;

  private TrackStoreFactory downloadRepository;

  private Provider<FavoriteDatabase> favoriteDatabaseProvider;

  private Provider<FavoriteDao> favoriteDaoProvider;

  private TrackRepositoryFactory favoriteLocalDataSource;

  private ItemStoreFactory favoriteRepository;

  private RecordingsViewModelFactory recordingsViewModelFactory;

  private FavoriteViewModelFactory favoriteViewModelFactory;

  private DownloadViewModelFactory downloadViewModelFactory;

  /**
   * Keys are the four ViewModel classes; values are their uncached factories, cast to raw Provider
   * so they fit the Provider<ViewModel> value type.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelClassMap;

  /**
   * Cached, so all four activities receive the same ViewModelFactory instance.
   */
  private Provider<ViewModelFactory> viewModelFactory;

  /**
   * Private: instances come only from Builder.build(), which has already checked that the App is
   * set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each builder yields an independent component with its own DoubleCheck caches and its own
   * AppModule.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Assigns the provider fields in dependency order. Each create(...) captures field values as
   * they are at that moment, so a provider must be assigned before any line that passes it in, or
   * the consumer would hold null. For example appDatabaseProvider must exist before
   * AppDaoFactory.create, which must exist before CommonRepositoryFactory.create.
   */
  private void initialize(final Builder builder) {
    // The six subcomponent providers each return a new builder on every get(), so each injection
    // seeds its own builder; they are read only later, when the injector maps are built.
    this.mainActivitySubcomponentProvider =
        new Provider<MainActivitySubcomponentModule.MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponentModule.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.recordingsActivitySubcomponentProvider =
        new Provider<RecordingsActivitySubcomponentModule.RecordingsActivitySubcomponent.Builder>() {
          @Override
          public RecordingsActivitySubcomponentModule.RecordingsActivitySubcomponent.Builder get() {
            return new RecordingsActivitySubcomponentBuilder();
          }
        };
    this.favoriteActivitySubcomponentProvider =
        new Provider<FavoriteActivitySubcomponentModule.FavoriteActivitySubcomponent.Builder>() {
          @Override
          public FavoriteActivitySubcomponentModule.FavoriteActivitySubcomponent.Builder get() {
            return new FavoriteActivitySubcomponentBuilder();
          }
        };
    this.downloadActivitySubcomponentProvider =
        new Provider<DownloadActivitySubcomponentModule.DownloadActivitySubcomponent.Builder>() {
          @Override
          public DownloadActivitySubcomponentModule.DownloadActivitySubcomponent.Builder get() {
            return new DownloadActivitySubcomponentBuilder();
          }
        };
    this.playerServiceSubcomponentProvider =
        new Provider<PlayerServiceSubcomponentModule.PlayerServiceSubcomponent.Builder>() {
          @Override
          public PlayerServiceSubcomponentModule.PlayerServiceSubcomponent.Builder get() {
            return new PlayerServiceSubcomponentBuilder();
          }
        };
    this.downloadReceiverSubcomponentProvider =
        new Provider<DownloadReceiverSubcomponentModule.DownloadReceiverSubcomponent.Builder>() {
          @Override
          public DownloadReceiverSubcomponentModule.DownloadReceiverSubcomponent.Builder get() {
            return new DownloadReceiverSubcomponentBuilder();
          }
        };
    // Wraps the App given to the builder so that factories can take it as a Provider.
    this.appProvider = InstanceFactory.create(builder.app);
    this.appDataModule = ApplicationFactory.create(builder.databaseModule, appProvider);
    this.appPreferencesModule = ContextFactory.create(builder.databaseModule, appProvider);
    // DoubleCheck keeps the first result, making the database and everything derived through it
    // single per component.
    this.appDatabaseProvider =
        DoubleCheck.provider(AppDatabaseFactory.create(builder.databaseModule, appProvider));
    this.appDaoProvider =
        DoubleCheck.provider(AppDaoFactory.create(builder.databaseModule, appDatabaseProvider));
    this.appDaoFactory =
        CommonRepositoryFactory.create(builder.databaseModule, appDaoProvider);
    this.appRepositoryFactory = SettingsStoreFactory.create(appDaoFactory);
    // Preferences are built from the Context provider, not directly from the App.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(PreferencesFactory.create(builder.databaseModule, appPreferencesModule));
    this.preferencesStoreProvider =
        DoubleCheck.provider(PreferenceStoreFactory.create(sharedPreferencesProvider));
    this.settingsRepositoryProvider =
        DoubleCheck.provider(KeyValueStoreFactory.create(preferencesStoreProvider));
    // The refresh job takes the Context, the settings store and the cached key-value store, so
    // every job shares the one KeyValueStore.
    this.refreshJobFactory =
        RefreshAppJobFactory.create(
            builder.databaseModule,
            appPreferencesModule,
            appRepositoryFactory,
            settingsRepositoryProvider);
    // Capacity 1 matches the single tag; the Job provider is stored, not called, so no job is
    // built here.
    this.jobCreatorMap =
        MapProviderFactory.<String, Job>builder(1)
            .put("refreshapp_tag", refreshJobFactory)
            .build();
    // The raw Provider cast only changes the static type; the same map provider is passed in.
    this.jobCreatorProvider =
        DoubleCheck.provider(MapJobCreatorFactory.create((Provider) jobCreatorMap));
    // Cached, so the JobManager is created once, on the first get(), from the Application and the
    // single MapJobCreator.
    this.jobManagerProvider =
        DoubleCheck.provider(
            JobManagerFactory.create(
                builder.databaseModule, appDataModule, jobCreatorProvider));
    // The main view model takes only the Application, the settings store and the key-value store.
    this.mainViewModelFactory =
        MainViewModelFactory.create(
            appDataModule, appRepositoryFactory, settingsRepositoryProvider);
    // recordingsRepository, recordingsLocalDataSource and recordingsDataSourceFactory hold
    // uncached factories that the recordings, favourite and download view models all use.
    this.recordingsRepository = PlayerControllerFactory.create(appPreferencesModule);
    this.recordingsLocalDataSource =
        DownloadTrackerFactory.create(appPreferencesModule, settingsRepositoryProvider);
    this.recordingsDataSourceFactory =
        AudioStoreFactory.create(recordingsLocalDataSource);
    // The download and favourite databases each get their own DoubleCheck, so each is opened once
    // and shared by its DAO, separately from the app database.
    this.downloadDatabaseProvider =
        DoubleCheck.provider(
            DownloadDatabaseFactory.create(builder.databaseModule, appProvider));
    this.downloadDaoProvider =
        DoubleCheck.provider(
            DownloadDaoFactory.create(builder.databaseModule, downloadDatabaseProvider));
    this.downloadLocalDataSource =
        DownloadRepositoryFactory.create(downloadDaoProvider);
    this.downloadRepository =
        TrackStoreFactory.create(downloadLocalDataSource);
    this.favoriteDatabaseProvider =
        DoubleCheck.provider(
            FavoriteDatabaseFactory.create(builder.databaseModule, appProvider));
    this.favoriteDaoProvider =
        DoubleCheck.provider(
            FavoriteDaoFactory.create(builder.databaseModule, favoriteDatabaseProvider));
    this.favoriteLocalDataSource =
        TrackRepositoryFactory.create(favoriteDaoProvider);
    this.favoriteRepository =
        ItemStoreFactory.create(favoriteLocalDataSource);
    // Only the recordings view model receives all seven inputs; the favourite one takes six
    // without appRepositoryFactory, and the download one takes five, also without
    // favoriteRepository.
    this.recordingsViewModelFactory =
        RecordingsViewModelFactory.create(
            appDataModule,
            appRepositoryFactory,
            recordingsRepository,
            recordingsDataSourceFactory,
            downloadRepository,
            favoriteRepository,
            settingsRepositoryProvider);
    this.favoriteViewModelFactory =
        FavoriteViewModelFactory.create(
            appDataModule,
            recordingsRepository,
            recordingsDataSourceFactory,
            downloadRepository,
            favoriteRepository,
            settingsRepositoryProvider);
    this.downloadViewModelFactory =
        DownloadViewModelFactory.create(
            appDataModule,
            recordingsRepository,
            recordingsDataSourceFactory,
            downloadRepository,
            settingsRepositoryProvider);
    // Capacity 4 matches the four entries. A new ViewModel needs its own put here, or
    // ViewModelFactory.create falls back to subclass matching and otherwise throws.
    this.viewModelClassMap =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4)
            .put(MainViewModel.class, (Provider) mainViewModelFactory)
            .put(RecordingsViewModel.class, (Provider) recordingsViewModelFactory)
            .put(FavoriteViewModel.class, (Provider) favoriteViewModelFactory)
            .put(DownloadViewModel.class, (Provider) downloadViewModelFactory)
            .build();
    // ViewModelFactoryProvider.of wraps the map provider, and DoubleCheck makes the resulting
    // factory one instance for all activities.
    this.viewModelFactory =
        DoubleCheck.provider(ViewModelFactoryProvider.of(viewModelClassMap));
    // These two copies are read by appContext(), which runs only after initialize has finished.
    this.databaseModule = builder.databaseModule;
    this.app = builder.app;
  }

  /**
   * Fills the given App's three injectors and its job manager from this component.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Blocks until the job manager exists, because setJobManager triggers jobManagerProvider.get().
   * Each call builds new dispatching injectors and new maps.
   */
  private App injectApp(App instance) {
    AppInjector.setActivityInjector(instance, activityInjectorFactory());
    AppInjector.setServiceInjector(instance, serviceInjectorFactory());
    AppInjector.setBroadcastReceiverInjector(instance, receiverInjectorFactory());
    // The job manager comes from the cached provider, so repeated injections hand over one
    // JobManager.
    AppInjector.setJobManager(instance, jobManagerProvider.get());
    return instance;
  }

  /**
   * Maps each of the four activity classes to its subcomponent-builder provider; the dispatching
   * injector looks the activity's class up here at injection time.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      viewModelProviders() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(4)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentProvider)
        .put(RecordingsActivity.class, (Provider) recordingsActivitySubcomponentProvider)
        .put(FavoriteActivity.class, (Provider) favoriteActivitySubcomponentProvider)
        .put(DownloadActivity.class, (Provider) downloadActivitySubcomponentProvider)
        .build();
  }

  /**
   * DispatchingAndroidInjector.inject throws IllegalArgumentException for an activity whose class
   * has no entry in this map.
   */
  private DispatchingAndroidInjector<Activity> activityInjectorFactory() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(viewModelProviders());
  }

  /**
   * Only PlayerService is mapped; singletonMap gives an immutable map with one entry.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      serviceInjectorMap() {
    return Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>singletonMap(
        PlayerService.class, (Provider) playerServiceSubcomponentProvider);
  }

  private DispatchingAndroidInjector<Service> serviceInjectorFactory() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectorMap());
  }

  private Map<
          Class<? extends BroadcastReceiver>,
          Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
      receiverInjectorMap() {
    // Only DownloadCompleteReceiver is mapped, in an immutable one-entry map.
    return Collections
        .<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
            singletonMap(
                DownloadCompleteReceiver.class, (Provider) downloadReceiverSubcomponentProvider);
  }

  private DispatchingAndroidInjector<BroadcastReceiver> receiverInjectorFactory() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(receiverInjectorMap());
  }

  /**
   * Declared after initialize but assigned at its start; the map methods read them only once
   * inject runs.
   */
  private Provider<MainActivitySubcomponentModule.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentProvider;

  private Provider<RecordingsActivitySubcomponentModule.RecordingsActivitySubcomponent.Builder>
      recordingsActivitySubcomponentProvider;

  private Provider<FavoriteActivitySubcomponentModule.FavoriteActivitySubcomponent.Builder>
      favoriteActivitySubcomponentProvider;

  private Provider<DownloadActivitySubcomponentModule.DownloadActivitySubcomponent.Builder>
      downloadActivitySubcomponentProvider;

  private Provider<PlayerServiceSubcomponentModule.PlayerServiceSubcomponent.Builder>
      playerServiceSubcomponentProvider;

  private Provider<DownloadReceiverSubcomponentModule.DownloadReceiverSubcomponent.Builder>
      downloadReceiverSubcomponentProvider;

  /**
   * Builds the Context through ContextFactory's static method on every call, without going through
   * appPreferencesModule.
   */
  private Context appContext() {
    return ContextFactory.provideContext(databaseModule, app);
  }

  /**
   * Creates a new DownloadTracker on each call; only the cached key-value store is shared.
   */
  private DownloadTracker connectivityHelper() {
    return new DownloadTracker(appContext(), settingsRepositoryProvider.get());
  }

  /**
   * A new AudioStore around a new DownloadTracker on each call.
   */
  private AudioStore downloadReceiverHelper() {
    return new AudioStore(connectivityHelper());
  }

  /**
   * A new DownloadRepository on each call, over the single cached DownloadDao.
   */
  private DownloadRepository downloadLocalHelper() {
    return new DownloadRepository(downloadDaoProvider.get());
  }

  /**
   * A new TrackStore on each call; the download receiver is its only user.
   */
  private TrackStore downloadReceiverDataHelper() {
    return new TrackStore(downloadLocalHelper());
  }

  /**
   * mainActivitySubcomponentProvider makes a new one per MainActivity; AndroidInjector.Builder
   * calls seedInstance with the activity before build().
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivitySubcomponentModule.MainActivitySubcomponent.Builder {
    private MainActivity activity;

    @Override
    public AndroidInjector<MainActivity> build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(MainActivity arg0) {
      // A null activity fails here with NullPointerException, so the later null check catches only
      // build() without a seed.
      this.activity = Preconditions.checkNotNull(arg0);
    }

    public MainActivitySubcomponentModule.MainActivitySubcomponent buildSubcomponent() {
      // Guards against build() being called without a prior seedInstance.
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      // The seeded activity is not kept; the injector needs only the outer component's providers.
      return new MainActivityMemberInjector(this);
    }
  }

  /**
   * Holds no state; its only work is handing the shared ViewModelFactory to the activity.
   */
  private final class MainActivityMemberInjector
      implements MainActivitySubcomponentModule.MainActivitySubcomponent {
    private MainActivityMemberInjector(MainActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MainActivity instance) {
      injectActivity(instance);
    }

    private MainActivity injectActivity(MainActivity instance) {
      // viewModelFactory is cached, so every MainActivity receives the same factory instance.
      ViewModelInjector.injectFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build checks as the MainActivity builder, for RecordingsActivity.
   */
  private final class RecordingsActivitySubcomponentBuilder
      extends RecordingsActivitySubcomponentModule.RecordingsActivitySubcomponent.Builder {
    private RecordingsActivity activity;

    @Override
    public AndroidInjector<RecordingsActivity> build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(RecordingsActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }

    public RecordingsActivitySubcomponentModule.RecordingsActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(
            RecordingsActivity.class.getCanonicalName() + " must be set");
      }
      return new RecordingsActivityMemberInjector(this);
    }
  }

  /**
   * Gives RecordingsActivity the same cached ViewModelFactory that the other three activities
   * receive.
   */
  private final class RecordingsActivityMemberInjector
      implements RecordingsActivitySubcomponentModule.RecordingsActivitySubcomponent {
    private RecordingsActivityMemberInjector(RecordingsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RecordingsActivity instance) {
      injectActivity(instance);
    }

    private RecordingsActivity injectActivity(RecordingsActivity instance) {
      RecordingsViewModelInjector.injectViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build checks as the MainActivity builder, for FavoriteActivity.
   */
  private final class FavoriteActivitySubcomponentBuilder
      extends FavoriteActivitySubcomponentModule.FavoriteActivitySubcomponent.Builder {
    private FavoriteActivity activity;

    @Override
    public AndroidInjector<FavoriteActivity> build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(FavoriteActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }

    public FavoriteActivitySubcomponentModule.FavoriteActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(FavoriteActivity.class.getCanonicalName() + " must be set");
      }
      return new FavoriteActivityMemberInjector(this);
    }
  }

  /**
   * Gives FavoriteActivity the shared cached ViewModelFactory through ViewModelFactoryBinder.
   */
  private final class FavoriteActivityMemberInjector
      implements FavoriteActivitySubcomponentModule.FavoriteActivitySubcomponent {
    private FavoriteActivityMemberInjector(FavoriteActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FavoriteActivity instance) {
      injectActivity(instance);
    }

    private FavoriteActivity injectActivity(FavoriteActivity instance) {
      ViewModelFactoryBinder.setViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build checks as the MainActivity builder, for DownloadActivity.
   */
  private final class DownloadActivitySubcomponentBuilder
      extends DownloadActivitySubcomponentModule.DownloadActivitySubcomponent.Builder {
    private DownloadActivity activity;

    @Override
    public AndroidInjector<DownloadActivity> build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(DownloadActivity arg0) {
      this.activity = Preconditions.checkNotNull(arg0);
    }

    public DownloadActivitySubcomponentModule.DownloadActivitySubcomponent
        buildSubcomponent() {
      if (activity == null) {
        throw new IllegalStateException(DownloadActivity.class.getCanonicalName() + " must be set");
      }
      return new DownloadActivityMemberInjector(this);
    }
  }

  /**
   * Gives DownloadActivity the shared cached ViewModelFactory through ViewModelFactoryInjector.
   */
  private final class DownloadActivityMemberInjector
      implements DownloadActivitySubcomponentModule.DownloadActivitySubcomponent {
    private DownloadActivityMemberInjector(DownloadActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(DownloadActivity instance) {
      injectActivity(instance);
    }

    private DownloadActivity injectActivity(DownloadActivity instance) {
      ViewModelFactoryInjector.setViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }
  }

  /**
   * Applies the same seed checks as the activity builders, but the injector it returns sets
   * nothing.
   */
  private final class PlayerServiceSubcomponentBuilder
      extends PlayerServiceSubcomponentModule.PlayerServiceSubcomponent.Builder {
    private PlayerService service;

    @Override
    public AndroidInjector<PlayerService> build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(PlayerService arg0) {
      this.service = Preconditions.checkNotNull(arg0);
    }

    public PlayerServiceSubcomponentModule.PlayerServiceSubcomponent buildSubcomponent() {
      if (service == null) {
        throw new IllegalStateException(PlayerService.class.getCanonicalName() + " must be set");
      }
      return new PlayerServiceSubcomponentImpl(this);
    }
  }

  private final class PlayerServiceSubcomponentImpl
      implements PlayerServiceSubcomponentModule.PlayerServiceSubcomponent {
    private PlayerServiceSubcomponentImpl(PlayerServiceSubcomponentBuilder builder) {}

    /**
     * Empty: PlayerService receives no fields from the graph, though injecting it succeeds.
     */
    @Override
    public void inject(PlayerService arg0) {}
  }

  /**
   * A new builder is made for each DownloadCompleteReceiver injection, with the same seed and null
   * checks.
   */
  private final class DownloadReceiverSubcomponentBuilder
      extends DownloadReceiverSubcomponentModule.DownloadReceiverSubcomponent.Builder {
    private DownloadCompleteReceiver receiver;

    @Override
    public AndroidInjector<DownloadCompleteReceiver> build() {
      return buildSubcomponent();
    }

    @Override
    public void seedInstance(DownloadCompleteReceiver arg0) {
      this.receiver = Preconditions.checkNotNull(arg0);
    }

    public DownloadReceiverSubcomponentModule.DownloadReceiverSubcomponent
        buildSubcomponent() {
      if (receiver == null) {
        throw new IllegalStateException(
            DownloadCompleteReceiver.class.getCanonicalName() + " must be set");
      }
      return new DownloadReceiverMemberInjector(this);
    }
  }

  private final class DownloadReceiverMemberInjector
      implements DownloadReceiverSubcomponentModule.DownloadReceiverSubcomponent {
    private DownloadReceiverMemberInjector(DownloadReceiverSubcomponentBuilder builder) {}

    @Override
    public void inject(DownloadCompleteReceiver instance) {
      injectReceiver(instance);
    }

    /**
     * Unlike the activities, which share one cached factory, each receiver injection gets a new
     * TrackStore and a new AudioStore; only the DownloadDao and key-value store beneath them are
     * shared.
     */
    private DownloadCompleteReceiver injectReceiver(DownloadCompleteReceiver instance) {
      ReceiverInjector.setRepository(instance, downloadReceiverDataHelper());
      ReceiverInjector.setAudioStore(instance, downloadReceiverHelper());
      return instance;
    }
  }

  /**
   * There are no module setters, so build() always creates a new AppModule. Only
   * the App must be supplied.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private App app;

    private AppModule databaseModule;

    @Override
    public AppComponent.AppComponentBuilder setApplication(App application) {
      return app(application);
    }

    @Override
    public AppComponent build() {
      if (databaseModule == null) {
        this.databaseModule = new AppModule();
      }
      // Without an App no provider could be created, so build() stops here with
      // IllegalStateException.
      if (app == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder app(App app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }
  }
}
