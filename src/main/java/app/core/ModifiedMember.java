/*
 * Exposes a member's modifier bits and maps them to a MemberVisibility: public, private, protected
 * static, protected, or package access when none of the three access bits is set.
 */
package app.core;

import java.lang.reflect.Modifier;

public abstract interface ModifiedMember extends ReflectElement
{
    public abstract int getModifiers();
    
    public static final class VisibilityMapper
    {
        
        public static MemberVisibility toVisibility(ModifiedMember member) {
            final int modifiers = member.getModifiers();
            Object o;
            // Public is tested first, then private, then protected. Example: PROTECTED|STATIC (4|8
            // = 12) gives ProtectedStaticAccess, while 0 gives PackageAccess.
            if (Modifier.isPublic(modifiers)) {
                o = CommonVisibilities.PublicAccess.INSTANCE;
            }
            else {
                if (Modifier.isPrivate(modifiers)) {
                    return CommonVisibilities.PrivateAccess.INSTANCE;
                }
                if (Modifier.isProtected(modifiers)) {
                    if (Modifier.isStatic(modifiers)) {
                        o = ProtectedStaticAccess.INSTANCE;
                    }
                    else {
                        o = ProtectedAccess.INSTANCE;
                    }
                }
                else {
                    o = PackageAccess.INSTANCE;
                }
            }
            return (MemberVisibility)o;
        }
        
    }
}
