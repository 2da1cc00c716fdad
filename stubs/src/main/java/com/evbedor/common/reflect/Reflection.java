/*
 * Stand-in for the maker's own com.evbedor.common library, which no registry serves: a small
 * working replacement with only the members that 002_api calls.
 */
package com.evbedor.common.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reflective access to fields and constructors, whatever their visibility.
 */
public final class Reflection {

    /**
     * Return the fields that {@code clazz} declares, then those of each of its
     * superclasses in turn.
     * 
     * @param clazz
     * @return the fields, the class's own first
     */
    public static List<Field> getAllDeclaredFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            Collections.addAll(fields, type.getDeclaredFields());
        }
        return fields;
    }

    /**
     * Return the field named {@code name} of {@code obj}, own or inherited,
     * made accessible.
     * 
     * @param name
     * @param obj
     * @return the field
     * @throws IllegalArgumentException if no field has that name
     */
    public static Field getDeclaredField(String name, Object obj) {
        for (Field field : getAllDeclaredFields(obj.getClass())) {
            if(field.getName().equals(name)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(
                obj.getClass().getName() + " has no field " + name);
    }

    /**
     * Return the value of the field named {@code name} of {@code obj}.
     * 
     * @param name
     * @param obj
     * @return the value
     */
    public static Object get(String name, Object obj) {
        try {
            return getDeclaredField(name, obj).get(obj);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Set the field named {@code name} of {@code obj} to {@code value}.
     * 
     * @param name
     * @param value
     * @param obj
     */
    public static void set(String name, Object value, Object obj) {
        try {
            getDeclaredField(name, obj).set(obj, value);
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Return a new instance of {@code clazz}, made through its no-argument
     * constructor, whatever its visibility.
     * 
     * @param clazz
     * @return the instance
     */
    public static <T> T newInstance(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Return the constant of {@code enumType} that {@code value} is, or whose
     * name {@code value} is.
     * 
     * @param enumType
     * @param value
     * @return the constant
     * @throws IllegalArgumentException if {@code value} is neither
     */
    public static Object getEnumValue(Class<?> enumType, Object value) {
        for (Object constant : enumType.getEnumConstants()) {
            if(constant == value || ((Enum<?>) constant).name().equals(value)) {
                return constant;
            }
        }
        throw new IllegalArgumentException(
                value + " is not a constant of " + enumType.getName());
    }

    private Reflection() {}
}
