/*
 * Robolectric tests of how remote config values reach preferences and the static getters the
 * native game reads. Each test writes a JSON payload with Launch.remoteConfig, then
 * Launch.activity resets RemoteConfigManger's statics and starts the launcher, whose onCreate runs
 * the fetch. The @After hook clears the payload so the next test sees a failed fetch unless it
 * writes its own. The cases are a successful fetch, defaults after a failure, a manager made
 * without a bridge, values of the wrong type and the promotional dialog gate.
 */
package com.nortarix.global_module.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortarix.global_module.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import relax.pop.shooter.Launch;
import relax.pop.shooter.main.BridgeInterfaceMethods;
import relax.pop.shooter.main.BubbleShooterOriginal;
import relax.pop.shooter.tools.SharedPreferncesManager;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * A JSON object carried as a JSON string value, so it is escaped twice: once for Java and once
     * inside the payload; it holds the out-of-moves flow, timer, cap and cool down.
     */
    private static final String OOM = "\"{\\\"out_of_moves_flow\\\":\\\"video_focused\\\",\\\"timer\\\":15,\\\"cap\\\":5,\\\"cool\\\":30}\"";

    private final SharedPreferences preferences = SharedPreferncesManager.getInstance();

    @After
    public void noValues() throws Exception {
        // Clearing the property makes the next fetch fail, so one test's values never leak into
        // the next.
        Launch.remoteConfig(null);
    }

    /**
     * Finds the first message onFetchCompleted logged under the prefixed remote-config tag; get
     * throws if there is none, so tests that call it turn Java logging on first, since logmsg
     * writes nothing otherwise.
     */
    private static String heardByListener() {
        return ShadowLog.getLogsForTag(Logger.NORTARIX_QA_LOGS + Logger.FIRE_BASE_REMOTE_CONFIG).stream()
                .filter(log -> log.msg.startsWith("Remote config fetch completed")).findFirst().get().msg;
    }

    @Test
    public void successfulFetchIsApplied() throws Exception {
        Logger.setJavaLogFlagEnable(true);
        // The booleans arrive as the strings 1 and true and both read as true; testparam 6 becomes
        // the start present move.
        Launch.remoteConfig("{\"enable_water_fall\": \"1\", \"use_native_ads\": \"true\", \"testparam\": \"6\","
                + " \"mediator_banner_priority\": 2, \"mediator_interstitial_priority\": 3, \"mediator_rv_priority\": 4,"
                + " \"video_focused_oom_non_payers_abstract\": " + OOM + "}");
        // Launching runs the fetch inside onCreate and idles the main looper, so the values are
        // applied before the asserts run.
        Launch.activity(null);

        assertTrue(heardByListener().endsWith("success: true"));
        // The fetched flags and mediator priorities are copied into preferences, where they are
        // read back with getBoolean and getInt.
        assertTrue(preferences.getBoolean("enable_water_fall", false));
        assertTrue(preferences.getBoolean("use_native_ads", false));
        assertEquals(2, preferences.getInt("mediator_banner_priority", 0));
        assertEquals(3, preferences.getInt("mediator_interstitial_priority", 0));
        assertEquals(4, preferences.getInt("mediator_rv_priority", 0));
        assertEquals(6, RemoteConfigPlatformBridge.getStartPresentMove());
        // The object's video_focused flow turns the flag on, and its timer 15, cap 5 and cool 30
        // come back from the three getters below.
        assertTrue(RemoteConfigPlatformBridge.getIsVideoFocusedOOMon());
        assertEquals(15, RemoteConfigPlatformBridge.getRoboOutMovesTimer());
        assertEquals(5, RemoteConfigPlatformBridge.getRoboOutMovesCap());
        assertEquals(30, RemoteConfigPlatformBridge.getInterAfterRVcooldown());
    }

    @Test
    public void failedFetchKeepsDefaults() throws Exception {
        Logger.setJavaLogFlagEnable(true);
        // A stored rewarded video priority of 3 must survive the failed fetch and be returned at
        // the end.
        preferences.edit().putInt("mediator_rv_priority", 3).commit();
        Launch.activity(null);

        assertTrue(heardByListener().endsWith("success: false"));
        // After a failure getValues stays null and no fetched key is written to preferences.
        assertNull(RemoteConfigManger.getInstance().getValues());
        assertFalse(preferences.contains("enable_water_fall"));
        // These match the values Launch writes back to the statics: start move 4, flag false,
        // timer 10, cap 3 and cool down 0.
        assertEquals(4, RemoteConfigPlatformBridge.getStartPresentMove());
        assertFalse(RemoteConfigPlatformBridge.getIsVideoFocusedOOMon());
        assertEquals(10, RemoteConfigPlatformBridge.getRoboOutMovesTimer());
        assertEquals(3, RemoteConfigPlatformBridge.getRoboOutMovesCap());
        assertEquals(0, RemoteConfigPlatformBridge.getInterAfterRVcooldown());
        // 90 is what the interstitial cool down getter gives when nothing was fetched.
        assertEquals(90, RemoteConfigPlatformBridge.getInterstitialCoolDown());
        assertFalse(RemoteConfigPlatformBridge.nativeAdsRemoteConfigValueEnabled());
        assertEquals(3, RemoteConfigManger.getInstance().getMediatorPriority(RemoteConfigManger.Selectors.RewardedVideo));
    }

    @Test
    public void withoutBridgeMediatorPrioritiesComeFromTheFetch() throws Exception {
        final BubbleShooterOriginal activity = Launch.activity(null);
        // Resetting the statics after launch nulls the bridge and the instance, so the no-argument
        // getInstance makes a manager without a bridge, whose banner priority reads 1 before any
        // fetch.
        Launch.forgetRemoteConfig();
        final RemoteConfigManger manager = RemoteConfigManger.getInstance();
        assertEquals(1, manager.getMediatorPriority(RemoteConfigManger.Selectors.Banner));

        Launch.remoteConfig("{\"mediator_banner_priority\": 2}");
        final boolean[] success = {false};
        // The listener here is a lambda rather than the activity, recording the success flag it is
        // handed.
        manager.fetchFireBaseRemoteConfig(activity, completed -> success[0] = completed);
        // The completion is delivered on the main looper, so it must be idled before the flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(success[0]);
        assertEquals(2, manager.getMediatorPriority(RemoteConfigManger.Selectors.Banner));
    }

    @Test
    public void fetchedValuesWin() throws Exception {
        // Boolean flags arrive in several spellings; the asserts below read t, yes, on and true as
        // true, and false, off, n and 0 as false.
        Launch.remoteConfig("{\"interstitial_cool_down\": 60, \"min_level_to_show_interstitial_from\": 3,"
                + " \"use_native_ads\": true, \"use_inactive_interstitial\": \"false\", \"inactive_interstitial_cool_down\": 30,"
                + " \"water_fall_mediator_priority\": \"admob\", \"use_pre_interstitial_layer\": \"off\","
                + " \"enable_interstitial_instead_of_rv_with_no_fill\": \"yes\", \"mediator_banner_priority\": 2,"
                + " \"use_special_banners_placements_map\": \"t\", \"supper_boost_max_lvl\": 9, \"supper_boost_max_step\": 4,"
                + " \"use_invite_friends\": \"on\", \"tournament_btn_anim_active_on_level_finish\": \"n\","
                + " \"tournament_btn_cup_anim_active\": \"0\"}");
        Launch.activity(null);
        final RemoteConfigManger manager = RemoteConfigManger.getInstance();

        assertEquals(60, RemoteConfigPlatformBridge.getInterstitialCoolDown());
        assertEquals(3, RemoteConfigPlatformBridge.getMinimumLevelToShowInterstitialFrom());
        assertTrue(RemoteConfigPlatformBridge.nativeAdsRemoteConfigValueEnabled());
        assertFalse(manager.isInactiveInterstitialEnabled());
        assertEquals(30, manager.getInactiveInterstitialCoolDown());
        // The mediator name is matched regardless of case: admob comes back as AdMob.
        assertEquals("AdMob", manager.getMediatoPriority());
        assertFalse(manager.shouldShowPreInterstitialLayer());
        assertTrue(manager.shouldUseInterstitialInsteadOfRvWhenNoFill());
        assertEquals(2, manager.getMediatorPriority(RemoteConfigManger.Selectors.Banner));
        // This payload sets no rewarded video priority and none is stored, so it reads 0.
        assertEquals(0, manager.getMediatorPriority(RemoteConfigManger.Selectors.RewardedVideo));
        // The special banner flag answers true for MAP and false for SHOP.
        assertTrue(RemoteConfigPlatformBridge.getIfSpecificBannerIsActive("MAP"));
        assertFalse(RemoteConfigPlatformBridge.getIfSpecificBannerIsActive("SHOP"));
        assertEquals(9, RemoteConfigPlatformBridge.getSuperBoostMaxLevel());
        assertEquals(4, RemoteConfigPlatformBridge.getSuperBoostMaxStep());
        assertTrue(RemoteConfigPlatformBridge.getIfInviteFriendsActive());
        assertFalse(RemoteConfigPlatformBridge.getTournamentBtnAnimActive());
        assertFalse(RemoteConfigPlatformBridge.getCupAnimActiveOnTournamentBtn());
    }

    @Test
    public void valuesOfTheWrongKindFallBack() throws Exception {
        // A stored true must survive the unreadable use_native_ads value below.
        preferences.edit().putBoolean("use_native_ads", true).commit();
        // Every value is the string x except a valid mediator name and an OOM object that holds
        // only a timer.
        Launch.remoteConfig("{\"interstitial_cool_down\": \"x\", \"use_native_ads\": \"x\", \"use_inactive_interstitial\": \"x\","
                + " \"inactive_interstitial_cool_down\": \"x\", \"water_fall_mediator_priority\": \"AdMob\","
                + " \"use_pre_interstitial_layer\": \"x\", \"enable_interstitial_instead_of_rv_with_no_fill\": \"x\","
                + " \"mediator_banner_priority\": \"x\", \"use_special_banners_placements_map\": \"x\","
                + " \"supper_boost_max_lvl\": \"x\", \"supper_boost_max_step\": \"x\", \"use_invite_friends\": \"x\","
                + " \"tournament_btn_anim_active_on_level_finish\": \"x\", \"tournament_btn_cup_anim_active\": \"x\","
                + " \"testparam\": \"x\", \"video_focused_oom_non_payers_abstract\": \"{\\\"timer\\\":15}\"}");
        Launch.activity(null);
        final RemoteConfigManger manager = RemoteConfigManger.getInstance();

        // Unreadable values fall back: 90 for both cool downs, IronSource for the mediator, 5 and
        // 2 for super boost, and the stored preference for native ads.
        assertEquals(90, RemoteConfigPlatformBridge.getInterstitialCoolDown());
        assertTrue(RemoteConfigPlatformBridge.nativeAdsRemoteConfigValueEnabled());
        assertTrue(manager.isInactiveInterstitialEnabled());
        assertEquals(90, manager.getInactiveInterstitialCoolDown());
        assertEquals("IronSource", manager.getMediatoPriority());
        assertTrue(manager.shouldShowPreInterstitialLayer());
        assertFalse(manager.shouldUseInterstitialInsteadOfRvWhenNoFill());
        // An unreadable priority reads 0 and is not written to preferences at all.
        assertEquals(0, manager.getMediatorPriority(RemoteConfigManger.Selectors.Banner));
        assertFalse(preferences.contains("mediator_banner_priority"));
        assertFalse(RemoteConfigPlatformBridge.getIfSpecificBannerIsActive("MAP"));
        assertEquals(5, RemoteConfigPlatformBridge.getSuperBoostMaxLevel());
        assertEquals(2, RemoteConfigPlatformBridge.getSuperBoostMaxStep());
        assertFalse(RemoteConfigPlatformBridge.getIfInviteFriendsActive());
        assertTrue(RemoteConfigPlatformBridge.getTournamentBtnAnimActive());
        assertTrue(RemoteConfigPlatformBridge.getCupAnimActiveOnTournamentBtn());
        // testparam x leaves the start move at 4, and the OOM object without a flow leaves the
        // timer at 10 rather than its 15.
        assertEquals(4, RemoteConfigPlatformBridge.getStartPresentMove());
        assertEquals(10, RemoteConfigPlatformBridge.getRoboOutMovesTimer());
    }

    @Test
    public void promotionalDialogShowsOncePerCampaign() throws Exception {
        // promotional_dialog is a JSON string with on set to 1 and campaign 7.
        Launch.remoteConfig("{\"promotional_dialog\": \"{\\\"on\\\":1,\\\"campaign_id\\\":7}\"}");
        Launch.activity(null);
        // With the bridge the launcher installed the dialog is not offered; once hasVideoAd
        // returns true below it is.
        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(7));

        final boolean[] analyticsAsked = {false};
        // Replacing the static bridge lets the test control video-ad availability and see whether
        // analytics is asked for.
        RemoteConfigManger.mAppModulesBridge = new BridgeInterfaceMethods() {
            @Override
            public boolean hasVideoAd() {
                return true;
            }

            @Override
            public FirebaseAnalytics getFireBaseAnalyticsInstance() {
                analyticsAsked[0] = true;
                return super.getFireBaseAnalyticsInstance();
            }
        };
        assertTrue(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(7));
        // Campaign 8 is not the served campaign, so it is refused.
        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(8));

        // Marking campaign 7 shown stores campaign_id_7 as true and asks the bridge for analytics,
        // after which campaign 7 is refused.
        RemoteConfigPlatformBridge.setShownPromotionalDailod(7);
        assertTrue(preferences.getBoolean("campaign_id_7", false));
        assertTrue(analyticsAsked[0]);
        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(7));
    }

    @Test
    public void promotionalDialogOffWhenNotServed() throws Exception {
        // A value that is not JSON must keep the dialog off, even with a video ad and -1, the
        // campaign id Launch resets to.
        Launch.remoteConfig("{\"promotional_dialog\": \"NotInUsa\"}");
        Launch.activity(null);
        RemoteConfigManger.mAppModulesBridge = new BridgeInterfaceMethods() {
            @Override
            public boolean hasVideoAd() {
                return true;
            }
        };

        assertFalse(RemoteConfigPlatformBridge.shouldShowPromotionalDialog(-1));
    }
}
