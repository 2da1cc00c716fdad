package com.evbedor.impromptu.server.api;

/**
 * Datastore that can be used by a {@link Recipe} to persist transformed data.
 */
public interface Datastore {

   /**
    * Insert the {@code key}/{@code value} explicitly {@code at} a specific
    * timestamp.
    * 
    * @param at
    * @param key
    * @param value
    * @return {@code true} if the data was successfully persisted
    */
   boolean insert(Long at, String key, Object value);

}
