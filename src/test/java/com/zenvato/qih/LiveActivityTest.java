/*
 * Runs LiveActivity against the shared content server and follows its playback, snackbar and
 * toast. start() builds and sets up the screen, lastUrl reads what its WebView loaded last, and
 * withText searches the view tree for a text view showing given text. The two tests that change
 * qih.api.url point it at /no-event only while the screen starts. They restore the server's base
 * URL in finally, so later tests still reach the server.
 */
package com.zenvato.qih;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The older live screen, started by intent as the launcher starts it; the stream comes from the content server. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = TestServer.start();
    }

    private static LiveActivity start() {
        return Robolectric.buildActivity(LiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)).setup().get();
    }

    private static String lastUrl(LiveActivity activity) {
        // Null when the WebView has loaded nothing.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The view in the tree whose text is text, or null. */
    private static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches when its
        // characters do.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and the first match is returned, so among duplicates
            // the earliest in a depth-first walk wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void playsTheLiveStreamWithElapsedTimeAndPauseReleasesThePlayer() throws Exception {
        LiveActivity activity = start();
        ToggleButton toggle = activity.findViewById(R.id.btnPlayPause);
        // The calendar is already loaded after setup, before any looper idling.
        assertEquals(activity.getString(R.string.link_calendar), lastUrl(activity));

        // The toggle turns checked only once playback is under way, so the looper is run until
        // then.
        MainLooper.idleUntil(toggle::isChecked);
        // For the live stream the progress bar shows and the seek bar is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekbar).getVisibility());
        // 2500 ms of looper time shows as 00:02: whole seconds in mm:ss, with the half second
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.elapsedTime)).getText().toString());

        // Pausing releases the player: the field becomes null, the toggle unchecks and the elapsed
        // time resets to 00:00.
        toggle.performClick();
        assertNull(activity.player);
        assertFalse(toggle.isChecked());
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.elapsedTime)).getText().toString());

        // Playing again builds a new player, so the test waits for the toggle once more.
        toggle.performClick();
        MainLooper.idleUntil(toggle::isChecked);
        assertNotNull(activity.player);
    }

    @Test
    public void offlineShowsOneSnackbarWhoseRetryLoadsTheCalendarOnceOnline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is saved and then cleared so the screen starts offline; it is put
        // back before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With the API at /no-event there is no stream to play; finally restores the base URL even
        // if start() throws.
        System.setProperty("qih.api.url", base + "/no-event");
        LiveActivity activity;
        try {
            activity = start();
        } finally {
            System.setProperty("qih.api.url", base);
        }
        View content = activity.findViewById(android.R.id.content);
        // Offline, the calendar is not loaded at all.
        assertNull(lastUrl(activity));
        // the failed playback shows the bar again, in place of the opening's
        MainLooper.idleUntil(() -> ShadowLog.getLogsForTag("PlaybackListener").stream()
                .anyMatch(log -> log.msg.startsWith("playerFailed")));
        assertNotNull(withText(content, activity.getString(R.string.error_internet)));

        // The network is back before RETRY is tapped, and the button is found by the exact text
        // RETRY.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        withText(content, "RETRY").performClick();

        // Retry loads the calendar and dismisses the bar, so the error text is gone from the tree.
        assertEquals(activity.getString(R.string.link_calendar), lastUrl(activity));
        assertNull(withText(content, activity.getString(R.string.error_internet)));
    }

    @Test
    public void aMissingStreamShowsTheEndedMessage() throws Exception {
        System.setProperty("qih.api.url", base + "/no-event");
        try {
            LiveActivity activity = start();
            // The toast arrives after the looper has run, so the test waits for any toast before
            // reading its text.
            MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(activity.getString(R.string.event_ended), ShadowToast.getTextOfLatestToast());
            // Nothing plays, so the toggle stays unchecked.
            assertFalse(((ToggleButton) activity.findViewById(R.id.btnPlayPause)).isChecked());
        } finally {
            System.setProperty("qih.api.url", base);
        }
    }
}
