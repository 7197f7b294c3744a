/*
 * Exercises MainActivity end to end under Robolectric against the local content server:
 * first-start download, restarts from a stored configuration, the drawer's drill-down menu,
 * shortcut icons, refresh, history, toolbar options, the update, retry and permission dialogs, and
 * the help overlays. Helpers wait on the main looper until the drawer menu fills, find and click
 * views by their shown text, and read started intents and the latest alert dialog. Several tests
 * stop the server, and the @After hook starts it again. restartWith saves a changed configuration
 * through the first activity's view model and tears that activity down before building a second
 * one, which then starts from the changed data.
 */
package com.zenvato.qih.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvato.qih.MainLooper;
import com.zenvato.qih.R;
import com.zenvato.qih.TestServer;
import com.zenvato.qih.common.viewmodel.Resource;
import com.zenvato.qih.database.AppConfig;
import com.zenvato.qih.download.DownloadActivity;
import com.zenvato.qih.favorite.FavoriteActivity;
import com.zenvato.qih.recordings.RecordingsActivity;
import com.zenvato.qih.view.AboutActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's jobs, through the real App and MainActivity against the content server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Root URL of the test server; expected links in the drawer and icon tests are built on it.
     */
    private static String base;

    @BeforeClass
    public static void server() throws Exception {
        base = TestServer.start();
    }

    @After
    public void serverBack() throws Exception {
        // Runs after every test because several tests stop the server.
        TestServer.start();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity loaded(MainActivity a) throws Exception {
        // A non-empty drawer menu is the sign that a configuration has been loaded and applied.
        MainLooper.idleUntil(() -> a.navigationView.getMenu().size() > 0);
        return a;
    }

    /** First start, then the stored configuration changed, then the screen started again. */
    private static MainActivity restartWith(java.util.function.Consumer<AppConfig> change) throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The loaded settings object is changed in place by the consumer and then saved back.
        AppConfig stored = loaded(first.get()).viewModel.settings;
        change.accept(stored);
        // Blocking until the save completes makes sure the second start reads the change.
        first.get().viewModel.repository.save(stored).subscribeOn(Schedulers.io()).blockingAwait();
        // The first activity is torn down before the second is built, so only one screen is live.
        first.pause().stop().destroy();
        return start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's titles as read (the menu route's titles hold HTML entities). */
    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Flag 0 is the legacy HTML mode; it decodes entities, so "&amp;" in a stored title
            // reads as "&", as in "Foundations & Methods".
            titles.add(Html.fromHtml(menu.getItem(i).getTitle().toString(), 0).toString());
        }
        return titles;
    }

    /** Clicks the clickable view round the text shown under root. */
    private static void tap(View root, String text) {
        // find returns null when the text is absent, which makes the loop below throw.
        View view = find(root, text);
        // Climbs from the text view to the nearest ancestor with a click listener; if none has
        // one, the cast fails on reaching a parent that is not a View.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // Depth-first search in child order, so the first match wins when a text appears twice.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition skips the loop for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickIcon(MainActivity a, int index) {
        // The index is the child position in the RecyclerView, so it only covers icons that are
        // laid out.
        a.rvShortcutIcons.getChildAt(index).findViewById(R.id.shortcuticon).performClick();
        idle();
    }

    private static Intent next(MainActivity a) {
        // Each call consumes the intent it returns, and returns null when no activity was started
        // since the last call.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertRecordings(Intent intent, String title, int id, boolean history) {
        assertEquals(RecordingsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(id, intent.getIntExtra("item_id", 0));
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(history, intent.getBooleanExtra("history", !history));
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    private static boolean overlayShown(MainActivity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The help overlay is taken to be the decor view's last child, recognised by its class
        // name prefix.
        return decor.getChildAt(decor.getChildCount() - 1).getClass().getName().startsWith("com.guide.target");
    }

    @Test
    public void firstStartDownloadsAndShowsMenuAndIcons() throws Exception {
        MainActivity a = start();
        // On first start the progress view must show "Initializing" before the drawer fills.
        MainLooper.idleUntil(() -> "Initializing".contentEquals(a.progressTitle.getText())
                && a.progressView.getVisibility() == View.VISIBLE);
        loaded(a);
        assertEquals(View.GONE, a.progressView.getVisibility());
        // Version 3 is what the server delivers; the helpers never write it.
        assertEquals(3, a.viewModel.settings.getVersion());
        assertEquals(Arrays.asList("Lectures", "About Us"), titles(a.navigationView.getMenu()));
        assertEquals(4, a.rvShortcutIcons.getChildCount());
        for (String file : new String[]{"courses.png", "foundations.png", "website.png", "handouts.png"}) {
            assertTrue(file, new File(a.getFilesDir(), file).length() > 0);
        }
        for (int i = 0; i < 4; i++) {
            ImageView icon = a.rvShortcutIcons.getChildAt(i).findViewById(R.id.shortcuticon);
            // Each icon must be shown as a decoded bitmap taken from the saved file.
            assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void laterStartShowsStoredConfigWithoutDownloading() throws Exception {
        // The consumer ignores the configuration and only stops the server between the two starts.
        MainActivity a = restartWith(stored -> TestServer.stop()); // nothing can be downloaded now
        loaded(a);
        // A start from stored data must not show the first-start progress title.
        assertNotEquals("Initializing", a.progressTitle.getText().toString());
        assertEquals(Arrays.asList("Lectures", "About Us"), titles(a.navigationView.getMenu()));
        assertEquals(4, a.rvShortcutIcons.getChildCount());
    }

    @Test
    public void drawerDrillsDownGoesUpAndOpensLeaves() throws Exception {
        MainActivity a = loaded(start());
        Menu menu = a.navigationView.getMenu();
        // Tapping a group replaces the menu with the group itself, checked and with an icon,
        // followed by its children.
        tap(a.navigationView, "Lectures");
        assertEquals(Arrays.asList("Lectures", "Foundations", "Reading List"), titles(menu));
        assertTrue(menu.getItem(0).isChecked());
        assertNotNull(menu.getItem(0).getIcon());
        tap(a.navigationView, "Foundations");
        assertEquals(Arrays.asList("Foundations", "Foundations & Methods", "Advanced Topics"), titles(menu));
        tap(a.navigationView, "Foundations");
        assertEquals(Arrays.asList("Lectures", "Foundations", "Reading List"), titles(menu));
        // A leaf whose URL is a link opens it with a view intent.
        tap(a.navigationView, "Reading List");
        assertView(next(a), base + "/docs/reading-list.html");
        tap(a.navigationView, "Lectures");
        assertEquals(Arrays.asList("Lectures", "About Us"), titles(menu));
        tap(a.navigationView, "Lectures");
        tap(a.navigationView, "Foundations");
        // A leaf carrying a giml-id opens the recordings screen with that id, here 102.
        tap(a.navigationView, "Advanced Topics");
        assertRecordings(next(a), "Advanced Topics", 102, false);
    }

    @Test
    public void shortcutIconsOpenTheirTargets() throws Exception {
        MainActivity a = loaded(start());
        // Icon 0 lists its children in a dialog, and picking the second opens its recordings
        // screen.
        clickIcon(a, 0);
        assertEquals(Arrays.asList("Foundations & Methods", "Advanced Topics"), items(dialog()));
        shadowOf(dialog()).clickOnItem(1);
        assertRecordings(next(a), "Advanced Topics", 102, false);
        // Icon 1 opens a recordings screen directly, icon 2 opens a web link, and icon 3 lists
        // document links.
        clickIcon(a, 1);
        assertRecordings(next(a), "Foundations", 101, false);
        clickIcon(a, 2);
        assertView(next(a), base + "/about/");
        clickIcon(a, 3);
        assertEquals(Arrays.asList("Syllabus", "Reading List"), items(dialog()));
        shadowOf(dialog()).clickOnItem(0);
        assertView(next(a), base + "/docs/syllabus.html");
    }

    private static List<String> items(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) {
            items.add(item.toString());
        }
        return items;
    }

    @Test
    public void refreshDownloadsEverythingAgain() throws Exception {
        MainActivity a = loaded(start());
        File icon = new File(a.getFilesDir(), "courses.png");
        // The icon file is deleted first, so its reappearance proves the refresh downloads files
        // again.
        assertTrue(icon.delete());
        a.myToolbar.getMenu().performIdentifierAction(R.id.option_sync, 0);
        // The icons are hidden as soon as the sync action runs, before any download finishes.
        assertEquals(View.GONE, a.rvShortcutIcons.getVisibility());
        MainLooper.idleUntil(() -> "Downloading data".contentEquals(a.progressTitle.getText())
                && a.progressView.getVisibility() == View.VISIBLE);
        // Waits for the "Downloading data" progress above, then for the icons to come back, which
        // marks the end of the refresh.
        MainLooper.idleUntil(() -> a.rvShortcutIcons.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.progressView.getVisibility());
        assertTrue(icon.length() > 0);
        assertEquals(Arrays.asList("Lectures", "About Us"), titles(a.navigationView.getMenu()));
        assertEquals(4, a.rvShortcutIcons.getChildCount());
    }

    @Test
    public void historyReopensTheLastRecordingsScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = loaded(main.get());
        // The extra idle lets pending toolbar menu updates run after the drawer loads.
        idle();
        Menu menu = a.myToolbar.getMenu();
        assertFalse(menu.findItem(R.id.option_history).isEnabled());
        // With no history stored, the option is disabled and its icon is dimmed to alpha 66;
        // selecting it starts nothing.
        assertEquals(66, menu.findItem(R.id.option_history).getIcon().getAlpha());
        assertFalse(menu.performIdentifierAction(R.id.option_history, 0));
        assertNull(next(a));

        clickIcon(a, 1);
        main.pause().stop();
        // Builds the recordings screen from the intent the Foundations icon started, which is what
        // records history.
        ActivityController<RecordingsActivity> rec = Robolectric.buildActivity(RecordingsActivity.class, next(a)).setup();
        // Waits until GIML_HISTORY is stored before returning to the main screen.
        MainLooper.idleUntil(() -> a.viewModel.preferences.get("GIML_HISTORY") != null);
        rec.pause().stop().destroy();
        // Bringing the main screen back re-reads history and enables the option at full alpha 255.
        main.restart().start().resume();
        MainLooper.idleUntil(() -> menu.findItem(R.id.option_history).isEnabled());
        assertEquals(255, menu.findItem(R.id.option_history).getIcon().getAlpha());
        menu.performIdentifierAction(R.id.option_history, 0);
        // The history intent repeats the last screen's title and id with history set to true.
        assertRecordings(next(a), "Foundations", 101, true);
    }

    @Test
    public void optionsOpenFavoritesDownloadsAndAbout() throws Exception {
        MainActivity a = loaded(start());
        Menu menu = a.myToolbar.getMenu();
        menu.performIdentifierAction(R.id.option_fav, 0);
        assertEquals(FavoriteActivity.class.getName(), next(a).getComponent().getClassName());
        menu.performIdentifierAction(R.id.option_download, 0);
        assertEquals(DownloadActivity.class.getName(), next(a).getComponent().getClassName());
        menu.performIdentifierAction(R.id.option_about, 0);
        // The About screen is built from the started intent to check its shown name and version.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(a)).setup().get();
        assertEquals("Audio Library", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        // The home button finishes the About screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void configVersionAbove20ShowsUpdateDialog() throws Exception {
        // A stored version above 20 makes the next start show the update dialog; accepting opens
        // the store listing and closes the dialog.
        MainActivity a = loaded(restartWith(config -> config.setVersion(21)));
        AlertDialog update = dialog();
        assertEquals("Update available", shadowOf(update).getTitle().toString());
        press(update, DialogInterface.BUTTON_POSITIVE);
        assertView(next(a), "market://details?id=com.zenvato.qih");
        assertFalse(update.isShowing());

        // A later start shows the dialog again, and declining closes it without starting anything.
        MainActivity b = loaded(start());
        AlertDialog again = dialog();
        assertEquals("Update available", shadowOf(again).getTitle().toString());
        press(again, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(again.isShowing());
        assertNull(next(b));
    }

    @Test
    public void serverDownOnFirstStartOffersRetry() throws Exception {
        // The server is down before the very first start, so nothing can be loaded.
        TestServer.stop();
        MainActivity a = start();
        // Waits until the latest dialog is the error dialog with a RETRY button.
        MainLooper.idleUntil(() -> dialog() != null && "RETRY".contentEquals(dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        AlertDialog error = dialog();
        assertEquals(a.getString(R.string.error_download_data), shadowOf(error).getMessage().toString());
        assertEquals(0, a.navigationView.getMenu().size());
        // The server must be back before RETRY is pressed, otherwise the retry fails again.
        TestServer.start();
        press(error, DialogInterface.BUTTON_POSITIVE);
        assertFalse(error.isShowing());
        loaded(a);
        assertEquals(4, a.rvShortcutIcons.getChildCount());
    }

    @Test
    public void storagePermissionIsExplainedThenAskedFor() throws Exception {
        // A start shows an explanation dialog first; accepting requests WRITE_EXTERNAL_STORAGE.
        MainActivity a = start();
        AlertDialog ask = dialog();
        assertEquals("External Storage", shadowOf(ask).getTitle().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertFalse(ask.isShowing());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        MainActivity b = start();
        // Declining on another start closes the dialog and requests nothing.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(b).getLastRequestedPermission());
    }

    @Test
    public void helpTipsShowOnceAndAreRemembered() throws Exception {
        MainActivity a = loaded(start());
        idle();
        // The six tips appear in this order; clicking each overlay stores "has-help-shown-" plus
        // its key.
        String[] keys = {"group-menu", "refresh-app", "history", "favorite", "download", "shortcuticons"};
        for (String key : keys) {
            assertTrue(key, overlayShown(a));
            assertNull(a.viewModel.preferences.get("has-help-shown-" + key));
            ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
            decor.getChildAt(decor.getChildCount() - 1).performClick();
            assertNotNull(a.viewModel.preferences.get("has-help-shown-" + key));
        }
        assertFalse(overlayShown(a));
        // A new start reads those stored flags and shows no tip.
        MainActivity b = loaded(start());
        idle();
        assertFalse(overlayShown(b));
    }

    /** Rules: depth-first drawer lookup, the icon-link patterns and the link-title parsing. */
    @Test
    public void drawerLookupIsDepthFirstAndIconLinksFollowTheirPatterns() throws Exception {
        MainActivity a = loaded(start());
        // The custom menu holds ID 2 twice: B under A with giml-id 7, and D under C with giml-id
        // 8.
        AppConfig config = new AppConfig(1, 3);
        config.setMenu("{\"items\":[{\"ID\":1,\"parent\":0,\"title\":\"A\",\"url\":\"#\",\"children\":["
                + "{\"ID\":2,\"parent\":1,\"title\":\"B\",\"url\":\"x/?giml-id=7\"}]},"
                + "{\"ID\":3,\"parent\":0,\"title\":\"C\",\"url\":\"#\",\"children\":["
                + "{\"ID\":2,\"parent\":3,\"title\":\"D\",\"url\":\"x/?giml-id=8\"}]}]}");
        // Icons cover a giml-id link, a subgroup-id link, a blank URL with an attr list of
        // "title::url;" pairs, and an entry with an empty URL and attr.
        config.setShortcutIcons("{\"items\":["
                + "{\"title\":\"G::h/g.png\",\"url\":\"x/?giml-id=5\",\"attr\":\"\"},"
                + "{\"title\":\"S::h/s.png\",\"url\":\"x/?subgroup-id=abc\",\"attr\":\"\"},"
                + "{\"title\":\"L::h/l.png\",\"url\":\" \",\"attr\":\" Notes::n-url;Talks::t-url; \"},"
                + "{\"title\":\"E::h/e.png\",\"url\":\"\",\"attr\":\"\"}]}");
        a.viewModel.stateLiveData.a(Resource.success(config));
        // Waits until the drawer shows C, so the rest runs against this configuration rather than
        // the served one.
        MainLooper.idleUntil(() -> titles(a.navigationView.getMenu()).contains("C"));

        tap(a.navigationView, "C");
        // Tapping D looks up ID 2 depth-first, finds B under A first, and so opens B with id 7.
        tap(a.navigationView, "D");
        assertRecordings(next(a), "B", 7, false);

        // Clears earlier dialogs, so dialog() only sees ones raised from here on.
        ShadowAlertDialog.reset();
        clickIcon(a, 0);
        assertRecordings(next(a), "G", 5, false);
        clickIcon(a, 1);
        // A subgroup-id link opens the raw URL instead of a recordings screen.
        assertView(next(a), "x/?subgroup-id=abc");
        clickIcon(a, 2);
        // The attr string is trimmed and split on ";", and the empty tail is dropped, leaving
        // Notes and Talks.
        assertEquals(Arrays.asList("Notes", "Talks"), items(dialog()));
        shadowOf(dialog()).clickOnItem(1);
        assertView(next(a), "t-url");
        ShadowAlertDialog.reset();
        // An icon with an empty URL and attr neither starts an activity nor shows a dialog.
        clickIcon(a, 3);
        assertNull(next(a));
        assertNull(dialog());
    }

    /** An error with an empty message (a refresh with the server down) shows the icons again, no dialog. */
    @Test
    public void refreshFailureWithEmptyMessageShowsNoDialog() throws Exception {
        MainActivity a = loaded(start());
        // Clears the permission dialog from the start, so any dialog seen afterwards comes from
        // the failed refresh.
        ShadowAlertDialog.reset();
        TestServer.stop();
        a.myToolbar.getMenu().performIdentifierAction(R.id.option_sync, 0);
        MainLooper.idleUntil(() -> a.rvShortcutIcons.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.progressView.getVisibility());
        assertNull(dialog());
        assertEquals(4, a.rvShortcutIcons.getChildCount());
    }
}
