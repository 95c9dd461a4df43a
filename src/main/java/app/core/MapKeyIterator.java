package app.core;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator that yields the key of each map entry of the given iterator.
 */
public class MapKeyIterator extends TransformIterator {
  public MapKeyIterator(Iterator iterator) {
    super(iterator);
  }

  /**
   * Each element must be a Map.Entry; anything else throws ClassCastException.
   */
  @Override
  public Object transformEntry(Object entry) {
    return ((Map.Entry) entry).getKey();
  }
}
