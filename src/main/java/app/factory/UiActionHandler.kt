package app.factory

import app.factory.d_2
import app.factory.n_2
import app.factory.q0_2
import android.content.Context
import c1.e1_2
import c1.t2
import c1.y0_2
import com.quaneno.app.MainActivity
import com.quaneno.app.data.ConfigResponse
import com.quaneno.app.data.ExamData
import com.quaneno.app.ui.screens.handleConfig
import com.quaneno.app.ui.screens.invokeSendCallback
import com.quaneno.app.ui.screens.launchJumpToLatest
import com.quaneno.app.ui.screens.notifyBookSelected
import com.quaneno.app.ui.screens.onSubmitConfirmed
import com.quaneno.app.ui.screens.onThemeSelected
import com.quaneno.app.ui.viewmodels.AccountViewModel
import com.quaneno.app.ui.viewmodels.TopicDetailUiState
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import p.z1_2
import r2.i1_2
import u.y2_2
import x0.n7_2
import x0.s5_2
import x0.t3_2
import x0.t5_2

class UiActionHandler(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : ka.a_2<Any?> {

    /**
     * This constructor always selects kind 1. The holder is not stored.
     */
    constructor(composition: c1.j0_2, block: g1.a_2, updater: f1.g_2, holder: y0_2) : this(composition, block, updater, 1)

    override fun invoke(): Any? {
        // Each kind casts its arguments to fixed types. A mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val snapshot = arg0 as c1.z_2<*>
                val state = arg1 as q0_2
                val cache = arg2 as d_2
                val builder = snapshot.value as n_2
                val keyIndex = a3.a_2(state.e.f.value as qa.d_2, builder)
                return LazyItemsProvider(state, builder, cache, keyIndex)
            }

            1 -> {
                val composition = arg0 as c1.j0_2
                val block = arg1 as g1.a_2
                val updater = arg2 as f1.g_2
                val lock = composition.M
                // The composer, updater, invalidations and item provider are swapped out here. The
                // finally below restores them even when the body throws.
                val oldComposer = lock.b
                lock.b = block
                val oldUpdater = composition.G
                val oldInvalidations = composition.o
                val oldItemProvider = composition.v
                composition.o = null
                composition.v = null
                composition.G = updater
                try {
                    var proxyGroups = lock.e
                    try {
                        lock.e = false
                        // The wrapped body is absent, so this path always fails
                        throw NullPointerException()
                    } finally {
                        // The flag is restored before the outer finally runs, so it never stays
                        // false.
                        lock.e = proxyGroups
                    }
                } finally {
                    composition.G = oldUpdater
                    composition.o = oldInvalidations
                    composition.v = oldItemProvider
                    lock.b = oldComposer
                }
            }

            2 -> return onThemeSelected(arg0 as String, arg1 as AccountViewModel, arg2 as t2<*>)
            3 -> return handleConfig(arg0 as ConfigResponse, arg1 as z1_2, arg2 as Context)
            4 -> return launchJumpToLatest(arg0 as va.s_2, arg1 as q0_2, arg2 as e1_2<Boolean>)
            5 -> return onSubmitConfirmed(arg0 as ka.l_2<*, *>, arg1 as Map<*, *>, arg2 as ka.a_2<*>)
            6 -> return invokeSendCallback(arg0 as ka.p_2<*, *, *>, arg1 as String, arg2 as String)
            7 -> return notifyBookSelected(arg0 as ka.p_2<*, *, *>, arg1 as TopicDetailUiState.Success, arg2 as String)
            8 -> {
                val requester = arg0 as d0.h_2
                val localRect = arg1 as i1_2
                val coordinates = arg2 as m2.c_2
                val rect = d0.h_2.P0(requester, localRect, coordinates)
                if (rect != null) {
                    val node = requester.s
                    // This only reports the condition. The rect is still returned.
                    if (o3.l_2.b(node.y, u.i.a)) {
                        x.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    return rect.i(node.T0(rect, node.Q0(), 0L) xor -9223372034707292160L)
                }
                // No rect means nothing to bring into view.
                return null
            }
            9 -> {
                val region = arg0 as f1.b_2?
                val document = arg1 as f1.k_2
                val reader = arg2 as g1.k0_2
                // A null region leaves the document position unchanged.
                if (region != null) {
                    document.a(document.c(region) - document.t)
                }
                val visibleAfterRegion = ma.a_2.o(document, null, document.t, null)
                val toplevelIndex = (x9.k_2.b0(visibleAfterRegion) as r1.b_2?)?.b
                val inScopeRegions = reader.b(toplevelIndex)
                // The head region is rebuilt with the top-level index and kept in front of the
                // remaining regions.
                val nearestPage = if (toplevelIndex != null && inScopeRegions.isNotEmpty()) {
                    val headRegion = x9.k_2.T(inScopeRegions) as r1.b_2
                    val remainingRegions = x9.k_2.R(inScopeRegions)
                    x9.k_2.f0(s5.c_2.x(r1.b_2(headRegion.a, null, toplevelIndex)), remainingRegions)
                } else {
                    inScopeRegions
                }
                return r1.a_2(x9.k_2.f0(visibleAfterRegion, nearestPage), reader.f())
            }
            10 -> {
                val nav = arg0 as j5.w_2
                val topicId = arg1 as String
                val status = arg2 as String
                MainActivity.ZERO
                // The status is URL-encoded as UTF-8, so characters such as '/' stay inside one
                // route segment.
                j5.w_2.b(nav, "progress/$topicId/${URLEncoder.encode(status, "UTF-8")}")
            }
            11 -> (arg0 as ka.p_2<ExamData, String, *>).invoke(arg1 as ExamData, arg2 as String)
            12 -> {
                val lock = arg0 as m1.b_2
                val entryDispatch = arg1 as b6.d_2
                val lostMatches = arg2 as Ref.IntRef
                lock.a()
                val stateBits: AtomicInteger = entryDispatch.c as m1.a_2
                val expectedStatus = lostMatches.element
                var zeroed: Int
                var newBits: Int
                var statusBit: Int
                // The top four bits (27–30) hold a status. The value drops by one only while that
                // status equals expectedStatus, and a lost compareAndSet race retries with fresh
                // bits.
                do {
                    zeroed = stateBits.get()
                    statusBit = zeroed ushr 27 and 15
                    newBits = if (statusBit == expectedStatus) zeroed - 1 else zeroed
                } while (!stateBits.compareAndSet(zeroed, newBits))
            }
            13 -> {
                val values = arg0 as u.h_2
                val coordinates = arg1 as y2_2
                val parentCoordinates = arg2 as u.c_2
                // Pending requests resume from the tail while each one's rect is placed. A null
                // rect counts as placed, and the first unplaced one stops the loop.
                while (true) {
                    val parentRays = values.w.a
                    val size = parentRays.g
                    if (size == 0) break
                    if (size == 0) {
                        com.google.gson.internal.c_2.k("MutableVector is empty.")
                        return null
                    }
                    val parentRay = (parentRays.e[size - 1] as u.f_2).a.invoke() as y1.c_2?
                    val rayChildPlaced = parentRay == null || u.h_2.R0(values, parentRay, 0L, 0L, 3)
                    if (!rayChildPlaced) break
                    val queue = values.w.a
                    (queue.l(queue.g - 1) as u.f_2).b.resumeWith(Result.success(Unit))
                }
                // The self request is cleared only once its rect is placed.
                if (values.x_3) {
                    val selfRequestedRay = values.v.invoke() as y1.c_2?
                    if (selfRequestedRay != null && u.h_2.R0(values, selfRequestedRay, 0L, 0L, 3)) {
                        values.x_3 = false
                    }
                }
                // Coordinates are recomputed only after the pending queue has been drained.
                coordinates.e = u.h_2.P0(values, parentCoordinates, 0L)
            }
            14 -> {
                val state = arg0 as s5_2
                val scope = arg1 as va.s_2
                val onOpenFull = arg2 as s5_2
                // The launch runs only when the Expanded transition is accepted. The result is
                // always true.
                if (state.d.d.invoke(t5_2.Expanded) as Boolean) {
                    va.u_2.s(scope, null, null, t3_2(onOpenFull, null, 6), 3)
                }
                return true
            }
            else -> {
                // Every kind above 14 lands here. The confirm dialog closes only when b() returns
                // true.
                val viewModel = arg0 as n7_2
                val scope = arg1 as va.s_2
                val showClearConfirm = arg2 as e1_2<Boolean>
                if (viewModel.b()) {
                    va.u_2.s(scope, null, null, f6.d_2(viewModel, null, 5), 3)
                    showClearConfirm.setValue(false)
                }
            }
        }
        // Kinds without their own return yield Unit.
        return Unit
    }
}
