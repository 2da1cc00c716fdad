package com.evbedor.impromptu.server.api.store;

/**
 * Local store of data or metadata that is powered by the same store that
 * powers the {@link Backend} objects.
 * 
 *
 */
public interface Datastore {

    /**
     * Map {@code key} to {@code value} within {@code record}.
     * 
     * @param record
     * @param key
     * @param value
     * @return {@code true} if the data is successfully inserted
     */
    public boolean insert(Long record, String key, Object value);

}
