/*
 * Wraps a ClassDeclaration so that equality, hashing, type lookup and text form all come from that
 * one descriptor.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class ClassDescriptorHolder implements ClassReceiver, TypedValue {

    public final ClassDeclaration classDescriptor;

    public final ClassDeclaration classDescriptorCopy;

    /**
     * The second argument is ignored, and both fields receive the same descriptor reference.
     */
    public ClassDescriptorHolder(ClassDeclaration classDescriptor, ClassDescriptorHolder classDescriptorHolder) {
        this.classDescriptor = classDescriptor;
        this.classDescriptorCopy = classDescriptor;
    }

    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual is null-safe, so a non-holder argument is compared against null and
        // gives false unless this descriptor is itself null.
        ClassDeclaration descriptor = this.classDescriptor;
        ClassDescriptorHolder classDescriptorHolder = other instanceof ClassDescriptorHolder ? (ClassDescriptorHolder) other : null;
        return Intrinsics.areEqual(descriptor, classDescriptorHolder != null ? classDescriptorHolder.classDescriptor : null);
    }

    @Override
    public TypeInfo getType() {
        SimpleTypeInfo defaultType = this.classDescriptor.getReturnType();
        return defaultType;
    }

    @Override
    public int hashCode() {
        // Hashes the same descriptor that equals compares, which keeps the two consistent; a null
        // descriptor throws here.
        return this.classDescriptor.hashCode();
    }

    @Override
    public final ClassDeclaration getDeclaration() {
        return this.classDescriptor;
    }

    @Override
    public String toString() {
        // Yields Class{ followed by the descriptor's return type and a closing brace.
        StringBuilder builder = TextBuilders.create("Class{");
        SimpleTypeInfo defaultType = this.classDescriptor.getReturnType();
        builder.append(defaultType);
        builder.append('}');
        return builder.toString();
    }
}
