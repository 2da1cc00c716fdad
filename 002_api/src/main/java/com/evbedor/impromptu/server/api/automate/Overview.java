package com.evbedor.impromptu.server.api.automate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a {@link Action} that can be performed to the user interface.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Overview {

    /**
     * A human-centric description of what the action does.
     * 
     * @return the description
     */
    public String description() default "";

    /**
     * A small icon/image url that represents the action.
     * 
     * @return the icon
     */
    public String icon() default "";
    
    /**
     * The human-centric name that will be displayed in the UI.
     * 
     * @return the name
     */
    public String name() default "";

}
