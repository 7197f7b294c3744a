/*
 * Plays the live stream and loads the calendar page into a web view. Playback runs through one
 * PlayerController at a time: startPlayback creates it lazily, prepares it when needsPrepare is
 * set, and attaches both the activity and a per-player PlaybackListener. releasePlayer saves the
 * position, tears the player down and resets the controls. Lifecycle callbacks, the play/pause
 * toggle and the callback a all drive these two methods. onPlayerStateChanged switches the screen
 * between the idle layout of resetControls and the playing layout of showPlayingState, whose
 * elapsed-time updates are scheduled on handler.
 */
package com.zenvato.qih;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.ag;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenvato.qih.player.ErrorListener;
import com.zenvato.qih.player.EventListener;
import com.zenvato.qih.player.PlaybackListener;
import com.zenvato.qih.player.PlayerController;
import com.zenvato.qih.player.PlayerListener;
import com.zenvato.qih.player.StreamSource;
import com.zenvato.qih.util.AnalyticsTarget;
import com.zenvato.qih.util.AppUtils;
import com.zenvato.qih.util.DataManager;
import com.google.android.a.ak;
import com.google.android.a.i.af;

/**
 * The Live Activity class takes care of all action and events happening at the live activity
 * screen. From player, to correctly displaying the webview properly, it is fully encapsulated
 * and/or wrapped here.
 */
public class LiveActivity extends ag implements View.OnClickListener, PlayerListener, com.google.android.a.a.e {
    private static final String TAG = LiveActivity.class.getSimpleName();
    /**
     * Built in onCreate with the activity passed twice, and the activity implements
     * com.google.android.a.a.e, whose method a is overridden below.
     */
    private com.google.android.a.a.b_2 audioCapabilitiesReceiver;

    /**
     * Null whenever no stream is loaded; the lifecycle methods, releasePlayer and a check it
     * before use.
     */
    PlayerController player;
    /**
     * Set when a new player is created and after a player error, so the next startPlayback call
     * prepares it; cleared right after prepare.
     */
    private boolean needsPrepare;
    private PlaybackListener playbackListener;

    /**
     * Read from the player just before release and applied with seekTo to the next one, so a
     * restarted stream picks up there; it is 0 until the first release.
     */
    private long resumePosition;
    Handler handler;
    private com.google.android.gms.analytics.u tracker;

    /**
     * Posted 100 ms after showPlayingState and removed from handler in resetControls.
     */
    private Runnable progressUpdater = new ProgressTicker(this);

    /**
     * Sequence of the representative widgets during startup:
     *
     * Toolbar for navigation between activities
     * Hide the unused buttons and hook up the play/pause toggle
     * Check Internet connectivity.  Display error message if failing, else load the calendar
     * Initialize the analytics tracker
     *
     * @param savedInstanceState Bundle to pass in
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        /* Display the toolbar with up navigation */
        a((Toolbar) findViewById(R.id.live_toolbar));
        g().a(true);

        /* Initialize the handler, the audio capabilities receiver and reset the resume position */
        handler = new Handler();
        audioCapabilitiesReceiver = new com.google.android.a.a.b_2(this, this);
        // Paired with audioCapabilitiesReceiver.b() in onDestroy.
        audioCapabilitiesReceiver.a();
        this.resumePosition = 0;

        /* Hide unnecessary widgets/buttons/etc. */
        findViewById(R.id.btnFavorite).setVisibility(View.GONE);
        ((SeekBar) findViewById(R.id.seekbar)).setEnabled(false);
        ((ToggleButton)findViewById(R.id.btnPlayPause)).setOnClickListener(this);
        ((ImageButton)findViewById(R.id.btnNext)).setVisibility(View.GONE);
        ((ImageButton)findViewById(R.id.btnPrevious)).setVisibility(View.GONE);
        ((ImageButton)findViewById(R.id.btnDownload)).setVisibility(View.GONE);
        ((ImageButton)findViewById(R.id.btnFavorite)).setVisibility(View.GONE);
        ((ImageButton)findViewById(R.id.btnShare)).setVisibility(View.GONE);

        /* If online, load the webview and display current calendar */
        loadCalendarIfOnline();

