package com.evbedor.impromptu.server.api;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Recipe} defines a transformation that gets applied when "cooking" a
 * batch of raw data. The apply method must be idempotent so that repeatedly
 * invoking it with the same input will result in the same outputs.
 * <p>
 * <strong>Every recipe declares the following:</strong>
 * <ul>
 * <li><strong>required()</strong> - the keys that <em>must</em> exist in a row
 * of data.</li>
 * <li><strong>optional()</strong> - the keys that are <em>may</em> exist in a
 * row of data.</li>
 * <li><strong>derived()</strong> - the keys that may be produced or overwritten
 * by the recipe.</li>
 * </ul>
 * </p>
 */
public interface Recipe {
   /**
    * Apply the {@link Recipe}, saving through {@code datastore} and using the
    * existing {@code cache} (if applicable).
    * <p>
    * <strong><em>IMPORTANT:</em></strong> {@link Recipe apply}
    * implementations <strong><em>MUST BE</em></strong> idempotent because a
    * row of data can be cooked multiple times in order to provide a consistent
    * view of the transformed data in the datastore. The surface area for a bug
    * is greatly reduced by making the
    * {@link #apply(Datastore, long, Map, Cache) apply} operation idempotent.
    * </p>
    * 
    * @param at the timestamp for whcih the data in {@code data} was current
    * @param data a row of data. The key is a field and the value is a collection
    *            that could contain multiple values for the key.
    * @param datastore
    * @param cache
    */
   void apply(Datastore datastore, long at, Map<String, Collection<Object>> data, Cache cache);

   /**
    * Return the keys that are required to be present in a row of data in order
    * for the {@code apply} operation to be valid.
    * <p>
    * Calling the {@link #apply(Datastore, long, Map, Cache)} operation is
    * undefined unless all the {@code required()} keys are present in
    * {@code data}.
    * </p>
    * 
    * @return the required keys
    */
   Set<String> required();

   /**
    * Return the keys that are optional in a row of data when invoking the
    * {@code apply} operation are that are optional
    * <p>
    * Keys declared by {@code optional} might not impact nor change the outcome
    * of {@code apply} method.
    * </p>
    * 
    * @return the optional keys
    */
   default Set<String> optional() {
      // By default a recipe declares no optional keys. The returned set is the shared immutable
      // empty set, so callers must not try to add to it; a recipe that reads extra fields should
      // override this method and return its own set. Only required() keys are a precondition for
      // apply, so optional keys may be missing from a row.
      return Collections.emptySet();
   }

   /**
    * Return the keys that are produced by the {@code apply} operation. These
    * keys can include any fields that are "filled in" and potentially
    * "overwritten using the output of
    * {@link #apply(Datastore, long, Map, Cache)} invocation.
    * 
    * @return the keys produced by the operation
    */
   Set<String> derived();

}
