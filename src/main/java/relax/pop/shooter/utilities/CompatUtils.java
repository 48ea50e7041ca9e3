package relax.pop.shooter.utilities;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CompatUtils {

    /*** Compat methods for different API calls. */
    public static class Api {

        public static int getApiLevel() {
            return Build.VERSION.SDK_INT;
        }
    }

    /*** Compat methods for view background and resources. */
    public static class Graphics {

        /*** Get a color from resources. Preserves compat to pre Api_23. */
        public static int getColor(Context context, int resource_id) {
            // ContextCompat also resolves the color on API levels before 23, where
            // Context.getColor is not available.
            return ContextCompat.getColor(context, resource_id);
        }

        /***
         * Compatible method for setting drawables to views.
         * Should be used instead of View.setBackGround method.
         */
        public static @SuppressWarnings("deprecation") void setBackGround(Context context, View view, int resource_id) {
            // View.setBackground only exists from API 16, so older devices need the deprecated
            // call, hence the suppressed warning.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(ContextCompat.getDrawable(context, resource_id));
            } else {
                view.setBackground(ContextCompat.getDrawable(context, resource_id));
            }
        }
    }
}
