/*
 * Runs one of thirty small suspend bodies from a single class. invoke calls create to copy
 * caseIndex, primary and secondary into a fresh instance, then starts that instance with
 * invokeSuspend, which branches first on caseIndex and then on label. Before each suspending call,
 * a body records the next label and returns COROUTINE_SUSPENDED if that call suspends. The call
 * later resumes invokeSuspend on the same instance with its result, and the label picks the step
 * to continue from. Values that must outlive a suspension are kept in the fields, mainly primary.
 * Cases 6, 7, 18, 21, 22, 24 and 28 take the lambda's first argument in primary; the other cases
 * ignore it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import android.view.View
import android.view.textclassifier.TextClassifier
import com.quaneno.app.MainActivity
import com.quaneno.app.R
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.probeCoroutineSuspended
import kotlin.jvm.internal.Ref

/**
 * Several suspend lambda bodies sharing one class: [caseIndex] selects the body,
 * [label] is the resume point inside it.
 */
class MultiCaseSuspendLambda : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Starts at 0 in every instance create builds; each body assigns only the labels its own
     * resume points use.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed per instance; 0 to 28 choose the matching branch and every other value runs the final
     * else body, to which create maps out-of-range indices as 29.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Mutable because bodies reuse it across suspensions: case 1 parks its BooleanRef here, case 9
     * the consumer awaiting a message, and case 24 the launched job in place of the scope, while
     * case 9 clears it before handing a message on.
     */
    @JvmField
    var primary: Any?

    @JvmField
    val secondary: Any?

    constructor(classifier: TextClassifier?, block: (Any?, Any?) -> Any?, continuation: Continuation<Any?>?) : super(2, continuation) {
        // Only case 14 is built here, with the classifier in primary and the block that receives
        // it in secondary.
        caseIndex = 14
        primary = classifier
        secondary = block
    }

    constructor(primary: Any?, secondary: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        // General form: create uses it for the indices without a dedicated branch, copying both
        // fields as they are.
        this.caseIndex = caseIndex
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * primary starts null; create uses this form for cases 1, 5 and 9, whose bodies read only
     * secondary on entry, and for the cases that then store the lambda argument in primary.
     */
    constructor(secondary: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.primary = null
        this.secondary = secondary
    }

    constructor(block: (Any?, Any?) -> Any?, message: o4.b_2, continuation: Continuation<Any?>?) : super(2, continuation) {
        // Only case 8 is built here, with the block in primary and, in secondary, the message
        // whose b field is passed to it.
        caseIndex = 8
        primary = block
        secondary = message
    }

    /**
     * Returns a new instance instead of this one, so each run gets its own label starting at 0 and
     * its own primary, and the template's fields stay unchanged for later invocations.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Example: a template with caseIndex 35 produces an instance with caseIndex 29, so the run
        // uses the body in the final else branch.
        val created = when (caseIndex) {
            // These bodies read secondary only on entry, so the template's primary is dropped and
            // the argument is ignored.
            1, 5, 9 -> MultiCaseSuspendLambda(secondary, continuation, caseIndex)
            // These bodies receive the lambda argument in primary.
            6, 7, 18, 21, 22, 24, 28 -> MultiCaseSuspendLambda(secondary, continuation, caseIndex).also { it.primary = value }
            // Cases 8 and 14 go through their typed constructors, so a field of the wrong type
            // fails here with a ClassCastException rather than later in the body.
            8 -> MultiCaseSuspendLambda(primary as (Any?, Any?) -> Any?, secondary as o4.b_2, continuation)
            14 -> MultiCaseSuspendLambda(primary as TextClassifier?, secondary as (Any?, Any?) -> Any?, continuation)
            in 0..28 -> MultiCaseSuspendLambda(primary, secondary, continuation, caseIndex)
            else -> MultiCaseSuspendLambda(primary, secondary, continuation, 29)
        }
        // The unchecked cast matches SuspendLambda's create signature; the object is still this
        // class, which invoke relies on when it casts back.
        return created as Continuation<Unit>
    }

    /**
     * Starts the body at once with Result.success(Unit); each body's first step only calls
     * getOrThrow on it, so the value itself is never used.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val created = create(value, completion as Continuation<*>) as MultiCaseSuspendLambda
        val outcome = created.invokeSuspend(Result.success(Unit))
        return when (caseIndex) {
            // For these four cases, invoke reports COROUTINE_SUSPENDED to its caller whatever the
            // body returned, including the null they produce after p2.k0_2.q() or on the error
            // branch.
            12, 13, 18, 19 -> COROUTINE_SUSPENDED
            else -> outcome
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Held in a local so each step compares results against the same marker by identity.
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            // The result of target.a is returned as is: if it suspends, the marker goes straight
            // up, and the value it resumes with becomes this body's result at label 1.
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = primary as b6.v
                        label = 1
                        return target.a(secondary as p6.g_2, 1, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> {
                        // Every body has a branch like this for labels it never assigns: the
                        // message is passed to p2.k0_2.n and the body returns null.
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Gives backInstance.d a wrapped copy of its channel's flow, and afterwards insists
            // that the flag held by that wrapper's collector was set.
            1 -> {
                val backInstance = secondary as c.m_2
                val collected: Ref.BooleanRef
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When backInstance.f() is false, the body ends with Unit and nothing is
                        // handed to onBack.
                        if (!backInstance.f()) return Unit
                        collected = Ref.BooleanRef()
                        val onBack = backInstance.d
                        val channel = backInstance.e
                        val progressFlow = ya.b_2(channel, true)
                        // The collector built here holds the same BooleanRef that the check at the
                        // end reads.
                        val progressCollector = c.l_2(collected, null, 0)
                        val trackedFlow = ya.k_2(progressFlow, progressCollector)
                        // The flag is parked in primary because the local is gone after a
                        // suspension; label 1 reads it back from there.
                        primary = collected
                        label = 1
                        if (onBack.invoke(trackedFlow, this) === suspended) return suspended
                    }
                    1 -> {
                        collected = primary as Ref.BooleanRef
                        result.getOrThrow()
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached both when onBack returned at once and after it resumed; if the flag is
                // still false, the message goes to p2.k0_2.n and null is returned instead of Unit.
                if (collected.element) return Unit
                p2.k0_2.n("You must collect the progress flow")
                return null
            }
            // Collects the flow in primary into a collector built from secondary, and finishes
            // with Unit once collection ends.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = primary as ya.f_2
                        val collector = c1.s2_2(secondary as c1.t1_2, 1)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Hands source and handler to sb.b_2.b and ends with Unit when that call finishes;
            // case 15 uses the same call with other inputs.
            3 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = primary as d0.h_2
                        val handler = secondary as a0.t_2
                        label = 1
                        if (sb.b_2.b(source, handler, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Like case 3, but the handler is a g0.x_2 wrapping secondary and the call is
            // u.s2_2.d.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = primary as m2.w_2
                        val handler = g0.x_2(secondary as r0.t0, 1)
                        label = 1
                        if (u.s2_2.d(source, handler, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Runs its call only while the activity's session has an access token; without one,
            // the body ends with Unit and makes no call.
            5 -> {
                val activity = secondary as MainActivity
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val accessToken = activity.getSession().getAccessToken()
                        if (accessToken != null) {
                            label = 1
                            // The suspending call receives cb.d_2.g and a c1.b2_2 built from the
                            // activity; its result is not used.
                            if (va.u_2.B(cb.d_2.g, c1.b2_2(activity, null, 3), this) === suspended) return suspended
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // primary holds the argument given to invoke, read here as the response; secondary is
            // the fetcher from the template.
            6 -> {
                val fetcher = secondary as l6.o_2
                val response = primary as l6.r_2
                val readSource: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val body = response.e
                        // A missing body is reported to p2.k0_2.n, and null is returned before
                        // anything suspends.
                        if (body == null) {
                            p2.k0_2.n("body == null")
                            return null
                        }
                        label = 1
                        // The read result arrives either directly here or as the resumed value at
                        // label 1; both paths meet at the cast below.
                        readSource = l6.o_2.c(fetcher, body, this)
                        if (readSource === suspended) return suspended
                    }
                    1 -> readSource = result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val source = readSource as e6.p_2
                // The value from l6.o_2.f(fetcher.a, response.d.a()) is stored with the source and
                // e6.h_2.NETWORK in the returned g6.j_2.
                val mimeType = l6.o_2.f(fetcher.a, response.d.a())
                return g6.j_2(source, mimeType, e6.h_2.NETWORK)
            }
            // The invoke argument, held in primary, is passed with the list in secondary to
            // mb.d_2.g.
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = primary as o4.h_2
                        val items = secondary as List<*>
                        label = 1
                        if (mb.d_2.g(items, scope, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Forwards the message's b field to the block and returns the block's result
            // unchanged, so a suspension in the block passes straight up and its resumed value is
            // returned at label 1.
            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = primary as (Any?, Any?) -> Any?
                        val message = (secondary as o4.b_2).b
                        label = 1
                        return block.invoke(message, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            // Handles messages in a loop. Each round receives one from actor.g, passes it to
            // actor.f, then decrements the counter in actor.h, ending with Unit when the decrement
            // reaches 0. Example: entering with the counter at 2 and nothing else changing it, two
            // messages are handled and the second decrement gives 0.
            9 -> {
                val actor = secondary as a9.f_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The counter must be positive on entry; otherwise "Check failed." is
                        // reported and null is returned before anything is received.
                        if (((actor.h as a0.m0_2).f as AtomicInteger).get() <= 0) {
                            p2.k0_2.n("Check failed.")
                            return null
                        }
                    }
                    1 -> {
                        // Resumed with a received message: the consumer saved in primary is read
                        // back, primary is cleared, and the message is handed on just as in the
                        // loop.
                        val consumer = primary as o4.n_2
                        val message = result.getOrThrow()
                        primary = null
                        label = 2
                        if (consumer.invoke(message, this) === suspended) return suspended
                        if (((actor.h as a0.m0_2).f as AtomicInteger).decrementAndGet() == 0) return Unit
                    }
                    2 -> {
                        result.getOrThrow()
                        // Resumed after the consumer finished with a message; the counter is
                        // decremented before the next round.
                        if (((actor.h as a0.m0_2).f as AtomicInteger).decrementAndGet() == 0) return Unit
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    // Called at the top of every round, before the receive, with the value of
                    // actor.e's m().
                    va.u_2.h((actor.e as va.s_2).m())
                    val consumer = actor.f as o4.n_2
                    val channel = actor.g as xa.e_2
                    // The consumer is kept in primary so a resume at label 1 can find it without
                    // rereading actor.f.
                    primary = consumer
                    label = 1
                    // A message available at once is handled in the same pass; otherwise the
                    // resume at label 1 brings it.
                    val message = channel.b(this)
                    if (message === suspended) return suspended
                    primary = null
                    label = 2
                    if (consumer.invoke(message, this) === suspended) return suspended
                    if (((actor.h as a0.m0_2).f as AtomicInteger).decrementAndGet() == 0) return Unit
                }
            }
            // Runs q.c_2.c on the animatable from primary toward y1.b_2(0L), with the spec in
            // secondary, and ends with Unit; the 12 is passed through as given.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animatable = (primary as p.q1_2).f
                        val target = y1.b_2(0L)
                        val spec = secondary as q.z0_2
                        label = 1
                        if (q.c_2.c(animatable, target, spec, null, this, 12) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // First waits through c1.s_2.u(context).b with a c1.w0_2 built on q1.a_2(6); then, if
            // primary's i() gives a flow, collects it with a collector over secondary.
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val onFrame = q1.a_2(6)
                        label = 1
                        if (c1.s_2.u(context).b(c1.w0_2(onFrame, 0), this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        p2.k0_2.q()
                        return null
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null from i() ends the body with Unit and skips the collection.
                val flow = (primary as p0.b_2).i() ?: return Unit
                val collector = o4.k_2(secondary as p0.l_2, 2)
                label = 2
                ya.f0_2.k(flow as ya.f0_2, collector, this)
                return suspended
            }
            12 -> {
                // Alternates cursor.c between 1.0f and 0.0f with no normal exit. A job found in
                // primary first gets d(null) and is awaited through q before the first change.
                val cursor = secondary as p0.h_2
                val resumedLabel = label
                if (resumedLabel == 0) {
                    result.getOrThrow()
                    val previousJob = primary as va.t0?
                    if (previousJob != null) {
                        label = 1
                        previousJob.d(null)
                        if (previousJob.q(this) === suspended) return suspended
                    }
                } else if (resumedLabel == 1) {
                    result.getOrThrow()
                } else if (resumedLabel !in 2..4) {
                    p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    // Label 2 follows va.u_2.d(this), whose resume is treated as never returning
                    // normally: getOrThrow rethrows a failure, and otherwise
                    // KotlinNothingValueException is thrown; both reach the catch below.
                    if (resumedLabel == 2) {
                        result.getOrThrow()
                        throw KotlinNothingValueException()
                    }
                    // Labels 0 and 1 set 1.0f here; label 4, resumed after the 0.0f phase, also
                    // sets 1.0f; all of them then wait 500 ms at label 3 before the loop stores
                    // 0.0f.
                    if (resumedLabel != 3) {
                        if (resumedLabel == 4) {
                            result.getOrThrow()
                            cursor.c.g(1.0f)
                        } else {
                            cursor.c.g(1.0f)
                            // When cursor.a is false, the body parks at va.u_2.d with the value
                            // already at 1.0f.
                            if (!cursor.a) {
                                label = 2
                                va.u_2.d(this)
                                return suspended
                            }
                        }
                        label = 3
                        if (va.u_2.g(500L, this) === suspended) return suspended
                    } else {
                        result.getOrThrow()
                    }
                    // Blink: hidden for 500 ms, shown for 500 ms.
                    do {
                        // Each pass stores 0.0f, waits at label 4, stores 1.0f and waits at label
                        // 3. Example: resumed at 3, the loop stores 0.0f first; resumed at 4, the
                        // code above stores 1.0f and then waits at 3.
                        cursor.c.g(0.0f)
                        label = 4
                        if (va.u_2.g(500L, this) === suspended) return suspended
                        cursor.c.g(1.0f)
                        label = 3
                    } while (va.u_2.g(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    cursor.c.g(0.0f)
                    throw e
                }
            }
            // Starts s2.h2_2.a with the two fields and returns the marker; the resume at label 1
            // only reaches p2.k0_2.q() and returns null.
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        s2.h2_2.a(primary as p0.n_2, secondary as b6.s_2, this)
                        return suspended
                    }
                    1 -> {
                        result.getOrThrow()
                        p2.k0_2.q()
                        return null
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A null classifier ends the body with null, and the block is not called.
                        val classifier = primary as TextClassifier?
                        if (classifier != null) {
                            label = 1
                            // The block's result is returned unchanged, so a suspension in it
                            // passes straight up and its resumed value is returned at label 1.
                            return (secondary as (Any?, Any?) -> Any?).invoke(classifier, this)
                        }
                        return null
                    }
                    1 -> return result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = primary as r3.n_2
                        // Same call as case 3, with the source from primary and an a3.c_2 handler
                        // built over secondary with 11.
                        val handler = a3.c_2(secondary as y1.c_2, 11)
                        label = 1
                        if (sb.b_2.b(source, handler, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Passes the w.f_2 in secondary to interactions.a on the w.i in primary; case 17 does
            // the same with a w.g_2.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interactions = primary as w.i
                        val interaction = secondary as w.f_2
                        label = 1
                        if (interactions.a(interaction, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            17 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interactions = primary as w.i
                        val interaction = secondary as w.g_2
                        label = 1
                        if (interactions.a(interaction, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Suspends on a va.g_2 built around this continuation. After t(), the owner's state
            // gets a new h3.d0_2 of its observer, and v() registers m2.y_2(5, session, owner),
            // where the session is the invoke argument.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val session = primary as s2.v1_2
                        val owner = secondary as s2.n0_2
                        label = 1
                        val cancellable = va.g_2(1, l6.g_2.B(this))
                        cancellable.t()
                        val state = owner.f
                        val observer = state.a
                        // observer.b() is called before the new h3.d0_2 is stored in state.b.
                        observer.b()
                        state.b.set(h3.d0_2(state, observer))
                        cancellable.v(m2.y_2(5, session, owner))
                        val outcome = cancellable.s()
                        if (outcome === suspended) {
                            // probeCoroutineSuspended reports the suspension to the coroutine
                            // debug probes before the marker is returned.
                            probeCoroutineSuspended(this)
                        }
                        if (outcome === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // After a resume, or if s() did not return the marker, the body reaches
                // p2.k0_2.q() and returns null.
                p2.k0_2.q()
                return null
            }
            // Collects the ya.n0_2 in primary into an o4.k_2 over secondary with 3; after
            // collection ends, it reaches p2.k0_2.q() and returns null.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = primary as ya.n0_2
                        val collector = o4.k_2(secondary as s2.d2_2, 3)
                        label = 1
                        if (flow.collect(collector, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                p2.k0_2.q()
                return null
            }
            // Waits on ya.g0_2.k over compositionContext.u, then clears the view's
            // composition-context tag if it still holds this compositionContext, both on normal
            // end and on failure.
            20 -> {
                val compositionContext = primary as c1.e2_2
                val view = secondary as View
                val resumedLabel = label
                when (resumedLabel) {
                    0 -> result.getOrThrow()
                    // Label 1 reads its result only inside the try, so a failure delivered on
                    // resume also goes through the tag cleanup.
                    1 -> {
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    if (resumedLabel == 0) {
                        label = 1
                        if (ya.g0_2.k(compositionContext.u, c1.a2_2(2, null, 0), this) === suspended) return suspended
                    } else {
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    // The identity check leaves the tag alone when it has since been set to
                    // another context.
                    if (s2.y2_2.a(view) === compositionContext) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (s2.y2_2.a(view) === compositionContext) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return Unit
            }
            // Repeats until va.u_2.q(scope) is false: waits through c1.s_2.u(context).b with
            // s3.c_2.g, then compares the popup's screen position with the last one stored.
            21 -> {
                val scope: va.s_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // scope is the invoke argument from primary; it stays there across every
                        // suspension.
                        scope = primary as va.s_2
                    }
                    1 -> {
                        scope = primary as va.s_2
                        result.getOrThrow()
                        // A resume at label 1 does the same position check the loop does after a
                        // wait that did not suspend.
                        val popup = secondary as s3.x_2
                        val location = popup.G
                        // popup.G is both the stored position and the array getLocationOnScreen
                        // fills, so after each check it holds the latest coordinates. Example: G
                        // holds [100, 200] and popup.q now reports [100, 240]; the Y values
                        // differ, so popup.p() runs and G keeps [100, 240].
                        if (popup.isAttachedToWindow) {
                            val oldX = location[0]
                            val oldY = location[1]
                            popup.q.getLocationOnScreen(location)
                            if (oldX != location[0] || oldY != location[1]) {
                                popup.p()
                            }
                        }
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    if (!va.u_2.q(scope)) {
                        return Unit
                    }
                    val frameCallback = s3.c_2.g
                    label = 1
                    // When the context holds an element under s2.u1_2.e,
                    // com.google.gson.internal.c_2.p() is called and null is returned without
                    // waiting.
                    if (context[s2.u1_2.e] != null) {
                        com.google.gson.internal.c_2.p()
                        return null
                    }
                    if (c1.s_2.u(context).b(frameCallback, this) === suspended) return suspended
                    val popup = secondary as s3.x_2
                    val location = popup.G
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.q.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.p()
                        }
                    }
                }
            }
            // Takes events from animation.g one at a time and hands each to u.i1_2.c with two
            // factors read from animation.c. It stops with Unit once va.u_2.p on scope.m() is
            // false, and animation.h is set to null on every exit, exceptions included.
            22 -> {
                val animation = secondary as u.i1_2
                val resumedLabel = label
                val scope: va.s_2
                when (resumedLabel) {
                    0 -> {
                        result.getOrThrow()
                        scope = primary as va.s_2
                    }
                    // Labels 1 and 2 read the scope from primary and take their result inside the
                    // try, so failures still reach the cleanup.
                    1, 2 -> scope = primary as va.s_2
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    var received: Any?
                    if (resumedLabel == 1) {
                        // Label 1 resumes with a received event and goes straight to processing
                        // it; label 2 resumes after processing and checks the scope before
                        // receiving again.
                        received = result.getOrThrow()
                    } else {
                        if (resumedLabel == 2) {
                            result.getOrThrow()
                        }
                        if (!va.u_2.p(scope.m())) {
                            animation.h = null
                            return Unit
                        }
                        label = 1
                        received = animation.g.b(this)
                        if (received === suspended) return suspended
                    }
                    do {
                        val event = received as u.e1_2
                        // Both factors are read again for every event, so a change in animation.c
                        // between events takes effect on the next one.
                        val firstFactor = animation.c.x(u.j1_2.a)
                        val secondFactor = animation.c.x(u.j1_2.b)
                        val scrollable = animation.a
                        label = 2
                        if (u.i1_2.c(animation, scrollable, event, firstFactor, secondFactor, this) === suspended) return suspended
                        // Checked after every event, so the loop stops before receiving another
                        // once the check fails.
                        if (!va.u_2.p(scope.m())) {
                            animation.h = null
                            return Unit
                        }
                        label = 1
                        received = animation.g.b(this)
                    } while (received !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    animation.h = null
                    throw e
                }
            }
            // Runs the block from secondary through scrollable.f with s.g1_2.UserInput, and ends
            // with Unit.
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scrollable = (primary as u.l1_2).a
                        val block = secondary as (Any?, Any?) -> Any?
                        label = 1
                        if (scrollable.f(s.g1_2.UserInput, block, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Launches a job through va.u_2.s on the scope from primary, receives one value from
            // the xa.i in secondary, calls job.d(null) and returns that value.
            24 -> {
                val job: va.t0
                var received: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        job = va.u_2.s(primary as va.s_2, null, null, b0.d0_2(2, null), 3)
                        try {
                            val source = secondary as xa.i
                            // The job replaces the scope in primary so a resume at label 1 can
                            // still reach it.
                            primary = job
                            label = 1
                            received = source.b(this)
                            if (received === suspended) return suspended
                        } catch (e: Throwable) {
                            // job.d(null) also runs when the receive throws, whether here or when
                            // the failure arrives at label 1.
                            job.d(null)
                            throw e
                        }
                    }
                    1 -> {
                        job = primary as va.t0
                        try {
                            received = result.getOrThrow()
                        } catch (e: Throwable) {
                            job.d(null)
                            throw e
                        }
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Reached with a value received directly or delivered at label 1; job.d(null) runs
                // before it is returned.
                job.d(null)
                return received
            }
            // Passes scrollable.b the value of o3.q_2.f(delta.a, sign) together with false, then
            // ends with Unit.
            25 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val delta = primary as u.v
                        // delta.b true gives -1.0f and false gives 1.0f; for example, delta.b true
                        // leads to o3.q_2.f(delta.a, -1.0f).
                        val sign = if (delta.b) -1.0f else 1.0f
                        val scrollable = (secondary as u.d2_2).R
                        val offset = o3.q_2.f(delta.a, sign)
                        label = 1
                        if (scrollable.b(offset, false, this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Waits on the job in primary through q, then calls c on the value in secondary; label
            // 2 ends with Unit after that call resumes.
            26 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val job = primary as va.t0
                        label = 1
                        if (job.q(this) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val pending = secondary as u.p1_2
                label = 2
                // Returns Unit at once when c finishes without suspending, and the marker
                // otherwise.
                if (pending.c(this) !== suspended) return Unit
                return suspended
            }
            // A new empty list is made on every run and given to the collector together with
            // secondary, so no list is shared between runs.
            27 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val interactions = ArrayList<Any?>()
                        val flow = (primary as w.i).a
                        val collector = g0.t0(2, interactions, secondary as c1.e1_2)
                        label = 1
                        // Starts collection through ya.f0_2.k and returns the marker; the resume
                        // at label 1 ends the body with Unit.
                        ya.f0_2.k(flow, collector, this)
                        return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Collects holder.s.a into a g0.t0 built from the holder and the scope passed to
            // invoke, returning the marker after starting; label 1 ends the body with Unit.
            28 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = primary as va.s_2
                        val holder = secondary as w0.a_2
                        val flow = holder.s.a
                        val collector = g0.t0(3, holder, scope)
                        label = 1
                        ya.f0_2.k(flow, collector, this)
                        return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                // Runs for caseIndex 29 and any other value outside 0..28: calls q.c_2.c on the c
                // of the b8.h_2 in primary with target 0.0f and the spec in secondary, then ends
                // with Unit.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animatable = (primary as b8.h_2).c as q.c_2
                        val target: Float = 0.0f
                        val spec = secondary as q.j_2
                        label = 1
                        if (q.c_2.c(animatable, target, spec, null, this, 12) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        p2.k0_2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
