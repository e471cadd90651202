/*
 * Builds the Material 3 theme from a text theme mode and a dynamic-color flag. The mode decides
 * light or dark, either directly or from the system night setting. The color scheme then comes
 * from one of three sources. On API 34 and later it is assembled slot by slot from the platform's
 * system color resources. On API 31 to 33 it comes from material3's dynamic scheme functions.
 * Otherwise, or when dynamic color is off, it is one of two fixed schemes built from ColorTokens.
 * The chosen scheme and a shared typography are handed to MaterialTheme, which exposes them to the
 * wrapped content.
 */
package app.theme2

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.annotation.ColorRes

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme

import androidx.compose.runtime.Composable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A Kotlin object, so the three scheme and typography properties below are built once when the
 * object is first accessed. Every call to applyTheme then reuses those same instances.
 */
object AppTheme {
    /**
     * Applies the app's color scheme and typography to [content].
     *
     * @param themeMode "dark", "light", or any other value to follow the system night mode
     * @param dynamicColor Whether to use the system's dynamic colors on Android 12 and later
     * @param content The themed content
     */
    @Composable
    fun applyTheme(
        themeMode: String,
        dynamicColor: Boolean,
        content: @Composable () -> Unit
    ) {
        // Read in composition, because LocalContext is only readable from a composable.
        // systemColor and both dynamic scheme functions resolve colors through this context and
        // its theme.
        val context = LocalContext.current
        // Declared without a value; Kotlin's definite-assignment check forces each branch of the
        // if chain below to set it exactly once.
        val darkTheme: Boolean
        // The match is exact and case-sensitive, so "Dark" or " dark" is not caught here. Such
        // values fall through to the system night-mode branch.
        if (themeMode == "dark") {
            // An explicit "dark" overrides the system setting, even when the device itself is in
            // light mode.
            darkTheme = true
        } else if (themeMode == "light") {
            // An explicit "light" overrides a device that is in night mode.
            darkTheme = false
        } else {
            // uiMode packs the UI type and night bits into one int, so the mask isolates the night
            // bits before comparing. For example, uiMode 0x21 (night yes 0x20 plus normal type
            // 0x01) masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so darkTheme is
            // true. If night mode is undefined (0x00), the result is light.
            darkTheme = (LocalConfiguration.current.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        // Branches are tried in order, and the dynamic branch wins whenever it applies. With
        // dynamicColor true on API 30 the first condition fails, so "dark" still yields the static
        // darkColorScheme.
        val colorScheme = when {
            // VERSION_CODES.S is API 31. Both conditions must hold: with dynamicColor false, even
            // an API 34 device uses the static schemes below.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // Inside the dynamic branch the light or dark choice is made first. The API level
                // then picks between the per-slot system resource lists and material3's generated
                // schemes. In the per-slot lists, error, onError, errorContainer, onErrorContainer
                // and scrim are not passed, so those slots keep the library's default values
                // rather than system colors.
                if (darkTheme) {
                    // Android 14 exposes the full set of system colors, including the fixed ones
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // The android.R.color.system_* ids read here exist only from API 34,
                        // so this branch must stay behind the UPSIDE_DOWN_CAKE check. The dark
                        // list also takes system_primary_light, system_surface_light and
                        // system_on_surface_light in fixed slots. The light list mirrors
                        // this with dark colors, so keep the two lists aligned slot for
                        // slot.
                        androidx.compose.material3.darkColorScheme(
                            primary = systemColor(context, android.R.color.system_primary_dark),
                            onPrimary = systemColor(context, android.R.color.system_on_primary_dark),
                            primaryContainer = systemColor(context, android.R.color.system_primary_container_dark),
                            onPrimaryContainer = systemColor(context, android.R.color.system_on_primary_container_dark),
                            inversePrimary = systemColor(context, android.R.color.system_primary_light),
                            secondary = systemColor(context, android.R.color.system_secondary_dark),
                            onSecondary = systemColor(context, android.R.color.system_on_secondary_dark),
                            secondaryContainer = systemColor(context, android.R.color.system_secondary_container_dark),
                            onSecondaryContainer = systemColor(context, android.R.color.system_on_secondary_container_dark),
                            tertiary = systemColor(context, android.R.color.system_tertiary_dark),
                            onTertiary = systemColor(context, android.R.color.system_on_tertiary_dark),
                            tertiaryContainer = systemColor(context, android.R.color.system_tertiary_container_dark),
                            onTertiaryContainer = systemColor(context, android.R.color.system_on_tertiary_container_dark),
                            background = systemColor(context, android.R.color.system_background_dark),
                            onBackground = systemColor(context, android.R.color.system_on_background_dark),
                            surface = systemColor(context, android.R.color.system_surface_dark),
                            onSurface = systemColor(context, android.R.color.system_on_surface_dark),
                            surfaceVariant = systemColor(context, android.R.color.system_surface_variant_dark),
                            onSurfaceVariant = systemColor(context, android.R.color.system_on_surface_variant_dark),
                            surfaceTint = systemColor(context, android.R.color.system_primary_dark),
                            inverseSurface = systemColor(context, android.R.color.system_surface_light),
                            inverseOnSurface = systemColor(context, android.R.color.system_on_surface_light),
                            outline = systemColor(context, android.R.color.system_outline_dark),
                            outlineVariant = systemColor(context, android.R.color.system_outline_variant_dark),
                            surfaceBright = systemColor(context, android.R.color.system_surface_bright_dark),
                            surfaceContainer = systemColor(context, android.R.color.system_surface_container_dark),
                            surfaceContainerHigh = systemColor(context, android.R.color.system_surface_container_high_dark),
                            surfaceContainerHighest = systemColor(context, android.R.color.system_surface_container_highest_dark),
                            surfaceContainerLow = systemColor(context, android.R.color.system_surface_container_low_dark),
                            surfaceContainerLowest = systemColor(context, android.R.color.system_surface_container_lowest_dark),
                            surfaceDim = systemColor(context, android.R.color.system_surface_dim_dark),
                            primaryFixed = systemColor(context, android.R.color.system_primary_fixed),
                            primaryFixedDim = systemColor(context, android.R.color.system_primary_fixed_dim),
                            onPrimaryFixed = systemColor(context, android.R.color.system_on_primary_fixed),
                            onPrimaryFixedVariant = systemColor(context, android.R.color.system_on_primary_fixed_variant),
                            secondaryFixed = systemColor(context, android.R.color.system_secondary_fixed),
                            secondaryFixedDim = systemColor(context, android.R.color.system_secondary_fixed_dim),
                            onSecondaryFixed = systemColor(context, android.R.color.system_on_secondary_fixed),
                            onSecondaryFixedVariant = systemColor(context, android.R.color.system_on_secondary_fixed_variant),
                            tertiaryFixed = systemColor(context, android.R.color.system_tertiary_fixed),
                            tertiaryFixedDim = systemColor(context, android.R.color.system_tertiary_fixed_dim),
                            onTertiaryFixed = systemColor(context, android.R.color.system_on_tertiary_fixed),
                            onTertiaryFixedVariant = systemColor(context, android.R.color.system_on_tertiary_fixed_variant),
                        )
                    } else {
                        // On API 31 to 33 material3 fills every slot from one palette of the
                        // system's tonal colors, fetched once per call. Several palette tones
                        // fill more than one slot (background and surface share one, for
                        // example), so the result is taken whole rather than listed here.
                        dynamicDarkColorScheme(context)
                    }

                } else {
                    // The light list must keep the same slots in the same order as the dark
                    // list above. Only the _light and _dark suffixes swap, while the fixed
                    // colors are shared by both modes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // The full package name keeps this call distinct from the lightColorScheme
                        // property of this object. Each slot reads one android.R.color resource
                        // through systemColor.
                        androidx.compose.material3.lightColorScheme(
                            primary = systemColor(context, android.R.color.system_primary_light),
                            onPrimary = systemColor(context, android.R.color.system_on_primary_light),
                            primaryContainer = systemColor(context, android.R.color.system_primary_container_light),
                            onPrimaryContainer = systemColor(context, android.R.color.system_on_primary_container_light),
                            inversePrimary = systemColor(context, android.R.color.system_primary_dark),
                            secondary = systemColor(context, android.R.color.system_secondary_light),
                            onSecondary = systemColor(context, android.R.color.system_on_secondary_light),
                            secondaryContainer = systemColor(context, android.R.color.system_secondary_container_light),
                            onSecondaryContainer = systemColor(context, android.R.color.system_on_secondary_container_light),
                            tertiary = systemColor(context, android.R.color.system_tertiary_light),
                            onTertiary = systemColor(context, android.R.color.system_on_tertiary_light),
                            tertiaryContainer = systemColor(context, android.R.color.system_tertiary_container_light),
                            onTertiaryContainer = systemColor(context, android.R.color.system_on_tertiary_container_light),
                            background = systemColor(context, android.R.color.system_background_light),
                            onBackground = systemColor(context, android.R.color.system_on_background_light),
                            surface = systemColor(context, android.R.color.system_surface_light),
                            onSurface = systemColor(context, android.R.color.system_on_surface_light),
                            surfaceVariant = systemColor(context, android.R.color.system_surface_variant_light),
                            onSurfaceVariant = systemColor(context, android.R.color.system_on_surface_variant_light),
                            surfaceTint = systemColor(context, android.R.color.system_primary_light),
                            inverseSurface = systemColor(context, android.R.color.system_surface_dark),
                            inverseOnSurface = systemColor(context, android.R.color.system_on_surface_dark),
                            outline = systemColor(context, android.R.color.system_outline_light),
                            outlineVariant = systemColor(context, android.R.color.system_outline_variant_light),
                            surfaceBright = systemColor(context, android.R.color.system_surface_bright_light),
                            surfaceContainer = systemColor(context, android.R.color.system_surface_container_light),
                            surfaceContainerHigh = systemColor(context, android.R.color.system_surface_container_high_light),
                            surfaceContainerHighest = systemColor(context, android.R.color.system_surface_container_highest_light),
                            surfaceContainerLow = systemColor(context, android.R.color.system_surface_container_low_light),
                            surfaceContainerLowest = systemColor(context, android.R.color.system_surface_container_lowest_light),
                            surfaceDim = systemColor(context, android.R.color.system_surface_dim_light),
                            primaryFixed = systemColor(context, android.R.color.system_primary_fixed),
                            primaryFixedDim = systemColor(context, android.R.color.system_primary_fixed_dim),
                            onPrimaryFixed = systemColor(context, android.R.color.system_on_primary_fixed),
                            onPrimaryFixedVariant = systemColor(context, android.R.color.system_on_primary_fixed_variant),
                            secondaryFixed = systemColor(context, android.R.color.system_secondary_fixed),
                            secondaryFixedDim = systemColor(context, android.R.color.system_secondary_fixed_dim),
                            onSecondaryFixed = systemColor(context, android.R.color.system_on_secondary_fixed),
                            onSecondaryFixedVariant = systemColor(context, android.R.color.system_on_secondary_fixed_variant),
                            tertiaryFixed = systemColor(context, android.R.color.system_tertiary_fixed),
                            tertiaryFixedDim = systemColor(context, android.R.color.system_tertiary_fixed_dim),
                            onTertiaryFixed = systemColor(context, android.R.color.system_on_tertiary_fixed),
                            onTertiaryFixedVariant = systemColor(context, android.R.color.system_on_tertiary_fixed_variant),
                        )
                    } else {
                        // This is the light counterpart of the API 31 to 33 dark branch. It
                        // reads different tones of the same palette for the same slots, and
                        // some tones also repeat.
                        dynamicLightColorScheme(context)
                    }

                }
            }
            // Reached when dynamic color is off or the device is below API 31. The fixed token
            // scheme then follows the darkTheme decision made above.
            darkTheme -> darkColorScheme
            else -> lightColorScheme
        }

