/*
 * Checks that derive and enhance recipes share the same contract. Each reads a row of multi-valued
 * keys and inserts a derived value into a datastore under the given record. The datastore lambda
 * records each insert as a (record, key, value) list, so a single comparison checks both order and
 * content. Both anonymous recipes leave optional() alone, which exercises each interface's
 * default.
 */
package com.evbedor.impromptu.server.api.derive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbedor.impromptu.server.api.store.Cache;
import com.evbedor.impromptu.server.api.store.Datastore;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RecipeTest {

    @Test
    public void deriveAndEnhanceRecipesInsertIntoDatastore() {
        List<Object> inserted = new ArrayList<>();
        // The record arrives as a long, so it is boxed to Long, which is why the expected lists
        // use 7L and 8L.
        Datastore datastore = (record, key, value) -> inserted
                .add(ImmutableList.of(record, key, value));
        Map<String, Collection<Object>> row = ImmutableMap.of("price",
                ImmutableList.of(2, 3));
        Recipe derive = new Recipe() {
            public void apply(Datastore store, long record,
                    Map<String, Collection<Object>> data, Cache cache) {
                // Counts the values under "price"; for [2, 3] this inserts 2.
                store.insert(record, "count", data.get("price").size());
            }
            public Set<String> required() { return ImmutableSet.of("price"); }
            public Set<String> derived() { return ImmutableSet.of("count"); }
        };
        com.evbedor.impromptu.server.api.enhance.Recipe enhance =
                new com.evbedor.impromptu.server.api.enhance.Recipe() {
            public void apply(Datastore store, long record,
                    Map<String, Collection<Object>> data, Cache cache) {
                // Takes the first value in iteration order; for [2, 3] this inserts 2.
                store.insert(record, "first", data.get("price").iterator().next());
            }
            public Set<String> required() { return ImmutableSet.of("price"); }
            public Set<String> derived() { return ImmutableSet.of("first"); }
        };
        // The cache is null because neither recipe reads it.
        derive.apply(datastore, 7, row, null);
        enhance.apply(datastore, 8, row, null);
        assertEquals(ImmutableList.of(ImmutableList.of(7L, "count", 2),
                ImmutableList.of(8L, "first", 2)), inserted);
        // Neither recipe overrides optional(), so these check the interfaces' defaults.
        assertTrue(derive.optional().isEmpty());
        assertTrue(enhance.optional().isEmpty());
    }
}
