/*
 * Gates Android logcat output and toasts behind one process-wide flag that stays false until
 * setJavaLogFlagEnable(true) is called, and holds the tag strings the rest of the module passes
 * in. logmsg and logMsg add the NORTARIX_QA_LOGS prefix to the tag or the message respectively,
 * while LogMessage bypasses the flag entirely and uses its own boolean argument.
 */
package com.nortarix.global_module;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

public class Logger {

    public static final String GENERAL_TAG = "GeneralAllMsg";

    public static final String ADS_MODULE = "AdsModule";
    public static final String ADMOB = "AdMobAds";
    public static final String IRON_SOURCE_FULL_MEDIATION = "MediatorIRSO";
    public static final String MOPUB_FULL_MEDIATION = "MediatorMO";
    public static final String INTER_INSTEAD_VIDEO = "interForRv";
    public static final String NATIVE_ADS_ADMOB_MEDIATION = "NativeAdsAdMob";
    public static final String SAME_AD = "SameAd";
    public static final String FIREBASE_EVENT = "FireBaseEvenet";
    public static final String AD_LOADING = "CP_Ad";
    public static final String NOTIFICATIONS = "Notifications";
    public static final String ILYONFCM = "ILYNFCM";
    public static final String CAROUSEL = "Carousel";
    public static final String NETWORK_BRODCAST_RECEIVER = "netWorkbr";
    public static final String FACEBOOK_SDK = "NortarixFBSDK";
    public static final String LIBRARY_LOAD = "LibLoadNortarix";
    public static final String PRE_INTERSTITIAL_ERROR = "PreInterstitialLayer";

    public static final String T_3 = "_RWVD_";
    public static final String T_2 = "_INTR_";
    public static final String T_1 = "_BANR_";
    public static final String T_4 = "_GNRL_";
    public static final String T_5 = "_NONE_";
    public static final String T_6 = "_Z0NE_";
    public static final String T_7 = "_FRBS_";
    public static final String T_8 = "_GDPR_";
    public static final String T_9 = "_ADMB_";
    public static final String T_0 = "Morgan";

    public static final String NORTARIX_QA_LOGS = "IlyonQaLogs>>>>";
    public static final String FIREBASE = "FireBaseRemoteConfig";

    public static final String FIRE_BASE_REMOTE_CONFIG = "fbRemoteConfig";
    public static final String PRE_INTERSTITIAL_CONFIG = "preInterstitialConfig";
    public static final String REWARDED_VIDEOS = "Rewarded_Videos";
    public static final String BANNERS_SPECIAL_PLACEMENTS = "banners_special";
    public static final String NEW_GDPR = "new_gdpr";

    /**
     * Compile-time constant that logmsg reads to choose between the prefixed tag and the raw tag.
     */
    public static final boolean LOG_ALL_UNDER_GENERAL_APP_TAG = true;
    private static Boolean sIsAllowedLogDevice;
    /**
     * Static and shared by every caller in the process; it starts false, so nothing gated by it
     * appears until setJavaLogFlagEnable(true) runs.
     */
    private static boolean sLoggingEnabled;

    /**
     * Writes only once setJavaLogFlagEnable(true) has been called, because the flag starts false.
     * With the general-tag switch on, the tag gets the NORTARIX_QA_LOGS prefix, e.g. ADS_MODULE is
     * logged under NORTARIX_QA_LOGS + ADS_MODULE.
     */
    public static void logmsg(String tag, String msg) {
        if (sLoggingEnabled) {
            if (LOG_ALL_UNDER_GENERAL_APP_TAG) {
                Log.i(NORTARIX_QA_LOGS.concat(tag), msg);
            } else {
                Log.i(tag, msg);
            }

        }

    }

    /**
     * The message is formatted before the flag is checked, so a bad format string throws even
     * while logging is off. The default locale is used, so "%.2f" with 1.5 gives "1,50" on a
     * German-locale device.
     */
    public static void logmsg(String tag, String format, Object... args) {
        logmsg(tag, String.format(Locale.getDefault(), format, args));
    }

    /**
     * Ignores sLoggingEnabled and the prefix switch; only logToCat decides whether anything is
     * written, under the tag exactly as given.
     */
    public static void LogMessage(String tag, String msg, boolean logToCat) {
        if (logToCat) {
            Log.i(tag, msg);
        }
    }

    /**
     * Unlike logmsg, the prefix goes in front of the message rather than the tag, and
     * LOG_ALL_UNDER_GENERAL_APP_TAG is not consulted.
     */
    public static void logMsg(Context c, String tag, String msg) {
        if (sLoggingEnabled) {
            Log.i(tag, NORTARIX_QA_LOGS.concat(msg));
        }
    }

    /**
     * Sets the flag read by logmsg, logMsg, showToast and isLoggingEnabled; LogMessage does not
     * depend on it.
     */
    public static void setJavaLogFlagEnable(boolean logFlag) {
        sLoggingEnabled = logFlag;
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread, so callers on
     * background threads must post to it first.
     */
    public static void showToast(Context mContext, String message) {
        if (sLoggingEnabled) {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isLoggingEnabled() {
        return sLoggingEnabled;
    }
}
