/*
 * Interface exposing descriptor objects from three queries: a set taken from supertypes, plus
 * lists of declared classes and supertypes.
 */
package app.core;

import java.util.List;
import java.util.Set;

public interface ClassDescriptorSource {

    Set<kotlin.reflect.jvm.internal.impl.descriptors.impl.b> getClassIdsFromSuperTypes();

    List<kotlin.reflect.jvm.internal.impl.descriptors.impl.b> getDeclaredClasses();

    List<kotlin.reflect.jvm.internal.impl.descriptors.impl.b> getSuperTypes();
}
