package relax.pop.shooter.utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * These flags are compile-time constants, so javac inlines them into callers. Changing one means
 * recompiling the classes that use it, and branches behind a false flag may be dropped.
 */
public class AppConfig {


    /** Whether we want to use QA or not */
    public static final boolean QA_ENABLED = false;

    /** Whether we want to use the new Store or not */
    public static final boolean IS_NEW_STORE = false;

    /** Whether we want to use install conversion data */
    public static final boolean ENABLE_INSTALL_CONVERSION_DATA = true;

    /** The flag determines whether the out-of-moves video-focused screen is active */
    public static final boolean OUT_OF_MOVES_VIDEO_FOCUSED_ACTIVE = false;

    /** The flag determines whether the promotional dialog is active */
    public static final boolean PROMOTIONAL_DIALOG_ACTIVE = false;

    /** The flag determines whether native ads in menu are loaded and can be shown */
    public static final boolean ENABLE_NATIVE_ADS = false;


    public static class AdNetworks {

        private static final String IRONSOURCE = "IronSource";
        private static final String UNITY = "Unity";
        private static final String AOL = "AOL";
        private static final String INMOBI = "Inmobi";
        private static final String ADMOB = "Admob";
        private static final String FACEBOOK = "Facebook";
       private static final String VUNGLE = "Vungle";
        private static final String APPLOVIN = "Applovin";

        private static final Map<String, List<String>> sMediationNetworks = new HashMap<>();

        public static final Map<String, List<String>> MEDIATION_NETWORKS;

        static {
            // The double-brace initializers have empty bodies, so both networks currently map to
            // empty id lists.
            final List<String> admobNetworkIds = new ArrayList<String>() {{
            }};
            final List<String> ironSourceNetworkIds = new ArrayList<String>() {{

            }};
            sMediationNetworks.put(ADMOB, admobNetworkIds);
             sMediationNetworks.put(IRONSOURCE, ironSourceNetworkIds);
            // This is a read-only view over the private map, but the id lists inside it can still
            // be changed through it.
            MEDIATION_NETWORKS = Collections.unmodifiableMap(sMediationNetworks);
        }
    }
}
