/*
 * Applies the system-wide font weight adjustment from a Configuration to a Typeface by building a
 * new Typeface at the shifted weight. The input typeface is not changed. The Context overload
 * reads the configuration from the context's resources and delegates.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.math.MathUtils;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TypefaceWeightCompat {

    private TypefaceWeightCompat() {
    }

    @Nullable
    public static Typeface maybeCopyWithFontWeightAdjustment(@NonNull Context context, @NonNull Typeface typeface) {
        return maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
    }

    /** Returns a copy of the typeface with the system font weight adjustment applied, or null when there is none. */
    @Nullable
    public static Typeface maybeCopyWithFontWeightAdjustment(@NonNull Configuration configuration, @NonNull Typeface typeface) {
        // fontWeightAdjustment exists only from Android 12 (S). Integer.MAX_VALUE marks it
        // undefined and 0 means no change, so in both cases, and on older releases or with a null
        // typeface, the method returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Integer.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null) {
            // The clamp keeps the weight within 1 to 1000. For example, 400 with an adjustment of
            // +300 gives 700, while 900 with +300 gives 1200 and becomes 1000. Italic is kept from
            // the input.
            return Typeface.create(typeface, MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
        }
        return null;
    }
}
