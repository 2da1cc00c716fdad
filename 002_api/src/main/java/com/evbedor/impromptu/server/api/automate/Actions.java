/*
 * Turns action classes into plain map descriptions and builds configured instances from such maps.
 * describe reads the class's Overview annotation, then walks the fields returned by
 * Reflection.getAllDeclaredFields and emits one parameter map per non-transient field name. Each
 * parameter's type, prompt, requiredness and options come from the Param annotation, the field's
 * type and a Nullable marking. create instantiates the class and writes each map entry into the
 * field of the same name, converting values for enum and enum-array fields. Both methods are
 * static and keep no shared state.
 */
package com.evbedor.impromptu.server.api.automate;

import com.evbedor.common.base.AnyObjects;
import com.evbedor.common.reflect.Reflection;
import com.evbedor.impromptu.server.api.automate.annotation.Overview;
import com.evbedor.impromptu.server.api.automate.annotation.Param;
import com.google.common.base.CaseFormat;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Utilities to obtain information about {@link Action action} classes and to
 * create {@link Action action} instances.
 * 
 */
public final class Actions {

    /**
     * Return a description of {@code action} as a Map.
     * 
     * @param action
     * @return the description
     */
    public static Map<String, Object> describe(Class<? extends Action> action) {
        // A linked map keeps insertion order, so consumers see id, package, name, description,
        // icon and params in that sequence.
        Map<String, Object> spec = Maps.newLinkedHashMap();
        spec.put("id", action.getName());
        spec.put("package", action.getPackage().getName());
        Overview overview = action.getAnnotation(Overview.class);
        // Derives a readable name from the simple class name: SendEmailAlert becomes
        // SEND_EMAIL_ALERT, then SEND EMAIL ALERT, then Send Email Alert once capitalizeFully
        // lowercases all but each word's first letter.
        String defaultName = WordUtils.capitalizeFully(CaseFormat.UPPER_CAMEL
                .to(CaseFormat.UPPER_UNDERSCORE, action.getSimpleName())
                .replaceAll("_", " "));
        if(overview != null) {
            // The predicates accept only non-empty strings, so an empty annotation value is what
            // selects the derived name or a null description or icon.
            spec.put("name",
                    AnyObjects.defaultUnless(defaultName, overview.name(),
                            given -> !given.isEmpty()));
            spec.put("description",
                    AnyObjects.nullUnless(overview.description(),
                            given -> !given.isEmpty()));
            spec.put("icon", AnyObjects.nullUnless(overview.icon(),
                    given -> !given.isEmpty()));
        }
        else {
            // The same keys are written without an Overview, so the map's shape does not depend on
            // the annotation.
            spec.put("name", defaultName);
            spec.put("description", null);
            spec.put("icon", null);
        }
        List<Map<String, Object>> params = Lists.newArrayList();
        spec.put("params", params);
        // If two fields share a name, as a field hiding a superclass field would, only the first
        // one returned is described.
        Set<String> seen = Sets.newHashSetWithExpectedSize(3);
        for (Field field : Reflection.getAllDeclaredFields(action)) {
            if(!Modifier.isTransient(field.getModifiers())
                    && !seen.contains(field.getName())) {
                Map<String, Object> paramSpec = Maps.newLinkedHashMap();
                params.add(paramSpec);
                Param param = field.getAnnotation(Param.class);
                paramSpec.put("id", field.getName());
                // Built like the name but from the field name plus a colon; apiKey splits at the
                // capital into API_KEY and yields the prompt Api Key:.
                String defaultPrompt = WordUtils
                        .capitalizeFully(CaseFormat.UPPER_CAMEL
                                .to(CaseFormat.UPPER_UNDERSCORE,
                                        field.getName())
                                .replaceAll("_", " ")) + ":";
                Param.Type defaultType;
                String[] defaultOptions;
                // Enum fields override the type and options declared in Param: a single enum
                // becomes SELECT and an enum array MULTISELECT, with the constant names in
                // declaration order as options.
                if(field.getType().isEnum() || (field.getType().isArray()
                        && field.getType().getComponentType().isEnum())) {
                    Object[] constants;
                    if(field.getType().isEnum()) {
                        defaultType = Param.Type.SELECT;
                        constants = field.getType().getEnumConstants();
                    }
                    else {
                        defaultType = Param.Type.MULTISELECT;
                        constants = field.getType().getComponentType()
                                .getEnumConstants();
                    }
                    defaultOptions = new String[constants.length];
                    for (int i = 0; i < defaultOptions.length; i++) {
                        defaultOptions[i] = ((Enum<?>) constants[i]).name();
                    }
                }
                else {
                    // Other fields take type and options from Param, or TEXT with no options when
                    // unannotated.
                    defaultType = param == null ? Param.Type.TEXT : param.type();
                    defaultOptions = param == null ? new String[0]
                            : param.options();
                }
                // Annotated fields take description, validation and required from Param, and an
                // empty prompt falls back to the derived one.
                if(param != null) {
                    paramSpec.put("type", defaultType);
                    paramSpec.put("prompt",
                            AnyObjects.defaultUnless(defaultPrompt,
                                    param.prompt(),
                                    given -> !given.isEmpty()));
                    paramSpec.put("description",
                            AnyObjects.nullUnless(param.description(),
                                    given -> !given.isEmpty()));
                    paramSpec.put("validation", param.validation());
                    paramSpec.put("required", param.required());
                    // An empty options array is reported as null.
                    paramSpec.put("options",
                            AnyObjects.nullUnless(defaultOptions,
                                    given -> given.length > 0));
                }
                else {
                    // Unannotated fields get no validation and are required unless marked with
                    // javax.annotation.Nullable.
                    paramSpec.put("type", defaultType);
                    paramSpec.put("prompt", defaultPrompt);
                    paramSpec.put("description", null);
                    paramSpec.put("validation", Param.Validation.NONE);
                    paramSpec.put("required",
                            field.getAnnotation(Nullable.class) == null);
                    paramSpec.put("options",
                            AnyObjects.nullUnless(defaultOptions,
                                    given -> given.length > 0));
                }

                // Recorded only after the parameter map is added, so the first field with a given
                // name wins.
                seen.add(field.getName());
            }
        }

        return spec;
    }

