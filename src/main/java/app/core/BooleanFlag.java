/*
 * Turns a flag's raw string value into a Boolean. A value matching zzgv.b gives TRUE, one matching
 * zzgv.c gives FALSE, and any other value is logged under the flag's name and yields null.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzgv;
import com.google.android.gms.internal.measurement.zzhr;
import com.google.android.gms.internal.measurement.zzhu;

public final class BooleanFlag extends zzhu {

    public BooleanFlag(zzhr flags, String name, Boolean defaultValue) {
        super(flags, name, defaultValue);
    }

    @Override
    public final Object a(Object obj) {
        Boolean bool;
        Boolean bool2 = null;
        if (zzgv.b.matcher((CharSequence) obj).matches()) {

            bool = Boolean.TRUE;

        } else if (zzgv.c.matcher((CharSequence) obj).matches()) {
            bool = Boolean.FALSE;
        } else {
            String flagName = c();
            // The builder is sized as the flag name length, plus 28 for the fixed text, plus the
            // value length.
            Log.e("PhenotypeFlag", StringConcat.join(new StringBuilder(String.valueOf(flagName).length() + 28 + ((String) obj).length()), "Invalid boolean value for ", flagName, ": ", (String) obj));
            bool = bool2;
        }
        return bool;
    }
}
