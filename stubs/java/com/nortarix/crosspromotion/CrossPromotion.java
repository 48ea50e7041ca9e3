// Stand-in for the maker's cross-promotion module (not part of this code): it logs the call.
package com.nortarix.crosspromotion;

import android.util.Log;

public class CrossPromotion {

    public static void nativeOpened() {
        Log.i("CrossPromotion", "nativeOpened");
    }
}
