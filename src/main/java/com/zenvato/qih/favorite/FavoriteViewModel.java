/*
 * Backs the favorites screen: it loads, updates and deletes Favorite records through the item
 * store, starts downloads through the audio store and drives playback through the player
 * controller. Results reach the screen through four holders: the favorites list, player state,
 * error messages and download status. Data operations are kept in disposables, while playback work
 * goes into playDisposables, which startPlayback clears so that a new start cancels the old one.
 * startPlayback looks up a stored track first and only then calls playRecording, and onCleared
 * disposes both sets and releases the player.
 */
package com.zenvato.qih.favorite;

import android.app.Application;
import android.app.PendingIntent;
import android.arch.lifecycle.AndroidViewModel;
import android.widget.Toast;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.io.FilenameUtils;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.ItemStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;
import com.zenvato.qih.common.viewmodel.AudioRecord;
import com.zenvato.qih.common.viewmodel.DownloadRecord;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.common.viewmodel.player.StreamType;
import com.zenvato.qih.database.Download;
import com.zenvato.qih.database.Favorite;
import com.google.android.exoplayer2.ui.PlayerControlView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteViewModel extends AndroidViewModel {
    private final PlayerController player;
    private final CompositeDisposable disposables;
    /**
     * Kept apart from disposables so startPlayback can cancel pending playback work without
     * cancelling loads, saves, deletes or downloads.
     */
    private final CompositeDisposable playDisposables;
    final android.arch.lifecycle.m<PlayerState> playerState;
    final android.arch.lifecycle.m<String> errorMessage;
    private final TrackStore trackStore;
    private final ItemStore favoritesRepository;

    final AudioStore audioStore;
    final KeyValueStore settings;

    /**
     * Set by startPlayback to the stored track found for the current entry, or null when none was
     * found or a new start began.
     */
    Download pendingRequest;
    private final android.arch.lifecycle.m<List<Favorite>> favorites;
    private final android.arch.lifecycle.m<DownloadRecord> downloadStatus;

    FavoriteViewModel(Application application,
                      PlayerController controller,
                      AudioStore repository,
                      TrackStore trackStore,
                      ItemStore favoritesRepository,
                      KeyValueStore settings) {
        super(application);

        this.playerState = new android.arch.lifecycle.m<>();
        this.errorMessage = new android.arch.lifecycle.m<>();
        this.favorites = new android.arch.lifecycle.m<>();
        this.downloadStatus = new android.arch.lifecycle.m<>();

        this.disposables = new CompositeDisposable();
        this.playDisposables = new CompositeDisposable();

        this.player = controller;
        this.audioStore = repository;
        this.trackStore = trackStore;
        this.favoritesRepository = favoritesRepository;
        this.settings = settings;
    }

    final void playRecording(MediaEntry entry,
                             PlayerControlView playerControlView,
                             PendingIntent eventHandler) {
        // The entry is wrapped in a one-element list, and each PlayerState that prepare emits is
        // passed to playerState.a.
        playDisposables.add(player.prepare(new ArrayList<MediaEntry>() {{
            add(entry);
        }}, playerControlView, StreamType.Recording, true, FavoriteActivity.class).observeOn(b.b.a.b.a_2.a())
                .subscribe(playerState::a, throwable -> {
                    // On failure RELEASE is published here and again by stopPlayer, and then the
                    // localized message goes to errorMessage.
                    playerState.a(PlayerState.RELEASE);
                    stopPlayer();
                    errorMessage.a(throwable.getLocalizedMessage());
                }));
    }

    private void loadFavorites() {
        // The query runs on the io scheduler; the list is handed to favorites.a, and failures go
        // to the consumer made by FavoriteLoadErrorConsumer.create.
        disposables.add(favoritesRepository.getAll().subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a()).subscribe(list -> favorites.a(list), FavoriteLoadErrorConsumer.create(this)));
    }

    void onLoadError(Throwable throwable) {
        e.a.a_2.a(throwable);
    }

    AudioRecord findRecord(int audioId) {
        return audioStore.findByAudioId(audioId);
    }

    void updateFavorite(Favorite favorite) {
        // The id emitted by insert is not used; success only shows a short toast, while failure is
        // reported to Crashlytics and published as a localized message.
        disposables.add(favoritesRepository.insert(favorite).subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a()).subscribe(id -> {
                            Toast.makeText(getApplication().getApplicationContext(),
                                    "Note updated", Toast.LENGTH_SHORT).show();
                        },
                        throwable -> {
                            com.crashlytics.android.Crashlytics.logException(throwable);
                            errorMessage.a(throwable.getLocalizedMessage());
                        }));
    }


    void startPlayback(MediaEntry entry, PlayerControlView playerControlView,
                       PendingIntent eventHandler) {

        // Cancels any lookup or prepare still running from an earlier call before anything else,
        // so only the latest entry can start playing.
        this.playDisposables.clear();
        this.pendingRequest = null;

        if (entry == null) {
            // A null entry only publishes RELEASE; the player itself is not released here.
            this.playerState.a(PlayerState.RELEASE);
        }
        else {

            // Looks up a stored track by the entry's hash key. The three callbacks handle found,
            // failed and empty. It is kept with the play subscriptions, so a newer start cancels it.
            playDisposables.add(this.trackStore.getById(entry.hashKey())
                    .subscribeOn(Schedulers.io())
                    .observeOn(b.b.a.b.a_2.a())
                    .subscribe(download -> {
                        pendingRequest = download;
                        // This tests the download just assigned. When it is present, the local
                        // file is resolved from the URL kept in url.
                        if (getPendingRequest() != null) {
                            // Example: a url ending in "/audio/track.mp3" gives
                            // FilenameUtils.getName the name "track.mp3", which is what
                            // audioStore.getFile receives.
                            entry.file = audioStore.getFile(FilenameUtils.getName(entry.url));
                        }

                        playRecording(entry, playerControlView, eventHandler);

                    }, throwable -> {
                        // A failed lookup publishes the error's toString rather than its localized
                        // message, and nothing is played.
                        errorMessage.a(throwable.toString());
                        e.a.a_2.a(throwable);
                    }, () -> {
                        // No stored track: pendingRequest is cleared and the entry plays with its
                        // file left as it was.
                        pendingRequest = null;
                        playRecording(entry, playerControlView, eventHandler);
                    }));
        }

    }

    void downloadTrack(MediaEntry track, String description) {
        // distinctUntilChanged lets a record through only when its status differs from the
        // previous one, so statuses A, A, B arrive as A, B.
        Flowable statusUpdates = audioStore.enqueue(track, description)
                .subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a())
                .distinctUntilChanged(aud -> aud.status);
        // statusUpdates is a raw Flowable, so these lambdas cast their arguments; the subscription
        // sits in disposables, so a later startPlayback does not cancel it.
        disposables.add(statusUpdates.subscribe(audio -> {
                    downloadStatus.a((DownloadRecord) audio);
                },
                throwable -> {
                    errorMessage.a(throwable.toString());
                    e.a.a_2.a((Throwable) throwable);
                }));
    }

    void deleteFavorites(Favorite... favorites) {
        // Deletes all the given records in one repository call; a toast confirms completion, and
        // errors go to the consumer from FavoriteDeleteErrorConsumer.create.
        disposables.add(favoritesRepository.deleteAll(favorites)
                .subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a()).subscribe(() -> {
                            Toast.makeText(getApplication().getApplicationContext(),
                                    "Deleted from Favorites", Toast.LENGTH_SHORT).show();
                        },
                        FavoriteDeleteErrorConsumer.create(this)));
    }

    void onDeleteError(Throwable throwable) {
        e.a.a_2.a(throwable);
    }

    @Override
    protected void onCleared() {
        // Both sets are cleared before stopPlayer, so no pending callback can publish state or
        // start playback after the player is released.
        disposables.clear();
        this.playDisposables.clear();

        stopPlayer();

        super.onCleared();
    }

    /*Observables*/
    void loadIfNeeded() {
        // Loads only when favorites.a() returns null; otherwise nothing is queried.
        if(this.favorites.a() == null) {
            loadFavorites();
        }
    }
    android.arch.lifecycle.m<PlayerState> getPlayerState() {
        return this.playerState;
    }

    android.arch.lifecycle.m<String> getErrorMessage() {
        return this.errorMessage;
    }

    android.arch.lifecycle.m<List<Favorite>> getFavorites() {
        return this.favorites;
    }

    android.arch.lifecycle.m<DownloadRecord> getDownloadStatus() {
        return this.downloadStatus;
    }

    /*Playback*/
    void stopPlayer() {
        // Releases the player and then publishes RELEASE, so observers learn of the stop whatever
        // triggered it.
        this.player.release();
        this.playerState.a(PlayerState.RELEASE);
    }

    void pausePlayer() {
        this.player.pause();
    }

    void resumePlayer() {
        this.player.resume();
    }

    MediaEntry getCurrentItem() {
        return this.player.getCurrentTrack();
    }

    Download getPendingRequest() {
        return this.pendingRequest;
    }
}
