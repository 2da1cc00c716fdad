package com.evbedor.impromptu.server.api.derive;

import com.evbedor.impromptu.server.api.store.Cache;
import com.evbedor.impromptu.server.api.store.Datastore;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Recipe} specifies a type of modification that is acted upon a
 * {@link Datastore} object in order to derive new knowledge.
 *
 */
public interface Recipe {

    /**
     * Apply the recipe to the given {@code record} referencing the necessary
     * {@code values} and inserting the derived data points into the
     * {@code datastore}.
     * 
     * @param datastore
     * @param record
     * @param values the values that are required
     * @param cache the {@link Cache} to use for optimization
     */
    public void apply(Datastore datastore, long record,
            Map<String, Collection<Object>> values, Cache cache);

    /**
     * Return the set of data points that this {@link Recipe} requires to
     * function.
     * 
     * @return the required keys
     */
    public Set<String> required();
    
    /**
     * Return the set of data points that this {@link Recipe} can use to
     * function, but may not always be present.
     * 
     * @return the optional keys
     */
    public default Set<String> optional(){
        // This default suits recipes that use nothing beyond required(). The returned set is
        // immutable, so callers must not add to it. Override this to declare keys that apply() may
        // read when present.
        return Collections.emptySet();
    }

    /**
     * Return the set of data points that this {@link Recipe} derives to
     * function.
     * 
     * @return the derived keys
     */
    public Set<String> derived();
}
