package com.zenvato.qih;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;

import com.zenvato.qih.common.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/** Test support: the device's parts the screens reach, as a device provides them. */
public final class TestDevice {

    private TestDevice() {
    }

    /** Creates the real PlayerService and lets bindService reach it, as on a device. */
    public static PlayerService bindPlayerService(Application app) {
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        Intent intent = new Intent(app, PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, PlayerService.class), service.onBind(intent));
        return service;
    }

    /** The host's DownloadManager, which reports a download as pending once it is enqueued, as the platform's does. */
    @Implements(DownloadManager.class)
    public static class PendingOnEnqueue extends ShadowDownloadManager {
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            long id = super.enqueue(request);
            shadowOf(request).setStatus(DownloadManager.STATUS_PENDING);
            return id;
        }
    }
}
