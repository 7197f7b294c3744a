/*
 * Shows the user's favorite tracks, stored as one JSON string in shared preferences under
 * "giml-favorites", in a RecyclerView and plays them through a PlayerController. When nothing is
 * stored, onCreate only shows the empty view, and the player and handler are never created.
 * playTrack picks a local file when the track is downloaded, shows a loading snackbar and starts
 * the player. onPlaybackStarted then removes the snackbar, highlights the row and starts
 * progressTicker, which re-posts itself every 100 ms on the handler to move the seekbar and keep
 * the download button in step. When a track completes, a click on the next button is simulated, so
 * the list plays on until its last row.
 */
package com.zenvato.qih.favorites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.r;
import android.support.v7.a.ag;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.dw;
import android.support.v7.widget.ek;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenvato.qih.ItemMoveAdapter;
import com.zenvato.qih.main.MainActivity;
import com.zenvato.qih.NoteDialog;
import com.zenvato.qih.NoteDialogListener;
import com.zenvato.qih.PlaybackEvents;
import com.zenvato.qih.PlayerController;
import com.zenvato.qih.R;
import com.zenvato.qih.SwipeItemAdapter;
import com.zenvato.qih.ErrorSnackbar;
import com.zenvato.qih.util.AnalyticsTarget;
import com.zenvato.qih.util.AppUtils;
import com.zenvato.qih.util.DataManager;
import com.daimajia.swipe.util.Attributes;
import com.google.android.gms.analytics.o;
import com.google.android.gms.analytics.u;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesActivity extends ag implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, PlaybackCallbacks, PlaybackStateListener, NoteDialogListener, PlaybackEvents {

    /**
     * Used as the prefix of every log tag here, with the method or button name appended after " -
     * ".
     */
    private static final String TAG = FavoritesActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private dw adapter;
    /**
     * Parsed from the stored JSON; list positions are mapped to its keys by index into
     * favorites.names(), and it is set to null when the list is cleared.
     */
    private JSONObject favorites;
    private u tracker;
    PlayerController player;
    Handler handler;
    private SwipeItemAdapter swipeItemAdapter;
    private ItemMoveAdapter itemMoveAdapter;
    /**
     * When onPlaybackStarted finds an "isPlaying" entry set to false, it pauses the just-started
     * track and then drops this object.
     */
    private JSONObject pendingPlayback;
    public static int screenState;
    /**
     * Set in playTrack and dismissed and nulled when playback starts, or when previous or next is
     * pressed at either end of the list.
     */
    private ErrorSnackbar loadingSnackbar;
    /**
     * Fades the now-playing button out when the user starts dragging the list and back in when
     * scrolling settles. The visibility checks keep the fade from restarting on repeated callbacks
     * in the same state.
     */
    ek recyclerListener = new ek() {

        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);

            // check if recycler view is being scrolled
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                final int intVisibility = (findViewById(R.id.btnShowNowPlaying)).getVisibility();
                if (intVisibility == View.VISIBLE) {
                    (findViewById(R.id.btnShowNowPlaying)).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout));
                    (findViewById(R.id.btnShowNowPlaying)).setVisibility(View.GONE);
                }
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                final int intVisibility = (findViewById(R.id.btnShowNowPlaying)).getVisibility();
                if (intVisibility == View.GONE) {
                    (findViewById(R.id.btnShowNowPlaying)).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein));
                    (findViewById(R.id.btnShowNowPlaying)).setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favorites);
        screenState = 1;

        Toolbar toolbar = (Toolbar) findViewById(R.id.favorites_toolbar);
        a(toolbar);
        g().a("Favorites");
        g().a(true);

        findViewById(R.id.btnFavorite).setVisibility(View.GONE);

        ((SeekBar) findViewById(R.id.seekbar)).setMax(100);
        // Stays disabled until onPlaybackStarted enables it; resetPlayerUi disables it again.
        findViewById(R.id.seekbar).setEnabled(false);
        ((ToggleButton) findViewById(R.id.btnPlayPause)).setOnClickListener(this);

        // Both a missing key and an empty stored string count as no favorites, so the player,
        // handler and list are only built when there is content.
        if (MainActivity.gimlPreferences.contains("giml-favorites")
                && !MainActivity.gimlPreferences.getString("giml-favorites", "").isEmpty()) {
            ((FrameLayout) findViewById(R.id.fl_playlist)).setVisibility(View.VISIBLE);
            ((FrameLayout) findViewById(R.id.fl_empty)).setVisibility(View.GONE);

            pendingPlayback = null;
            player = new PlayerController(this);
            handler = new Handler();
            player.getMediaPlayer().setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // Scales the buffered percent to the seekbar range, e.g. percent 45 with max
                    // 100 gives 0.45 * 100 = 45.0, so secondary progress becomes 45.
                    Double value = ((double) percent / 100) * ((SeekBar) findViewById(R.id.seekbar)).getMax();
                    Log.i(TAG + " - onBuffering", percent + " - " + value);
                    ((SeekBar) findViewById(R.id.seekbar)).setSecondaryProgress(value.intValue());
                }
            });
            (findViewById(R.id.btnNext)).setOnClickListener(this);
            (findViewById(R.id.btnPrevious)).setOnClickListener(this);
            (findViewById(R.id.btnDownload)).setOnClickListener(this);
            (findViewById(R.id.btnFavorite)).setOnClickListener(this);
            (findViewById(R.id.btnShare)).setOnClickListener(this);
            ((SeekBar) findViewById(R.id.seekbar)).setOnSeekBarChangeListener(this);
            // Built in code and appended to ll_playlist_detail after the adapter and scroll
            // listener are attached.
            recyclerView = new RecyclerView(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // The one-argument getDrawable is used below API 21 because the overload taking a
            // theme only exists from that level.
            if (Build.VERSION.SDK_INT < 21) {
                ItemDividerDecoration itemDecoration = new ItemDividerDecoration(getResources().getDrawable(R.drawable.divider));
                recyclerView.a(itemDecoration);
            } else {
                ItemDividerDecoration itemDecoration = new ItemDividerDecoration(getResources().getDrawable(R.drawable.divider, null));
                recyclerView.a(itemDecoration);
            }

            try {
                // If parsing fails, the exception is only logged: the adapter fields stay null,
                // yet the empty list view is still added to the layout.
                favorites = new JSONObject(MainActivity.gimlPreferences.getString("giml-favorites", ""));
                adapter = new FavoritesAdapter(this, favorites);

                ((FavoritesAdapter) adapter).setMode(Attributes.Mode.Single);
                recyclerView.setAdapter(adapter);
                // Both fields refer to the same FavoritesAdapter; the casts throw
                // ClassCastException if it does not implement SwipeItemAdapter and
                // ItemMoveAdapter.
                swipeItemAdapter = (SwipeItemAdapter) recyclerView.getAdapter();
                itemMoveAdapter = (ItemMoveAdapter) recyclerView.getAdapter();
            } catch (JSONException e) {
                Log.i(TAG + " - onCreate", e.getMessage());
            }
            recyclerView.a(recyclerListener);
            ((LinearLayout) findViewById(R.id.ll_playlist_detail)).addView(recyclerView);
        } else {
            ((FrameLayout) findViewById(R.id.fl_playlist)).setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.fl_empty)).setVisibility(View.VISIBLE);
        }

        // Creates the DataManager singleton on first use so the tracker lookup below always has an
        // instance.
        if (DataManager.getInstance() == null) {
            DataManager.initialize(this);
        }
        tracker = DataManager.getInstance().getTracker(AnalyticsTarget.APP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_favorites, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.option_clear:
                // Clearing only acts when favorites are stored. It empties the adapter, swaps to
                // the empty view, removes the key with an asynchronous apply, stops the player and
                // drops the parsed favorites.
                if (MainActivity.gimlPreferences.contains("giml-favorites")
                        && !MainActivity.gimlPreferences.getString("giml-favorites", "").isEmpty()) {
                    ((FavoritesAdapter) recyclerView.getAdapter()).clearItems();
                    ((FrameLayout) findViewById(R.id.fl_playlist)).setVisibility(View.GONE);
                    ((FrameLayout) findViewById(R.id.fl_empty)).setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = MainActivity.gimlPreferences.edit();
                    editor.remove("giml-favorites");
                    editor.apply();
                    player.stop();
                    favorites = null;
                }
                break;
            // Any item other than option_clear, whatever its id, finishes the activity.
            default:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openNoteDialog(Bundle audioInfo) {
        NoteDialog favoriteDialog = new NoteDialog();
        favoriteDialog.setListener((NoteDialogListener) this);

        try {
            // The bundle's "position" is used as an index into favorites.names(), so it relies on
            // row order matching key order. If "title" is found but "note" is missing, the title
            // is kept and the dialog still opens without a note.
            audioInfo.putString("title", favorites.getJSONObject(favorites.names().getString(audioInfo.getInt("position"))).getString("title"));
            audioInfo.putString("note", favorites.getJSONObject(favorites.names().getString(audioInfo.getInt("position"))).getString("note"));
        } catch (JSONException e) {
            Log.i(TAG + " - onOpenDialog", e.getMessage());
        }

        favoriteDialog.g(audioInfo);
        favoriteDialog.a(f(), "DialogFavoriteNote");
    }

    @Override
    public void saveNote(r dialog) {
        SharedPreferences.Editor editor = MainActivity.gimlPreferences.edit();
        try {
            // Writes the edited note into the in-memory favorites, then stores the whole object
            // again as one string. If the lookup fails, nothing is saved, but the remaining steps
            // and the toast still run.
            favorites.getJSONObject(favorites.names().getString(dialog.i().getInt("position")))
                    .put("note", dialog.i().getString("note"));
            editor.putString("giml-favorites", favorites.toString());
            editor.apply();
        } catch (JSONException e) {
            Log.i(TAG + " - btnFavorite", e.getMessage());
        }
        dialog.a();
        Toast.makeText(this, R.string.favorite_updated, Toast.LENGTH_SHORT).show();
        tracker.a(new o()
                        .a("Action")
                        .b("UpdateNote")
                        .a()
        );
    }

    @Override
    public void onClick(View view) {

        // With no player or no loaded track, any button click only resets the seekbar, times and
        // play toggle.
        if (player == null || player.getCurrentTrack() == null) {
            resetPlayerUi();
        } else {
            switch (view.getId()) {
                case R.id.btnPlayPause:
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.resume();
                    }
                    break;
                case R.id.btnPrevious:
                    try {
                        // At childPosition 0 there is no previous row, so the press only removes a
                        // pending loading snackbar.
                        if (player.getCurrentTrack().getInt("childPosition") > 0) {
                            // Rows are found by using their list position as the view id, as
                            // resetItemViews also does.
                            AppUtils.clearItemHighlight(recyclerView.findViewById(player.getCurrentTrack().getInt("childPosition")));
                            itemMoveAdapter.playPrevious(0, player.getCurrentTrack().getInt("childPosition"), 0);
                        } else {
                            if (loadingSnackbar != null) {
                                loadingSnackbar.getSnackbar().c();
                                loadingSnackbar = null;
                            }
                        }
                    } catch (JSONException e) {
                        Log.i(TAG + " - btnPrevious", e.getMessage());
                    }
                    break;
                case R.id.btnNext:
                    try {
                        // Advances only while a row follows the current one: with a() returning 5,
                        // childPosition 3 gives 4 > 3 and moves on, while childPosition 4 does
                        // not.
                        if ((recyclerView.getAdapter().a() - 1) > player.getCurrentTrack().getInt("childPosition")) {
                            AppUtils.clearItemHighlight(recyclerView.findViewById(player.getCurrentTrack().getInt("childPosition")));
                            // Next goes through the SwipeItemAdapter view of the adapter and
                            // previous through the ItemMoveAdapter view; both are the same object.
                            swipeItemAdapter.playNext(0, player.getCurrentTrack().getInt("childPosition"), 0);
                        } else {
                            if (loadingSnackbar != null) {
                                loadingSnackbar.getSnackbar().c();
                                loadingSnackbar = null;
                            }
                        }
                    } catch (JSONException e) {
                        Log.i(TAG + " - btnNext", e.getMessage());
                    }
                    break;
                case R.id.btnDownload:
                    ((ImageButton) findViewById(R.id.btnDownload)).setColorFilter(null);
                    if (player.getCurrentTrack() != null) {
                        if (!AppUtils.isDownloaded(this, player.getCurrentTrack())
                                && !AppUtils.isDownloading(player.getCurrentTrack())) {
                            AppUtils.downloadAudio(this, MainActivity.gimlPreferences, player.getCurrentTrack());
                            tracker.a(new o()
                                            .a("Action")
                                            .b("Download")
                                            .a()
                            );
                        } else {
                            (findViewById(R.id.btnDownload)).setEnabled(false);
                            if (Build.VERSION.SDK_INT < 23) {
                                ((ImageButton) findViewById(R.id.btnDownload))
                                        .setColorFilter(getResources().getColor(R.color.colorSectionBg));
                            } else {
                                ((ImageButton) findViewById(R.id.btnDownload))
                                        .setColorFilter(getResources().getColor(R.color.colorSectionBg, null));
                            }
                        }
                    }
                    break;
                case R.id.btnShare:
                    if (player.getCurrentTrack() != null) {
                        // Sends the track's "url" as plain text through a chooser. If the track
                        // has no url, the intent is still sent, with no text.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        try {
                            shareIntent.putExtra(Intent.EXTRA_TEXT, player.getCurrentTrack().getString("url"));
                        } catch (JSONException e) {
                            // share without a link
                        }
                        shareIntent.setType("text/plain");
                        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.send_to)));
                        tracker.a(new o()
                                        .a("Action")
                                        .b("Share")
                                        .a()
                        );
                    }
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (player.getCurrentTrack() != null) {
            // Stopping the ticker while the thumb is dragged keeps its 100 ms updates from moving
            // the thumb under the user's finger.
            handler.removeCallbacks(progressTicker);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player.getCurrentTrack() != null) {
            // Converts the released percentage to a position using the current duration, seeks
            // there and restarts the ticker.
            handler.removeCallbacks(progressTicker);
            final int duration = player.getMediaPlayer().getDuration();
            final int amountToUpdate = AppUtils.progressToTimer(seekBar.getProgress(), duration);
            player.getMediaPlayer().seekTo(amountToUpdate);
            scheduleProgressUpdate();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, including the ticker's own setProgress calls, so the
        // elapsed-time label follows playback; it is not updated while paused.
        if (player.isPlaying()) {
            final double playPosition = AppUtils.progressToTimer(progress, player.getMediaPlayer().getDuration());
            ((TextView) findViewById(R.id.elapsedTime)).setText("" + AppUtils.formatTime((int) playPosition));
        }
    }

    @Override
    public void playTrack(JSONObject info) {
        try {
            Log.i(TAG + " - onPlay", info.getString("title"));
            //-- Get source URL
            String path = info.get("url").toString();

            (findViewById(R.id.btnDownload)).setEnabled(true);
            ((ImageButton) findViewById(R.id.btnDownload)).setColorFilter(null);
            (findViewById(R.id.btnFavorite)).setSelected(false);

            //-- If this track file has been downloaded use the cached file
            if (AppUtils.isDownloaded(this, info)) {
                JSONObject fileList = new JSONObject(MainActivity.gimlPreferences.getString("giml-downloads",
                        new JSONObject().toString()));
                (findViewById(R.id.btnDownload)).setEnabled(false);
                if (Build.VERSION.SDK_INT < 23) {
                    ((ImageButton) findViewById(R.id.btnDownload))
                            .setColorFilter(getResources().getColor(R.color.colorSectionBg));
                } else {
                    ((ImageButton) findViewById(R.id.btnDownload))
                            .setColorFilter(getResources().getColor(R.color.colorSectionBg, null));
                }
                // The cached file is looked up in "giml-downloads" by a key of rowId, audioId and
                // title joined with "-", e.g. rowId 7, audioId 12 and title "Intro" give
                // "7-12-Intro".
                path = AppUtils.getLocalFilePath(fileList.getString(info.get("rowId")
                        + "-" + info.get("audioId") + "-" + info.get("title")));
            }

            // The loading snackbar is shown before play is called, so the callback that starts
            // playback can always find it and remove it.
            loadingSnackbar = new ErrorSnackbar(findViewById(R.id.ll_player), R.string.loading_audio, -2, true);
            loadingSnackbar.getSnackbar().b();
            player.play(path, info);
        } catch (JSONException e) {
            Log.i(TAG + " - onPlay", e.getMessage());
        }
    }

    @Override
    public void onPlaybackStarted() {
        if (loadingSnackbar != null) {
            loadingSnackbar.getSnackbar().c();
            loadingSnackbar = null;
        }
        ((ToggleButton) findViewById(R.id.btnPlayPause)).setChecked(true);
        // All visible highlights are cleared before the current row is marked; its view is null
        // when the row is not bound, so the highlight is skipped then.
        resetItemViews();
        try {
            if (recyclerView.findViewById((Integer) player.getCurrentTrack().get("childPosition")) != null) {
                AppUtils.highlightItem(recyclerView.findViewById((Integer) player.getCurrentTrack().get("childPosition")));
            }
            recyclerView.a((Integer) player.getCurrentTrack().get("childPosition"));
        } catch (JSONException e) {
            Log.i(TAG + " - onPlayerStart", e.getMessage());
        }
        findViewById(R.id.seekbar).setEnabled(true);
        // Starts the ticker after the seekbar is enabled; the pending-pause check below runs after
        // that, so a paused start still sets the seekbar once.
        scheduleProgressUpdate();
        try {
            if (pendingPlayback != null && pendingPlayback.has("isPlaying")) {
                if (!pendingPlayback.getBoolean("isPlaying")) {
                    player.pause();
                }
                pendingPlayback = null;
            }
        } catch (JSONException e) {
            Log.i(TAG + " - onPlayerStart", e.getMessage());
        }
    }

    /**
     * Runs every 100 ms while playing. Each tick also keeps the download button disabled while the
     * loaded track is stored or downloading, and enabled when no track is loaded.
     */
    private Runnable progressTicker = new Runnable() {
        public void run() {
            if (player.getCurrentTrack() != null
                    && (AppUtils.isDownloaded(FavoritesActivity.this, player.getCurrentTrack())
                    || AppUtils.isDownloading(player.getCurrentTrack()))
                    && (((ImageButton) findViewById(R.id.btnDownload)).isEnabled())) {
                (findViewById(R.id.btnDownload)).setEnabled(false);
                if (Build.VERSION.SDK_INT < 23) {
                    ((ImageButton) findViewById(R.id.btnDownload))
                            .setColorFilter(getResources().getColor(R.color.colorSectionBg));
                } else {
                    ((ImageButton) findViewById(R.id.btnDownload))
                            .setColorFilter(getResources().getColor(R.color.colorSectionBg, null));
                }
            } else if ((player.getCurrentTrack() == null)
                    && (!((ImageButton) findViewById(R.id.btnDownload)).isEnabled())) {
                (findViewById(R.id.btnDownload)).setEnabled(true);
                ((ImageButton) findViewById(R.id.btnDownload)).setColorFilter(null);
            }

            // The ticker stops only when playback has halted and the toggle is unchecked, so it
            // keeps running while the toggle stays checked even if the player is briefly not
            // playing.
            if ((!player.isPlaying() || player.getMediaPlayer() == null)
                    && !((ToggleButton) findViewById(R.id.btnPlayPause)).isChecked()) {
                handler.removeCallbacks(progressTicker);
                return;
            }

            final int amountToUpdate = AppUtils.getProgressPercentage(player.getMediaPlayer().getCurrentPosition(),
                    player.getMediaPlayer().getDuration());

            ((SeekBar) findViewById(R.id.seekbar)).setProgress(amountToUpdate);
            // Re-posts itself, so a single post from scheduleProgressUpdate keeps the updates
            // running until the check above stops them.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onPlaybackCompleted() {
        // The ticker is stopped and the toggle unchecked before next is clicked. On the last row
        // that click only removes the snackbar, so playback ends there.
        handler.removeCallbacks(progressTicker);
        ((ToggleButton) findViewById(R.id.btnPlayPause)).setChecked(false);
        ((ImageButton) findViewById(R.id.btnNext)).callOnClick();
    }

    @Override
    public void refreshEmptyState() {
        // The player is stopped on every call, but the empty view is shown only once the stored
        // favorites are gone or empty.
        player.stop();
        if (!MainActivity.gimlPreferences.contains("giml-favorites")
                || MainActivity.gimlPreferences.getString("giml-favorites", "").isEmpty()) {
            ((FrameLayout) findViewById(R.id.fl_playlist)).setVisibility(View.GONE);
            ((FrameLayout) findViewById(R.id.fl_empty)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetPlayerUi() {
        // The handler can be null here because onClick calls this when onCreate found no
        // favorites.
        if (handler != null) {
            handler.removeCallbacks(progressTicker);
        }
        ((SeekBar) findViewById(R.id.seekbar)).setProgress(0);
        findViewById(R.id.seekbar).setEnabled(false);
        ((TextView) findViewById(R.id.totalTime)).setText("00:00");
        ((TextView) findViewById(R.id.elapsedTime)).setText("00:00");
        ((ToggleButton) findViewById(R.id.btnPlayPause)).setChecked(false);
    }

    @Override
    public void onPlaybackPaused() {
        ((ToggleButton) findViewById(R.id.btnPlayPause)).setChecked(false);
    }

    private void scheduleProgressUpdate() {
        // The first run is delayed by 100 ms; each run then schedules the next one itself.
        handler.postDelayed(progressTicker, 100);
    }

    private void resetItemViews() {
        // Only bound rows have views, so unbound positions return null and are skipped.
        for (int i = 0; i < recyclerView.getAdapter().a(); i++) {
            if (recyclerView.findViewById(i) != null) {
                AppUtils.clearItemHighlight(recyclerView.findViewById(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both exist only when favorites were found in onCreate; removing pending ticks before
        // release keeps the ticker from running against a released player.
        if (handler != null && player != null) {
            handler.removeCallbacks(progressTicker);
            player.release();
        }
    }
}
