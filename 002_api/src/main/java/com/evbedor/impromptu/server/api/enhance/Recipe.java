package com.evbedor.impromptu.server.api.enhance;

import com.evbedor.impromptu.server.api.store.Cache;
import com.evbedor.impromptu.server.api.store.Datastore;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Recipe} is a set of {@link Technique techniques} that should be
 * applied together as a group. A {@link Recipe} has one or more required
 * outputs. Given these required outputs, the {@link Recipe} can determine which
 * {@link Technique techniques} should be applied and applies them. This is the
 * central interface to the Impromptu enhancement system. Application
 * developers interact with their data and records to return enhanced
 * information through a recipe.
 * 
 */
public interface Recipe {

    /**
     * If considering the records to be represented as a stream, each record
     * would be flowing through a node (i.e. {@link Technique}) in a diagram.
     * After this technique is applied, the record will only have the
     * {@link #required() required} fields and those derived from it.
     * <p>
     * Notably, the automation system uses this method as the basis for
     * determining which techniques to include in the stream.
     * </p>
     * 
     * @param datastore
     * @param record
     * @param data
     *            a Map of outputs to readings which provides the
     *            {@link Recipe} with the necessary information to apply
     *            {@link DFMethod Derivation-First techniques}.
     *            <p>
     *            The keys in this Map correspond to the fields of
     *            {@link DerivedField derived fields}
     *            </p>
     * @param cache
     *            - this System component can be utilized as a source of data
     *            and serves as a mechanism for applying PDFMethod techniques to
     *            the data.
     */
    void apply(Datastore datastore, long record, Map<String, Collection<Object>> data,
            Cache cache);

    /**
     * The list of required outputs for this {@link Recipe recipe}. Each
     * required output MUST be associated with a {@link Technique} that can
     * produce the output and have no {@link Technique#dependencies()} that are
     * NOT associated with a {@link Technique}. If this condition does not hold
     * true, an exception should be thrown by the Impromptu system.
     * 
     * @return the expected outputs
     */
    Set<String> required();

    /**
     * The list of optional outputs for this {@link Recipe recipe}. Each
     * optional output MUST be associated with a technique that can produce the
     * output unless the output is a {@link DerivedField derived field}. An
     * optional {@link DerivedField output} should only be applied if the actual
     * target fields for the derivation already exist in the Datastore.
     * 
     * @return the expected optional output
     */
    default Set<String> optional() {
        // Empty by default, so a recipe with no optional outputs need not override this method.
        // The returned set is immutable, so callers that try to add to it get an
        // UnsupportedOperationException. An implementation that has optional outputs should return
        // its own set. The contract above still applies to every element: each output needs a
        // technique that produces it, unless it is a derived field. A derived optional output
        // should only be applied when the fields it targets already exist in the Datastore.
        return Collections.emptySet();
    }

    /**
     * The list of derived outputs for this {@link Recipe recipe}. These outputs
     * are a function of other outputs that may or may not be automatically
     * derived by Impromptu or some other system. If a follow-on technique
     * relies on a derived output, the follow-on can be applied after the
     * dependency is generated.
     * <p>
     * The Automated Derivation System analyzes the derived output by looking
     * for the attributes that are used in the derivation formula and applying
     * techniques that compute them through Derivation-First methods when
     * possible. If Derivation-First methods do not exist for a particular
     * attribute, Impromptu will attempt to {@link ReflectiveMethod reflectively
     * compute} the value.
     * </p>
     * 
     * @return the expected derived outputs
     */
    Set<String> derived();
}
