/*
 * Implements the bridge interface the shared modules call into. It reports whether a video ad can
 * be shown by asking VideoAds, returns a Firebase Analytics instance tied to the running activity,
 * and returns the preferences object held by SharedPreferncesManager. Every ad and video reporting
 * method accepts its unit id and does nothing.
 */
package relax.pop.shooter.main;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.BridgeInterfaceHeader;
import com.nortarix.monetization.ads.VideoAds;

import relax.pop.shooter.tools.SharedPreferncesManager;

public class BridgeInterfaceMethods implements BridgeInterfaceHeader {
    @Override
    public boolean hasVideoAd()
    {
        return VideoAds.canShow();
    }

    @Override
    public FirebaseAnalytics getFireBaseAnalyticsInstance()
    {
        // Needs BubbleShooterOriginal._activity to be set, so this only works once that activity
        // exists.
        return FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity);
    }

    @Override
    public SharedPreferences getSharedPreferncesInstance()
    {
        return SharedPreferncesManager.getInstance();
    }

    @Override
    public void reportEventBannerShown(String unitId){}

    @Override
    public void reportEventBannerTap(String unitId){}

    @Override
    public void reportEventInterstitialShown(String unitId){}

    @Override
    public void reportEventInterstitialTap(String unitId){}

    @Override
    public void reportVideoStarted(String unitId) {}

    @Override
    public void reportVideoEnded(String unitId) {}

    @Override
    public void reportVideoTap(String unitId) {}

}
