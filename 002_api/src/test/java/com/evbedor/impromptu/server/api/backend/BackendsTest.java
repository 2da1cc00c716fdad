/*
 * Checks that identify turns a config map into a 32-digit hex id. The id ignores entry order and
 * keys that start with underscores, but changes with any other value.
 */
package com.evbedor.impromptu.server.api.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;

import org.junit.Test;

public class BackendsTest {

    @Test
    public void identifyIgnoresOrderAndUnderscoredKeys() {
        String id = Backends.identify(ImmutableMap.of("host", "localhost", "port", 1717));
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertEquals(id, Backends.identify(ImmutableMap.of("port", 1717, "host", "localhost")));
        // The "__label" entry leaves the id unchanged.
        assertEquals(id, Backends.identify(ImmutableSortedMap.of("host", "localhost",
                "port", 1717, "__label", "mine")));
        // Changing the port from 1717 to 1718 changes the id.
        assertNotEquals(id, Backends.identify(ImmutableMap.of("host", "localhost", "port", 1718)));
    }
}
