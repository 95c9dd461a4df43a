/*
 * Translates protobuf member metadata enums into the descriptor enums used by Kotlin reflection:
 * one method maps visibility values to MemberVisibilities constants, the other maps member kinds
 * to CallableMemberDescriptor.Kind. Both send a null input and any value without its own case to a
 * fallback, PRIVATE and DECLARATION respectively. The extension receiver parameter is never read,
 * so each result depends only on the enum argument.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$MemberKind;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Visibility;

public final class DescriptorMapper {
    public static final MemberVisibility toDescriptorVisibility(ProtoFlagMapper $this$toDescriptorVisibility, ProtoBuf$Visibility flags) {
        MemberVisibility descriptorVisibilities;
        // Checked before the switch because switching on a null enum throws NullPointerException;
        // null maps to PRIVATE.
        if (flags == null) {
            descriptorVisibilities = MemberVisibilities.PRIVATE;
            // Each checkNotNullExpressionValue fails with the constant's name if
            // MemberVisibilities gives back null, so null is never returned.
            Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "PRIVATE");
            return descriptorVisibilities;
        }
        switch (flags) {
            // Enum values without a case of their own also become PRIVATE.
            default: {
                descriptorVisibilities = MemberVisibilities.PRIVATE;
                Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "PRIVATE");
                return descriptorVisibilities;
            }
            case INTERNAL: {
                descriptorVisibilities = MemberVisibilities.INTERNAL;
                Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "INTERNAL");
                return descriptorVisibilities;
            }
            case PRIVATE: {
                descriptorVisibilities = MemberVisibilities.PRIVATE;
                Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "PRIVATE");
                return descriptorVisibilities;
            }
            case PRIVATE_TO_THIS: {
                descriptorVisibilities = MemberVisibilities.PRIVATE_TO_THIS;
                Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "PRIVATE_TO_THIS");
                return descriptorVisibilities;
            }
            case PROTECTED: {
                descriptorVisibilities = MemberVisibilities.PROTECTED;
                Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "PROTECTED");
                return descriptorVisibilities;
            }
            case PUBLIC: {
                descriptorVisibilities = MemberVisibilities.PUBLIC;
                Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "PUBLIC");
                return descriptorVisibilities;
            }
            // LOCAL has no body and leaves the switch, and it is the only value that reaches the
            // LOCAL return below.
            case LOCAL:
        }
        descriptorVisibilities = MemberVisibilities.LOCAL;
        Intrinsics.checkNotNullExpressionValue(descriptorVisibilities, "LOCAL");
        return descriptorVisibilities;
    }

    public static final CallableMemberDescriptor.Kind toCallableKind(ProtoFlagMapper $this$toCallableKind, ProtoBuf$MemberKind flags) {
        CallableMemberDescriptor.Kind kind;
        // Guards the switch against a null enum, which would throw NullPointerException; null is
        // treated as DECLARATION.
        if (flags == null) {
            kind = CallableMemberDescriptor.Kind.DECLARATION;
            return kind;
        }
        switch (flags) {
            default: {
                kind = CallableMemberDescriptor.Kind.DECLARATION;
                return kind;
            }
            case DECLARATION: {
                kind = CallableMemberDescriptor.Kind.DECLARATION;
                return kind;
            }
            case FAKE_OVERRIDE: {
                kind = CallableMemberDescriptor.Kind.FAKE_OVERRIDE;
                return kind;
            }
            case DELEGATION: {
                kind = CallableMemberDescriptor.Kind.DELEGATION;
                return kind;
            }
            // SYNTHESIZED is the only value that falls out of the switch to the return below;
            // unlisted values return DECLARATION through default.
            case SYNTHESIZED:
        }
        kind = CallableMemberDescriptor.Kind.SYNTHESIZED;
        return kind;
    }
}
