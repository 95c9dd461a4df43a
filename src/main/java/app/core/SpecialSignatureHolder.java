/*
 * Subclass of Kotlin reflection's SpecialGenericSignatures that adds nothing and offers one shared
 * INSTANCE.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;

public final class SpecialSignatureHolder extends SpecialGenericSignatures {
    public static final SpecialSignatureHolder INSTANCE = new SpecialSignatureHolder();
}
