// Stand-in for ExoPlayer 1's Util (obfuscated name a.i.af).
package com.google.android.a.i;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class af {
    /** SDK_INT */
    public static final int a = Build.VERSION.SDK_INT;

    private af() {
    }

    /** getUserAgent */
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/1.5.16";
    }
}
