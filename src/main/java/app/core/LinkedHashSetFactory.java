/*
 * A factory that returns a new, empty LinkedHashSet on every get; the registry passed to the
 * constructor is not stored.
 */
package app.core;

import java.util.LinkedHashSet;

public class LinkedHashSetFactory implements Factory<Object> {

    public LinkedHashSetFactory(FactoryRegistry registry) {}

    @Override public Object get() {
        return new LinkedHashSet<>();
    }

}
