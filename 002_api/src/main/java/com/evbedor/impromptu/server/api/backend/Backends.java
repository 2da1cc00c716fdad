package com.evbedor.impromptu.server.api.backend;

import com.google.common.collect.Maps;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.SortedMap;

/**
 * Helper class to with {@link Backend} objects.
 *
 */
public final class Backends {

    /**
     * Calculate the unique identifier for the {@link Backend} specified by the
     * {@code config}. Keys that start with {@code __} are ignored.
     * 
     * @param config the {@link Backend} config
     * @return the unique identifier
     */
    public static String identify(SortedMap<String, Object> config) {
        Hasher hasher = Hashing.murmur3_128().newHasher();
        config.forEach((key, value) -> {
            // Keys beginning with "__" do not affect the identifier, so such entries can change
            // without changing identity.
            if(!key.startsWith("__")) {
                hasher.putString(key, StandardCharsets.UTF_8);
                // Values must be non-null, since toString() is called on each one.
                hasher.putString(value.toString(), StandardCharsets.UTF_8);
            }
        });
        // The result is the 128-bit murmur3 hash as a lowercase hex string of 32 characters.
        return hasher.hash().toString();
    }

    /**
     * Calculate the unique identifier for the {@link Backend} specified by the
     * {@code config}.
     * 
     * @param config the {@link Backend} config
     * @return the unique identifier
     */
    public static String identify(Map<String, Object> config) {
        // Sorting by key makes the hash independent of iteration order. Two maps with the same
        // entries in different insertion order get the same identifier.
        if(!(config instanceof SortedMap)) {
            // A TreeMap uses the natural order of the keys, so a null key throws here.
            SortedMap<String, Object> sorted = Maps.newTreeMap();
            config.forEach((key, value) -> {
                sorted.put(key, value);
            });
            config = sorted;
        }
        return identify((SortedMap<String, Object>) config);
    }

    private Backends() {/* no init */}
}
