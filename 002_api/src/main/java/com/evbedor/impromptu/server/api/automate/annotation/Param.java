package com.evbedor.impromptu.server.api.automate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A description of an {@link Action} parameter that makes it available to
 * systems so that they might make your code more user friendly.
 * <p>
 * When an {@link Action} has a field with this annotation, you can expect it
 * to be configured through user input. Otherwise, the {@link Action} can be
 * passed a default value if it has a {@link Nullable} annotation or found in
 * the system environment.
 * </p>
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Param {

    /**
     * Return optional help text for the parameter.
     * 
     * @return an optional description
     */
    String description() default "";

    /**
     * Return a helpful prompt.
     * 
     * @return a prompt
     */
    String prompt() default "";

    /**
     * Return {@code true} if this parameter is required.
     * 
     * @return {@code true} if required
     */
    boolean required() default true;

    /**
     * Return the {@link Type} of input that is required to configure this
     * parameter. Later on, if a single {@link String} value is passed for this
     * parameter, it might have to be parsed into whatever the actual
     * {@link Type} this parameter expects.
     * 
     * @return the {@link Type}
     */
    Type type() default Type.TEXT;

    /**
     * Return the {@link Validation} that should be enforced by clients.
     * 
     * @return the {@link Validation}
     */
    Validation validation() default Validation.NONE;

    /**
     * Return the valid options that should be provided to the user if the param
     * {@link #type()} is {@link Type#MULTISELECT} or {@link Type#SELECT}.
     * 
     * @return the options
     */
    String[] options() default {};

    /**
     * The possible {@link Type Types} of input an {@link Action} might expect
     * from the user. Clients can use this information to render the most
     * appropriate UI to obtain said input.
     * 
     */
    public enum Type {
        /**
         * Actions.describe puts these constants into the param spec as they are. An enum or
         * enum-array field reports SELECT or MULTISELECT no matter what type() says.
         */
        PASSWORD, TEXT, LONGTEXT, SELECT, MULTISELECT, BOOLEAN
    }

    /**
     * Enumeration for the types of validations that can be enforced.
     * 
     */
    public enum Validation {
        /**
         * describe only reports this value and does not check it. Unannotated fields report NONE.
         */
        NONE, EMAIL;
    }

}
