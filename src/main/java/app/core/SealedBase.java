/*
 * Abstract base with three final nested subclasses, each of which exposes one INSTANCE. There is
 * no equals override, so the three values are told apart by identity.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;
/**
 * Base type with three singleton variants.
 */
public abstract class SealedBase {

    public SealedBase() { }

    /**
     * The marker argument is ignored; each subclass passes null to pick this constructor.
     */
    public SealedBase(DefaultConstructorMarker marker) { }

    public static final class First extends SealedBase{
        public First() {
            super(null);
        }
        public static final First INSTANCE = new First();
    }

    public static final class Second extends SealedBase{
        public Second() {
            super(null);
        }
        public static final Second INSTANCE = new Second ();
    }

    public static final class Third extends SealedBase{
        public Third() {
            super(null);
        }
        public static final Third INSTANCE = new Third ();
    }

}
