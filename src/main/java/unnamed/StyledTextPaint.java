/*
 * A TextPaint that also keeps a TextDecoration and a Shadow and applies them as its underline,
 * strike-through and shadow-layer settings. Each setter turns null into the matching None value
 * and compares it with the current state. It changes the paint only when the value differs, so
 * repeating a call with the same value does nothing.
 */
package unnamed;

import android.text.TextPaint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class StyledTextPaint extends TextPaint {

    @NotNull
    public TextDecoration textDecoration;

    @NotNull
    public Shadow shadow;

    /**
     * density is TextPaint's own public field. Decoration and shadow start at None, which matches
     * a new paint with no underline, no strike-through and no shadow layer.
     */
    public StyledTextPaint(int flags, float density) {
        super(flags);
        this.density = density;
        this.textDecoration = TextDecoration.Companion.getNone();
        this.shadow = Shadow.Companion.getNone();
    }

    public final void setColor_8_81llA(long color) {
        // The Unspecified colour leaves the current colour as it is. Any other value is converted
        // to an ARGB int, and setColor runs only when that int differs from the paint's present
        // colour.
        if (color != Color.Companion.getUnspecified_0d7_KjU()) {
            int argb = ColorKt.toArgb_8_81llA(color);
            if (getColor() != argb) {
                setColor(argb);
            }
        }
    }

    public final void setShadow(@Nullable Shadow shadow) {
        if (shadow == null) {
            shadow = Shadow.Companion.getNone();
        }
        if (!Intrinsics.areEqual(this.shadow, shadow)) {
            this.shadow = shadow;
            // None clears the shadow layer. Any other shadow sets blur radius, x offset, y offset
            // and ARGB colour together in one call.
            if (Intrinsics.areEqual(shadow, Shadow.Companion.getNone())) {
                clearShadowLayer();
            } else {
                setShadowLayer(this.shadow.getBlurRadius(), OffsetKt.getX_impl(this.shadow.getOffset_F1C5BW0()), OffsetKt.getY_impl(this.shadow.getOffset_F1C5BW0()), ColorKt.toArgb_8_81llA(this.shadow.getColor_0d7_KjU()));
            }
        }
    }

    public final void setTextDecoration(@Nullable TextDecoration textDecoration) {
        if (textDecoration == null) {
            textDecoration = TextDecoration.Companion.getNone();
        }
        if (!Intrinsics.areEqual(this.textDecoration, textDecoration)) {
            this.textDecoration = textDecoration;
            // Both flags are recomputed from the new value. A decoration containing both underline
            // and line-through turns both on, and None turns both off.
            setUnderlineText(textDecoration.contains(TextDecoration.Companion.getUnderline()));
            setStrikeThruText(this.textDecoration.contains(TextDecoration.Companion.getLineThrough()));
        }
    }
}
