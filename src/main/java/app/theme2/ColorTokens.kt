package app.theme2

import androidx.compose.ui.graphics.Color

/** The app's fixed blue-teal colour values for AppTheme's light (a–G) and dark (H–n0) schemes, scrim F0 shared. */
object ColorTokens {
    // Kotlin would give a and A (and f0 and F0) the same getter name on the JVM, so the
    // lower-case tokens keep their own names as getters.
    // Light scheme
    /** onBackground and onSurface */
    @get:JvmName("a") val a = Color(0xFF171C1F)
    /** onSurfaceVariant */
    @get:JvmName("b") val b = Color(0xFF40484C)
    /** primary */
    @get:JvmName("c") val c = Color(0xFF00677D)
    /** onPrimary */
    @get:JvmName("d") val d = Color(0xFFFFFFFF)
    /** primaryContainer */
    @get:JvmName("e") val e = Color(0xFFB8EAFF)
    /** onPrimaryContainer */
    @get:JvmName("f") val f = Color(0xFF001F27)
    /** secondary */
    @get:JvmName("g") val g = Color(0xFF4B6269)
    /** onSecondary */
    @get:JvmName("h") val h = Color(0xFFFFFFFF)
    /** secondaryContainer */
    @get:JvmName("i") val i = Color(0xFFCEE7EF)
    /** onSecondaryContainer */
    @get:JvmName("j") val j = Color(0xFF061F25)
    /** tertiary */
    @get:JvmName("k") val k = Color(0xFF565D7E)
    /** onTertiary */
    @get:JvmName("l") val l = Color(0xFFFFFFFF)
    /** tertiaryContainer */
    @get:JvmName("m") val m = Color(0xFFDDE1FF)
    /** onTertiaryContainer */
    @get:JvmName("n") val n = Color(0xFF131A37)
    /** background */
    @get:JvmName("o") val o = Color(0xFFF6FAFD)
    /** surface */
    @get:JvmName("p") val p = Color(0xFFF6FAFD)
    /** surfaceVariant */
    @get:JvmName("q") val q = Color(0xFFDBE4E8)
    /** outline */
    @get:JvmName("r") val r = Color(0xFF70787C)
    /** outlineVariant */
    @get:JvmName("s") val s = Color(0xFFBFC8CC)
    /** error */
    @get:JvmName("t") val t = Color(0xFFBA1A1A)
    /** onError */
    @get:JvmName("u") val u = Color(0xFFFFFFFF)
    /** errorContainer */
    @get:JvmName("v") val v = Color(0xFFFFDAD6)
    /** onErrorContainer */
    @get:JvmName("w") val w = Color(0xFF410002)
    /** inverseSurface */
    @get:JvmName("x") val x = Color(0xFF2C3134)
    /** inverseOnSurface */
    @get:JvmName("y") val y = Color(0xFFEDF1F4)
    /** inversePrimary */
    @get:JvmName("z") val z = Color(0xFF86D1EA)
    /** surfaceDim */
    val A = Color(0xFFD6DBDE)
    /** surfaceBright */
    val B = Color(0xFFF6FAFD)
    /** surfaceContainerLowest */
    val C = Color(0xFFFFFFFF)
    /** surfaceContainerLow */
    val D = Color(0xFFF0F4F7)
    /** surfaceContainer */
    val E = Color(0xFFEAEEF1)
    /** surfaceContainerHigh */
    val F = Color(0xFFE4E9EC)
    /** surfaceContainerHighest */
    val G = Color(0xFFDFE3E6)

    // Shared by both schemes
    /** scrim */
    val F0 = Color(0xFF000000)

    // Dark scheme
    /** primary */
    val H = Color(0xFF86D1EA)
    /** onPrimary */
    val I = Color(0xFF003543)
    /** primaryContainer */
    val J = Color(0xFF004E5F)
    /** onPrimaryContainer */
    val K = Color(0xFFB8EAFF)
    /** secondary */
    val L = Color(0xFFB2CBD3)
    /** onSecondary */
    val M = Color(0xFF1D343A)
    /** secondaryContainer */
    val N = Color(0xFF344A51)
    /** onSecondaryContainer */
    val O = Color(0xFFCEE7EF)
    /** tertiary */
    val P = Color(0xFFBFC4EB)
    /** onTertiary */
    val Q = Color(0xFF282F4D)
    /** tertiaryContainer */
    val R = Color(0xFF3F4565)
    /** onTertiaryContainer */
    val S = Color(0xFFDDE1FF)
    /** background */
    val T = Color(0xFF0F1416)
    /** surface */
    val U = Color(0xFF0F1416)
    /** surfaceVariant */
    val V = Color(0xFF40484C)
    /** onBackground and onSurface */
    val W = Color(0xFFDEE3E6)
    /** onSurfaceVariant */
    val X = Color(0xFFBFC8CC)
    /** outline */
    val Y = Color(0xFF899296)
    /** outlineVariant */
    val Z = Color(0xFF40484C)
    /** error */
    val a0 = Color(0xFFFFB4AB)
    /** onError */
    val b0 = Color(0xFF690005)
    /** errorContainer */
    val c0 = Color(0xFF93000A)
    /** onErrorContainer */
    val d0 = Color(0xFFFFDAD6)
    /** inverseSurface */
    val e0 = Color(0xFFDEE3E6)
    /** inverseOnSurface */
    @get:JvmName("f0") val f0 = Color(0xFF2C3134)
    /** inversePrimary */
    val g0 = Color(0xFF00677D)
    /** surfaceDim */
    val h0 = Color(0xFF0F1416)
    /** surfaceBright */
    val i0 = Color(0xFF353A3D)
    /** surfaceContainerLowest */
    val j0 = Color(0xFF0A0F11)
    /** surfaceContainerLow */
    val k0 = Color(0xFF171C1F)
    /** surfaceContainer */
    val l0 = Color(0xFF1B2023)
    /** surfaceContainerHigh */
    val m0 = Color(0xFF252B2D)
    /** surfaceContainerHighest */
    val n0 = Color(0xFF303538)
}
