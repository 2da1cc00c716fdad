/*
 * Checks that a token exchange builds an access pass that carries the user and backend, with an
 * empty profile whether it is omitted or null.
 */
package com.evbedor.impromptu.server.api.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccessPassTest {

    @Test
    public void exchangedPassCarriesUserAndProfile() {
        // "jeff:secret" yields the user name "jeff".
        ForeignTokenExchange exchange = token -> new AccessPass(token.split(":")[0], "ldap");
        AccessPass pass = exchange.exchange("jeff:secret");
        assertEquals("jeff", pass.username());
        assertEquals("ldap", pass.backend());
        assertTrue(pass.profile().isEmpty());
        assertTrue(new AccessPass("jeff", "ldap", null).profile().isEmpty());
    }
}
