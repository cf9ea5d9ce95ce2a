// Stand-in for the ad SDK (com.yingyongduoduo.ad), a plain replacement written from the app's
// callers: there is no ad network, so no ad is ever shown and the listeners are told so.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yingyongduoduo.ad.interfaceimpl.KPAdListener;

public class ADControl {
    /** Whether the user has already rated the app (read from the app's preferences at start). */
    public static boolean ISGiveHaoping = false;

    /** Splash ad: none to show, so the ad area stays hidden and the listener hears a failure. */
    public void ShowKp(Activity activity, ViewGroup container, TextView skipView, KPAdListener listener) {
        container.setVisibility(View.GONE);
        skipView.setVisibility(View.GONE);
        listener.onAdFailed("no ad");
    }

    /** Exit ad shown on Back: none to show, so Back goes on as usual and closes the screen. */
    public void showTPAD(Activity activity) {
        activity.finish();
    }
}
