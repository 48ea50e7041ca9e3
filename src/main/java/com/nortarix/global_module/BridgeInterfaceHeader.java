package com.nortarix.global_module;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * What the shared module asks of the app: video-ad availability, analytics, preferences and the
 * ad report hooks.
 */
public interface BridgeInterfaceHeader {

    boolean hasVideoAd();

    FirebaseAnalytics getFireBaseAnalyticsInstance();

    SharedPreferences getSharedPreferncesInstance();

    void reportEventBannerShown(String unitId);

    void reportEventBannerTap(String unitId);

    void reportEventInterstitialShown(String unitId);

    void reportEventInterstitialTap(String unitId);

    void reportVideoStarted(String unitId);

    void reportVideoEnded(String unitId);

    void reportVideoTap(String unitId);
}
