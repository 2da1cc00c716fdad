/*
 * Checks that a recipe reads the first value of a multi-valued row and writes one derived value
 * into a datastore. It also checks that MappedCollections returns null, or a given fallback, for a
 * key whose list is empty or absent. The datastore is a lambda that records each insert as text,
 * so one assertion covers both the order and the content of the writes.
 */
package com.evbedor.impromptu.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbedor.impromptu.server.util.MappedCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RecipeTest {

   /**
    * Inserts the row's first name, upper-cased, or "ANONYMOUS" where it has
    * none.
    */
   static class Shout implements Recipe {

      @Override
      public void apply(Datastore datastore, long at,
            Map<String, Collection<Object>> data, Cache cache) {
         // The fallback is applied before upper-casing, so an absent name yields "ANONYMOUS".
         datastore.insert(at, "shout", MappedCollections
               .getFirstOrDefault(data, "name", "anonymous").toString()
               .toUpperCase());
      }

      @Override
      public Set<String> required() {
         // With no required keys the recipe still runs on an empty row, as the second apply call
         // shows.
         return Collections.emptySet();
      }

      @Override
      public Set<String> derived() {
         return Collections.singleton("shout");
      }
   }

   @Test
   public void recipeReadsFirstValuesAndInsertsIntoDatastore() {
      List<String> inserted = new ArrayList<>();
      // Each insert becomes "at key value", for example "5 shout ADA".
      Datastore datastore = (at, key, value) -> inserted
            .add(at + " " + key + " " + value);
      Map<String, Collection<Object>> row = new HashMap<>();
      row.put("name", Arrays.asList("ada", "bob"));
      row.put("none", Collections.emptyList());
      Recipe recipe = new Shout();
      // The cache is null because Shout never reads it.
      recipe.apply(datastore, 5, row, null);
      recipe.apply(datastore, 6, Collections.emptyMap(), null);
      assertEquals(Arrays.asList("5 shout ADA", "6 shout ANONYMOUS"), inserted);
      // Shout does not override optional(), so this checks that Recipe's own default is empty.
      assertTrue(recipe.optional().isEmpty());
      assertEquals("ada", MappedCollections.getFirst(row, "name"));
      // An empty list gives null here, just as a missing key does on the next line.
      assertNull(MappedCollections.getFirst(row, "none"));
      assertNull(MappedCollections.getFirst(row, "missing"));
      assertEquals("x", MappedCollections.getFirstOrDefault(row, "none", "x"));
   }
}