        /* Initialize the data manager for analytics, and get the app tracker */
        if (DataManager.getInstance() == null) {
            // Initialised only when no instance exists, so an instance that is already set up is
            // reused rather than replaced.
            DataManager.init(this);
        }
        tracker = DataManager.getInstance().getTracker(AnalyticsTarget.APP);
    }

    /**
     * Handle the resume process by '(re)starting' our playback.
     *
     * If the player is null, then we start the playback and pass in the playWhenReady flag
     *
     * If the player is not null, it is taken out of the background
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The first resume, or any resume after the toggle released the player, builds a new
        // player and starts playing; otherwise the existing player is only taken out of the
        // background.
        if (player == null) {
            startPlayback(true);
        } else {
            player.setBackgrounded(false);
        }
    }

    /**
     * Moves the player to the background, if there is one
     */
    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            player.setBackgrounded(true);
        }
    }

    /**
     * Unregisters the wrapper and releases the player to essentially do all things
     * that you should do when you are completely done with a stream.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioCapabilitiesReceiver.b();
        // Also ends the PlaybackListener session and resets the controls when a player exists.
        releasePlayer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Every item finishes the activity, whatever its id; the superclass still supplies the
            // return value.
            default:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View clickThis) {
        switch (clickThis.getId()) {
            case R.id.btnPlayPause:

                // Checked means play, so a fresh player is built at the saved position. Unchecked
                // releases the player entirely rather than pausing it, so the next play seeks back
                // to where it stopped.
                if (((ToggleButton)clickThis).isChecked()) {
                    this.startPlayback(true);
                } else {
                    this.releasePlayer();
                }

                break;

            default:
                break;
        }
    }

    private void startPlayback(boolean playWhenReady) {
        // Creation happens only when no player exists; a player kept after an error is reused and
        // only prepared again.
        if (player == null) {
            StreamSource streamSource = new StreamSource(this, af.a(this, "FHLive"),
                    Uri.parse(getString(R.string.link_live)).toString());
            player = new PlayerController(streamSource);
            player.addListener(this);
            // resumePosition is 0 on the first start and the last saved position after any
            // release.
            player.seekTo(this.resumePosition);
            this.needsPrepare = true;

            // Each new player gets its own PlaybackListener, whose session starts here and ends in
            // releasePlayer; it receives player, event and error callbacks alongside the activity.
            playbackListener = new PlaybackListener();
            playbackListener.startSession();
            player.addListener((PlayerListener)playbackListener);
            player.setEventListener((EventListener)playbackListener);
            player.setErrorListener((ErrorListener)playbackListener);
        }
        // Example: after onPlayerError sets needsPrepare, tapping play while the player still
        // exists skips creation and reaches this step to prepare it again.
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
            this.resetPlaybackState();
        }
        // Applied on every call, whether or not a player was just created or prepared.
        player.setPlayWhenReady(playWhenReady);
    }

    private void resetPlaybackState() {

    }

    private void releasePlayer() {
        if (player != null) {
            // Read before release and before the field is nulled, so the next startPlayback can
            // seek to it.
            resumePosition = player.getCurrentPosition();
            player.release();
            player = null;
            // playbackListener is set together with player in startPlayback and cleared together
            // with it here, so the two are null at the same times.
            playbackListener.endSession();
            playbackListener = null;
        }
        // Runs even when there was no player, so the controls always return to the idle layout.
        this.resetControls();
    }

    /**
     * Undoes showPlayingState: the seekbar, total time and separator are shown, the progress bar
     * is hidden, both times read 00:00 and the toggle is unchecked, which keeps the toggle in step
     * when playback stops without a tap.
     */
    private void resetControls() {
        // Cancels any pending elapsed-time update, so none runs after the controls are reset.
        handler.removeCallbacks(this.progressUpdater);
        ((SeekBar) findViewById(R.id.seekbar)).setVisibility(View.VISIBLE);
        findViewById(R.id.progressbar).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.totalTime)).setText("00:00");
        ((TextView)findViewById(R.id.elapsedTime)).setText("00:00");
        findViewById(R.id.totalTime).setVisibility(View.VISIBLE);
        findViewById(R.id.timeSeparator).setVisibility(View.VISIBLE);
        ((ToggleButton)findViewById(R.id.btnPlayPause)).setChecked(false);
    }

    @Override
    public void onPlayerError(Exception exception) {
        String errorString = null;

        // Only these two exception families get a message; any other exception shows no toast but
        // still marks the player for preparing again.
        if (exception instanceof com.google.android.a.c.c) {
            com.google.android.a.c.c drmExceptions = (com.google.android.a.c.c) exception;
            // The message depends first on af.a being below 18, then on the exception's a field
            // equalling 1; otherwise error_drm_unknown is used.
            errorString = getString(af.a < 18 ? R.string.error_drm_not_supported
                    : drmExceptions.a == 1 ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
        } else if (exception instanceof com.google.android.a.k) {
            if (exception.getCause() instanceof com.google.android.a.af) {
                com.google.android.a.af fExceptions = (com.google.android.a.af) exception.getCause();
                // With c null, the message is chosen among error_querying_decoders (cause is ak),
                // error_no_secure_decoder (b set) and error_no_decoder, the last two formatted
                // with a; otherwise error_instantiating_decoder is formatted with c.
                if (fExceptions.c == null) {
                    if (fExceptions.getCause() instanceof ak) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (fExceptions.b) {
                        errorString = getString(R.string.error_no_secure_decoder, fExceptions.a);
                    } else {
                        errorString = getString(R.string.error_no_decoder, fExceptions.a);
                    }
                } else {
                    errorString = getString(R.string.error_instantiating_decoder, fExceptions.c);
                }
            }
        }

        if (errorString != null) {
            Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
        }

        // Keeps the player object but forces prepare on the next startPlayback call.
        this.needsPrepare = true;
        this.resetPlaybackState();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        String log = "playWhenReady=" + playWhenReady + ", playbackState=";
        // States 1 to 5 are handled as the log labels name them; only ended, idle and ready change
        // the screen.
        switch (playbackState) {
            case 3:
                log += "buffering";
                break;
            case 5:
                log += "ended";
                resetControls();
                Toast.makeText(LiveActivity.this, R.string.event_ended, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                log += "idle";
                this.resetControls();
                // On idle the calendar is reloaded when online and the event-ended toast is shown;
                // offline, the retry snackbar appears instead and no toast is shown.
                if (loadCalendarIfOnline()) {
                    Toast.makeText(LiveActivity.this, R.string.event_ended, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                log += "preparing";
                break;
            case 4:
                log += "ready";
                this.showPlayingState();
                break;
            default:
                log += "unknown";
                break;
        }

        Log.i(TAG + "stateChanged:", log);

        this.resetPlaybackState();
    }

    /**
     * Reached on the ready state; the elapsed time is filled in at once, and later updates come
     * from progressUpdater 100 ms on.
     */
    public void showPlayingState() {
        ((ToggleButton)findViewById(R.id.btnPlayPause)).setChecked(true);
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        // The separator, total time and seekbar are hidden with the progress bar shown in their
        // place, which resetControls reverses.
        findViewById(R.id.timeSeparator).setVisibility(View.GONE);
        findViewById(R.id.totalTime).setVisibility(View.GONE);
        findViewById(R.id.seekbar).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.elapsedTime)).setText(AppUtils.formatTime(player.getCurrentPosition()));
        handler.postDelayed(this.progressUpdater, 100);
    }

    @Override
    public void onVideoSizeChanged(int width, int height,
                                   int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        // Do nothing.
    }

    /**
     * Recreates the player, keeping its play and background state.
     */
    @Override
    public void a(com.google.android.a.a.a_2 audioCapabilities) {
        // Does nothing when no player exists; otherwise both flags are read first, because
        // releasePlayer nulls the field.
        if (player != null) {
            boolean backgrounded = player.isBackgrounded();
            boolean playWhenReady = player.getPlayWhenReady();

            releasePlayer();
            // releasePlayer stored the position, so the new player seeks back there; it also
            // unchecked the toggle, which stays unchecked until a ready state calls
            // showPlayingState.
            startPlayback(playWhenReady);
            player.setBackgrounded(backgrounded);
        }
    }

    /**
     * Offline, shows the error_internet snackbar with a RETRY action handled by RetryClickListener
     * and returns false, leaving the web view as it was; online, loads the link_calendar URL and
     * returns true.
     */
    final boolean loadCalendarIfOnline() {
        if (!AppUtils.isOnline(LiveActivity.this)) {
            ErrorSnackbar snackbar = new ErrorSnackbar(findViewById(R.id.ll_activity_live),
                    R.string.error_internet, -2, true);
            snackbar.build().a("RETRY", new RetryClickListener(this)).b();
            return false;
        } else {
            ((android.webkit.WebView) findViewById(R.id.webview)).loadUrl(getString(R.string.link_calendar));
            return true;
        }
    }
}
