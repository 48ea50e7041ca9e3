/*
 * Checks, under Robolectric, that CompatUtils reports the running SDK level, resolves a colour
 * resource to its ARGB value, and gives a view a background from a colour resource.
 */
package relax.pop.shooter.utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    @Test
    public void resourcesGiveColourAndBackground() {
        final Context context = RuntimeEnvironment.getApplication();
        final View view = new View(context);
        CompatUtils.Graphics.setBackGround(context, view, android.R.color.white);

        // The expected level is read from Build.VERSION.SDK_INT as Robolectric sets it, not a
        // fixed number, so this holds for any configured SDK.
        assertEquals(Build.VERSION.SDK_INT, CompatUtils.Api.getApiLevel());
        assertEquals(Color.BLACK, CompatUtils.Graphics.getColor(context, android.R.color.black));
        // The cast throws ClassCastException if the background set above is not a ColorDrawable.
        assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
    }
}
