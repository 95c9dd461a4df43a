/*
 * Wraps a reflected annotation as a kind provider whose kind is always the default source kind.
 */
package app.core;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements KindProvider {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public SourceKind getKind() {
        return SourceKind.DEFAULT;
    }
}
