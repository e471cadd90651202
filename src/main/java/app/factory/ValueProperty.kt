/*
 * Acts as a zero-argument property reference: get, and invoke through it, return the receiver's
 * value read as a Compose State for every variant except 1.
 */
package app.factory

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable

class ValueProperty(
    arity: Int,
    val variant: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : PropertyReference0(receiver, owner, name, signature, arity) {
    override fun computeReflected(): KCallable<*> = Reflection.property0(this)

    override fun get(): Any? = when (variant) {
        0 -> (receiver as State<*>).value
        // Variant 1 returns the receiver's simple class name and throws if receiver is null.
        1 -> receiver!!.javaClass.simpleName
        2 -> (receiver as State<*>).value
        3 -> (receiver as State<*>).value
        4 -> (receiver as State<*>).value
        5 -> (receiver as State<*>).value
        else -> (receiver as State<*>).value
    }

    override fun invoke(): Any? = get()
}
