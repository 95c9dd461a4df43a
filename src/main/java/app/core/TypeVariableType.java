/*
 * Adapts a java.lang.reflect.TypeVariable to the type-parameter element model, reading the name,
 * bounds and annotations from the wrapped variable. Equality and hashing both defer to the wrapped
 * variable, so two wrappers around the same variable are interchangeable as map or set keys.
 * Annotation queries go through the AnnotationOwner defaults, which are handed this object and can
 * reach the variable through getElement when it is an annotated element.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Reflection-backed type parameter that wraps a {@link TypeVariable}.
 */

public final class TypeVariableType extends ReflectTypeBase implements AnnotationOwner, TypeParameterElement {
    public final TypeVariable<?> typeVariable;

    public TypeVariableType( TypeVariable<?> typeVariable) {
        Intrinsics.checkNotNullParameter(typeVariable, "typeVariable");
        this.typeVariable = typeVariable;
    }

    @Override
    public boolean isDeprecated() {
        // The default is invoked but its answer ignored; a type variable is never reported as
        // deprecated.
        AnnotationOwner.Defaults.isDeprecated(this);
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeVariableType && Intrinsics.areEqual(this.typeVariable, ((TypeVariableType) other).typeVariable);
    }

    @Override
    public Collection getAnnotations() {
        return AnnotationOwner.Defaults.getAnnotations(this);
    }

    @Override
    public AnnotatedElement getElement() {
        TypeVariable<?> typeVariable = this.typeVariable;
        // Null when the runtime TypeVariable does not also implement AnnotatedElement.
        return typeVariable instanceof AnnotatedElement ? (AnnotatedElement) typeVariable : null;
    }

    @Override
    public Identifier getName() {
        return Identifier.of(this.typeVariable.getName());
    }

    /**
     * A lone {@code Object} bound is reported as no bounds at all.
     */
    @Override
    public Collection getUpperBounds() {
        boolean isObjectBound;
        Type[] bounds = this.typeVariable.getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "typeVariable.bounds");
        // Sized to the bound count; each bound is wrapped in a ReflectBoundType, keeping
        // declaration order.
        ArrayList arrayList = new ArrayList(bounds.length);
        for (Object next : bounds) {
            arrayList.add(new ReflectBoundType((Type) next));
        }
        List list = (List) arrayList;
        ReflectBoundType bound = (ReflectBoundType) CollectionsKt___CollectionsKt.z0(list);
        // If the checked bound wraps exactly Object.class the whole list is dropped; an unbounded
        // T is reported by Java reflection as the bounds [Object], so it yields an empty
        // collection, while T extends Number & Runnable returns both wrapped bounds.
        if (Intrinsics.areEqual(bound == null ? null : bound.type, Object.class)) {
            isObjectBound = true;
        } else {
            isObjectBound = false;
        }
        if (isObjectBound) {
            return EmptyList.INSTANCE;
        }
        return list;
    }

    @Override
    public int hashCode() {
        return this.typeVariable.hashCode();
    }

    @Override
    public AnnotationRef findAnnotation(FullName fullName) {
        return AnnotationOwner.Defaults.findAnnotation(this, fullName);
    }

    @Override
    public String toString() {
        return TypeVariableType.class.getName() + ": " + this.typeVariable;
    }
}
