package app.core;

import com.google.android.gms.internal.ads.zzbnb;
import com.google.android.gms.internal.ads.zzbnn;
import com.google.android.gms.internal.ads.zzbol;

/**
 * {@link zzbnn} that passes each loaded custom template ad on to the listener of its
 * owning {@link zzbol}.
 */
public final class CustomTemplateListener extends zzbnn {
  public final zzbol owner;

  public CustomTemplateListener(zzbol owner) {
    this.owner = owner;
  }


  /**
   * The listener gets whatever zzbol.a(owner, ad) returns, not customTemplateAd itself.
   */
  @Override
  public final void m2(zzbnb customTemplateAd) {
    owner.a.onCustomTemplateAdLoaded(zzbol.a(owner, customTemplateAd));
  }
}
