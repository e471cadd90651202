/*
 * Serves an index-keyed list: the count comes from source, b emits the item content, and keys are
 * read from cache's window with source as the fallback. Equality and hash use only source.
 */
package app.factory

import app.factory.d_2
import app.factory.n_2
import app.factory.p_2
import app.factory.q0_2
import app.factory.q_2

class LazyItemsProvider(
    val state: q0_2,
    val source: n_2,
    val factory: d_2,
    val cache: a3.a_2
) : c0.h0_2 {
    override fun a(): Int = source.p().b

    override fun b(index: Int, key: Any, composer: c1.m_2, changed: Int) {
        val composerImpl = composer as c1.j0_2
        composerImpl.Z(-462424778)
        // For each argument, bit 4, 32 or 256 is set when d, h or f returns true for index, key or
        // this; otherwise bit 2, 16 or 128 is set.
        val dirty = (if (composerImpl.d(index)) 4 else 2) or changed or
            (if (composerImpl.h(key)) 32 else 16) or (if (composerImpl.f(this)) 256 else 128)
        // When all three low flags are set and bit 1 is clear, the mask gives 2+16+128 = 146, so P
        // gets false.
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            val block = m1.i.d(-824725566, p_2(index, 0, this), composerImpl)
            c0.s_2.g(key, index, state.s_3, block, composerImpl, ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70))
        } else {
            composerImpl.S()
        }
        // Register a restart so the item recomposes with the same arguments
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = q_2(this, index, key, changed, 0)
        }
    }

    override fun c(index: Int): Any {
        val keyIndex = cache
        val keys = keyIndex.d as Array<*>
        val offset = index - keyIndex.b
        // Outside the window, or on a null entry, source.q answers instead; with b = 10 and five
        // keys, index 12 reads keys[2].
        val key = if (offset >= 0 && offset < keys.size) keys[offset] else null
        if (key == null) {
            return source.q(index)
        }
        return key
    }

    override fun d(index: Int): Any? = source.o(index)

    override fun e(key: Any): Int = cache.c(key)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemsProvider) return false
        if (source != other.source) return false
        return true
    }

    /**
     * Hashes source alone, which matches equals.
     */
    override fun hashCode(): Int = source.hashCode()
}
