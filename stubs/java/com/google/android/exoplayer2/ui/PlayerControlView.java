// Stand-in for ExoPlayer 2's PlayerControlView: a plain platform view with a play and a pause button, showing
// pause while the player plays and play otherwise.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.x;
import com.google.android.exoplayer2.y;

/**
 * ExoPlayer's view inflates a layout with seek bar, skip and time controls and hides itself after
 * a timeout; this one has only the two buttons and stays shown.
 */
public class PlayerControlView extends LinearLayout {
    private y player;
    private x playbackPreparer;
    private final ImageButton play;
    private final ImageButton pause;
    private final y.b_2 listener = new y.b_2() {
        public void a(com.google.android.exoplayer2.ag timeline, Object manifest, int reason) { }
        public void a(com.google.android.exoplayer2.h.y trackGroups, com.google.android.exoplayer2.j.g trackSelections) { }
        public void a(boolean isLoading) { }
        public void a(boolean playWhenReady, int playbackState) {
            update();
        }
        public void b(int repeatMode) { }
        public void b(boolean shuffleModeEnabled) { }
        public void b(com.google.android.exoplayer2.h_2 error) { }
        public void c(int reason) { }
        public void a(com.google.android.exoplayer2.w playbackParameters) { }
        public void f() { }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        play = new ImageButton(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setContentDescription("Play");
        // With no prepared player the preparer is asked to prepare; otherwise the player plays.
        play.setOnClickListener(v -> {
            // From idle this only asks the preparer and leaves play-when-ready as it is, whereas
            // ExoPlayer's view also sets play-when-ready.
            if (player == null || player.getPlaybackState() == 1) {
                if (playbackPreparer != null)
                    playbackPreparer.l();
            } else {
                player.a(true);
            }
        });
        pause = new ImageButton(context);
        pause.setImageResource(android.R.drawable.ic_media_pause);
        pause.setContentDescription("Pause");
        pause.setOnClickListener(v -> {
            if (player != null)
                player.a(false);
        });
        addView(play);
        addView(pause);
        update();
    }

    public void setPlayer(y player) {
        if (this.player != null)
            this.player.removeListener(listener);
        this.player = player;
        if (player != null)
            player.a(listener);
        update();
    }

    /** Playing: ready or buffering with play-when-ready set. */
    private void update() {
        int state = player == null ? 1 : player.getPlaybackState();
        boolean playing = player != null && player.b() && state != 1 && state != 4;
        play.setVisibility(playing ? GONE : VISIBLE);
        pause.setVisibility(playing ? VISIBLE : GONE);
    }

    public void setPlaybackPreparer(x playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }
}
