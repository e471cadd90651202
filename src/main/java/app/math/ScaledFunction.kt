/*
 * Maps a number through one of two scales, clamping to [lower, upper] either before applying
 * output (kind 0) or after applying input.
 */
package app.math

import app.action.Action2
import app.navigation.NavigationHost
import kotlin.jvm.internal.Lambda

class ScaledFunction(
    val owner: ScaleSource,
    val kind: Int,
) : Lambda<Any?>(1), Action2 {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val number = (value as Number).toDouble()
            val scale = owner
            scale.output.map(NavigationHost.clamp(number, scale.lower, scale.upper))
        }
        else -> {
            val number = (value as Number).toDouble()
            NavigationHost.clamp(owner.input.map(number), owner.lower, owner.upper)
        }
    }
}
