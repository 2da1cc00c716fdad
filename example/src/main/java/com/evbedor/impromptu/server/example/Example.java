/*
 * Runs each part of the library in turn and prints the results. It describes SendReminder into a
 * spec, creates an instance from a map of params, runs it and reads its params back. It then
 * identifies a backend config, exchanges a token for an access pass, and applies a recipe to a
 * datastore that prints each insert. The steps share no state, so their order matters only for the
 * output.
 */
package com.evbedor.impromptu.server.example;

import com.evbedor.impromptu.server.api.Cache;
import com.evbedor.impromptu.server.api.Datastore;
import com.evbedor.impromptu.server.api.Recipe;
import com.evbedor.impromptu.server.api.auth.AccessPass;
import com.evbedor.impromptu.server.api.auth.ForeignTokenExchange;
import com.evbedor.impromptu.server.api.automate.Action;
import com.evbedor.impromptu.server.api.automate.Actions;
import com.evbedor.impromptu.server.api.automate.annotation.Overview;
import com.evbedor.impromptu.server.api.automate.annotation.Param;
import com.evbedor.impromptu.server.api.backend.Backends;
import com.evbedor.impromptu.server.util.MappedCollections;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Plays the part of an action author and of the program that runs actions and
 * recipes, through each job of the library.
 */
public final class Example {

    /**
     * The days on which a reminder can go out.
     */
    public enum Day {
        MON, TUE, WED, THU, FRI
    }

    /**
     * An action that would send a reminder.
     */
    @Overview(description = "Sends a reminder to someone")
    public static class SendReminder extends Action {
        /**
         * Required by default; the prompt replaces the one built from the field name.
         */
        @Param(prompt = "To whom?")
        String to;
        @Param(description = "The day it goes out")
        Day day;
        /**
         * The only param here that may be left out.
         */
        @Param(required = false)
        Day[] repeat;
        /**
         * Transient, so exec counts its runs here without it showing in the spec or in params().
         */
        transient int sent;

        @Override
        public boolean exec() {
            sent++;
            System.out.println("exec: would remind " + to + " on " + day
                    + ", again on " + Arrays.toString(repeat));
            return true;
        }
    }

    /**
     * Return {@code map} as text, with the items of each array value.
     * 
     * @param map
     * @return the text
     */
    private static String show(Map<String, Object> map) {
        // Arrays are expanded because their own toString shows no items.
        return map.entrySet().stream()
                .map(entry -> entry.getKey() + "="
                        + (entry.getValue() instanceof Object[]
                                ? Arrays.toString((Object[]) entry.getValue())
                                : entry.getValue()))
                .collect(Collectors.joining(", ", "{", "}"));
    }

    /**
     * Runs the example.
     * 
     * @param args unused
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        Map<String, Object> spec = Actions.describe(SendReminder.class);
        // The params are taken out so the rest of the spec prints on one line and each param on
        // its own line.
        Object specParams = spec.remove("params");
        System.out.println("describe: " + spec);
        ((List<Map<String, Object>>) specParams)
                .forEach(param -> System.out.println("  param: " + show(param)));

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("to", "ada@example.com");
        params.put("day", "TUE");
        // A name and a constant mix freely; create turns both into Day values, giving [THU, FRI].
        params.put("repeat", Arrays.asList("THU", Day.FRI));
        Action action = Actions.create(SendReminder.class, params);
        action.exec();
        // The output has the class name as id, plus to, day and repeat, but not sent.
        System.out.println("params: " + show(action.params()));

        Map<String, Object> config = new LinkedHashMap<>();
        config.put("host", "localhost");
        config.put("port", 1717);
        // Starts with underscores, so it does not change the id.
        config.put("__comment", "ignored by identify");
        System.out.println("backend id: " + Backends.identify(config));

        // The token becomes both the user name and the single profile entry.
        ForeignTokenExchange exchange = token -> new AccessPass(token, "example",
                Collections.singletonMap("token", token));
        AccessPass pass = exchange.exchange("ada");
        System.out.println("access pass: " + pass.username() + " via "
                + pass.backend() + ", profile " + pass.profile());

        Recipe greeting = new Recipe() {
            @Override
            public void apply(Datastore datastore, long at,
                    Map<String, Collection<Object>> data, Cache cache) {
                // getFirst picks "Ada" from ["Ada", "Bob"], so this inserts "Hello, Ada".
                datastore.insert(at, "greeting",
                        "Hello, " + MappedCollections.getFirst(data, "name"));
            }

            @Override
            public Set<String> required() {
                return Collections.singleton("name");
            }

            @Override
            public Set<String> derived() {
                return Collections.singleton("greeting");
            }
        };
        Datastore datastore = (at, key, value) -> {
            System.out.println("insert at " + at + ": " + key + " = " + value);
            // Reports every insert as done.
            return true;
        };
        // The cache is null because the recipe never reads it; the output is "insert at 1:
        // greeting = Hello, Ada".
        greeting.apply(datastore, 1L,
                Collections.singletonMap("name", Arrays.asList("Ada", "Bob")),
                null);
    }

    /**
     * Only main is used, so no instances are made.
     */
    private Example() {}
}
