/*
 * Turns a serialized key message into a key object, with the conversion chosen by the variant
 * fixed at construction. Variants 1 and 0 wrap fields of their messages directly. Every other
 * value builds an elliptic-curve public key from the X and Y coordinate bytes and the curve
 * settings held in the message parameters. The cast in each branch requires the serialized object
 * to match the variant.
 */
package app.core;

import com.google.android.gms.internal.ads.u3;
import com.google.android.gms.internal.ads.v3;
import com.google.android.gms.internal.ads.zzftg;
import com.google.android.gms.internal.ads.zzftt;
import com.google.android.gms.internal.ads.zzftx;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfyd;
import com.google.android.gms.internal.ads.zzfzs;
import com.google.android.gms.internal.ads.zzfzy;
import com.google.android.gms.internal.ads.zzgab;
import com.google.android.gms.internal.ads.zzgbq;
import com.google.android.gms.internal.ads.zzgcj;
import com.google.android.gms.internal.ads.zzgcv;
import com.google.android.gms.internal.ads.zzgcz;
import com.google.android.gms.internal.ads.zzgdb;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

public final class PublicKeyFactory extends zzftt {
  public final int variant;

  public PublicKeyFactory(Class clazz, int variant) {
    super(clazz);
    this.variant = variant;
  }

    @Override
  public final Object a(Object serialized) throws GeneralSecurityException {
    // Any variant other than 0 and 1, including negative values, takes the default branch.
    switch (variant) {
        case 1: {
            zzgbq format = (zzgbq) serialized;
            zzftg params = zzftx.a(format.x().w()).zzb();
            return new zzfvn(format.x().y(), params);
        }
        case 0: {
            zzfyd format3 = (zzfyd) serialized;
            return new zzgcj(format3.y().zzz(), format3.x().w());
        }
        default: {
      zzfzy format2 = (zzfzy) serialized;
      zzfzs format2Params = format2.x();
      zzgab params2 = format2Params.w();
      int curveTypeNum2 = u3.f(params2.B());
      byte[] pubXData = format2.y().zzz();
      byte[] pubYData = format2.z().zzz();
      ECParameterSpec curveSpec = zzgcz.c(curveTypeNum2);
      // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a leading 0xFF byte does
      // not make the coordinate negative. For example, bytes {0x01, 0x00} give 256.
      BigInteger pubX2 = new BigInteger(1, pubXData);
      BigInteger pubY2 = new BigInteger(1, pubYData);
      ECPoint publicPoint = new ECPoint(pubX2, pubY2);
      zzgcz.a(publicPoint, curveSpec.getCurve());
      // The object returned by zzgdb.i.b for "EC" turns the point and the curve parameters into
      // the ECPublicKey that goes into the result.
      ECPublicKey jcePublicKey2 = (ECPublicKey) zzgdb.i.b("EC").generatePublic(new ECPublicKeySpec(publicPoint, curveSpec));
      v3 format2Proto = new v3(format2Params.x().w());
      return new zzgcv(jcePublicKey2, params2.w().zzz(), u3.e(params2.C()), u3.h(format2Params.D()), format2Proto);
    }
  }}

}
