package com.evbedor.impromptu.server.api.automate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A parameter of an {@link Action} that should be collected from a developer so
 * that it can be transmitted to and executed by the worker.
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Param {

    /**
     * A longer human description about the parameter and its limitations.
     * 
     * @return the description
     */
    public String description() default "";

    /**
     * The prompt that should be used to gather the parameter value from the
     * user in the ui.
     * 
     * @return the prompt
     */
    public String prompt() default "";
    
    /**
     * A flag that indicates if this param must be specified by the user or if
     * it can be blank.
     * 
     * @return {@code true} if the field must not be blank
     */
    public boolean required() default true;
    
    /**
     * The form {@link Type} that should be presented to the user to collect the
     * field.
     * 
     * @return the type
     */
    public Type type() default Type.TEXT;
    
    /**
     * The type of {@link Validation} that should be performed on the input data
     * field for the parameter.
     * 
     * @return the validation
     */
    public Validation validation() default Validation.NONE;
    
    /**
     * If the {@link #type()} is {@code SELECT|MULTISELECT|BOOLEAN}, then
     * present the specified {@link #options()} (if necessary).
     * 
     * @return the options
     */
    public String[] options() default {};

    /**
     * The enumeration of different form data types.
     *
     */
    public static enum Type {
        /**
         * Param.type() defaults to TEXT. The annotation is kept at runtime, so renaming a constant
         * changes what readers of existing annotations see.
         */
        PASSWORD,
        TEXT,
        LONGTEXT,
        /**
         * SELECT, MULTISELECT and BOOLEAN are the types for which Param.options() may list the
         * choices to present.
         */
        SELECT,
        MULTISELECT,
        BOOLEAN
    }
    
    /**
     * An enumeration of the different types of validation to perform.
     *
     */
    public static enum Validation {
        /**
         * NONE is the default for Param.validation(), so input is checked only when EMAIL is set
         * explicitly.
         */
        NONE, EMAIL
    }

}
