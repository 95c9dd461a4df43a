/*
 * Runnable that asks its loader for one native ad through requestAd(1) when run.
 */
package net.elrilin.ads.admob;

public final class NativeRetryTask implements Runnable {

    public final AdMobNativeAdLoader loader;

    public NativeRetryTask(AdMobNativeAdLoader loader) {
        this.loader = loader;
    }

   @Override
   public final void run() {
       loader.requestAd(1);
    }
}
