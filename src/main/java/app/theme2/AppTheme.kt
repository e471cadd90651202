package app.theme2

import android.content.Context
import android.content.res.Configuration
import android.os.Build

import c1.j0_2
import c1.m_2

import c3.m0_2

import com.quaneno.app.ui.screens.BooksContentLambda

import g3.j_2
import g3.o_2

import l6.g_2

import m1.d_2

import s2.l0_2

import x0.f1_2
import x0.s7_2
import x0.y2_2
import x0.y4_2

object AppTheme {
    /**
     * Applies the app's color scheme and typography to [content].
     *
     * @param themeMode "dark", "light", or any other value to follow the system night mode
     * @param dynamicColor Whether to use the system's dynamic colors on Android 12 and later
     * @param content The themed content
     * @param composer The current composer
     * @param changed Change flags of the caller
     */
    fun applyTheme(
        themeMode: String,
        dynamicColor: Boolean,
        content: d_2,
        composer: m_2,
        changed: Int
    ) {
        // This cast throws ClassCastException if the composer is any other type.
        val composerImpl = composer as j0_2
        composerImpl.Z(-1306255148)
        // The bits work out as themeMode changed gives 4, unchanged gives 2, dynamicColor changed
        // gives 32, unchanged gives 16, and changed is ORed in. The test below is false only when
        // bits 2, 16 and 128 are set and bit 1 is clear, for example dirty = 2 or 16 or 128 = 146,
        // and 146 and 0x93 = 146.
        val dirty = (if (composerImpl.f(themeMode)) 4 else 2) or changed or
                (if (composerImpl.g(dynamicColor)) 32 else 16)
        // Skip the body when the inputs are unchanged
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            // This is read before the mode is resolved because every dynamic-color branch needs
            // it.
            val context = composerImpl.j(l0_2.b) as Context
            val darkTheme: Boolean
            // Only the exact, case-sensitive strings "dark" and "light" force a mode. Anything
            // else, including an empty string or "Dark", follows the system night mode.
            if (themeMode == "dark") {
                composerImpl.Y(2051879735)
                composerImpl.p(false)
                darkTheme = true
            } else if (themeMode == "light") {
                composerImpl.Y(2051931356)
                composerImpl.p(false)
                darkTheme = false
            } else {
                composerImpl.Y(-1180733975)
                // Configuration is read only in this branch, so a forced mode never depends on the
                // system setting. uiMode is masked first because it also carries other mode bits,
                // and only UI_MODE_NIGHT_YES counts as dark. UI_MODE_NIGHT_UNDEFINED therefore
                // gives light.
                darkTheme = ((composerImpl.j(l0_2.a) as Configuration).uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                composerImpl.p(false)
            }

            val colorScheme = when {
                // Dynamic color wins over the fixed schemes only from Android 12 (API 31). Below
                // that, dynamicColor = true falls through to darkColorScheme or lightColorScheme
                // by darkTheme alone.
                dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    if (darkTheme) {
                        // Android 14 exposes the full set of system colors, including the fixed ones
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            // The android.R.color.system_* ids read here exist only from API 34,
                            // so this branch must stay behind the UPSIDE_DOWN_CAKE check. The dark
                            // list also takes system_primary_light, system_surface_light and
                            // system_on_surface_light at fixed positions. The light list mirrors
                            // this with dark colors, so keep the two lists aligned position for
                            // position.
                            f1_2.c(
                                y4_2.x(context, android.R.color.system_primary_dark),
                                y4_2.x(context, android.R.color.system_on_primary_dark),
                                y4_2.x(context, android.R.color.system_primary_container_dark),
                                y4_2.x(context, android.R.color.system_on_primary_container_dark),
                                y4_2.x(context, android.R.color.system_primary_light),
                                y4_2.x(context, android.R.color.system_secondary_dark),
                                y4_2.x(context, android.R.color.system_on_secondary_dark),
                                y4_2.x(context, android.R.color.system_secondary_container_dark),
                                y4_2.x(context, android.R.color.system_on_secondary_container_dark),
                                y4_2.x(context, android.R.color.system_tertiary_dark),
                                y4_2.x(context, android.R.color.system_on_tertiary_dark),
                                y4_2.x(context, android.R.color.system_tertiary_container_dark),
                                y4_2.x(context, android.R.color.system_on_tertiary_container_dark),
                                y4_2.x(context, android.R.color.system_background_dark),
                                y4_2.x(context, android.R.color.system_on_background_dark),
                                y4_2.x(context, android.R.color.system_surface_dark),
                                y4_2.x(context, android.R.color.system_on_surface_dark),
                                y4_2.x(context, android.R.color.system_surface_variant_dark),
                                y4_2.x(context, android.R.color.system_on_surface_variant_dark),
                                y4_2.x(context, android.R.color.system_primary_dark),
                                y4_2.x(context, android.R.color.system_surface_light),
                                y4_2.x(context, android.R.color.system_on_surface_light),
                                0L,
                                0L,
                                0L,
                                0L,
                                y4_2.x(context, android.R.color.system_outline_dark),
                                y4_2.x(context, android.R.color.system_outline_variant_dark),
                                0L,
                                y4_2.x(context, android.R.color.system_surface_bright_dark),
                                y4_2.x(context, android.R.color.system_surface_container_dark),
                                y4_2.x(context, android.R.color.system_surface_container_high_dark),
                                y4_2.x(context, android.R.color.system_surface_container_highest_dark),
                                y4_2.x(context, android.R.color.system_surface_container_low_dark),
                                y4_2.x(context, android.R.color.system_surface_container_lowest_dark),
                                y4_2.x(context, android.R.color.system_surface_dim_dark),
                                y4_2.x(context, android.R.color.system_primary_fixed),
                                y4_2.x(context, android.R.color.system_primary_fixed_dim),
                                y4_2.x(context, android.R.color.system_on_primary_fixed),
                                y4_2.x(context, android.R.color.system_on_primary_fixed_variant),
                                y4_2.x(context, android.R.color.system_secondary_fixed),
                                y4_2.x(context, android.R.color.system_secondary_fixed_dim),
                                y4_2.x(context, android.R.color.system_on_secondary_fixed),
                                y4_2.x(context, android.R.color.system_on_secondary_fixed_variant),
                                y4_2.x(context, android.R.color.system_tertiary_fixed),
                                y4_2.x(context, android.R.color.system_tertiary_fixed_dim),
                                y4_2.x(context, android.R.color.system_on_tertiary_fixed),
                                y4_2.x(context, android.R.color.system_on_tertiary_fixed_variant),
                                331350016,
                                0
                            )
                        } else {
                            // On API 31 to 33 one palette object fills every slot, so it is
                            // fetched once here. Several fields fill more than one position, for
                            // example s and g each appear twice in a row and x appears three
                            // times. Editing one field changes all of its slots.
                            val colors = y4_2.u(context)
                            f1_2.c(
                                colors.x,
                                colors.A,
                                colors.z,
                                colors.w,
                                colors.y,
                                colors.E,
                                colors.H,
                                colors.G,
                                colors.D,
                                colors.L,
                                colors.O,
                                colors.N,
                                colors.K,
                                colors.s,
                                colors.g,
                                colors.s,
                                colors.g,
                                colors.l,
                                colors.i,
                                colors.x,
                                colors.g,
                                colors.o,
                                0L,
                                0L,
                                0L,
                                0L,
                                colors.j,
                                colors.l,
                                colors.u,
                                colors.m,
                                colors.q,
                                colors.p,
                                colors.n,
                                colors.r,
                                colors.t,
                                colors.s,
                                colors.w,
                                colors.x,
                                colors.B,
                                colors.z,
                                colors.D,
                                colors.E,
                                colors.I,
                                colors.G,
                                colors.K,
                                colors.L,
                                colors.P,
                                colors.N,
                                62914560,
                                0
                            )
                        }

                    } else {
                        // The light list must keep the same argument count and order as the dark
                        // list above. Only the _light and _dark suffixes swap, while the fixed
                        // colors are shared by both modes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            f1_2.f(
                                y4_2.x(context, android.R.color.system_primary_light),
                                y4_2.x(context, android.R.color.system_on_primary_light),
                                y4_2.x(context, android.R.color.system_primary_container_light),
                                y4_2.x(context, android.R.color.system_on_primary_container_light),
                                y4_2.x(context, android.R.color.system_primary_dark),
                                y4_2.x(context, android.R.color.system_secondary_light),
                                y4_2.x(context, android.R.color.system_on_secondary_light),
                                y4_2.x(context, android.R.color.system_secondary_container_light),
                                y4_2.x(context, android.R.color.system_on_secondary_container_light),
                                y4_2.x(context, android.R.color.system_tertiary_light),
                                y4_2.x(context, android.R.color.system_on_tertiary_light),
                                y4_2.x(context, android.R.color.system_tertiary_container_light),
                                y4_2.x(context, android.R.color.system_on_tertiary_container_light),
                                y4_2.x(context, android.R.color.system_background_light),
                                y4_2.x(context, android.R.color.system_on_background_light),
                                y4_2.x(context, android.R.color.system_surface_light),
                                y4_2.x(context, android.R.color.system_on_surface_light),
                                y4_2.x(context, android.R.color.system_surface_variant_light),
                                y4_2.x(context, android.R.color.system_on_surface_variant_light),
                                y4_2.x(context, android.R.color.system_primary_light),
                                y4_2.x(context, android.R.color.system_surface_dark),
                                y4_2.x(context, android.R.color.system_on_surface_dark),
                                0L,
                                0L,
                                0L,
                                0L,
                                y4_2.x(context, android.R.color.system_outline_light),
                                y4_2.x(context, android.R.color.system_outline_variant_light),
                                0L,
                                y4_2.x(context, android.R.color.system_surface_bright_light),
                                y4_2.x(context, android.R.color.system_surface_container_light),
                                y4_2.x(context, android.R.color.system_surface_container_high_light),
                                y4_2.x(context, android.R.color.system_surface_container_highest_light),
                                y4_2.x(context, android.R.color.system_surface_container_low_light),
                                y4_2.x(context, android.R.color.system_surface_container_lowest_light),
                                y4_2.x(context, android.R.color.system_surface_dim_light),
                                y4_2.x(context, android.R.color.system_primary_fixed),
                                y4_2.x(context, android.R.color.system_primary_fixed_dim),
                                y4_2.x(context, android.R.color.system_on_primary_fixed),
                                y4_2.x(context, android.R.color.system_on_primary_fixed_variant),
                                y4_2.x(context, android.R.color.system_secondary_fixed),
                                y4_2.x(context, android.R.color.system_secondary_fixed_dim),
                                y4_2.x(context, android.R.color.system_on_secondary_fixed),
                                y4_2.x(context, android.R.color.system_on_secondary_fixed_variant),
                                y4_2.x(context, android.R.color.system_tertiary_fixed),
                                y4_2.x(context, android.R.color.system_tertiary_fixed_dim),
                                y4_2.x(context, android.R.color.system_on_tertiary_fixed),
                                y4_2.x(context, android.R.color.system_on_tertiary_fixed_variant),
                                331350016,
                                0
                            )
                        } else {
                            // This is the light counterpart of the API 31 to 33 dark branch. It
                            // reads different fields of the same palette at the same positions,
                            // and fields such as b, r and y also repeat.
                            val colors = y4_2.u(context)
                            f1_2.f(
                                colors.y,
                                colors.v,
                                colors.w,
                                colors.B,
                                colors.x,
                                colors.F,
                                colors.C,
                                colors.D,
                                colors.I,
                                colors.M,
                                colors.J,
                                colors.K,
                                colors.P,
                                colors.b,
                                colors.r,
                                colors.b,
                                colors.r,
                                colors.g,
                                colors.l,
                                colors.y,
                                colors.o,
                                colors.d,
                                0L,
                                0L,
                                0L,
                                0L,
                                colors.k,
                                colors.i,
                                colors.u,
                                colors.b,
                                colors.e,
                                colors.f,
                                colors.g,
                                colors.c,
                                colors.a,
                                colors.h,
                                colors.w,
                                colors.x,
                                colors.B,
                                colors.z,
                                colors.D,
                                colors.E,
                                colors.I,
                                colors.G,
                                colors.K,
                                colors.L,
                                colors.P,
                                colors.N,
                                62914560,
                                0
                            )
                        }

                    }
                }
                // The fixed schemes are built once when AppTheme is first used and are shared by
                // every call. A composition without dynamic color never rebuilds them.
                darkTheme -> darkColorScheme
                else -> lightColorScheme
            }

            // The same typography is used in every mode and color source. Only the color scheme
            // varies with themeMode and dynamicColor.
            y2_2.b(colorScheme, null, typography, content, composerImpl, 3456)
        } else {
            // When the body is skipped, no context or resource reads happen and no color scheme is
            // built.
            composerImpl.S()
        }
        // Let the composition restart this call with the same arguments
        val scope = composerImpl.s()
        if (scope != null) {
            // The restart lambda gets the caller's changed flags, not dirty, together with the
            // same three arguments. Any new parameter must be added here too, or a restart would
            // run with a stale value.
            scope.d = BooksContentLambda(themeMode, dynamicColor, content, changed)
        }
    }
    /**
     * ColorTokens.a fills two positions, so changing it changes both. ColorTokens.F0 is also
     * shared with darkColorScheme.
     */
    val lightColorScheme = f1_2.f(
        ColorTokens.c,
        ColorTokens.d,
        ColorTokens.e,
        ColorTokens.f,
        ColorTokens.z,
        ColorTokens.g,
        ColorTokens.h,
        ColorTokens.i,
        ColorTokens.j,
        ColorTokens.k,
        ColorTokens.l,
        ColorTokens.m,
        ColorTokens.n,
        ColorTokens.o,
        ColorTokens.a,
        ColorTokens.p,
        ColorTokens.a,
        ColorTokens.q,
        ColorTokens.b,
        0L,
        ColorTokens.x,
        ColorTokens.y,
        ColorTokens.t,
        ColorTokens.u,
        ColorTokens.v,
        ColorTokens.w,
        ColorTokens.r,
        ColorTokens.s,
        ColorTokens.F0,
        ColorTokens.B,
        ColorTokens.E,
        ColorTokens.F,
        ColorTokens.G,
        ColorTokens.D,
        ColorTokens.C,
        ColorTokens.A,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        524288,
        65520
    )
    /**
     * This list is position for position parallel to lightColorScheme. ColorTokens.W fills two
     * slots, and F0 is the one token both schemes share.
     */
    val darkColorScheme = f1_2.c(
        ColorTokens.H,
        ColorTokens.I,
        ColorTokens.J,
        ColorTokens.K,
        ColorTokens.g0,
        ColorTokens.L,
        ColorTokens.M,
        ColorTokens.N,
        ColorTokens.O,
        ColorTokens.P,
        ColorTokens.Q,
        ColorTokens.R,
        ColorTokens.S,
        ColorTokens.T,
        ColorTokens.W,
        ColorTokens.U,
        ColorTokens.W,
        ColorTokens.V,
        ColorTokens.X,
        0L,
        ColorTokens.e0,
        ColorTokens.f0,
        ColorTokens.a0,
        ColorTokens.b0,
        ColorTokens.c0,
        ColorTokens.d0,
        ColorTokens.Y,
        ColorTokens.Z,
        ColorTokens.F0,
        ColorTokens.i0,
        ColorTokens.l0,
        ColorTokens.m0,
        ColorTokens.n0,
        ColorTokens.k0,
        ColorTokens.j0,
        ColorTokens.h0,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        0L,
        524288,
        65520
    )
    /**
     * The first three styles differ only in the size passed (28, 22, 18). The 16 and 14 styles
     * also pass 24 and 20, which is 1.5 times and about 1.43 times their size.
     */
    val typography =
        s7_2(
            m0_2(0L, g_2.y(28), j_2.h, o_2.c, 0L, 0L, 0, 0L, 16777177),
            m0_2(0L, g_2.y(22), j_2.h, o_2.c, 0L, 0L, 0, 0L, 16777177),
            m0_2(0L, g_2.y(18), j_2.h, o_2.c, 0L, 0L, 0, 0L, 16777177),
            m0_2(0L, g_2.y(16), j_2.g, o_2.b, 0L, 0L, 0, g_2.y(24), 16646105),
            m0_2(0L, g_2.y(14), j_2.g, o_2.b, 0L, 0L, 0, g_2.y(20), 16646105),
            m0_2(0L, g_2.y(14), j_2.i, o_2.b, 0L, 0L, 0, 0L, 16777177),
            26939
        )
}
