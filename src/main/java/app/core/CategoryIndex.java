/*
 * Indexes values by category and key, where each category maps keys to values; filterCategories
 * returns, for every category, the set of values whose keys appear in a given collection.
 */
package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CategoryIndex {

  public final Map<String, Map<String, String>> categories;

  /**
   * Keeps the given nested map without copying it, so later changes to that map show in every
   * filter.
   */
  public CategoryIndex(Map segments) {
    categories = segments;
  }

  /**
   * @param categoryNames keys to keep within each category
   * @return for each category, the values whose keys are in categoryNames
   */
  public final Map<String, Set<String>> filterCategories(Collection<String> categoryNames) {
    // Example: categories {a={x=1, y=2}, b={z=3}} with names [x, z] give {a=[1], b=[3]}; an empty
    // names collection gives every category an empty set.
    Map<String, Set<String>> result = new HashMap<>();
    for (String category : categories.keySet()) {
      result.put(category, filterCategory(category, categoryNames));
    }
    return result;
  }

  /**
   * The keys passed in come from categories, so the containsKey guard passes; the returned set is
   * read-only and deduplicated, so two keys sharing one value yield it once.
   */
  private Set<String> filterCategory(String category, Collection<String> terms) {
    if (!categories.containsKey(category)) return Collections.emptySet();
    Set<String> filteredTerms = new HashSet<>();
    for (Map.Entry<String, String> entry : categories.get(category).entrySet()) {
      if (terms.contains(entry.getKey())) {
        filteredTerms.add(entry.getValue());
      }
    }
    return Collections.unmodifiableSet(filteredTerms);
  }
}
