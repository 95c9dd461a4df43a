/*
 * Static key tables built once when the class loads. CLASS_IDS holds the ClassKeys for BYTE,
 * SHORT, INT, LONG, FLOAT and DOUBLE in that order, and ARRAY_CLASS_ID holds the key for ARRAY.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltInClassIds {
    public static final BuiltInClassIds INSTANCE = null;
    public static final Set<ClassKey> CLASS_IDS;
    public static final ClassKey ARRAY_CLASS_ID;

    static {
        Iterable iterable = CollectionHelpers.listOf(new QualifiedName[]{BuiltInNames.BYTE, BuiltInNames.SHORT,
                BuiltInNames.INT, BuiltInNames.LONG, BuiltInNames.FLOAT, BuiltInNames.DOUBLE});
        // A LinkedHashSet keeps the listed order and drops any duplicate key.
        LinkedHashSet<ClassKey> set = new LinkedHashSet<>();
        for (QualifiedName name : (Iterable<QualifiedName>) iterable) {
            set.add(ClassKey.of(name));
        }
        CLASS_IDS = set;
        ARRAY_CLASS_ID = ClassKey.of(BuiltInNames.ARRAY);
    }
}
