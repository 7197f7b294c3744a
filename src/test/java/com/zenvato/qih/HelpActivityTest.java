/*
 * Starts HelpActivity by intent and checks that its WebView loaded link_help, that the action bar
 * shows the up arrow, and that choosing home finishes the screen.
 */
package com.zenvato.qih;

import android.app.ActionBar;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older help screen, started by intent as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void showsTheHelpPageBelowAToolbarWithUpNavigation() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(activity.getString(R.string.link_help), shadowOf(webView).getLastLoadedUrl());
        // Only the DISPLAY_HOME_AS_UP bit is tested, so other display options set with it do not
        // matter.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Passes a menu item with the home id, the id the action bar gives its up arrow.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
