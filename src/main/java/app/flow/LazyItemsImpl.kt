/*
 * Serves lazy layout items. The item count comes from the interval holder, keys come from the key
 * map with the holder as a fallback, and each item is composed through c0.s_2.g inside a
 * restartable group.
 */
package app.flow

/**
 * Lazy layout item provider backed by an item interval holder and a key-to-index map.
 */
class LazyItemsImpl(
    @JvmField val state: b0.e0_2,
    @JvmField val itemsHolder: b0.i,
    @JvmField val keyMap: a3.a_2,
) : c0.h0_2 {

    override fun a(): Int = itemsHolder.p().b

    override fun b(index: Int, item: Any?, composer: c1.m_2, changed: Int) {
        val composerImpl = composer as c1.j0_2
        composerImpl.Z(1493551140)
        // Change flags for index, key and this provider, merged with the caller's flags
        val dirty = (if (composerImpl.d(index)) 4 else 2) or changed or
            (if (composerImpl.h(item)) 32 else 16) or
            (if (composerImpl.f(this)) 256 else 128)
        // Composes unless the masked flags equal 146 (2, 16 and 128 all set, bit 1 clear), meaning
        // no check saw a change; otherwise the group is skipped.
        if (composerImpl.P(dirty and 1, (dirty and 0x93) != 146)) {
            c0.s_2.g(
                item, index, state.q,
                m1.i.d(726189336, a0.p_2(index, 1, this), composerImpl),
                composerImpl,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70),
            )
        } else {
            composerImpl.S()
        }
        val scope: c1.w1_2? = composerImpl.s()
        if (scope != null) {
            // Stores a restart lambda in scope.d that captures this provider, index, item and
            // changed.
            scope.d = a0.q_2(this, index, item, changed, 1)
        }
    }

    override fun c(index: Int): Any? {
        val keys = keyMap.d as Array<*>
        val offset = index - keyMap.b
        // Keys cover a window that starts at keyMap.b. With b set to 10 and five keys, index 12
        // reads keys[2], while index 16 or a null key falls back to itemsHolder.q.
        val key = if (offset >= 0 && offset < keys.size) keys[offset] else null
        if (key == null) {
            return itemsHolder.q(index)
        }
        return key
    }

    override fun d(index: Int): Any? = itemsHolder.o(index)

    override fun e(item: Any?): Int = keyMap.c(item)

    /**
     * Equality and the hash use only itemsHolder; state and keyMap are ignored.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LazyItemsImpl -> false
        else -> itemsHolder == other.itemsHolder
    }

    override fun hashCode(): Int = itemsHolder.hashCode()
}
