// Stand-in for ExoPlayer 2's PlayerNotificationManager (obfuscated name ui.b_2): posts a platform notification for
// the player's title and icon and tells its listener when it starts and when it is cancelled.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.y;

public class b_2 {
    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final c_2 adapter;
    private final NotificationManager notificationManager;
    private int smallIcon;
    private e_2 listener;
    private y player;
    private boolean started;

    private final y.b_2 playerListener = new y.b_2() {
        @Override
        public void a(boolean playWhenReady, int playbackState) {
            if (playbackState != 1)
                startOrUpdate();
        }

        @Override public void a(ag timeline, Object manifest, int reason) { }
        @Override public void a(com.google.android.exoplayer2.h.y trackGroups, com.google.android.exoplayer2.j.g trackSelections) { }
        @Override public void a(boolean isLoading) { }
        @Override public void b(int repeatMode) { }
        @Override public void b(boolean shuffleModeEnabled) { }
        @Override public void b(h_2 error) { }
        @Override public void c(int reason) { }
        @Override public void a(w playbackParameters) { }
        @Override public void f() { }
    };

    private b_2(Context context, String channelId, int notificationId, c_2 adapter) {
        this.context = context;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.adapter = adapter;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** createWithNotificationChannel */
    public static b_2 a(Context context, String channelId, int channelName, int notificationId, c_2 adapter) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(channelName),
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new b_2(context, channelId, notificationId, adapter);
    }

    /** setSmallIcon */
    public void a(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    /** setUseNavigationActions; the stand-in shows no actions. */
    public void a(boolean useNavigationActions) {
    }

    /** setFastForwardIncrementMs; the stand-in shows no actions. */
    public void a(long fastForwardMs) {
    }

    /** setRewindIncrementMs; the stand-in shows no actions. */
    public void b(long rewindMs) {
    }

    /** setNotificationListener */
    public void a(e_2 listener) {
        this.listener = listener;
    }

    /** setPlayer; null cancels the notification. */
    public void a(y player) {
        if (this.player == player)
            return;
        if (this.player != null)
            this.player.removeListener(playerListener);
        this.player = player;
        if (player == null) {
            stop();
            return;
        }
        player.a(playerListener);
        if (player.getPlaybackState() != 1)
            startOrUpdate();
    }

    private void startOrUpdate() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // Builds a plain platform notification with only these fields and posts it under the same
        // id each time. ExoPlayer's PlayerNotificationManager builds a media-style notification
        // with play/pause and navigation buttons.
        Notification notification = builder.setSmallIcon(smallIcon)
                .setContentTitle(adapter.a(player))
                .setContentText(adapter.b(player))
                .setContentIntent(adapter.c(player))
                .setLargeIcon(adapter.a(player, new a_2()))
                .setOngoing(player.b())
                .build();
        notificationManager.notify(notificationId, notification);
        if (!started) {
            started = true;
            if (listener != null)
                listener.a(notificationId, notification);
        }
    }

    private void stop() {
        if (!started)
            return;
        started = false;
        notificationManager.cancel(notificationId);
        if (listener != null)
            listener.a(notificationId);
    }

    /** BitmapCallback; the stand-in takes the large icon only as returned. */
    public static final class a_2 {
        a_2() {
        }
    }

    /** MediaDescriptionAdapter */
    public interface c_2 {
        /** getCurrentContentTitle */
        String a(y player);

        /** getCurrentContentText */
        String b(y player);

        /** createCurrentContentIntent */
        PendingIntent c(y player);

        /** getCurrentLargeIcon */
        Bitmap a(y player, a_2 callback);
    }

    /** NotificationListener */
    public interface e_2 {
        /** onNotificationStarted */
        void a(int notificationId, Notification notification);

        /** onNotificationCancelled */
        void a(int notificationId);
    }
}
