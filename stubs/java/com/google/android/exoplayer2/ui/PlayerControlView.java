// Stand-in for ExoPlayer 2's PlayerControlView: a plain platform view with a play and a pause button.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.x;
import com.google.android.exoplayer2.y;

public class PlayerControlView extends LinearLayout {
    private y player;
    private x playbackPreparer;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageButton play = new ImageButton(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setContentDescription("Play");
        // With no prepared player the preparer is asked to prepare; otherwise the player plays.
        play.setOnClickListener(v -> {
            if (player == null || player.getPlaybackState() == 1) {
                if (playbackPreparer != null)
                    playbackPreparer.l();
            } else {
                player.a(true);
            }
        });
        ImageButton pause = new ImageButton(context);
        pause.setImageResource(android.R.drawable.ic_media_pause);
        pause.setContentDescription("Pause");
        pause.setOnClickListener(v -> {
            if (player != null)
                player.a(false);
        });
        addView(play);
        addView(pause);
    }

    public void setPlayer(y player) {
        this.player = player;
    }

    public void setPlaybackPreparer(x playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }
}
