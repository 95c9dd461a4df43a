/*
 * Read-only view of a class declaration. It exposes the class's flags, kind and modality, its
 * constructors and related classes, and scopes for looking up members, inner classes and static
 * members.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface ClassDescriptor extends ExtendedMarker, Named {
    boolean isCompanion();

    ConstructorSet getPrimaryConstructor();

    SubstitutableValue getThisReceiver();

    MemberScope getMemberScope();

    MemberScope getInnerClassesScope();

    boolean isData();

    ClassDescriptor getOriginal();

    boolean isExpect();

    @Override
    Declaration getContainingDeclaration();

    ClassKind getKind();

    boolean isFun();

    @Override
    Visibility getVisibility();

    /**
     * Overload of getMemberScope that returns the member scope for the given type substitution.
     */
    MemberScope getMemberScope(TypeSubstitution substitution);

    boolean isInline();

    Collection<ConstructorSet> getConstructors();

    MemberScope getStaticScope();

    ClassDescriptor getCompanionObject();

    @Override
    KotlinType getDefaultType();

    @Override
    List<TypeParameter> getTypeParameters();

    @Override
    Modality getModality();

    Annotations<KotlinType> getAnnotations();

    Collection<ClassDescriptor> getSealedSubclasses();
}
