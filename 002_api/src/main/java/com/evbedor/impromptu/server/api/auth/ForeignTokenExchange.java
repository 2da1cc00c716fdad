package com.evbedor.impromptu.server.api.auth;

/**
 * Exchanges a foreign token for an {@link AccessPass}.
 *
 */
@FunctionalInterface
public interface ForeignTokenExchange {

    /**
     * Invoke the foreign api by sending the {@code idToken} and return the
     * corresponding {@link AccessPass}.
     * 
     * @param idToken
     * @return the {@link AccessPass}
     * @throws SecurityException
     */
    public AccessPass exchange(String idToken) throws SecurityException;

}
