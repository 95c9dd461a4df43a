/*
 * Declares one operation that returns a set of string keys.
 */
package app.core;

import java.util.Set;

public interface KeyProvider {
  Set<String> getKeys();
}
