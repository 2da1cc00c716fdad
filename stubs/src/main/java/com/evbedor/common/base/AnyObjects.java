/*
 * Stand-in for the maker's own com.evbedor.common library, which no registry serves: a small
 * working replacement with only the members that 002_api calls.
 */
package com.evbedor.common.base;

import java.util.function.Predicate;

/**
 * Choices between a value and a fallback.
 */
public final class AnyObjects {

    /**
     * Return {@code value} if {@code condition} holds for it, else
     * {@code theDefault}.
     * 
     * @param theDefault
     * @param value
     * @param condition
     * @return {@code value} or {@code theDefault}
     */
    public static <T> T defaultUnless(T theDefault, T value,
            Predicate<T> condition) {
        return condition.test(value) ? value : theDefault;
    }

    /**
     * Return {@code value} if {@code condition} holds for it, else
     * {@code null}.
     * 
     * @param value
     * @param condition
     * @return {@code value} or {@code null}
     */
    public static <T> T nullUnless(T value, Predicate<T> condition) {
        return defaultUnless(null, value, condition);
    }

    private AnyObjects() {}
}
