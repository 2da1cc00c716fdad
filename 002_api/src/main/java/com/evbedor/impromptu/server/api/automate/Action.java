package com.evbedor.impromptu.server.api.automate;

import com.evbedor.common.reflect.Reflection;
import com.google.common.collect.Maps;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * An individual step that can be executed.
 *
 */
public abstract class Action {

    protected Action() {}

    /**
     * Execute the action.
     * 
     * @return {@code true} if execution is successful
     */
    public abstract boolean exec();

    /**
     * Return the parameters that correspond to this action, which can be
     * validated, persisted and re-used. 
     * 
     * @return the params
     */
    public final Map<String, Object> params(){
        Map<String, Object> params = Maps.newHashMap();
        // The class name is stored under "id". A non-transient field named "id" would replace it,
        // because fields are put afterwards.
        params.put("id", getClass().getName());
        for(Field field : Reflection.getAllDeclaredFields(getClass())) {
            // Transient fields are left out of the params, so they are neither persisted nor
            // re-used.
            if(!Modifier.isTransient(field.getModifiers())) {
                params.put(field.getName(),
                        Reflection.get(field.getName(), this));
            }
        }
        return params;
    }
    
}
