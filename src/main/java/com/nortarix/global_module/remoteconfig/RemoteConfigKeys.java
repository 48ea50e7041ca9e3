/*
 * Holds the string names under which ad and gameplay settings are looked up in remote config, most
 * paired by constant name with a fallback in RemoteConfigDefaultValues.Ads. Ads is a non-static
 * inner class, but its members are compile-time constants, so they are read as
 * RemoteConfigKeys.Ads.X without any instance.
 */
package com.nortarix.global_module.remoteconfig;

public abstract class RemoteConfigKeys {

    public abstract class Ads {

        public static final String USE_NATIVE_ADS = "use_native_ads";
        static final String TOURNAMENT_BTN_CUP_ANIM_ACTIVE = "tournament_btn_cup_anim_active";
        static final String TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH = "tournament_btn_anim_active_on_level_finish";
        /**
         * The three special-banner keys cover the same MAP, LEVEL_START and LEVEL_CLEAR placements
         * that shouldUseBannersOnSpecialLocations checks by name.
         */
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_MAP = "use_special_banners_placements_map";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_START = "use_special_banners_placements_level_start";
        static final String USE_SPECIAL_BANNERS_PLACEMENTS_LEVEL_CLEAR = "use_special_banners_placements_level_clear";
        static final String ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL = "enable_interstitial_instead_of_rv_with_no_fill";

        /**
         * Public keys, usable outside the package, while the package-private ones are reachable
         * only from remoteconfig classes.
         */
        public static final String KEY_WATER_FALL = "enable_water_fall";
        public static final String WATER_MEDIATOR_PRIORITY = "water_fall_mediator_priority";

        static final String MEDIATOR_RV_PREORITY = "mediator_rv_priority";
        static final String MEDIATOR_BANER_PREORITY = "mediator_banner_priority";
        static final String MEDIATOR_INTERSTITIAL_PREORITY = "mediator_interstitial_priority";

        /**
         * The constant names here are spelled SUPPER_, while the matching defaults are
         * SUPER_BOOST_MAX_LEVEL and SUPER_BOOST_MAX_STEP.
         */
        static final String SUPPER_BOOST_MAX_LEVEL = "supper_boost_max_lvl";
        static final String SUPPER_BOOST_MAX_STEP = "supper_boost_max_step";

        static final String ENABLE_INVITE_FRIENDS = "use_invite_friends";

        /**
         * Pairs with the interstitial defaults, where the inactive and pre-layer flags are named
         * ENABLE_INACTIVE_INTERSTITIAL and USE_PRE_INTER_LAYER.
         */
        public static final String MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM = "min_level_to_show_interstitial_from";
        public static final String INTERSTITIAL_COOL_DOWN = "interstitial_cool_down";
        public static final String INACTIVE_INTERSTITIAL_COOL_DOWN = "inactive_interstitial_cool_down";
        public static final String USE_INACTIVE_INTERSTITIAL = "use_inactive_interstitial";
        public static final String USE_PRE_INTERSTITIAL_LAYER = "use_pre_interstitial_layer";
        /**
         * Its default value is FIREBASE_VALUE_DEFAULT_PROMOTIONAL_DIALOG.
         */
        public static final String FIREBASE_PARAMETER_PROMOTIONAL_DIALO = "promotional_dialog";


        /**
         * RemoteConfigDefaultValues.Ads declares no fallback for the AdMob unit-id keys.
         */
        public static final String ADMOB_BANNER_UNIT_ID = "admob_banner_unit_id";
        public static final String ADMOB_INTER_UNIT_ID = "admob_inter_unit_id";
        public static final String ADMOB_VIDEO_UNIT_ID = "admob_video_unit_id";

        /**
         * These are field names inside the JSON value of FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED, not
         * top-level parameters. For example, "cap" reads 3 from the default JSON.
         */
        public static final String FIREBASE_KEY_OOM_COOL = "cool";
        public static final String FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED = "video_focused_oom_non_payers_abstract";
        public static final String FIREBASE_KEY_OOM_FLOW = "out_of_moves_flow";
        public static final String FIREBASE_KEY_OOM_CAP = "cap";
        public static final String FIREBASE_KEY_OOM_TIMER = "timer";

        /**
         * Native-ad unit-id keys, read alongside the USE_NATIVE_ADS switch, which defaults to
         * false.
         */
        public static final String ADMOB_NATIVE_BANNER_UNIT_ID = "admob_native_banner_unit_id";
        public static final String ADMOB_NATIVE_INTER_UNIT_ID = "admob_native_inter_unit_id";
        public static final String ADMOB_NATIVE_SESSION_START_UNIT_ID = "admob_native_session_start_unit_id";

    }
}
