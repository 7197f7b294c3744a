// Stand-in for a device's launcher: starts the content server, opens the App and an activity under Robolectric, prints the screen and saves its screenshot.
package com.zenvato.qih.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Usage: Launcher [activity class, full or starting with "."]. Without one it opens the
 * manifest's launcher activity, as a device's home screen would.
 */
public class Launcher {

    static final String ACTIVITY = "qih.launcher.activity";

    public static void main(String[] args) throws Exception {
        ContentServer server = new ContentServer().start();
        System.setProperty("qih.api.url", server.baseUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty(ACTIVITY, args.length > 0 && args[0] != null ? args[0] : "");
        Result result = new JUnitCore().run(Screen.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread never ends on its own, so the start ends the JVM.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Run by Robolectric (not a test: surefire skips it by its name). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        private static final long QUIET_MS = 3000;
        private static final long DEADLINE_MS = 60000;

        @Test
        public void open() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            String name = System.getProperty(ACTIVITY, "");
            // A named class gets an explicit intent with no action or category, while a home
            // screen, like getLaunchIntentForPackage, sends ACTION_MAIN with CATEGORY_LAUNCHER. A
            // leading dot puts the package name in front, so ".Main" in package p opens p.Main.
            Intent intent = name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible in turn on this thread
            // before it returns. A device would start the activity through the system in the app's
            // own process.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(activity);
            print(activity);
            save(activity);
        }

        /** Runs the main looper, its clock kept with real time, until the screen stays the same for a while. */
        private static void settle(Activity activity) throws InterruptedException {
            long start = System.currentTimeMillis();
            long changed = start;
            String last = null;
            while (System.currentTimeMillis() - start < DEADLINE_MS) {
                Thread.sleep(50);
                // Time here moves only by these 50 ms steps of the main looper's clock, where on a
                // device it runs on its own. The sleep keeps it near wall time, so the 60 s
                // deadline allows at most 1200 passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                StringBuilder state = new StringBuilder();
                describe(activity.getWindow().getDecorView(), state);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    describe(dialog.getWindow().getDecorView(), state);
                }
                if (!state.toString().equals(last)) {
                    last = state.toString();
                    changed = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - changed > QUIET_MS) {
                    return;
                }
            }
            System.out.println("(the screen did not settle in " + DEADLINE_MS / 1000 + " s)");
        }

        private static void describe(View view, StringBuilder state) {
            if (!view.isShown()) {
                return;
            }
            state.append(view.getClass().getName()).append(' ').append(view.getLeft()).append(',').append(view.getTop())
                    .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
            if (view instanceof TextView) {
                state.append(' ').append(((TextView) view).getText());
            }
            if (view instanceof ImageView) {
                state.append(' ').append(System.identityHashCode(((ImageView) view).getDrawable()));
            }
            state.append('\n');
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    describe(((ViewGroup) view).getChildAt(i), state);
                }
            }
        }

        private static void print(Activity activity) throws Exception {
            System.out.println("Activity: " + activity.getClass().getName());
            System.out.println("Title: " + (activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle()));
            System.out.println("Texts:");
            printTexts(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            printMenus(activity.getWindow().getDecorView(), Collections.newSetFromMap(new IdentityHashMap<>()));
        }

        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        /** The menu of every view that has one (toolbar, navigation drawer), shown or not. */
        private static void printMenus(View view, Set<Menu> seen) throws Exception {
            Method getMenu = getMethod(view.getClass(), "getMenu");
            if (getMenu != null && Menu.class.isAssignableFrom(getMenu.getReturnType())) {
                Menu menu = (Menu) getMenu.invoke(view);
                StringBuilder items = new StringBuilder();
                if (menu != null && seen.add(menu)) {
                    listItems(menu, "  ", items);
                }
                if (items.length() > 0) {
                    System.out.print("Menu (" + view.getClass().getSimpleName() + (view.isShown() ? "" : ", closed") + "):\n" + items);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printMenus(((ViewGroup) view).getChildAt(i), seen);
                }
            }
        }

        private static Method getMethod(Class<?> type, String name) {
            try {
                return type.getMethod(name);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        private static void listItems(Menu menu, String indent, StringBuilder items) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) {
                    items.append(indent).append(item.getTitle()).append('\n');
                    if (item.hasSubMenu()) {
                        listItems(item.getSubMenu(), indent + "  ", items);
                    }
                }
            }
        }

        /** The window's decor view drawn into target/screens/{Activity}.png. */
        private static void save(Activity activity) throws Exception {
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        }
    }
}
