package com.evbedor.impromptu.server.api;

/**
 * A cache can be used by a {@link Recipe} to optimize the transformation of
 * data. The cache can be treated like a normal key/value store, and all
 * standard implementations of this interface must guarantee consistency (i.e.
 * the data that is cached for any {@code key} is valid for the source data at
 * that same {@code key}).
 */
public interface Cache {

   /**
    * Delete the cached value at {@code key}.
    * 
    * @param key
    */
   void delete(String key);

   /**
    * Return the cached value at {@code key}.
    * 
    * @param key
    * @return the cached value or {@code null} if it does not exist
    */
   <T> T get(String key);

   /**
    * Return the cached value at {@code key} and {@code timestamp}.
    * 
    * @param key
    * @param timestamp
    * @return the cached value at {@code key} and {@code timestamp}
    */
   <T> T get(String key, long timestamp);

   /**
    * Return the cached value at {@code key} if it was inserted after
    * {@code timestamp}.
    * 
    * @param key
    * @param timestamp
    * @return the cached value
    */
   <T> T getIfAfter(String key, long timestamp);

   /**
    * Put {@code value} into the cache at {@code key}.
    * 
    * @param key
    * @param value
    */
   <T> void put(String key, T value);

}
