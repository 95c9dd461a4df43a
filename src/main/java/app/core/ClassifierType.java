/*
 * Base for types described by a constructor, an argument list and a nullable flag, with scope,
 * substitution and the delegate left to subclasses. equals first requires matching nullable flags,
 * then passes the two delegates to StrictTypeEquality under TypeCheckerContext.INSTANCE. hashCode
 * is computed once and kept in hashCodeCache.
 */
package app.core;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

/**
 * A type made of a constructor, type arguments and a nullability flag. Equality is strict type equality; the hash
 * code is computed once and cached.
 */
public abstract class ClassifierType implements HasAnnotations, TypeMarker  {

    public abstract TypeKey getConstructor();

    public abstract List<TypeArgument> getArguments();

    public abstract boolean isMarkedNullable();

    public abstract MemberScope getMemberScope();

    public abstract ClassifierType substitute(Substitutor substitutor);

    public abstract BaseTypeWrapper getDelegate();

    /**
     * Zero means the hash has not been computed yet. A hash that really is 0 is recomputed on
     * every call, with the same result.
     */
    public int hashCodeCache;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassifierType)) {
            return false;
        }
        return (this.isMarkedNullable() == ((ClassifierType) other).isMarkedNullable()) &&
                StrictTypeEquality.areEqual(TypeCheckerContext.INSTANCE, this.getDelegate(),
                        ((ClassifierType) other).getDelegate());
    }

    @Override
    public final int hashCode() {
        int cached = this.hashCodeCache;
        if (cached != 0) {
            return cached;
        } else {
            int hash;
            // Error types use Object's identity hash, so two distinct error instances usually hash
            // differently.
            if (TypeChecks.isError(this)) {
                hash = super.hashCode();
            } else {
                // Worked example: a constructor hash of 5, an argument hash of 2 and nullable true
                // give (5*31+2)*31+1 = 4868.
                int result = this.getConstructor().hashCode();
                result = result * 31 + this.getArguments().hashCode();
                result = result * 31 + (this.isMarkedNullable() ? 1 : 0);
                hash = result;
            }

            this.hashCodeCache = hash;
            return hash;
        }
    }
}
