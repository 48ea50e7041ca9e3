/*
 * Fallback values for the remote-config parameters whose key names are kept in
 * RemoteConfigKeys.Ads. Most are package-private final constants readable only inside the
 * remoteconfig package, while the public booleans are non-final and can be reassigned at runtime.
 */
package com.nortarix.global_module.remoteconfig;

public abstract class RemoteConfigDefaultValues {

    public abstract static class Ads {

        /**
         * These public booleans are not final, so any code can overwrite them, and
         * shouldUseBannersOnSpecialLocations reads the current value on every call.
         */
        public static boolean USE_NATIVE_ADS = false;
        public static boolean TOURNAMENT_BTN_CUP_ANIM_ACTIVE = true;
        public static boolean TOURNAMENT_BTN_ANIM_ACTIVE_ON_LEVEL_FINISH = true;
        public static boolean ENABLE_BANNER_SPECIAL_FOR_ALL_PLACEMENTS = false;
        public static boolean ENABLE_INTERSTITIAL_INSTEAD_OF_RV_WITH_NO_FILL = false;
        public static boolean ENABLE_WATER_FALL = false;
        static final String WATER_FALL_MEDIATOR_PRIORITY = "admob";

        /**
         * Banner, interstitial and rewarded-video priorities all start equal at 1.
         */
        public static final int MEDIATOR_BANER_PREORITY = 1;
        public static final int MEDIATOR_INTERSTITIAL_PREORITY = 1;
        public static final int MEDIATOR_RV_PREORITY = 1;

        static final int SUPER_BOOST_MAX_STEP = 2;
        static final int SUPER_BOOST_MAX_LEVEL = 5;

        static final boolean ENABLE_INVITE_FRIENDS = false;

        /**
         * Slash-separated values with a trailing slash.
         */
        static final String POP_UP_ARRAY = "2/4/";
        static final int PRESENT_START_MOVE = 4;

        //Interstitial
        static final int MIN_LEVEL_TO_SHOW_INTERSTITIAL_FROM = 0;
        static final int INTERSTITIAL_COOL_DOWN = 90;
        static final boolean ENABLE_INACTIVE_INTERSTITIAL = true;
        static final int INACTIVE_INTERSTITIAL_COOL_DOWN = 90;
        static final boolean USE_PRE_INTER_LAYER = true;


        //Video Focused
        static final boolean VIDEO_FOCUSED_OOM_ACTIVE = false;
        static final int VIDEO_FOCUSED_OOM_CAP = 3;
        static final int VIDEO_FOCUSED_OOM_COOL = 0;
        static final int VIDEO_FOCUSED_OOM_TIMER = 10;
        /**
         * JSON default for the video-focused parameter whose field names match the
         * FIREBASE_KEY_OOM_* keys. Its cap 3, cool 0 and timer 10 equal the separate int defaults
         * just above.
         */
        static final String FIREBASE_PARAMETER_OOM_VIDEO_FOCUSED_DEFAULT = "{\"out_of_moves_flow\":\"standard\",\"cap\":3,\"cool\":0,\"timer\":10}";

        //Promotional dialog
        static final boolean PROMOTIONAL_DIALOG_ACTIVE = false;
        static final int PROMOTIONAL_DIALOG_CAMPAIGN_ID = -1;
        /**
         * JSON default whose on 0 and campaign_id -1 agree with PROMOTIONAL_DIALOG_ACTIVE false
         * and PROMOTIONAL_DIALOG_CAMPAIGN_ID -1.
         */
        static final String FIREBASE_VALUE_DEFAULT_PROMOTIONAL_DIALOG = "{\"on\":0,\"campaign_id\":-1}";


        /**
         * Returns false at once when the all-placements switch is off, so a null placement throws
         * only when the switch is on. The names MAP, LEVEL_CLEAR and LEVEL_START are compared with
         * contentEquals, which is case-sensitive.
         */
        public static boolean shouldUseBannersOnSpecialLocations(String placement) {
            if (!ENABLE_BANNER_SPECIAL_FOR_ALL_PLACEMENTS) return false;
            if (placement.contentEquals("MAP")) return false;
            if (placement.contentEquals("LEVEL_CLEAR")) return false;
            if (placement.contentEquals("LEVEL_START")) return false;
            return false;
        }
    }
}
