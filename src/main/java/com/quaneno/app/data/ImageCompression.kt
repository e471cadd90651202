/*
 * Turns an image content URI into a JPEG file in the app cache directory. It checks the declared
 * byte size, reads the dimensions without allocating pixels, rejects declared non-image MIME
 * types, decodes with a power-of-two sample, applies EXIF rotation, scales the long edge to at
 * most 2400 px, and writes the JPEG at quality 85. These steps run in order inside one coroutine
 * on the IO dispatcher, and each replaced intermediate bitmap is recycled. Failures are logged and
 * then thrown as CompressionException. computeInSampleSize and computeTargetSize split the
 * downscale into a coarse decode step and an exact scale step.
 */
package com.quaneno.app.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

object ImageCompression {
    const val LOG_TAG = "FeroImage"

    /**
     * The limit is 20,971,520 bytes, compared against the descriptor's statSize.
     */
    const val MAX_SOURCE_BYTES = 20L * 1024 * 1024
    const val MAX_LONG_EDGE_PX = 2400
    const val MIN_LONG_EDGE_PX = 1600
    const val JPEG_QUALITY = 85
    private const val MIME_JPEG = "image/jpeg"

    private const val FILE_PREFIX = "fero_chat_"
    private const val FILE_SUFFIX = ".jpg"

    class CompressionException(message: String, cause: Throwable? = null) :
        Exception(message, cause)

    data class Result(
        val file: File,
        val mimeType: String,
        val width: Int,
        val height: Int,
        val compressedSizeBytes: Long,
        val originalSizeBytes: Long,
        val originalFilename: String?,
    )

    /**
     * The returned width and height are the scaled, rotated output dimensions, not the source's;
     * nothing here deletes the returned file.
     */
    suspend fun compressFromUri(
        context: Context,
        uri: Uri,
        originalFilename: String? = null,
    ): Result = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver

        /**
         * If the descriptor cannot be opened, the size becomes -1. That value passes the limit
         * check, and originalSizeBytes later falls back to the output length.
         */
        val declaredSize = try {
            resolver.openFileDescriptor(uri, "r")?.use { pfd -> pfd.statSize }
        } catch (e: Exception) {
            null
        } ?: -1L

        if (declaredSize > MAX_SOURCE_BYTES) {
            Log.e(LOG_TAG, "source too large: $declaredSize > $MAX_SOURCE_BYTES")
            throw CompressionException("Image exceeds 20 MB before compression")
        }

