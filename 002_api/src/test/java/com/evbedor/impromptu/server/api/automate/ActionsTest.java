/*
 * Checks how Actions turns annotated action classes into a spec, into instances, and back into a
 * map of params. Paint extends BasePaint so the test can cover inherited and hidden fields, enum
 * and enum-array fields, transient fields and nullable fields. Round trips through create and
 * params show that the map alone restores an action.
 */
package com.evbedor.impromptu.server.api.automate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.evbedor.impromptu.server.api.automate.annotation.Overview;
import com.evbedor.impromptu.server.api.automate.annotation.Param;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.junit.Test;

public class ActionsTest {

    /**
     * Enum fields become SELECT params whose options are the constant names, and enum arrays
     * become MULTISELECT.
     */
    enum Color {
        RED, GREEN
    }

    /**
     * Its fields come after the subclass's own in the spec; its target is hidden by Paint.target,
     * so only one "target" param appears.
     */
    static class BasePaint extends Action {
        String target = "base";
        int coats;

        @Override
        public boolean exec() {
            // This reads BasePaint's own target, which create never sets on a Paint, so it stays
            // "base".
            return target != null;
        }
    }

    @Overview(name = "Paint It", description = "Paints a wall")
    static class Paint extends BasePaint {
        /**
         * Without a prompt, one is built from the field name, as "Coats:" for coats.
         */
        @Param(prompt = "Where?")
        String target;
        Color color;
        /**
         * The spec still reports MULTISELECT for this enum array, as asserted below.
         */
        @Param(type = Param.Type.TEXT)
        Color[] extras;
        /**
         * Transient, so it is left out of both the spec and params().
         */
        transient String scratch;
        /**
         * Nullable makes the param not required.
         */
        @Nullable
        String note;
    }

    /**
     * The spec holds its params under an Object-typed key, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> params(Map<String, Object> spec) {
        return (List<Map<String, Object>>) spec.get("params");
    }

    @Test
    public void describeBuildsSpecFromAnnotationsAndFields() {
        Map<String, Object> spec = Actions.describe(Paint.class);
        assertEquals(Paint.class.getName(), spec.get("id"));
        assertEquals("Paint It", spec.get("name"));
        assertEquals("Paints a wall", spec.get("description"));
        assertNull(spec.get("icon"));
        List<Map<String, Object>> params = params(spec);
        // Paint's own fields come first, then BasePaint's coats; scratch is skipped and the hidden
        // target is not repeated.
        assertEquals(ImmutableList.of("target", "color", "extras", "note", "coats"),
                params.stream().map(p -> p.get("id")).collect(Collectors.toList()));
        Map<String, Object> target = params.get(0);
        assertEquals("Where?", target.get("prompt"));
        assertNull(target.get("description"));
        assertEquals(true, target.get("required"));
        Map<String, Object> color = params.get(1);
        assertEquals(Param.Type.SELECT, color.get("type"));
        // Options list the constant names in declaration order.
        assertArrayEquals(new String[] { "RED", "GREEN" }, (String[]) color.get("options"));
        assertEquals(true, color.get("required"));
        assertEquals(Param.Type.MULTISELECT, params.get(2).get("type"));
        assertEquals(false, params.get(3).get("required"));
        // An int field with no @Param gets TEXT, a prompt from its name, NONE validation and no
        // options.
        Map<String, Object> coats = params.get(4);
        assertEquals(Param.Type.TEXT, coats.get("type"));
        assertEquals("Coats:", coats.get("prompt"));
        assertEquals(Param.Validation.NONE, coats.get("validation"));
        assertNull(coats.get("options"));
    }

    @Test
    public void describeWithoutOverviewNamesFromClass() {
        Map<String, Object> spec = Actions.describe(BasePaint.class);
        // Without @Overview, the simple class name is split at its capitals.
        assertEquals("Base Paint", spec.get("name"));
        assertNull(spec.get("description"));
        assertEquals(ImmutableList.of("target", "coats"),
                params(spec).stream().map(p -> p.get("id")).collect(Collectors.toList()));
    }

    @Test
    public void createSetsFieldsAndRuns() {
        // Enum values may be given as constants or names, and a list fills an array field.
        Paint paint = Actions.create(Paint.class, ImmutableMap.of("target", "wall",
                "color", "GREEN", "extras", ImmutableList.of(Color.RED, "GREEN")));
        assertEquals("wall", paint.target);
        assertEquals(Color.GREEN, paint.color);
        assertArrayEquals(new Color[] { Color.RED, Color.GREEN }, paint.extras);
        // True because the base class's target is still "base".
        assertTrue(paint.exec());
    }

    @Test
    public void createRefusesWhatFitsNoField() {
        // A lone string does not fit an array field, "BLUE" names no constant and "shade" names no
        // field.
        assertThrows(IllegalArgumentException.class, () -> Actions.create(Paint.class,
                ImmutableMap.of("extras", "RED")));
        assertThrows(IllegalArgumentException.class, () -> Actions.create(Paint.class,
                ImmutableMap.of("color", "BLUE")));
        assertThrows(IllegalArgumentException.class, () -> Actions.create(Paint.class,
                ImmutableMap.of("shade", "dark")));
    }

    @Test
    public void paramsReadsBackEveryNonTransientField() {
        // A value for transient scratch is accepted here, but params() will not report it.
        Paint paint = Actions.create(Paint.class,
                ImmutableMap.of("target", "wall", "color", Color.RED, "scratch", "x"));
        Map<String, Object> params = paint.params();
        assertEquals(Paint.class.getName(), params.get("id"));
        assertEquals("wall", params.get("target"));
        assertEquals(Color.RED, params.get("color"));
        assertEquals(0, params.get("coats"));
        assertTrue(params.containsKey("note"));
        assertFalse(params.containsKey("scratch"));
        // The six entries are id plus target, color, extras, note and coats.
        assertEquals(6, params.size());
        // The map restores the action, with null and array values for enum fields.
        assertEquals(params, Actions.create(Paint.class, params).params());
        // A null enum and a fresh array must also survive the round trip.
        paint.color = null;
        paint.extras = new Color[] { Color.GREEN };
        Paint copy = Actions.create(Paint.class, paint.params());
        assertNull(copy.color);
        assertArrayEquals(paint.extras, copy.extras);
    }
}
