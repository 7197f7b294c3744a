package com.zenvato.qih.recordings;

import android.app.Application;

import a.b.c_2;
import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.SettingsStore;
import com.zenvato.qih.common.repository.TrackStore;
import javax.a.a_2;

/**
 * Builds a new RecordingsViewModel on every b() call and calls each provider's b() at that moment,
 * not at construction.
 */
public final class RecordingsViewModelFactory
        implements c_2 {
    private final a_2<Application> applicationProvider;
    private final a_2<SettingsStore> settingsProvider;
    /**
     * Holds the PlayerController provider. storageProvider, mediaProvider and networkProvider hold
     * the AudioStore, TrackStore and ItemStore providers.
     */
    private final a_2<PlayerController> downloadProvider;
    private final a_2<AudioStore> storageProvider;
    private final a_2<TrackStore> mediaProvider;
    private final a_2<ItemStore> networkProvider;
    private final a_2<KeyValueStore> prefsProvider;

    public RecordingsViewModelFactory(a_2<Application> aVar,
                                      a_2<SettingsStore> aVar2,
                                      a_2<PlayerController> aVar3,
                                      a_2<AudioStore> aVar4,
                                      a_2<TrackStore> aVar5,
                                      a_2<ItemStore> aVar6,
                                      a_2<KeyValueStore> aVar7) {
        this.applicationProvider = aVar;
        this.settingsProvider = aVar2;
        this.downloadProvider = aVar3;
        this.storageProvider = aVar4;
        this.mediaProvider = aVar5;
        this.networkProvider = aVar6;
        this.prefsProvider = aVar7;
    }

    public static RecordingsViewModelFactory create(a_2<Application> aVar,
                                                    a_2<SettingsStore> aVar2,
                                                    a_2<PlayerController> aVar3,
                                                    a_2<AudioStore> aVar4,
                                                    a_2<TrackStore> aVar5,
                                                    a_2<ItemStore> aVar6,
                                                    a_2<KeyValueStore> aVar7) {
        return new RecordingsViewModelFactory(aVar, aVar2, aVar3, aVar4, aVar5, aVar6, aVar7);
    }

    public RecordingsViewModel createViewModel() {
        // Argument order must match the RecordingsViewModel constructor. Java evaluates the
        // provider calls left to right in this order.
        return new RecordingsViewModel(
                this.applicationProvider.b(),
                this.settingsProvider.b(),
                this.downloadProvider.b(),
                this.storageProvider.b(),
                this.mediaProvider.b(),
                this.networkProvider.b(),
                this.prefsProvider.b());
    }

    @Override
    public Object b() {
        // Delegates, so every call returns a separate instance; nothing is cached here.
        return createViewModel();
    }
}
