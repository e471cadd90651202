/*
 * Runs one small factory action picked by the integer kind. Each branch casts the stored source to
 * the type it expects and returns a value, a flag or Unit. The object keeps no mutable state, so
 * every invocation re-runs its branch on the same source. Kind 8 is the largest branch: it decodes
 * an image in two BitmapFactory passes, first bounds and EXIF orientation, then a full decode
 * sized from the request, and finally redraws the bitmap if it must be flipped or rotated.
 */
package app.factory

import action.ActionHolder
import action.ActionWrapper
import androidx.lifecycle.b1_2
import buffer.BufferedSource
import buffer.InputSource
import buffer.PeekSource
import bundles.BundleBuilder
import cursor.Cursor
import decode.BufferSource
import decode.DecodedImage
import decode.ErrorCatcher
import decode.ExifInfo
import decode.ExifStream
import decode.ImageDecoder
import decode.PaintHolder
import effects.Config
import effects.ConfigKeys
import effects.Effect
import effects.EffectNode
import errors.Failures
import exif.ExifReader
import flow.FlowCollector
import geometry.ColorProvider
import geometry.Offset
import app.coroutines.ContextHolder
import image.LoaderHolder
import app.coroutines.OptionResolver
import input.InputHolder
import input.ViewHolder
import invalidation.Notifier
import links.ClickHandler
import math.BitmapMath
import memory.MemoryCache
import memory.SizedCache
import motion.MotionSpec
import observe.Observer
import observe.Tracker
import prefs.Preference
import prefs.PreferenceState
import recording.ListMapper
import recording.RecorderSession
import registry.Entry
import registry.Registry
import render.Drawable
import requests.DecodeOptions
import requests.SizeOption
import saveable.Job
import saveable.Request
import scale.ScaleProvider
import scopes.Scope
import scroll.Scroller
import settings.Settings
import size.Dimensions
import size.PixelSize
import size.Precision
import store.Store
import text.TextDefaults
import text.TextSession
import time.Clock
import time.TimeStamp
import tracking.LruTracker
import tree.TreeOwner
import values.AnimatedValue
import flow.Holder

/**
 * source is cast inside each branch, so a source that does not fit its kind fails with
 * ClassCastException only when invoked. Kinds 0 through 28 each select a branch, and any other
 * value falls to the EffectNode branch.
 */
class FactoryTask(val source: Any?, val kind: Int) : () -> Any? {

