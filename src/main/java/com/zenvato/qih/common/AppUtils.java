package com.zenvato.qih.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;

/**
 * Small helpers shared by the screens and the player service.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Titles arrive as HTML (entities, tags); this gives the plain text shown to the user.
     */
    public static String formatTitle(String title) {
        return stripHtml(title);
    }

    /**
     * Drops tags and decodes entities; null stays null.
     */
    public static String stripHtml(String html) {
        if (html == null)
            return null;
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the URL in whatever app handles it (browser, player, ...).
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
