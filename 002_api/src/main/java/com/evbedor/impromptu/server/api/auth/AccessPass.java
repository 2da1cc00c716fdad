package com.evbedor.impromptu.server.api.auth;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The summary credentials that represents an authenticated user.
 *
 */
public final class AccessPass {

    private final Map<String, Object> profile;
    private final String backend;
    private final String username;

    public AccessPass(String username, String backend) {
        // Profile defaults to an empty immutable map, so callers that skip the profile still get a
        // non-null, read-only map.
        this(username, backend, ImmutableMap.of());
    }

    public AccessPass(String username, String backend,
            Map<String, Object> profile) {
        this.username = username;
        this.backend = backend;
        // The profile is stored as given and may be null; profile() turns null into an empty map.
        this.profile = profile;
    }

    /**
     * Return the backend that was used to authenticate the
     * {@link #username()}.
     * 
     * @return the backend
     */
    public String backend() {
        return backend;
    }

    /**
     * Return a {@link Map} that contains key/value pairs describing the user.
     * 
     * @return the profile map
     */
    public Map<String, Object> profile() {
        // A null profile becomes an empty immutable map, so profile() never returns null.
        return profile == null ? ImmutableMap.of() : profile;
    }

    /**
     * Return the name of the user that has been authenticated.
     * 
     * @return the username
     */
    public String username() {
        return username;
    }
}