    @Suppress("DEPRECATION")
    override operator fun invoke(): Any? {
        return when (kind) {
            // Content comes from a fresh snapshot on every call, so two calls may return different
            // content.
            0 -> (source as RenderTree).snapshot().content
            1 -> {
                val f = source as TreeOwner
                RenderTree(f, 0, 0)
            }
            // Values of at least 1.0 give 1.0, and anything lower, such as 0.99, gives 0.3.
            2 -> if ((source as ScaleProvider).invoke() >= 1.0f) 1.0f else 0.3f
            3 -> androidx.lifecycle.q0_2.f(source as b1_2)
            4 -> {
                val f = source as ActionHolder
                ActionWrapper(f)
            }
            5 -> FlowCollector.fromPair(source as Pair<*, *>)
            6 -> {
                // The cache share is 15% of the heap class on low-RAM devices and 20% otherwise.
                // It also falls back to 20% if the service lookup throws.
                val a = (source as ContextHolder).context as android.content.Context
                val percent =
                    try {
                        val activityManager = a.getSystemService(android.app.ActivityManager::class.java)
                        val isLowRam = activityManager.isLowRamDevice
                        if (isLowRam) 0.15 else 0.2
                    } catch (e: Exception) {
                        0.2
                    }
                if (percent !in 0.0..1.0) {
                    Failures.argumentError("percent must be in the range [0.0, 1.0].")
                    null
                } else {
                    val tracker = LruTracker()
                    // The large-heap flag selects largeMemoryClass over memoryClass, and any
                    // exception falls back to 256.
                    val maxMemory =
                        try {
                            val activityManager = a.getSystemService(android.app.ActivityManager::class.java)
                            val isLarge = (a.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP) != 0
                            if (isLarge) activityManager.largeMemoryClass else activityManager.memoryClass
                        } catch (e: Exception) {
                            256
                        }
                    // The heap class is in megabytes, hence the factor of 1048576. For example,
                    // memoryClass 256 at 0.2 gives 53687091 bytes, and at 0.15 gives 40265318.
                    val cacheSize = (percent * (maxMemory * 1048576L)).toLong()
                    // SizedCache and MemoryCache receive the same LruTracker instance.
                    val sizedCache = SizedCache(cacheSize, tracker)
                    MemoryCache(sizedCache, tracker)
                }
            }
            7 -> source as ColorProvider
            8 -> {
                val f = source as ImageDecoder
                // One Options object serves both passes. The out fields filled by the bounds pass
                // (size, MIME type, outConfig) drive the settings of the full decode.
                val options = android.graphics.BitmapFactory.Options()
                val request = f.request
                val b = f.source as BufferSource
                val inputStream = b.open()
                val errorCatcher = ErrorCatcher(inputStream)
                val bufferedSource = BufferedSource(errorCatcher)
                // The bounds pass and the EXIF read each wrap bufferedSource in a fresh
                // PeekSource, while the full decode later reads bufferedSource directly.
                options.inJustDecodeBounds = true

                android.graphics.BitmapFactory.decodeStream(
                    InputSource(BufferedSource(PeekSource(bufferedSource)), 1),
                    null,
                    options
                )

                // Any exception held by errorCatcher after a pass is rethrown here. A stream
                // failure therefore surfaces as that exception rather than as missing bounds or a
                // null bitmap.
                val c = errorCatcher.error as Exception?
                if (c != null) throw c
                options.inJustDecodeBounds = false
                val d = PaintHolder.paint

                val decodedOutMimeType = options.outMimeType
                // Orientation is read only for these four MIME types. Any other type, or a null
                // one, gets ExifInfo.NONE.
                val exifInfo = if (decodedOutMimeType != null && (decodedOutMimeType == "image/jpeg" || decodedOutMimeType == "image/webp" || decodedOutMimeType == "image/heic" || decodedOutMimeType == "image/heif")) {
                    val exifStream = ExifStream(InputSource(BufferedSource(PeekSource(bufferedSource)), 1))
                    val exifReader = ExifReader(exifStream)
                    val exifOrientation = exifReader.orientation()
                    // This follows the EXIF orientation tag: 2, 4, 5 and 7 are mirrored. Rotation
                    // is 180 for 3 and 4, 270 for 5 and 8, and 90 for 6 and 7, so orientation 7
                    // gives a mirrored image turned 90 degrees.
                    val isFlipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
                    val rotation = when (exifReader.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifInfo(isFlipped, rotation)
                } else {
                    ExifInfo.NONE
                }

                val isFlipped = exifInfo.isFlipped
                val rotationDegrees = exifInfo.rotationDegrees
                val d2 = errorCatcher.error as Exception?
                if (d2 != null) throw d2
                options.inMutable = false
                // The color space is set only when the option has a value; otherwise the platform
                // default stays.
                val e = OptionResolver.resolve(request, DecodeOptions.COLOR_SPACE) as android.graphics.ColorSpace?
                val q = request.context
                if (e != null) options.inPreferredColorSpace = OptionResolver.resolve(request, DecodeOptions.COLOR_SPACE) as android.graphics.ColorSpace?

                options.inPremultiplied = OptionResolver.resolve(request, DecodeOptions.PREMULTIPLIED) as Boolean
                // When a flip or rotation is needed, a null or HARDWARE config becomes ARGB_8888.
                // This is because the bitmap is later drawn through a Canvas into a new bitmap
                // created with the decoded config.
                val r = OptionResolver.resolve(request, DecodeOptions.BITMAP_CONFIG) as android.graphics.Bitmap.Config?
                val config = if ((isFlipped || rotationDegrees > 0) && (r == null || r == android.graphics.Bitmap.Config.HARDWARE)) android.graphics.Bitmap.Config.ARGB_8888 else r
                // RGB_565 is chosen only when allowed, when the config is ARGB_8888, and when the
                // header reported JPEG.
                val config3 = if (OptionResolver.resolve(request, DecodeOptions.ALLOW_RGB_565) as Boolean && config == android.graphics.Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") android.graphics.Bitmap.Config.RGB_565 else config
                // A source the header reports as RGBA_F16 keeps that config unless HARDWARE was
                // requested.
                options.inPreferredConfig = if (options.outConfig == android.graphics.Bitmap.Config.RGBA_F16 && config3 != android.graphics.Bitmap.Config.HARDWARE) android.graphics.Bitmap.Config.RGBA_F16 else config3

                val t = options.outWidth
                // Sizing runs only with positive header dimensions. Otherwise the image is decoded
                // at full size with no density scaling.
                if (t > 0 && options.outHeight > 0) {
                    // For quarter turns, width and height swap so the target is compared with the
                    // displayed shape. For example, a 4000x3000 image rotated 90 degrees counts as
                    // 3000x4000.
                    val isRotated = rotationDegrees == 90 || rotationDegrees == 270
                    val v = if (isRotated) options.outHeight else options.outWidth
                    val w = if (isRotated) options.outWidth else options.outHeight
                    val targetSize = request.size
                    val scale = request.scale
                    val sizeOption = OptionResolver.resolve(request, SizeOption.MAX_SIZE) as Dimensions

                    // Destination width in the high 32 bits, height in the low 32 bits.
                    val x = BitmapMath.dstSize(v, w, targetSize, scale, sizeOption)
                    val y = (x shr 32).toInt()
                    val z = (x and 4294967295L).toInt()

                    // Integer division followed by highestOneBit rounds each ratio down to a power
                    // of two. For example, 4000x3000 aimed at 900x700 gives 4000/900=4 and
                    // 3000/700=4.
                    val highestOneBit = java.lang.Integer.highestOneBit(v / y)
                    val highestOneBit1 = java.lang.Integer.highestOneBit(w / z)
                    // Ordinal 0 takes the smaller factor, so no sampled side drops below its
                    // target; ordinal 1 takes the larger. Flooring at 1 keeps a source smaller
                    // than its target from being sampled.
                    var coerceAtLeast = when (scale.ordinal) {
                        0 -> java.lang.Math.min(highestOneBit, highestOneBit1)
                        1 -> java.lang.Math.max(highestOneBit, highestOneBit1)
                        else -> {
                            com.google.gson.internal.c_2.b()
                            return null
                        }
                    }
                    if (coerceAtLeast < 1) coerceAtLeast = 1
                    options.inSampleSize = coerceAtLeast

                    // d3 and d4 are the sizes after sampling, and d5 and d6 are the scale still
                    // needed per side. In the example above, d3=1000, d4=750, d5=0.9 and d6≈0.933,
                    // and ordinal 0 picks 0.933 so both sides reach their targets.
                    val d3 = v / coerceAtLeast.toDouble()
                    val d4 = w / coerceAtLeast.toDouble()
                    val maxSize = OptionResolver.resolve(request, SizeOption.MAX_SIZE) as Dimensions
                    val d5 = y / d3
                    val d6 = z / d4
                    var scaleFactor = when (scale.ordinal) {
                        0 -> java.lang.Math.max(d5, d6)
                        1 -> java.lang.Math.min(d5, d6)
                        else -> {
                            com.google.gson.internal.c_2.b()
                            return null
                        }
                    }
                    // A PixelSize maximum caps the factor. For example, a max width of 800 with
                    // d3=1000 limits it to 0.8.
                    val maxWidth = maxSize.width
                    if (maxWidth is PixelSize) {
                        val limit = maxWidth.px / d3
                        if (scaleFactor > limit) scaleFactor = limit
                    }
                    val maxHeight = maxSize.height
                    if (maxHeight is PixelSize) {
                        val limit = maxHeight.px / d4
                        if (scaleFactor > limit) scaleFactor = limit
                    }
                    // INEXACT precision never upscales, so the sampled image is kept as it is.
                    if (request.precision == Precision.INEXACT && scaleFactor > 1.0) scaleFactor = 1.0
                    val isExact = scaleFactor == 1.0
                    options.inScaled = !isExact
                    // BitmapFactory scales by inTargetDensity/inDensity when inScaled is set.
                    // Pinning one side at Int.MAX_VALUE keeps the ratio fine-grained: a factor of
                    // 0.5 gives inTargetDensity of about 1073741824.
                    if (!isExact) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = BitmapMath.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = BitmapMath.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes bufferedSource once the full decode returns.
                var bitmap = bufferedSource.use { stream ->
                    android.graphics.BitmapFactory.decodeStream(InputSource(stream, 1), null, options)
                }
                val bitmapError = errorCatcher.error as Exception?
                if (bitmapError != null) throw bitmapError

                if (bitmap != null) {
                    // Matching the display's densityDpi lets the BitmapDrawable below draw the
                    // bitmap at its pixel size.
                    bitmap.density = q.resources.displayMetrics.densityDpi
                    if (isFlipped || rotationDegrees > 0) {
                        // The flip and then the rotation turn about the centre, and the mapped
                        // bounds are shifted back to the origin. For example, 400x300 rotated 90
                        // degrees maps to left 50, top -50, so the matrix moves by (-50, 50) into
                        // a 300x400 bitmap.
                        val matrix = android.graphics.Matrix()
                        val f4 = bitmap.width / 2.0f
                        val f5 = bitmap.height / 2.0f
                        if (isFlipped) matrix.postScale(-1.0f, 1.0f, f4, f5)
                        if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), f4, f5)
                        val rectF = android.graphics.RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        matrix.mapRect(rectF)
                        val f6 = rectF.left
                        if (f6 != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-f6, -rectF.top)
                        }
                        // Only quarter turns swap the new bitmap's sides, and a bitmap with no
                        // config gets ARGB_8888.
                        val bitmap2 = if (rotationDegrees == 90 || rotationDegrees == 270) {
                            val r = bitmap.height
                            val q = bitmap.width
                            val r2 = bitmap.config ?: android.graphics.Bitmap.Config.ARGB_8888
                            android.graphics.Bitmap.createBitmap(r, q, r2)
                        } else {
                            val q2 = bitmap.width
                            val r3 = bitmap.height
                            val s2 = bitmap.config ?: android.graphics.Bitmap.Config.ARGB_8888
                            android.graphics.Bitmap.createBitmap(q2, r3, s2)
                        }
                        val canvas = android.graphics.Canvas(bitmap2)
                        canvas.drawBitmap(bitmap, matrix, d)
                        // The source is recycled once drawn, and bitmap then points at the
                        // transformed copy.
                        bitmap.recycle()
                        bitmap = bitmap2
                    }

                    val drawable = OptionResolver.toImage(android.graphics.drawable.BitmapDrawable(q.resources, bitmap))
                    // The flag is true when the decode was subsampled or density-scaled, meaning
                    // the result's size differs from the source.
                    val k = options.inSampleSize > 1 || options.inScaled
                    DecodedImage(drawable, k)
                } else {
                    // A null bitmap with no recorded error is reported through
                    // Failures.stateError, and the branch yields null.
                    Failures.stateError("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    null
                }
            }
            9 -> source as Drawable
            10 -> (source as Holder).current()
            11 -> AnimatedValue(source as MotionSpec, 0.0f)
            12 -> TimeStamp((source as Clock).now())
            13 -> (source as Cursor).value()
            14 -> {
                (source as TextSession).close()
                Unit
            }
            15 -> {
                // On API 34 and later, the intent is sent with an options bundle, and a
                // CanceledException is logged instead of thrown. Older versions send without
                // options.
                val rpi = source as android.app.RemoteAction
                val intent = rpi.actionIntent
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    try {
                        val makeBasic = android.app.ActivityOptions.makeBasic()
                        val create = androidx.credentials.provider.utils.c_2.e(makeBasic)
                        val build = create.toBundle()
                        intent.send(build)
                    } catch (e: android.app.PendingIntent.CanceledException) {
                        android.util.Log.e("TextClassification", "error sending pendingIntent: $intent error: $e")
                    }
                } else {
                    intent.send()
                }
                Unit
            }
            16 -> {
                val loader = (source as LoaderHolder).loader
                val state = loader.store
                val obj = state.value
                obj as Store?
            }
            17 -> {
                val f6: Settings = source as Preference
                // A disabled preference maps to TextDefaults.NONE.
                val f7 = if (f6.enabled) PreferenceState.from(f6) else TextDefaults.NONE
                f7
            }
            18 -> {
                val f8 = source as Scroller
                // The mapper runs only for an offset that is neither the sentinel nor rejected by
                // Offset.isInvalid; otherwise the result is null.
                val state = f8.offsetState
                // 9205357640488583168L is the sentinel for a missing offset.
                if ((state.value as Offset).packedValue != 9205357640488583168L && !Offset.isInvalid((state.value as Offset).packedValue)) {
                    f8.mapper.map((state.value as Offset).packedValue)
                } else {
                    null
                }
            }
            19 -> {
                val str = source as String
                ClickHandler(str)
            }
            20 -> {
                val inputHolder = source as InputHolder
                val context = inputHolder.view.context
                val systemService = context.getSystemService("input_method")
                systemService as android.view.inputmethod.InputMethodManager
            }
            21 -> {
                val g = source as ViewHolder
                val view = g.view
                // The false argument creates the connection in non-full-editor mode.
                android.view.inputmethod.BaseInputConnection(view, false)
            }
            22 -> {
                // job.saver is called only when job.value is set. A null value goes to
                // Failures.argumentError and yields null.
                val job = source as Job
                val jobCoroutine = job.saver
                val obj3 = job.value
                if (obj3 != null) {
                    jobCoroutine.save(job, obj3)
                } else {
                    Failures.argumentError("Value should be initialized")
                    null
                }
            }
            23 -> {
                val i = source as Request
                val j = i.callback
                // A bundle is returned only when a callback exists and writes at least one entry.
                if (j == null) {
                    null
                } else {
                    val t5 = BundleBuilder.of()
                    j.writeTo(t5)
                    if (t5.isEmpty) null else t5
                }
            }
            24 -> ListMapper.map((source as Scope).current())
            25 -> {
                val w0Var = source as RecorderSession
                val e2 = w0Var.durationState
                // The duration comes from the elapsed value when durationState exists, and is
                // otherwise reset to 0.
                w0Var.duration = if (e2 != null) (e2.elapsed.value as Number).toLong() else 0L
                Unit
            }
            26 -> {
                val k = source as Tracker
                // pending is cleared before layout, draw and semantics are invalidated, and the
                // branch returns true.
                k.pending = null
                Notifier.invalidateLayout(k)
                Notifier.invalidateDraw(k)
                Notifier.invalidateSemantics(k)
                true
            }
            27 -> {
                val k2 = source as Observer
                // This follows the same sequence as kind 26, applied to an Observer.
                k2.pending = null
                Notifier.invalidateLayout(k2)
                Notifier.invalidateDraw(k2)
                Notifier.invalidateSemantics(k2)
                true
            }
            28 -> {
                val k3 = source as Registry
                // isSending stops a second sender, including a nested call from an action, and
                // that caller just re-checks hasPending. The loop repeats while hasPending reports
                // more work after the lock is released.
                do {
                    synchronized(k3.lock) {
                        if (!k3.isSending) {
                            k3.isSending = true
                            try {
                                val s4Var = k3.entries
                                val content = s4Var.content
                                val count = s4Var.size
                                for (i3 in 0 until count) {
                                    val bucket = content[i3] as Entry
                                    val obj = bucket.values
                                    val action = bucket.action
                                    val elements = obj.elements
                                    val metadata = obj.metadata
                                    val lastIndex = metadata.size - 2
                                    // Walks the set's control bytes and passes every occupied slot to the action.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // Every group before the last holds 8 slots. When
                                                // group equals lastIndex, (group - lastIndex).inv()
                                                // ushr 31 is 1, giving 7.
                                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // word shifts right 8 bits per slot. A low byte
                                                    // below 128 sends the element at index group*8+slot
                                                    // to action.
                                                    if ((word and 0xffL) < 128L) {
                                                        action.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                // A short group can only be the last one, so the
                                                // walk stops there.
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each entry's set is emptied after its elements have been
                                    // passed to its action.
                                    obj.clear()
                                }
                            } finally {
                                // The finally block resets isSending even when an action throws,
                                // so later calls can still send.
                                k3.isSending = false
                            }
                        }
                    }
                } while (k3.hasPending())
                Unit
            }
            else -> {
                val i2 = source as EffectNode
                // The config is stored on the node. A null config leaves effect null; otherwise a
                // new Effect is built from the config's context, density, color and padding.
                val h = Notifier.currentValueOf(i2, ConfigKeys.LOCAL) as Config?
                i2.config = h
                var effect: Effect? = null
                if (h != null) {
                    effect = Effect(h.context, h.density, h.color, h.padding)
                }
                i2.effect = effect
                Unit
            }
        }
    }
}
