/*
 * Drives PlayerController end to end under Robolectric. Each test binds the real PlayerService and
 * builds a controller, and a ContentServer started once for the class serves the media. The play
 * helper subscribes to prepare and pumps the main looper until a given state or error message
 * appears among the recorded events. The test then inspects the service, its notification, its
 * audio focus listener or the player. Error messages are recorded as strings in the same list as
 * PlayerState values, which is why an expectation can be either.
 */
package com.zenvato.qih.common.repository;

import com.zenvato.qih.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.zenvato.qih.common.PlayerService;
import com.zenvato.qih.common.viewmodel.MediaEntry;
import com.zenvato.qih.common.viewmodel.player.PlayerState;
import com.zenvato.qih.common.viewmodel.player.StreamType;
import com.zenvato.qih.host.ContentServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Playback as the view models drive it: PlayerController bound to the real PlayerService, media from the content server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    /**
     * Shared by every test in the class: started in startServer, stopped in stopServer. Tests only
     * build URLs from its baseUrl.
     */
    private static ContentServer server;
    private Application app;
    private PlayerService service;
    private PlayerController controller;
    /**
     * Holds PlayerState values and error message strings in arrival order. play clears it before
     * each prepare, so it only ever shows one attempt.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ContentServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Keeping the bound service lets tests read its shadow and pass errors to it directly.
        service = TestDevice.bindPlayerService(app);
        controller = new PlayerController(app);
    }

    @Test
    public void playsOneItemQueueInForegroundAndReleases() {
        MediaEntry entry = entry(server.baseUrl() + "/audio/lecture-1.wav");
        play(entry, StreamType.Recording, PlayerState.STARTED);

        // indexOf cuts off whatever came before buffering, so only the run from BUFFERING to
        // STARTED is compared. If BUFFERING never arrived, indexOf gives -1 and subList throws,
        // which fails the test.
        assertEquals(Arrays.asList(PlayerState.BUFFERING, PlayerState.READY, PlayerState.STARTED),
                events.subList(events.indexOf(PlayerState.BUFFERING), events.size()));
        Notification notification = shadowOf(notificationManager()).getNotification(1);
        // The title set in entry is Lecture 1 &amp; <b>notes</b>. The notification must carry it
        // with the entity decoded and the tags removed: Lecture 1 & notes.
        assertEquals("Lecture 1 & notes", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getPackageName() + "_player", notification.getChannelId());
        assertNotNull(notification.getLargeIcon());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(entry, controller.getCurrentTrack());

        // Idling after release runs any work release posted to the main looper before the shadows
        // are checked.
        controller.release();
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNull(controller.getCurrentTrack());
    }

    @Test
    public void unreachableMediaReportsItsError() throws Exception {
        // Three unreachable sources are tried in turn: a missing recording, a missing live stream
        // and a closed port. Each must end in an error message from prepare, not in a state.
        play(entry(server.baseUrl() + "/audio/missing.wav"), StreamType.Recording, "Media link unreachable");

        controller.pause();
        play(entry(server.baseUrl() + "/live/missing.m3u8"), StreamType.Live, "No live event");

        int closedPort;
        // Binding port 0 gets a free local port. Once the socket closes, nothing listens there, so
        // connecting to it should be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        controller.pause();
        play(entry("http://127.0.0.1:" + closedPort + "/audio/lecture-1.wav"), StreamType.Recording,
                "Media link unreachable");
    }

    @Test
    public void recordingWithLocalFilePlaysFromTheFile() throws Exception {
        MediaEntry entry = entry(server.baseUrl() + "/audio/not-on-server.wav");
        // The URL names a path the server does not have. Reaching STARTED with no unreachable
        // error therefore shows that playback used the copied file.
        entry.file = new File(app.getFilesDir(), "lecture-1.wav");
        // The source path is relative to the test's working directory. Files.copy throws if the
        // target already exists.
        Files.copy(Paths.get("stubs/content/audio/lecture-1.wav"), entry.file.toPath());

        play(entry, StreamType.Recording, PlayerState.STARTED);
        assertFalse(events.contains("Media link unreachable"));
    }

    @Test
    public void retryResumesAfterNonSourceErrorAndRestartsAfterSourceError() {
        MediaEntry entry = entry(server.baseUrl() + "/audio/lecture-1.wav");
        play(entry, StreamType.Recording, PlayerState.STARTED);
        // 4000 is given to the player right after start. The two rounds below read the value back
        // after each kind of error.
        service.player.a(0, 4000L);

        // A renderer-type error is passed to the service directly. After pause and a fresh play,
        // the value read back is still 4000.
        service.b(new h_2(h_2.TYPE_RENDERER, new IllegalStateException("decoder failed")));
        controller.pause();
        play(entry, StreamType.Recording, PlayerState.STARTED);
        assertEquals(4000L, service.player.r());

        // After a source-type error, the same pause and replay reads back 0.
        service.b(new h_2(h_2.TYPE_SOURCE, new com.google.android.exoplayer2.h.c_2()));
        controller.pause();
        play(entry, StreamType.Recording, PlayerState.STARTED);
        assertEquals(0L, service.player.r());
    }

    @Test
    public void focusGainResumesOnlyWhatFocusLossPaused() {
        play(entry(server.baseUrl() + "/audio/lecture-1.wav"), StreamType.Recording, PlayerState.STARTED);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The listener comes from the last focus request the shadow recorded, so the test calls it
        // as the system would.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audioManager).getLastAudioFocusRequest().listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.player.b());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service.player.b());

        // This second round starts from a state the test set on the player itself, not one caused
        // by a focus loss. The gain that follows must leave it unchanged.
        service.player.a(false);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(service.player.b());
    }

    private static MediaEntry entry(String url) {
        MediaEntry entry = new MediaEntry();
        // The fixed id and the HTML title feed the notification check, which expects the title
        // decoded.
        entry.id = 7;
        entry.title = "Lecture 1 &amp; <b>notes</b>";
        entry.url = url;
        return entry;
    }

    /** Subscribes as the view models do and runs the main looper until the expected state or error message arrives. */
    private void play(MediaEntry entry, StreamType type, Object expected) {
        events.clear();
        controller.prepare(Collections.singletonList(entry), new PlayerControlView(app), type, true, Activity.class)
                .subscribe(events::add, error -> events.add(error.getMessage()));
        // At most 500 rounds of idle plus a 10 ms sleep, so at least about five seconds, before
        // the assertion below reports what did arrive.
        for (int i = 0; i < 500 && !events.contains(expected); i++) {
            idle();
            try {
                // The sleep lets background work move on between main looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // play declares no checked exceptions, so an interruption is turned into a test
                // failure.
                throw new AssertionError(e);
            }
        }
        // The message lists every recorded event, so a wrong state or error text shows at once.
        assertTrue(expected + " not in " + events, events.contains(expected));
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
