/*
 * Wraps another q_2 and passes each call straight through to it. Only three calls differ: A
 * ensures the parent directory first, s returns a sorted copy, and v may rebuild the metadata
 * object. The delegate is the only state this class holds.
 */
package app.filesystem

import sb.a0_2
import sb.h0_2
import sb.i0_2
import sb.p_2
import sb.q_2
import sb.v

/**
 * A [q_2] that forwards calls to an underlying file system.
 */
class ForwardingFileSystem(
    private val delegate: q_2
) : q_2() {

    override fun a(path: a0_2): h0_2 {
        return delegate.a(path)
    }

    override fun A(file: a0_2, mustCreate: Boolean): h0_2 {
        // Make sure the parent directory exists before opening the sink.
        val parent = file.c()
        // This calls e on this instance, not on the delegate, and does so before opening. A path
        // whose parent is null, such as a root, skips it.
        if (parent != null) e(parent)
        return delegate.A(file, mustCreate)
    }

    override fun d(source: a0_2, target: a0_2) {
        delegate.d(source, target)
    }

    override fun m(path: a0_2) {
        delegate.m(path)
    }

    override fun i(path: a0_2) {
        delegate.i(path)
    }

    override fun s(dir: a0_2): List<a0_2> {
        // The listing is copied into a mutable list, so sorting by a0_2's natural order never
        // changes the delegate's list.
        return delegate.s(dir).toMutableList().apply { sort() }
    }

    override fun v(path: a0_2): p_2? {
        // Returns a copy of the metadata when it carries a target path.
        return delegate.v(path)
            ?.run {
                // When c is non-null, a new p_2 is built from the same eight values. When c is
                // null, the delegate's object is returned as is.
                c?.let {
                    p_2(
                        a,
                        b,
                        it,
                        d,
                        e,
                        f,
                        g,
                        h
                    )
                } ?: this
            }
    }

    override fun E(file: a0_2): i0_2 {
        return delegate.E(file)
    }

    override fun w(file: a0_2): v {
        return delegate.w(file)
    }

    override fun z(file: a0_2): v {
        return delegate.z(file)
    }

    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // Produces, for example, "ForwardingFileSystem(" followed by the delegate's own string and
        // ")".
        return "${ForwardingFileSystem::class.simpleName}($delegate)"
    }
}
