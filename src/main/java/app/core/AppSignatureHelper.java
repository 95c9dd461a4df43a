/*
 * Builds a colon-separated string of Base64-encoded SHA1 hashes, one per signature in the package
 * info of the app's own package, in array order. It returns an empty string when the package
 * lookup fails or SHA1 is unavailable.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppSignatureHelper {
    public static final String getAppSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            StringBuilder builder = new StringBuilder();
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            int length = signatures.length;
            int i = 0;
            for (int i1 = 0; i1 < length; i1++) {
                instance.update(signatures[i1].toByteArray());
                // digest() resets the MessageDigest, so each signature is hashed on its own rather
                // than together with the ones before it.
                builder.append(Base64.encodeToString(instance.digest(), 0));
                builder.append(":");
            }
            // Drop the trailing separator.
            if ((builder.length() > 0 ? 1 : i) != 0) {
                // i stays 0, so this runs only for a nonempty builder: hashes A and B give "A:B:",
                // trimmed to "A:B". With no signatures the result is an empty string.
                builder.setLength(builder.length() - 1);
            }
            String s = builder.toString();
            Intrinsics.checkNotNullExpressionValue(s, "sb.toString()");
            return s;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
