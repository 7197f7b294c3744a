// Stand-in for ExoPlayer 2's Util (obfuscated name l.aa).
package com.google.android.exoplayer2.l;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

public final class aa {
    private aa() {
    }

    /** getUserAgent */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.4";
    }

    /** startForegroundService */
    public static ComponentName a(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26)
            return context.startForegroundService(intent);
        return context.startService(intent);
    }
}
