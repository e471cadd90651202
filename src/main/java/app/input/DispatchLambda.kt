/*
 * Packs many small zero-argument actions into one Lambda, choosing the behavior by the integer
 * kind and casting target to the type that branch needs. Each call to invoke runs one branch. Some
 * branches return a value read from target; others change state on it, such as dirty flags,
 * cancellations or a store's entered flag; one computes a window size. If kind and target don't
 * match, the cast throws a ClassCastException. Any kind outside 0 to 17 falls to the last branch
 * and refreshes a RefreshTarget.
 */
package app.input

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.action.Action
import app.app_state.StateHolder
import app.coroutines.CoroutineHelpers
import app.delay.DelayProvider
import app.delay.TimeSource
import app.density.DensityFactory
import app.editor.EditorHolder
import app.files.FileProvider
import app.geometry.UnitChecks
import app.grid.GridContainer
import app.grid.GridHolder
import app.lists.ListHolder
import app.log.Log
import app.metrics.MetricsApi30
import app.metrics.MetricsApi34
import app.metrics.MetricsCompat
import app.navigation.NavigationHost
import app.node.LayoutNode
import app.pending.LoginLambdaAdapter
import app.pending.PendingItem
import app.popup.PopupNode
import app.prefs.DataStoreDefaults
import app.refresh.RefreshTarget
import app.session.LazyValue
import app.session.SessionScope
import app.session.SlotHolder
import app.session.ViewCell
import app.storage.PreferencesFiles
import app.store.ValuesStore
import app.strings.StringUtils
import app.ui.ColorProvider
import app.view.ViewHolder
import app.window.MetricsRegistry
import java.io.File
import kotlin.jvm.internal.Lambda
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Target holds the object each branch casts and works on, and kind picks the branch; both are
 * fixed when the object is built.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(0), Action {

    /**
     * Wraps another Action as kind 2, so invoke runs that action and expects it to return a List.
     */
    constructor(action: Action) : this(action as Lambda<*>, 2)

    /**
     * Returns the branch's value, or Unit for branches that only change state.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val positioned = target as PositionedDispatch
                // Pending is cleared before dispatching, so a value set during dispatch is kept
                // rather than wiped afterwards.
                positioned.pending = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    positioned.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            1 -> {
                val list = target as List<*>
                list
            }
            2 -> {
                val list = try {
                    (target as Action).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    // An SSLPeerUnverifiedException from the wrapped action yields the shared
                    // empty list; other exceptions still propagate.
                    ListHolder.empty
                }
                list
            }
            3 -> {
                val holder = target as StateHolder
                holder.state.value = Unit
                Unit
            }
            4 -> {
                val holder = target as ViewHolder
                val imm = (holder.view as View).context.getSystemService("input_method") as InputMethodManager
                imm
            }
            5 -> {
                val holder = target as EditorHolder
                // The second argument false builds the connection as a non-full editor over the
                // holder's view.
                val connection = BaseInputConnection(holder.view, false)
                connection
            }
            6 -> {
                val provider = target as DelayProvider
                provider.delay
            }
            7 -> {
                val timeSource = target as TimeSource
                timeSource.now()
            }
            8 -> {
                val pending = target as PendingItem
                val active = pending.state.value as Boolean
                // The callback is cancelled only when the state reads false; a null callback is
                // skipped.
                if (!active) {
                    val callback = pending.callback
                    if (callback != null) {
                        callback.cancel()
                    }
                }
                Unit
            }
            9 -> {
                val adapter = target as LoginLambdaAdapter
                val lambda = adapter.current()
                val node = lambda.layoutNode
                val gridHolder = (node.container() as GridContainer).content as GridHolder
                val placeHolder = gridHolder.generation
                // Items are flagged and the node marked dirty only when the grid's generation
                // differs from the one the lambda last saw.
                if (lambda.lastGeneration != placeHolder) {
                    val placeable = lambda.items
                    val values = placeable.values
                    val meta = placeable.metadata
                    // Last is the index of the final metadata word scanned; with fewer than two
                    // words it is negative and no slot is visited.
                    val last = meta.size - 2
                    if (last >= 0) {
                        // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
                        for (group in 0..last) {
                            var word = meta[group]
                            // A word that passes this mask test is skipped without reading its
                            // slots, and on the last group this also ends the loop.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) == -9187201950435737472L) {
                                if (group == last) break
                                continue
                            }
                            // For groups before the last, group minus last is negative, its
                            // inverse is non-negative and the shift gives 0, so 8 slots are
                            // scanned; on the last group the inverse is -1, the shift gives 1 and
                            // only 7 are scanned.
                            val slots = 8 - ((group - last).inv() ushr 31)
                            for (slot in 0 until slots) {
                                if ((word and 255L) < 128L) {
                                    // Slot index is group times 8 plus slot, so group 2, slot 5
                                    // reads values[21].
                                    val item = values[(group shl 3) + slot] as PendingItem
                                    item.dirty = true
                                }
                                // Shifting by 8 moves the next slot's byte into the low bits.
                                word = word shr 8
                            }
                            if (slots != 8) break
                            if (group == last) break
                        }
                    }
                    // A node with a parent is marked through markDirty unless it already has a
                    // pending state; a parentless node that is not attached goes through
                    // markDirtyNow.
                    if (node.parent != null) {
                        if (!node.nodeState.pending) {
                            LayoutNode.markDirty(node, false, 7)
                        }
                    } else {
                        if (!node.isAttached()) {
                            LayoutNode.markDirtyNow(node, false, 7)
                        }
                    }
                }
                Unit
            }
            10 -> {
                val node = target as LayoutNode
                val state = node.nodeState
                state.measurePass.isDirty = true
                // The lookahead pass may be absent, and in that case only the measure pass is
                // flagged.
                val child = state.lookaheadPass
                if (child != null) {
                    child.needsUpdate = true
                }
                Unit
            }
            11 -> {
                val provider = target as ColorProvider
                provider
            }
            12 -> {
                val scope = target as SessionScope
                CoroutineHelpers.cancelChildren(scope.job, null)
                Unit
            }
            13 -> Unit
            14 -> {
                val cell = target as ViewCell
                val sizesEqual = UnitChecks.equal(0L, 0L)
                val view = cell.view
                if (sizesEqual) {
                    val context = view.context

                    // Walks the wrapper chain to the activity, input method service or application
                    fun resolveWindowTarget(context: Context): Context? {
                        var context = context
                        while (context is ContextWrapper) {
                            if (context is Activity || context is InputMethodService || context is Application) {
                                return context
                            }
                            // A wrapper with a null base context ends the walk with no result.
                            val baseContext = (context as ContextWrapper).baseContext ?: return null
                            context = baseContext
                        }
                        return null
                    }

                    val target2 = resolveWindowTarget(context)
                    if (target2 != null) {
                        val decorator = MetricsRegistry.decorator
                        val sdk = Build.VERSION.SDK_INT
                        // Picks the metrics implementation by SDK level: 34 and up, then 30
                        // through 33, otherwise the compat one.
                        val metrics = (if (sdk >= 34) MetricsApi34.instance else if (sdk >= 30) MetricsApi30.instance else MetricsCompat.instance)
                            .computeMetrics(target2 as ContextWrapper, decorator.config)
                        val width = metrics.bounds().width()
                        // Packs width into the high 32 bits and height into the low 32 bits; width
                        // 1080 and height 2400 give (1080 shl 32) or 2400.
                        val size = (4294967295L and metrics.bounds().height().toLong()) or (width.toLong() shl 32)
                        val dpSize = DensityFactory.density(target2).toDpSize(DensityFactory.toFloatSize(size))
                        // Returns from invoke directly, pairing the pixel size with its dp form.
                        return LazyValue(size, dpSize)
                    } else {
                        // With no activity, service or application in the chain, the size comes
                        // from the configuration's screen dp values converted to pixels.
                        val config = context.resources.configuration
                        val density = DensityFactory.density(context)
                        val componentSizeDp = NavigationHost.dpSize(config.screenWidthDp, config.screenHeightDp)
                        val packed = density.toPixelSize(componentSizeDp)
                        // The packed pixel size holds two float bit patterns, width high and
                        // height low, each truncated to an Int before repacking as width high,
                        // height low.
                        val widthPx = Float.fromBits((packed shr 32).toInt()).toInt()
                        val heightPx = Float.fromBits((packed and 4294967295L).toInt()).toInt()
                        return LazyValue((widthPx.toLong() shl 32) or (heightPx.toLong() and 4294967295L), componentSizeDp)
                    }
                }
                // When the check fails, a zero size is returned together with its dp conversion.
                val packed = DensityFactory.density(view.context).toDpSize(DensityFactory.toFloatSize(0L))
                LazyValue(0L, packed)
            }
            15 -> {
                val holder = target as SlotHolder
                val store = holder.entry.value as ValuesStore
                // A disposed store is left alone; otherwise enter runs and entered is set, even
                // after the error is logged for a second entry.
                if (!store.disposed) {
                    if (store.entered) {
                        Log.error("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
                Unit
            }
            16 -> {
                val node = target as PopupNode
                val popup = PopupNode.findPopup(node)
                val visiblePopup = if (popup != null && popup.isShowing()) popup else null
                // True only when a popup is found, it is showing, and the node has a content size.
                visiblePopup != null && node.popupContentSize != null
            }
            17 -> {
                val provider = target as FileProvider
                val file = provider.invoke() as File
                // Text after the last dot must equal preferences_pb; a name with no dot yields the
                // empty default and fails the check.
                if (StringUtils.substringAfterLast(file.name, '.', "") == "preferences_pb") {
                    val separator: String = DataStoreDefaults.separator
                    val storage = PreferencesFiles.open(file.absoluteFile)
                    storage
                } else {
                    com.google.gson.internal.c_2.q(file, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ")
                    // A file with the wrong extension is passed to the reporting call, and the
                    // branch returns null instead of storage.
                    null
                }
            }
            else -> {
                // Every kind not matched above, including negative ones, lands here.
                val refreshTarget = target as RefreshTarget
                refreshTarget.refresh()
                Unit
            }
        }
    }
}