        // MaterialTheme provides colorScheme and typography to content through composition locals,
        // so descendants read them via MaterialTheme.colorScheme and MaterialTheme.typography.
        // Because the scheme is recomputed on each composition, a change to the system night mode
        // re-themes the content when themeMode is neither "dark" nor "light".
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
    }

    /** Reads a color resource of [context]'s theme as a Compose [Color]. */
    private fun systemColor(context: Context, @ColorRes id: Int): Color = Color(context.getColor(id))

    /**
     * The fixed light scheme, used when dynamic color is off or unavailable. The full package name
     * separates the material3 builder from this property of the same name. onBackground and
     * onSurface take the same token, and the scrim token is shared with the dark scheme.
     * surfaceTint and any other slot not passed here take the library's defaults.
     */
    val lightColorScheme = androidx.compose.material3.lightColorScheme(
        primary = ColorTokens.c,
        onPrimary = ColorTokens.d,
        primaryContainer = ColorTokens.e,
        onPrimaryContainer = ColorTokens.f,
        inversePrimary = ColorTokens.z,
        secondary = ColorTokens.g,
        onSecondary = ColorTokens.h,
        secondaryContainer = ColorTokens.i,
        onSecondaryContainer = ColorTokens.j,
        tertiary = ColorTokens.k,
        onTertiary = ColorTokens.l,
        tertiaryContainer = ColorTokens.m,
        onTertiaryContainer = ColorTokens.n,
        background = ColorTokens.o,
        onBackground = ColorTokens.a,
        surface = ColorTokens.p,
        onSurface = ColorTokens.a,
        surfaceVariant = ColorTokens.q,
        onSurfaceVariant = ColorTokens.b,
        inverseSurface = ColorTokens.x,
        inverseOnSurface = ColorTokens.y,
        error = ColorTokens.t,
        onError = ColorTokens.u,
        errorContainer = ColorTokens.v,
        onErrorContainer = ColorTokens.w,
        outline = ColorTokens.r,
        outlineVariant = ColorTokens.s,
        scrim = ColorTokens.F0,
        surfaceBright = ColorTokens.B,
        surfaceContainer = ColorTokens.E,
        surfaceContainerHigh = ColorTokens.F,
        surfaceContainerHighest = ColorTokens.G,
        surfaceContainerLow = ColorTokens.D,
        surfaceContainerLowest = ColorTokens.C,
        surfaceDim = ColorTokens.A,
    )
    /**
     * The fixed dark counterpart of lightColorScheme, qualified for the same reason. As in the
     * light scheme, onBackground and onSurface share one token, and scrim reuses the same token as
     * the light scheme. Slots left out, such as surfaceTint, fall back to the library defaults.
     */
    val darkColorScheme = androidx.compose.material3.darkColorScheme(
        primary = ColorTokens.H,
        onPrimary = ColorTokens.I,
        primaryContainer = ColorTokens.J,
        onPrimaryContainer = ColorTokens.K,
        inversePrimary = ColorTokens.g0,
        secondary = ColorTokens.L,
        onSecondary = ColorTokens.M,
        secondaryContainer = ColorTokens.N,
        onSecondaryContainer = ColorTokens.O,
        tertiary = ColorTokens.P,
        onTertiary = ColorTokens.Q,
        tertiaryContainer = ColorTokens.R,
        onTertiaryContainer = ColorTokens.S,
        background = ColorTokens.T,
        onBackground = ColorTokens.W,
        surface = ColorTokens.U,
        onSurface = ColorTokens.W,
        surfaceVariant = ColorTokens.V,
        onSurfaceVariant = ColorTokens.X,
        inverseSurface = ColorTokens.e0,
        inverseOnSurface = ColorTokens.f0,
        error = ColorTokens.a0,
        onError = ColorTokens.b0,
        errorContainer = ColorTokens.c0,
        onErrorContainer = ColorTokens.d0,
        outline = ColorTokens.Y,
        outlineVariant = ColorTokens.Z,
        scrim = ColorTokens.F0,
        surfaceBright = ColorTokens.i0,
        surfaceContainer = ColorTokens.l0,
        surfaceContainerHigh = ColorTokens.m0,
        surfaceContainerHighest = ColorTokens.n0,
        surfaceContainerLow = ColorTokens.k0,
        surfaceContainerLowest = ColorTokens.j0,
        surfaceDim = ColorTokens.h0,
    )
    /**
     * One Typography instance shared by every theme variant, because applyTheme passes it
     * regardless of mode or color source. Only six styles are overridden; the remaining styles
     * come from the Typography defaults. Display and title styles use SansSerif at Medium weight,
     * while body and label styles use FontFamily.Default. The body line heights give a ratio of
     * 1.5 for bodyLarge (24/16) and about 1.43 for bodyMedium (20/14). labelLarge matches
     * bodyMedium's 14sp size but is SemiBold and sets no line height.
     */
    val typography =
        Typography(
            displaySmall = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif),
            titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif),
            titleMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif),
            bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, lineHeight = 24.sp),
            bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, lineHeight = 20.sp),
            labelLarge = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Default),
        )
}
