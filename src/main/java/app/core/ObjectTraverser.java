/*
 * Declares a Guava Traverser over Object that adds no members.
 */
package app.core;

import com.google.common.graph.Traverser;

public class ObjectTraverser extends Traverser<Object> {
}
