/*
 * The descriptor contract for a property in Kotlin's reflection internals. On top of callable
 * members it adds extension and dispatch receivers, getter and setter lookup, type substitution,
 * and a way back to the original declaration.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface PropertyDescriptor extends CallableMemberDescriptor, Descriptor {
    ReceiverParameter getExtensionReceiver();

    ReceiverParameter getDispatchReceiver();

    PropertyDescriptor getOriginal();

    @Override
    Collection<? extends PropertyDescriptor> d();

    PropertyDescriptor substitute(TypeSubstitutor substitutor);

    boolean isDefault();

    PropertyGetter getGetter();

    PropertySetter getSetter();

    List<kotlin.reflect.jvm.internal.impl.descriptors.d> getValueParameters();
}
