package com.zenvato.qih;

import android.media.MediaPlayer;
import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Plays one track at a time on the platform's MediaPlayer for the older favorites screen and
 * reports to it. The current track is the JSON that play was given, until stop.
 */
public class PlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = PlayerController.class.getSimpleName();

    private final PlaybackEvents events;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private JSONObject currentTrack;

    public PlayerController(PlaybackEvents events) {
        this.events = events;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public JSONObject getCurrentTrack() {
        return currentTrack;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Plays the file or URL at path; info becomes the current track.
     */
    public void play(String path, JSONObject info) {
        mediaPlayer.reset();
        currentTrack = info;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.i(TAG + " - play", e.getMessage());
        }
    }

    public void pause() {
        mediaPlayer.pause();
        events.onPlaybackPaused();
    }

    public void resume() {
        mediaPlayer.start();
        events.onPlaybackStarted();
    }

    public void stop() {
        mediaPlayer.reset();
        currentTrack = null;
        events.resetPlayerUi();
    }

    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        events.onPlaybackStarted();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        events.onPlaybackCompleted();
    }
}
