/*
 * Substitutes type projections only for SessionHolder keys: a star-projected session becomes an
 * out-variance projection of its type, any other session is returned as is, and every other key
 * yields null.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ProjectionSubstitution extends TypeSubstitution {
    @Override // app.core.TypeSubstitution
    public TypeProjection get(TypeKey typeKey) {
        Intrinsics.checkNotNullParameter(typeKey, "key");
        SessionHolder sessionHolder = typeKey instanceof SessionHolder ? (SessionHolder) typeKey : null;
        if (sessionHolder == null) {
            return null;
        }
        return sessionHolder.getSession().isStarProjection() ? new TypeProjectionImpl(Variance.OUT_VARIANCE, sessionHolder.getSession().getType()) : sessionHolder.getSession();
    }
}