    /**
     * Create an {@link Action} instance of type {@code clazz} that is
     * configured according to the provided {@code params}.
     * 
     * @param clazz
     * @param params
     * @return the configured {@link Action}
     */
    public static <T extends Action> T create(Class<T> clazz,
            Map<String, Object> params) {
        // Every key in params must name a declared field of the action, except the class name
        // that params() stores under "id", which is skipped.
        T action = Reflection.newInstance(clazz);
        params.forEach((key, value) -> {
            // The skip needs both the key and the value to match, so an id entry holding anything
            // other than the class name is treated as a field name.
            if("id".equals(key) && clazz.getName().equals(value)) {
                return;
            }
            Field field = Reflection.getDeclaredField(key, action);
            // Enum fields accept a value that Reflection.getEnumValue converts to the field's
            // constant. A null value is set as null.
            if(value != null && field.getType().isEnum()) {
                value = Reflection.getEnumValue(field.getType(), value);
            }
            else if(value != null && field.getType().isArray()
                    && field.getType().getComponentType().isEnum()) {
                // Enum-array fields must be given a Collection or an array, as params() returns;
                // anything else throws IllegalArgumentException.
                if(value instanceof Object[]) {
                    // Wrapping an object array as a list lets the collection path below handle
                    // both forms; a primitive array is not an Object[], so it fails the check.
                    value = Arrays.asList((Object[]) value);
                }
                Preconditions.checkArgument(value instanceof Collection);
                List<Object> enums = Lists.newArrayList();
                ((Collection<Object>) value).forEach(item -> {
                    enums.add(Reflection.getEnumValue(
                            field.getType().getComponentType(), item));
                });
                // The field is a typed enum array, so convert the collected
                // values into an array of that component type
                value = enums.toArray((Object[]) Array.newInstance(
                        field.getType().getComponentType(), enums.size()));
            }
            // Values for fields that are neither enums nor enum arrays reach Reflection.set
            // unchanged, with no conversion here.
            Reflection.set(key, value, action);
        });
        return action;
    }
    
    /**
     * The private constructor keeps this static utility from being instantiated.
     */
    private Actions() {}

}
