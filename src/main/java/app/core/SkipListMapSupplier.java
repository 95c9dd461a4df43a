/*
 * Ignores its lookup argument and returns a new, empty, naturally ordered ConcurrentSkipListMap on
 * each create call.
 */
package app.core;

import java.util.concurrent.ConcurrentSkipListMap;

public class SkipListMapSupplier implements InstanceFactory<Object> {

    public SkipListMapSupplier(ConstructorLookup lookup) {}

    @Override
    public Object create() {
        return new ConcurrentSkipListMap<>();
    }

}
