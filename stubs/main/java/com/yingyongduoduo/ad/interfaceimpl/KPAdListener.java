// Stand-in for the ad SDK (com.yingyongduoduo.ad), a plain replacement written from the app's
// callers: what a splash-ad listener hears.
package com.yingyongduoduo.ad.interfaceimpl;

public interface KPAdListener {
    void onAdDismissed();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdClick();

    void onAdTick(long millisUntilFinished);
}
