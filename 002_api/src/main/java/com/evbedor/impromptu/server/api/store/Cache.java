package com.evbedor.impromptu.server.api.store;

/**
 * The cache provides convenient access to versioned data and internally 
 * optimizes calls to the {@link Datastore} with the assumption that the data
 * is immutable for the snapshot associated with any version.
 *
 */
public interface Cache {

    /**
     * Remove the data associated with {@code key} from any and all versions.
     * 
     * @param key the key
     */
    @SuppressWarnings("unchecked")
    public void delete(String key);
    
    /**
     * Return the value that is associated with {@code key} in the current
     * version or {@code null} if no such mapping exists.
     * 
     * @param key the key
     * @return value associated with {@code key} in the current version or
     *         {@code null} if no such mapping exists
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key);

    /**
     * Return the value that is associated with {@code key} in the specified
     * {@code version} or {@code null} if no such mapping exists.
     * 
     * @param key the key
     * @param version
     * @return value associated with {@code key} in {@code version} or
     *         {@code null} if no such mapping exists
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, long version);
    
    /**
     * Return the value that is associated with {@code key} across the snapshot,
     * assuming that the value has been updated sometime after {@code version},
     * else {@code null}.
     * 
     * @param key the key
     * @param version
     * @return value associated with {@code key} in {@code version} or
     *         {@code null}
     */
    @SuppressWarnings("unchecked")
    public <T> T getIfAfter(String key, long version);

    /**
     * Map {@code key} to {@code value} in the current version.
     * 
     * @param key the key
     * @param value the value
     */
    public <T> void put(String key, T value);

}
