/*
 * Compresses a picked image off the main thread and turns the outcome into either the compression
 * result or a user-facing error string for the chat screen. compressImage runs ImageCompression on
 * the IO dispatcher, replaces any earlier file only after the new one exists, and maps failures to
 * string resources.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases

import android.content.Context
import android.net.Uri
import android.util.Log
import com.quaneno.app.R
import com.quaneno.app.data.ImageCompression
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles image upload and compression.
 */
class ImageUploadUseCase {
    
    /**
     * Compress an image from URI on the IO dispatcher.
     * Deletes previousFile when a new compress replaces it.
     */
    suspend fun compressImage(
        uri: Uri,
        context: Context,
        filename: String? = null,
        previousFile: File? = null
    ): ImageUploadResult = withContext(Dispatchers.IO) {
        try {
            val result = ImageCompression.compressFromUri(context, uri, filename)
            // The old file is deleted only after a successful compression and only if it differs
            // from the new one, so a failed attempt keeps the earlier attachment.
            if (previousFile != null && previousFile != result.file) {
                previousFile.delete()
            }
            ImageUploadResult.Success(result)
        } catch (e: ImageCompression.CompressionException) {
            Log.e(TAG, "compressImage compression failed: ${e.message}", e.cause)
            // The message text is matched literally; any other compression failure gets the
            // generic string.
            val userMessage = if (e.message?.contains("20 MB") == true) {
                context.getString(R.string.chat_image_too_large)
            } else {
                context.getString(R.string.chat_image_compress_failed)
            }
            ImageUploadResult.Error(userMessage)
        } catch (e: Exception) {
            Log.e(TAG, "compressImage unexpected failure: ${e.message}", e)
            ImageUploadResult.Error(context.getString(R.string.chat_image_compress_failed))
        }
    }
    
    /**
     * Delete an image file.
     */
    fun deleteImage(file: File): Boolean {
        return file.delete()
    }
    
    /**
     * Get the file URI string for a file.
     */
    fun fileUriString(file: File): String {
        return "file://${file.absolutePath}"
    }
    
    companion object {
        private const val TAG = "FeroImage"
    }
}
