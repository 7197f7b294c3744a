/*
 * Writes one value of each kind a KeyValueStore takes (String, boolean, int, long and a string
 * set) through a PreferenceStore over the default SharedPreferences, then reads each back and
 * compares.
 */
package com.zenvato.qih.common.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvato.qih.common.repository.PreferenceStore;
import com.zenvato.qih.common.repository.PreferenceStoreFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Test
    public void eachPreferenceTypeIsStoredAndReadBack() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PreferenceStore cache = PreferenceStoreFactory.create(() -> preferences).createStore();
        KeyValueStore store = KeyValueStoreFactory.create(() -> cache).newInstance();
        Set<String> set = new HashSet<>(Arrays.asList("a", "b"));

        store.put("string", "text");
        store.put("boolean", true);
        // The int 3 and the long 4L are checked apart, so reading back must keep the two kinds
        // distinct.
        store.put("int", 3);
        store.put("long", 4L);
        store.put("set", set);

        assertEquals("text", store.get("string"));
        assertEquals(true, store.get("boolean"));
        assertEquals(3, store.get("int"));
        assertEquals(4L, store.get("long"));
        assertEquals(set, store.get("set"));
        // An absent key gives null, not a default value.
        assertNull(store.get("missing"));
    }
}