        // Probe bounds first (cheap; no pixel buffer allocated).
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            // The first catch rethrows this exception unchanged, so the generic catch does not
            // wrap it a second time.
            val stream = resolver.openInputStream(uri) ?: run {
                Log.e(LOG_TAG, "openInputStream returned null for bounds uri=$uri")
                throw CompressionException("Could not read image")
            }
            stream.use { BitmapFactory.decodeStream(it, null, bounds) }
        } catch (e: CompressionException) {
            throw e
        } catch (e: Exception) {
            Log.e(LOG_TAG, "bounds decode failed uri=$uri", e)
            throw CompressionException("Could not read image", e)
        }

        /**
         * When the bounds decode fails, outWidth and outHeight stay at -1, so unreadable data is
         * rejected here.
         */
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            Log.e(
                LOG_TAG,
                "invalid dimensions ${bounds.outWidth}x${bounds.outHeight}",
            )
            throw CompressionException("Invalid image dimensions")
        }

        /**
         * An unknown (empty) MIME type is allowed through; only a declared non-image type is
         * rejected.
         */
        val declaredMime = resolver.getType(uri)?.lowercase().orEmpty()
        if (declaredMime.isNotEmpty() && !declaredMime.startsWith("image/")) {
            Log.e(LOG_TAG, "rejected mime=$declaredMime uri=$uri")
            throw CompressionException("File is not an image")
        }

        val sampleSize = computeInSampleSize(bounds.outWidth, bounds.outHeight)
        val decodeOpts = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        /**
         * The stream is opened again because the bounds pass has already consumed the first one.
         */
        val decoded: Bitmap? = try {
            val stream = resolver.openInputStream(uri)
            if (stream == null) {
                Log.e(LOG_TAG, "openInputStream returned null for decode uri=$uri")
                null
            } else {
                stream.use { BitmapFactory.decodeStream(it, null, decodeOpts) }
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "full decode threw uri=$uri", e)
            throw CompressionException("Could not decode image", e)
        }

        if (decoded == null) {
            Log.e(
                LOG_TAG,
                "BitmapFactory.decodeStream returned null uri=$uri size=${bounds.outWidth}x${bounds.outHeight} " +
                    "sample=$sampleSize mime=$declaredMime",
            )
            throw CompressionException("Could not decode image")
        }

        /**
         * applyExifRotation may recycle decoded and return a new bitmap, so only rotated is valid
         * after this line.
         */
        val rotated = applyExifRotation(context, uri, decoded)

        val (targetW, targetH) = computeTargetSize(rotated.width, rotated.height)
        val finalBitmap = try {
            if (targetW != rotated.width || targetH != rotated.height) {
                val scaled = Bitmap.createScaledBitmap(rotated, targetW, targetH, true)
                // createScaledBitmap can return the same instance, and this identity check keeps
                // the returned bitmap from being recycled.
                if (scaled !== rotated) rotated.recycle()
                scaled
            } else {
                rotated
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "createScaledBitmap failed target=${targetW}x${targetH}", e)
            throw CompressionException("Could not scale image", e)
        }

        val outFile = File(context.cacheDir, "$FILE_PREFIX${UUID.randomUUID()}$FILE_SUFFIX")
        try {
            outFile.outputStream().use { out ->
                val ok = finalBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
                if (!ok) {
                    Log.e(LOG_TAG, "Bitmap.compress returned false")
                    throw CompressionException("JPEG compression failed")
                }
            }
        } catch (e: CompressionException) {
            throw e
        } catch (e: Exception) {
            Log.e(LOG_TAG, "writing JPEG failed path=${outFile.absolutePath}", e)
            throw CompressionException("JPEG compression failed", e)
        } finally {
            // The finally block runs whether the write succeeds or throws, so the last pixel
            // buffer is released in every case.
            if (!finalBitmap.isRecycled) finalBitmap.recycle()
        }

        /**
         * This check catches a write that left an empty or absent file even though compress
         * reported success.
         */
        if (!outFile.exists() || outFile.length() <= 0L) {
            Log.e(LOG_TAG, "output missing after write path=${outFile.absolutePath}")
            throw CompressionException("Compressed file missing after write")
        }

        Result(
            file = outFile,
            mimeType = MIME_JPEG,
            width = targetW,
            height = targetH,
            compressedSizeBytes = outFile.length(),
            originalSizeBytes = if (declaredSize >= 0) declaredSize else outFile.length(),
            originalFilename = originalFilename,
        )
    }

    /**
     * For a 10000 px long edge: 10000/1 and 10000/2=5000 both exceed 4800, 10000/4=2500 does not,
     * so the sample is 4 and the decode is about 2500 px long, which computeTargetSize then scales
     * to 2400.
     */
    internal fun computeInSampleSize(outWidth: Int, outHeight: Int): Int {
        val longEdge = maxOf(outWidth, outHeight)
        // Smallest power-of-two sample that brings the long edge down to at most twice MAX_LONG_EDGE_PX.
        var sample = 1
        while (longEdge / sample > MAX_LONG_EDGE_PX * 2) sample *= 2
        return sample
    }

    /**
     * A long edge of 2400 or less is returned unchanged. Otherwise longEdge exceeds 2400, so
     * coerceIn gives 2400; for example, 3000x2000 gives scale 0.8 and 2400x1600. max(1, …) keeps a
     * very thin image's short edge from rounding to 0.
     */
    fun computeTargetSize(width: Int, height: Int): Pair<Int, Int> {
        val longEdge = maxOf(width, height)
        if (longEdge <= MAX_LONG_EDGE_PX) return width to height
        val targetLong = longEdge.coerceIn(MIN_LONG_EDGE_PX, MAX_LONG_EDGE_PX)
        val scale = targetLong.toFloat() / longEdge
        return max(1, (width * scale).roundToInt()) to max(1, (height * scale).roundToInt())
    }

    /**
     * Orientation is read from a third stream. Only the 90, 180 and 270 rotations are applied.
     * Mirrored orientations, a missing tag, a null stream or any exception all give 0, and the
     * input bitmap is then returned untouched.
     */
    private fun applyExifRotation(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
        val degrees = try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                when (
                    ExifInterface(stream).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL,
                    )
                ) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            } ?: 0f
        } catch (e: Exception) {
            0f
        }

        if (degrees == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(degrees) }
        // With a 90 or 270 degree rotation the width and height swap, which is why
        // computeTargetSize uses rotated dimensions.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (rotated !== bitmap) bitmap.recycle()
        return rotated
    }
}
