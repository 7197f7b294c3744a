/*
 * Exercises the Retrofit services that ServiceFactory makes against a new ContentServer for each
 * test, with qih.api.url set to that server before each test and cleared after it. createService
 * is used for the config, and createJsonService for the menu tree, shortcut icons, combo and
 * playlist. Every call goes through subscribe(), which subscribes on the io scheduler and idles
 * the main looper until a callback has set a value or an error. value() and error() then require
 * that exactly one of the two arrived.
 */
package com.zenvato.qih.common.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenvato.qih.common.data.ServiceFactory;
import com.zenvato.qih.common.viewmodel.apiservice.App;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupItem;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupResponse;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistRow;
import com.zenvato.qih.common.viewmodel.apiservice.tree.ItemsResponse;
import com.zenvato.qih.common.viewmodel.apiservice.tree.TreeItem;
import com.zenvato.qih.host.ContentServer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/** ServiceFactory's services against the content-server stand-in, subscribed as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private ContentServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, apart from TestServer's shared one, so stopping it in one
        // test does not affect the others.
        server = new ContentServer().start();
        base = server.baseUrl();
        System.setProperty("qih.api.url", base);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared, not restored, so later tests that need the property must set it again, as
        // TestServer.start does.
        System.clearProperty("qih.api.url");
    }

    @Test
    public void configIsReadFromXml() throws Exception {
        App app = value(ServiceFactory.createService(ApiService.class).getConfig());
        assertEquals(3, app.version);
        // The menu arrives as a raw JSON string inside the config and carries the server's own
        // base URL in the about link.
        assertEquals("{\"items\":[{\"ID\":20,\"parent\":0,\"title\":\"About Us\",\"url\":\"" + base + "/about/\"}]}", app.menu);
    }

    @Test
    public void menuTree() throws Exception {
        ItemsResponse menu = value(ServiceFactory.createJsonService(ApiService.class).getAppMenu());
        assertEquals(2, menu.items.size());
        TreeItem lectures = menu.items.get(0);
        assertEquals("Lectures", lectures.title);
        assertEquals(Long.valueOf(0), lectures.parentId);
        TreeItem foundations = lectures.children.get(0);
        // Foundations, id 11, has parentId 10, its parent's id, while the root item has parentId
        // 0.
        assertEquals(Long.valueOf(11), foundations.id);
        assertEquals(Long.valueOf(10), foundations.parentId);
        TreeItem leaf = foundations.children.get(0);
        assertEquals(base + "/giml/?giml-id=101", leaf.url);
        // A leaf has null children, not an empty list.
        assertNull(leaf.children);
        assertEquals(base + "/about/", menu.items.get(1).url);
    }

    @Test
    public void shortcutIcons() throws Exception {
        SubgroupResponse icons = value(ServiceFactory.createJsonService(ApiService.class).getShortcutSubgroups());
        assertEquals(4, icons.items.size());
        SubgroupItem group = icons.items.get(0);
        // The title holds the label and the icon URL joined by ::, and parsing leaves it unsplit.
        assertEquals("Courses::" + base + "/icons/courses.png", group.title);
        assertTrue(group.url.endsWith("group-id=7"));
        assertEquals(Long.valueOf(102), group.subgroups.get(1).id);
        // Labels keep their HTML markup as plain text.
        assertEquals("<b>Advanced</b> Topics", group.subgroups.get(1).label);
        assertTrue(icons.items.get(1).url.endsWith("subgroup-id=101"));
        // An icon with no link has an empty url, not null.
        assertEquals("", icons.items.get(3).url);
    }

    @Test
    public void subgroupCombo() throws Exception {
        ComboResponse combo = value(ServiceFactory.createJsonService(ApiService.class).getCombo(101));
        assertTrue(combo.showCombo);
        assertEquals(2, combo.items.size());
        // Ids, sort orders and default flags arrive as Integer objects, and the second chapter,
        // 1012, carries defaultFlag 1.
        assertEquals(Integer.valueOf(1012), combo.items.get(1).id);
        assertEquals("Chapter 2: Methods", combo.items.get(1).label);
        assertEquals(Integer.valueOf(2), combo.items.get(1).sortOrder);
        assertEquals(Integer.valueOf(0), combo.items.get(0).defaultFlag);
        assertEquals(Integer.valueOf(1), combo.items.get(1).defaultFlag);
    }

    @Test
    public void chapterPlaylist() throws Exception {
        PlaylistCombo playlist = value(ServiceFactory.createJsonService(ApiService.class).getPlaylist(101, 1011));
        // The second argument, 1011, comes back as the playlist's comboId.
        assertEquals(Long.valueOf(1011), playlist.comboId);
        assertEquals(2, playlist.sections.size());
        assertEquals("Part <b>A</b>", playlist.sections.get(0).label);
        PlaylistRow row = playlist.sections.get(0).rows.get(1);
        assertEquals(Long.valueOf(5002), row.rowId);
        // Row data is keyed by column ids, so the title and the audio URL are read through
        // titleColId and audioColId.
        assertEquals("Lecture 2: Sources", row.data.get(playlist.titleColId));
        assertEquals(base + "/audio/lecture-2.wav", row.data.get(playlist.audioColId));
        assertEquals("Q&A", playlist.iconicLinkCols.get(1).title);
        Long notes = playlist.iconicLinkCols.get(0).id;
        // A cell with several links joins them with ::, as the notes column does here.
        assertEquals(base + "/docs/notes-1.html::" + base + "/docs/notes-2.html", row.data.get(notes));
    }

    @Test
    public void failuresReachTheErrorCallback() throws Exception {
        ApiService service = ServiceFactory.createJsonService(ApiService.class);
        Throwable notFound = error(service.getCombo(999));
        // An unknown combo id gives a 404, delivered to the error callback as Retrofit's
        // HttpException.
        assertEquals(404, ((HttpException) notFound).code());

        server.stop();
        // With the server stopped the connection is refused, and the ConnectException reaches the
        // error callback unwrapped.
        assertTrue(error(service.getAppMenu()) instanceof ConnectException);
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(Single<T> single) throws InterruptedException {
        Object[] result = subscribe(single);
        // A non-null error fails the test before the cast.
        assertNull(result[1]);
        // The cast is unchecked, since the array holds whatever the Single emitted.
        return (T) result[0];
    }

    private static Throwable error(Single<?> single) throws InterruptedException {
        Object[] result = subscribe(single);
        assertNull(result[0]);
        return (Throwable) result[1];
    }

    /** Subscribes on io and observes on the main thread, as the app does, idling the main looper until a callback ran. */
    private static <T> Object[] subscribe(Single<T> single) throws InterruptedException {
        // Both references stay null until a callback runs, which is what the loop below checks.
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribeOn(Schedulers.io())
                .observeOn(b.b.a.b.a_2.a())
                .subscribe(value::set, error::set);
        // Up to 1000 rounds of idling with 10 ms sleeps, about 10 seconds, after which it returns
        // whatever has arrived, nulls included, and value() or error() fails on the null.
        for (int i = 0; i < 1000 && value.get() == null && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return new Object[]{value.get(), error.get()};
    }
}
