/*
 * Converts dp to whole pixels using the application's display density.
 */
package unnamed;

import com.velratia.sunalone.base.BaseApplication;

/**
 * Converts density-independent pixels to pixels on the application's display.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        float density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }
}
