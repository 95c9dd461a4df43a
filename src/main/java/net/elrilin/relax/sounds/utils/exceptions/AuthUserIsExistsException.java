/*
 * Checked exception with an optional cause and message. In the four-argument constructor, bit 0 of
 * the mask nulls the cause and bit 1 nulls the message.
 */
package net.elrilin.relax.sounds.utils.exceptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class AuthUserIsExistsException extends Exception {
    public AuthUserIsExistsException(Throwable th, String str, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : th, (i & 2) != 0 ? null : str);
    }

    public AuthUserIsExistsException(Throwable th, String str) {
        super(str, th);
    }

    public AuthUserIsExistsException() {
        // Mask 3 sets both bits, so the cause and message are both null.
        this(null, null, 3, null);
    }
}
