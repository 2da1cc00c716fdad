package com.evbedor.impromptu.server.api.automate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention is needed because Actions.describe reads this annotation by reflection. Empty
 * strings are treated as unset.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Overview {

    /**
     * Return a helpful description about what the class does.
     * 
     * @return a description
     */
    String description() default "";

    /**
     * Return a URL to an icon that can be used as a visual representation for
     * the {@link Action}.
     * 
     * @return an icon URL
     */
    String icon() default "";

    /**
     * Return an optional human recognizable name for the {@link Action}.
     * 
     * @return the name
     */
    String name() default "";

}
