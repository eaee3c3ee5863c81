/*
 * Abstract map-backed cache that wraps each value in a CacheEntry carrying a hit counter. get
 * increases that counter only when an entry exists, and remove drops the entry and hands back its
 * value.
 */
package app.cache;

import java.util.HashMap;

public abstract class ReferenceCache<K, V> {
    public final HashMap<K, CacheEntry<V>> cache = new HashMap<>();

    // Returns the cached value and counts the hit.
    public V get(K key) {
        // A null key returns null without touching the map, so no hit is counted for it.
        V value = null;
        if (key != null) {
            CacheEntry<V> entry = this.cache.get(key);
            if (entry != null) {
                entry.hits++;
                value = entry.value;
            }
        }
        return value;
    }

    public V remove(K key) {
        CacheEntry<V> entry = this.cache.remove(key);
        if (entry != null) {
            return entry.value;
        }
        // Null here covers both a missing key and an entry whose stored value is null.
        return null;
    }

    public static class CacheEntry<V> {
        public int hits;
        public V value;

        public CacheEntry() {
        }
    }
}
