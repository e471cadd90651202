/*
 * Reads elevation-overlay settings from a Context's theme once, at construction. It stores in
 * final fields whether the overlay is enabled, plus the overlay and surface colors resolved
 * through BitmapMath.resolveColor.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.quaneno.app.R;

import util.BitmapMath;

public final class ElevationOverlayProvider {
    /**
     * Whether the ElevationOverlay behavior is enabled. Corresponds to the
     * {@code elevationOverlayEnabled} attribute defined in the theme.
     */
    public final boolean isEnabled;
    /**
     * Resolved from the elevationOverlayColor theme attribute.
     */
    public final int overlayColor;
    /**
     * Resolved from the colorSurface theme attribute.
     */
    public final int surfaceColor;

    static {
        Math.round(5.1000000000000005);
    }

    /**
     * Resolves the overlay attributes from the theme of {@code context}.
     */
    public ElevationOverlayProvider(Context context) {
        TypedValue elevationOverlayEnabledAttribute = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // An attribute that cannot be resolved counts as disabled.
        if (!theme.resolveAttribute(R.attr.elevationOverlayEnabled, elevationOverlayEnabledAttribute, /* resolveRefs= */ true)) {
            elevationOverlayEnabledAttribute = null;
        }
        // Only a boolean-typed value with non-zero data enables the overlay; an integer or string
        // value of the same attribute leaves it disabled.
        boolean enabled =
                elevationOverlayEnabledAttribute != null
                        && elevationOverlayEnabledAttribute.type == TypedValue.TYPE_INT_BOOLEAN
                        && elevationOverlayEnabledAttribute.data != 0;
        int resolvedOverlayColor = BitmapMath.resolveColor(context, R.attr.elevationOverlayColor);
        BitmapMath.resolveColor(context, R.attr.elevationOverlayAccentColor);
        int resolvedSurfaceColor = BitmapMath.resolveColor(context, R.attr.colorSurface);
        float density = context.getResources().getDisplayMetrics().density;
        isEnabled = enabled;
        overlayColor = resolvedOverlayColor;
        surfaceColor = resolvedSurfaceColor;
    }
}
