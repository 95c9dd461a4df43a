/*
 * Turns a throwable of type T into an integer and string pair.
 */
package app.core;

import android.util.Pair;

public interface ErrorMapper<T extends Throwable> {
    Pair<Integer, String> toErrorPair(T t);
}
