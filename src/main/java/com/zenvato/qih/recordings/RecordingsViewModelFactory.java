/*
 * Implements Dagger's Factory interface for RecordingsViewModel. The constructor stores seven
 * providers, and createViewModel, reached through get(), pulls one value from each provider and
 * passes them to the RecordingsViewModel constructor in the order the fields are declared.
 */
package com.zenvato.qih.recordings;

import android.app.Application;

import dagger.internal.Factory;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.common.repository.TrackStore;
import javax.inject.Provider;

/**
 * Builds a new RecordingsViewModel on every get() call and calls each provider's get() at that moment,
 * not at construction.
 */
public final class RecordingsViewModelFactory
        implements Factory {
    /**
     * The fields keep the providers rather than their values, so whether a view model gets a
     * shared or a fresh dependency depends on how each Provider was bound.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<SettingsStore> settingsProvider;
    private final Provider<PlayerController> downloadProvider;
    private final Provider<AudioStore> storageProvider;
    private final Provider<TrackStore> mediaProvider;
    private final Provider<ItemStore> networkProvider;
    private final Provider<KeyValueStore> prefsProvider;

    /**
     * The arguments are positional: the first through seventh providers feed the view model's
     * first through seventh constructor arguments, and the differing type parameters let the
     * compiler reject a swapped pair.
     */
    public RecordingsViewModelFactory(Provider<Application> aVar,
                                      Provider<SettingsStore> aVar2,
                                      Provider<PlayerController> aVar3,
                                      Provider<AudioStore> aVar4,
                                      Provider<TrackStore> aVar5,
                                      Provider<ItemStore> aVar6,
                                      Provider<KeyValueStore> aVar7) {
        this.applicationProvider = aVar;
        this.settingsProvider = aVar2;
        this.downloadProvider = aVar3;
        this.storageProvider = aVar4;
        this.mediaProvider = aVar5;
        this.networkProvider = aVar6;
        this.prefsProvider = aVar7;
    }

    /**
     * This static entry point only calls the constructor and caches nothing, so two create() calls
     * yield two independent factories.
     */
    public static RecordingsViewModelFactory create(Provider<Application> aVar,
                                                    Provider<SettingsStore> aVar2,
                                                    Provider<PlayerController> aVar3,
                                                    Provider<AudioStore> aVar4,
                                                    Provider<TrackStore> aVar5,
                                                    Provider<ItemStore> aVar6,
                                                    Provider<KeyValueStore> aVar7) {
        return new RecordingsViewModelFactory(aVar, aVar2, aVar3, aVar4, aVar5, aVar6, aVar7);
    }

    /**
     * Java evaluates the arguments left to right, so if the fourth provider throws, the first
     * three have already been called and no view model is built.
     */
    public RecordingsViewModel createViewModel() {
        return new RecordingsViewModel(
                this.applicationProvider.get(),
                this.settingsProvider.get(),
                this.downloadProvider.get(),
                this.storageProvider.get(),
                this.mediaProvider.get(),
                this.networkProvider.get(),
                this.prefsProvider.get());
    }

    @Override
    public Object get() {
        // This returns Object because Factory is implemented as a raw type, so a caller using this
        // signature needs a cast to RecordingsViewModel.
        return createViewModel();
    }
}
