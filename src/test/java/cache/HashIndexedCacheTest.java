/*
 * Checks HashIndexedCache through putIfAbsent, remove, contains and getEntry: the first value for
 * a key is kept, getEntry gives the entry for the asked key or null, and a removed key counts as
 * absent so it can be added again.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class HashIndexedCacheTest {
    /**
     * Checks key and value of one entry together; value is boxed to compare with the stored
     * Integer.
     */
    private static void assertEntry(String key, int value, Map.Entry<String, Integer> entry) {
        assertEquals(key, entry.getKey());
        assertEquals(Integer.valueOf(value), entry.getValue());
    }

    @Test
    public void putIfAbsentKeepsTheFirstValueAndGetEntryGivesTheKeysOwnEntry() {
        HashIndexedCache<String, Integer> cache = new HashIndexedCache<>();
        assertNull(cache.putIfAbsent("a", 1));
        assertNull(cache.putIfAbsent("b", 2));
        // The key is present, so its stored 1 comes back and the 9 is dropped.
        assertEquals(Integer.valueOf(1), cache.putIfAbsent("a", 9));
        assertTrue(cache.contains("b"));
        assertEntry("a", 1, cache.getEntry("a"));
        assertEntry("b", 2, cache.getEntry("b"));
        // An absent key gives null, not an exception.
        assertNull(cache.getEntry("x"));
    }

    @Test
    public void removeDropsTheKeyAndGivesNullForAnAbsentOne() {
        HashIndexedCache<String, Integer> cache = new HashIndexedCache<>();
        cache.putIfAbsent("a", 1);
        cache.putIfAbsent("b", 2);
        assertEquals(Integer.valueOf(1), cache.remove("a"));
        assertFalse(cache.contains("a"));
        assertEntry("b", 2, cache.getEntry("b"));
        // The key is already unlinked, so removing it again gives null.
        assertNull(cache.remove("a"));
        // The removed key counts as absent, so it is added anew with 3.
        assertNull(cache.putIfAbsent("a", 3));
        assertEntry("a", 3, cache.getEntry("a"));
    }
}
