package com.evbedor.impromptu.server.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Utilities for operating on a map where: 1) the key is of type {@code<K>}; and
 * 2) the value is a collection of items of type {@code <V>}.
 * <p>
 * Using these tools as opposed to calling the native {@link Map} operations can
 * be useful for simplifying certain operations. For instance, if the datatype
 * used to collect values at each key is an ordered {@link Collection} it can be
 * possible to do away with {@link Iterator} references if you only want the
 * first value for a given key.
 * </p>
 */
public final class MappedCollections {

   /**
    * Return the first value for {@code key} in {@code data} or {@code null} if
    * no such value exists.
    * 
    * @param data
    * @param key
    * @return the first value for the key
    */
   public static <K, V> V getFirst(Map<K, Collection<V>> data, K key) {
      Collection<V> values = data.get(key);
      // A missing key and a key mapped to an empty collection both give null. A stored null as the
      // first element also gives null, so the cases cannot be told apart.
      return (values == null || values.isEmpty()) ? null
            : getIterableFirstOrDefault(values, null);

   }

   /**
    * Return the first value for {@code key} in {@code data} or
    * {@code theDefault} if no such value exists.
    * 
    * @param data
    * @param key
    * @param theDefault
    * @return the first value for the key or the default
    */
   public static <K, V> V getFirstOrDefault(Map<K, Collection<V>> data, K key,
         V theDefault) {
      Collection<V> values = data.get(key);
      // If the first stored value is itself null, null is returned rather than theDefault.
      return (values == null || values.isEmpty()) ? theDefault
            : getIterableFirstOrDefault(values, theDefault);

   }

   /**
    * Return the first item from {@code iterable} or {@code theDefault} if no
    * such item exists.
    * 
    * @param iterable
    * @param theDefault
    * @return the first option from the {@code iterable}
    */
   private static <T> T getIterableFirstOrDefault(Iterable<T> iterable,
         T theDefault) {
      Iterator<T> it = iterable.iterator();
      // "First" follows the collection's iteration order, so for an unordered collection such as a
      // HashSet the returned value is arbitrary.
      return it.hasNext() ? it.next() : theDefault;
   }

   /**
    * Static utilities only; never instantiated.
    */
   private MappedCollections() {}
}
