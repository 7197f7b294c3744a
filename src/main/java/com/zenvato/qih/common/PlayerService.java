/*
 * Android service that holds a player built on first use, turns a list of MediaEntry items into a
 * playlist source, and reports PlayerState values and errors to a FlowableEmitter passed in by the
 * caller. Clients bind through PlayerBinder and call preparePlaylist: a call made while player is
 * null builds the player, the notification manager and the audio setup, and every call with
 * non-null items and type rebuilds the playlist. The callback methods it implements emit states,
 * request or abandon audio focus, start or stop the foreground notification, and save or reset
 * resumeWindow and resumePosition. A saved position is applied by the next preparePlaylist, and
 * releasePlayer nulls the player so that the next call builds a new one.
 */
package com.zenvato.qih.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import io.reactivex.FlowableEmitter;

import com.zenvato.qih.R;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.common.viewmodel.player.StreamType;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.h.c.j;
import com.google.android.exoplayer2.h.h;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k.g;
import com.google.android.exoplayer2.k.l;
import com.google.android.exoplayer2.k.n;
import com.google.android.exoplayer2.k.r;
import com.google.android.exoplayer2.l.aa;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.y;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayerService extends Service implements com.google.android.exoplayer2.ui.b_2.c_2,
        com.google.android.exoplayer2.ui.b_2.e_2, y.b_2 {
    public af player;
    private static final AtomicInteger instanceCounter = new AtomicInteger(0);

    /**
     * Fixed texts sent through playerCallback.onError for 404 responses and connection failures,
     * and in place of errors that have no localized message.
     */
    private final String noLiveEventMessage = "No live event";
    private final String unreachableMessage = "Media link unreachable";
    private final String unknownErrorMessage = "Unknown error occurred";
    private final IBinder binder;
    private List<MediaEntry> mediaItems;
    com.google.android.exoplayer2.ui.b_2 notificationManager;
    private Class targetActivity;
    /**
     * Only savePosition and resetPosition write this field and resumePosition; -1 means nothing is
     * saved, and onCreate starts it there.
     */
    private int resumeWindow;
    private long resumePosition;
    /**
     * Emitter from the latest preparePlaylist; a(boolean, int) returns early while it is null, but
     * the error handler calls it directly, so preparePlaylist must run before any error arrives.
     */
    private FlowableEmitter playerCallback;
    private g.a_2 dataSourceFactory;
    private h playlistSource;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private StreamType streamType;
    /**
     * Holds the value player.b() returned at the last focus loss and decides whether a later gain
     * calls player.a(true).
     */
    private boolean focusPaused;
    /**
     * Set by the error handler and cleared by each playlist build; while it is set, c(int) saves
     * the position.
     */
    boolean playerError;
    boolean wasPlayWhenReady;

    public class PlayerBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    public PlayerService(){
        binder = new PlayerBinder();
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (player == null)
                    return;
                // Focus changes other than these three, such as loss that allows ducking, fall
                // through and change nothing.
                switch (focusChange){
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        // player.a(false) is called only when player.b() returned true;
                        // focusPaused is not cleared on gain, so a second gain without a new loss
                        // calls player.a(true) again.
                        focusPaused = player.b();
                        if (focusPaused){
                            player.a(false);
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (focusPaused){
                            player.a(true);
                        }
                        break;
                }
            }
        };
    }

    /**
     * The target activity, items, type and callback are overwritten on every call, even when the
     * playlist is not rebuilt. For example, a second call with a new list keeps the same player
     * and notification and only replaces mediaItems and the playlist source.
     */
    public void preparePlaylist(List<MediaEntry> items, PlayerControlView playerView, StreamType type, Boolean playWhenReady, Class targetActivity, FlowableEmitter callback) {

        boolean needsInitialization = player == null;
        this.targetActivity = targetActivity;
        mediaItems = items;
        streamType = type;
        playerCallback = callback;
        if (needsInitialization) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);


            l bandwidthMeter = new l();
            // One bandwidth meter feeds both the data source factory, which every media source
            // below reads through, and the track selector factory.
            dataSourceFactory = new n(this, aa.a(this, getPackageName()), bandwidthMeter);
            com.google.android.exoplayer2.j.a_2.a_3 trackSelectorFactory = new com.google.android.exoplayer2.j.a_2.a_3(bandwidthMeter);
            com.google.android.exoplayer2.b.b_2 audioAttributes = new com.google.android.exoplayer2.b.b_2.a_2()
                    .a(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .b(AudioAttributes.USAGE_MEDIA)
                    .a();

            player = j_2.a(new com.google.android.exoplayer2.g_2(this), new com.google.android.exoplayer2.j.c_2(trackSelectorFactory), new e_2());

            notificationManager = com.google.android.exoplayer2.ui.b_2.a(this, getPackageName() + "_player", R.string.channel_player, 1, this);
            notificationManager.a(R.drawable.ic_notification_icon);
            notificationManager.a(false);
            notificationManager.a(0L);
            notificationManager.b(0L);
            notificationManager.a(this);
            player.a(this);
            notificationManager.a(player);
            // playerView is attached only while the player is being built; a view passed in a
            // later call is ignored.
            playerView.setPlayer(player);
            player.a(audioAttributes);
        }

        // With null items or type the old source stays in the player and only a message goes to
        // e.a.a_2.c, while mediaItems may already be null, so getCurrentItem then returns null.
        if (items != null && type != null){
            playlistSource = new h();
            for (MediaEntry media : items) {
                com.google.android.exoplayer2.h.b_2 source = null;
                if (type == StreamType.Live){
                    // Live entries always take their URI from url, even when a local file is
                    // set.
                    source = new j.a_2(dataSourceFactory).a(Uri.parse(media.url));
                }
                else {
                    Uri uri;
                    // For other types a local file takes precedence over the url.
                    if (media.file != null)
                        uri = Uri.fromFile(media.file);
                    else
                        uri = Uri.parse(media.url);
                    source = new m.a_2(dataSourceFactory).a(uri);
                }
                playlistSource.a(source);
            }

            // -1 marks an unset window index
            boolean haveResumePosition = resumeWindow != -1;
            if (haveResumePosition) {
                // Worked example: after an error saved window 2 at 30000, the next call runs
                // player.a(2, 30000) and then passes false as the second argument below.
                player.a(resumeWindow, resumePosition);
            }
            player.a(playWhenReady);
            // !haveResumePosition is true only when nothing was saved, so the two cases reach this
            // call with opposite flags.
            player.a(playlistSource, !haveResumePosition, false);
            // Clears the error flag so that c(int) stops saving positions until the next error.
            playerError = false;
        }
        else {
            e.a.a_2.c("Playlist is empty");
        }

    }

    @Override
    public Bitmap a(y y, com.google.android.exoplayer2.ui.b_2.a_2 callback) {
        // Always the launcher icon; the callback argument is never used.
        return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    }

    @Override
    public String a(y y) {
        // The title comes from the entry that is playing.
        if (getCurrentItem() != null)
            return AppUtils.formatTitle(getCurrentItem().title);
        return null;
    }

    /**
     * Stops foreground and then the service itself; the int argument is ignored.
     */
    @Override
    public void a(int i) {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void a(int i, Notification notification) {
        // Puts the service in the foreground with whatever id and notification it receives.
        startForeground(i, notification);
    }

    @Override
    public void a(ag ag, Object o, int i) {

    }

    @Override
    public void a(w w) {

    }

    @Override
    public void a(boolean b, int i) {
        if (playerCallback == null)
            return;
        switch (i){
            case 3: // ready
                playerCallback.onNext(PlayerState.READY);
                // READY has already been emitted. With b true, audio focus is requested first;
                // when it is refused, player.a(false) is called and STARTED is never sent. With b
                // false, focus is given up.
                if (b){
                    if (!requestAudioFocus()){
                        player.a(false);
                        return;
                    }

                    playerCallback.onNext(PlayerState.STARTED);
                }
                else
                    audioManager.abandonAudioFocus(audioFocusListener);
                break;
            case 2: // buffering
                playerCallback.onNext(PlayerState.BUFFERING);
                break;
            case 4: // ended
                playerCallback.onNext(PlayerState.ENDED);
                break;
            case 1: // idle
                playerCallback.onNext(PlayerState.IDLE);
                break;
        }
    }

    /**
     * True only when the system grants AUDIOFOCUS_GAIN on the music stream for audioFocusListener;
     * audioManager is set only when the player is first built.
     */
    boolean requestAudioFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void a(boolean b) {

    }

    @Override
    public void a(com.google.android.exoplayer2.h.y trackGroups, com.google.android.exoplayer2.j.g trackSelections) {

    }

    @Override
    public String b(y y) {
        return getString(R.string.app_name);
    }


    /**
     * savePosition has to run before player is nulled, because it returns early on a null player.
     * Afterwards getCurrentItem returns null and the next preparePlaylist builds everything again;
     * a second call does nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            wasPlayWhenReady = player.b();
            savePosition();
            // The cast selects the overload that takes a y.
            notificationManager.a((y) null);
            player.f();
            audioManager.abandonAudioFocus(audioFocusListener);
            player = null;
            mediaItems = null;
        }
    }

    @Override
    public void b(int i) {

    }

    /**
     * Every error sets playerError. Source errors whose cause chain holds
     * com.google.android.exoplayer2.h.c_2 reset the position, and other errors save it. Causes of
     * type r.e_2 or r.c_2 then reset it again: an r.e_2 whose c is 404 sends noLiveEventMessage
     * for Live streams and unreachableMessage otherwise, and any other code sends the cause's
     * localized message.
     */
    @Override
    public void b(h_2 error) {

        playerError = true;
        if (isSourceError(error)) {
            resetPosition();
        } else {
            savePosition();
        }
        if (error.getCause() instanceof r.e_2) {
            resetPosition();
            r.e_2 invalidResponseCodeException = (r.e_2) error.getCause();
            if (invalidResponseCodeException.c == HttpURLConnection.HTTP_NOT_FOUND) {
                if (streamType == StreamType.Live)
                    playerCallback.onError(new Throwable(noLiveEventMessage));
                else
                    playerCallback.onError(new Throwable(unreachableMessage));
            }
            else {
                playerCallback.onError(new Throwable(error.getCause().getLocalizedMessage()));
            }
        } else if (error.getCause() instanceof r.c_2) {
            resetPosition();
            // A cause message containing "Unable to connect" is replaced by unreachableMessage.
            if (error.getCause().getLocalizedMessage().contains("Unable to connect"))
                playerCallback.onError(new Throwable(unreachableMessage));
            else{
                // The error itself is sent unless its localized message is null, in which case
                // unknownErrorMessage is sent instead.
                playerCallback.onError(error.getLocalizedMessage() == null ? new Throwable(unknownErrorMessage) : error);
            }
        } else if (!isSourceError(error)){
            playerCallback.onError(error.getLocalizedMessage() == null ? new Throwable(unknownErrorMessage) : error);
        }

    }

    /**
     * Only TYPE_SOURCE errors can match. It walks the cause chain starting from e.a(), returns
     * true at the first com.google.android.exoplayer2.h.c_2, and returns false once the chain
     * ends.
     */
    static boolean isSourceError(h_2 e){
        if (e.a != h_2.TYPE_SOURCE)
            return false;

        Throwable cause = e.a();
        while (cause != null) {
            if (cause instanceof com.google.android.exoplayer2.h.c_2) {
                return true;
            } else {
                cause = cause.getCause();
            }
        }
        return false;
    }

    @Override
    public void b(boolean b) {

    }

    @Override
    public PendingIntent c(y y) {
        // targetActivity comes from the latest preparePlaylist. Request code 0 with
        // FLAG_CANCEL_CURRENT makes each call replace the previous PendingIntent.
        Intent intent = new Intent(this, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    void savePosition(){
        if (player == null) {
            return;
        }
        resumeWindow = player.h();
        // A negative value from player.r() is clamped, so -5 is stored as 0; with no player both
        // saved values stay as they were.
        resumePosition = Math.max(0L, player.r());
    }

    @Override
    public void c(int reason) {
        // The position is saved only after an error; the reason is ignored.
        if (playerError) {
            savePosition();
        }
    }

    void resetPosition() {
        // unset window index and unset time
        resumeWindow = -1;
        // Equals Long.MIN_VALUE + 1.
        resumePosition = -9223372036854775807L;
    }

    public MediaEntry getCurrentItem() {
        // The entry at the player's current window; null for a null or empty list.
        try {
            // Any exception, such as an index past the end of the list or a null player, yields
            // null.
            return mediaItems.get(player.h());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void f() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        e.a.a_2.a("playerbase binded");
        // Every bind gets the same PlayerBinder created in the constructor.
        return binder;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        e.a.a_2.a("playerbase created");
        // Starting with resumeWindow at -1 means the first preparePlaylist does not seek.
        resetPosition();
    }

    @Override
    public void onDestroy() {

        e.a.a_2.a("playerbase destroyed");
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        e.a.a_2.a("playerbase started");
        // START_NOT_STICKY tells the system not to recreate the service after it is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        e.a.a_2.a("playerbase removed");
        // Releases the player and drops foreground, but unlike a(int) it does not call stopSelf.
        releasePlayer();
        stopForeground(true);
    }

    public enum MediaType {
        Audio,
        Video
    }


}
