/*
 * Dispatches one of five deferred actions from a single Runnable. targetId picks the branch, and
 * the three untyped params are cast to whatever that branch expects. A caller must therefore pair
 * each id with matching argument types, or run() throws on the cast. Ids 0 to 3 each have their
 * own branch, and every other id falls to the last one.
 */
package com.quaneno.app.ui.components

import android.view.ActionMode
import android.webkit.WebView

import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor

import l0.o_2

import ub.g_2
import ub.n_2
import ub.o0_2

// Runs one of several deferred tasks, selected by targetId
class TaskRunnable(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val targetId: Int,
) : Runnable {
    override fun run() {
        when (targetId) {
            // The WebView, tag string and listener are cast as nullable types, so this branch
            // accepts null params where the other branches do not.
            0 -> `MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1`.remeasureIfTagMatches(
                param1 as WebView?,
                param2 as String?,
                param3 as `MarkdownKatexWebViewKt$MarkdownKatexWebView$4$1$1$1`?,
            )
            1 -> {
                val host = param1 as l0.h_2
                val callback = param2 as l0.e_2
                val delegate = param3 as l0.f_2
                // Type 1 is ActionMode.TYPE_FLOATING, so the wrapped callback is requested as a
                // floating action mode. startActionMode returns null when no mode is started.
                val result: ActionMode? = host.a.startActionMode(
                    o_2(callback),
                    1,
                )
                kotlin.jvm.internal.m_2.a(host.h, result)
                // No mode was started, so the delegate is closed right away.
                if (result == null) {
                    delegate.close()
                }
            }
            2 -> {
                val loader = param1 as b7.g_2
                val loaderCallback = param2 as s5.i
                val executor = param3 as ThreadPoolExecutor
                try {
                    // Throwing on a null config sends the missing-provider case into the same
                    // catch block as every other failure.
                    val config = s5.h_2.f(loader.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.a as t4.p_2
                    // The executor is assigned while holding the lock on metadataLoader.d, so code
                    // synchronized on that object sees the new value.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = executor
                    }
                    config.a.a(t4.k_2(loaderCallback,
                        executor))
                } catch (th: Throwable) {
                    // Any failure, including the missing provider, is reported to loaderCallback,
                    // and the executor is shut down.
                    loaderCallback.o(th)
                    executor.shutdown()
                }
            }
            3 -> {
                val wrapper = param1 as p1.k_2
                val callback = param2 as g_2
                val response = param3 as o0_2
                val call = wrapper.b as n_2
                // When call.f.q() returns true, the response is dropped and callback.d receives an
                // IOException with the message Canceled. Otherwise callback.i receives the call
                // and the response.
                if (call.f.q()) {
                    callback.d(call, IOException(
                        "Canceled"))
                }
                else {
                    callback.i(call, response)
                }
            }
            else -> {
                // Every other targetId, negatives and values above 3 included, ends here: the
                // throwable is passed to callback.d with the call taken from wrapper.b.
                val wrapper = param1 as p1.k_2
                val call = wrapper.b as n_2
                val callback = param2 as g_2
                val throwable = param3 as Throwable
                callback.d(call, throwable)
            }
        }
    }
}
