// Stand-in for the maker's ad module (not part of this code): no ad network is here, so no video
// is ever ready.
package com.nortarix.monetization.ads;

public class VideoAds {

    public static boolean canShow() {
        return false;
    }
}
