/*
 * Holds the data and player control behind DownloadActivity. Downloads are read from TrackStore on
 * an io scheduler and published in downloads, player events from PlayerController in playerState,
 * and failures in errorMessage. Load and delete subscriptions share loadDisposables, and playback
 * subscriptions use playDisposables. b() clears both sets and releases the player. Files live in
 * AudioStore and are found by the filename a Download carries.
 */
package com.zenvato.qih.download;

import android.app.Application;
import android.app.PendingIntent;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.m;
import android.widget.Toast;

import com.zenvato.qih.common.data.KeyValueStore;
import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.PlayerController;
import com.zenvato.qih.common.repository.TrackStore;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.StreamType;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.database.Download;
import com.google.android.exoplayer2.ui.PlayerControlView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadViewModel extends AndroidViewModel {

    private final PlayerController playerManager;
    private final AudioStore fileStore;

    private final TrackStore downloadStore;
    /**
     * Read and written directly by DownloadActivity to track which help overlays have been seen.
     */
    final KeyValueStore preferences;

    private final CompositeDisposable loadDisposables = new CompositeDisposable();
    private final CompositeDisposable playDisposables = new CompositeDisposable();

    final m<PlayerState> playerState = new m<>();
    final m<String> errorMessage = new m<>();

    private final m<List<Download>> downloads = new m<>();

    DownloadViewModel(Application application,
                     PlayerController playerManager,
                     AudioStore fileStore,
                     TrackStore downloadStore,
                     KeyValueStore preferences) {
        super(application);
        this.playerManager = playerManager;
        this.fileStore = fileStore;
        this.downloadStore = downloadStore;
        this.preferences = preferences;
    }

    /**
     * Prepares a one-track playlist as a recording and publishes each emitted PlayerState. The
     * subscription goes into playDisposables, so the next play() or b() cancels it.
     */
    private void startPlayback(MediaEntry track, PlayerControlView playerControls, PendingIntent contentIntent) {
        playDisposables.add(playerManager
                .prepare(new ArrayList<MediaEntry>(){{add(track);}}, playerControls, StreamType.Recording, true, DownloadActivity.class)
                .observeOn(b.b.a.b.a_2.a())
                .subscribe(playerState::a, ErrorHandler.create(this)));
    }

    static void showDeletedToast(DownloadViewModel model) throws Exception {
        Toast.makeText(model.a().getApplicationContext(), "Deleted from Downloads", Toast.LENGTH_SHORT).show();
    }

    /**
     * Publishes RELEASE, releases the player through stopPlayer, which publishes RELEASE again,
     * then passes on the localized message; the activity's toast observer drops a null message.
     */
    static void onPlayError(DownloadViewModel model, Throwable error) throws Exception {
        model.playerState.a(PlayerState.RELEASE);
        model.stopPlayer();
        model.errorMessage.a(error.getLocalizedMessage());
    }

    static void logError(Throwable error) throws Exception {
        e.a.a_2.a(error);
    }

    private void loadDownloads() {
        loadDisposables.add(downloadStore.getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a())
                .subscribe(downloads::a, ErrorConsumer.getInstance()));
    }

    void play(MediaEntry track, PlayerControlView playerControls, PendingIntent contentIntent) {
        // Clearing first disposes the previous track's subscription, so its late events no longer
        // reach playerState.
        playDisposables.clear();

        // A null track publishes RELEASE, which the activity answers by pausing.
        if (track == null) {
            playerState.a(PlayerState.RELEASE);
        } else {
            // url holds the filename set in DownloadAdapter.createTrack.
            track.file = fileStore.getFile(FilenameUtils.getName((track.url)));
            startPlayback(track, playerControls, contentIntent);
        }
    }

    void delete(Download... downloads){
        // Files are deleted one at a time; a failure on one file is logged and the loop moves on.
        // The database rows for all given downloads are then removed in a single deleteAll call.
        for(Download download: downloads){
            try {
                File file = fileStore.getFile(download.getFilename());
                if(file!=null)
                    file.delete();
            }
            catch(Exception ex){
                e.a.a_2.a(ex);
            }
        }
        // Added to loadDisposables, so b() cancels a pending delete.
        loadDisposables.add(downloadStore.deleteAll(downloads)
                .subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a())
                .subscribe(ViewModelAction.create(this), ErrorConsumer.getInstance()));
    }

    @Override
    protected void b() {
        loadDisposables.clear();
        playDisposables.clear();
        stopPlayer();
        super.b();
    }

    void ensureLoaded() {
        // Loads only while downloads.a() returns null; once it returns a list, further calls do
        // nothing.
        if (downloads.a() == null)
            loadDownloads();
    }

    m<PlayerState> getPlayerState() {
        return playerState;
    }

    m<String> getErrorMessage() {
        return errorMessage;
    }

    m<List<Download>> getDownloads() {
        return downloads;
    }

    void stopPlayer() {
        // The player is released before RELEASE is published, so observers reacting to that state
        // see a released player.
        playerManager.release();
        playerState.a(PlayerState.RELEASE);
    }

    void resumePlayer() {
        playerManager.resume();
    }

    void pausePlayer() {
        playerManager.pause();
    }

    MediaEntry getCurrentTrack() {
        return playerManager.getCurrentTrack();
    }
}
