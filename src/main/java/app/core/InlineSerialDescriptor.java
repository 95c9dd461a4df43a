/*
 * Plugin-generated serial descriptor created with one element that always reports itself as
 * inline. Equality is structural: it checks the descriptor's own i() value, the l() arrays, the
 * element count d(), and the i() and f() values of each element from h(index).
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class InlineSerialDescriptor extends PluginGeneratedSerialDescriptor {

    public final boolean inlineFlag;

    public InlineSerialDescriptor(String serialName, SerializerProvider<?> serializer) {
        // The third argument is the element count that PluginGeneratedSerialDescriptor expects, so
        // exactly one element is declared.
        super(serialName, serializer, 1);
        inlineFlag = true;
    }

    @Override
    public boolean isInline() {
        return inlineFlag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // Only another InlineSerialDescriptor can match. A non-inline descriptor with identical
        // contents is unequal.
        if (!(other instanceof InlineSerialDescriptor)) {
            return false;
        }
        Descriptor otherDesc = (Descriptor) other;
        boolean nameMatch = Intrinsics.areEqual(i(), otherDesc.i());
        if (!nameMatch) {
            return false;
        }
        InlineSerialDescriptor inlinePlugin = (InlineSerialDescriptor) other;
        boolean inlineMatch = inlinePlugin.inlineFlag && Arrays.equals(l(), inlinePlugin.l());
        if (!inlineMatch || !(d() == otherDesc.d())) {
            return false;
        }
        int elementCount = d();
        // Compares the elements pairwise by index. The counts were already checked to be equal, so
        // h(i) exists on both sides.
        for (int i = 0; i < elementCount; ++i) {
            if (!Intrinsics.areEqual(h(i).i(), otherDesc.h(i).i()) ||
                    !Intrinsics.areEqual(h(i).f(), otherDesc.h(i).f())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived from the superclass hash, scaled by 31.
        return super.hashCode() * 31;
    }
}
