/*
 * Outcome of an image upload: either an ImageCompression result or an error message.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases

import com.quaneno.app.data.ImageCompression

sealed class ImageUploadResult {
    data class Success(val result: ImageCompression.Result) : ImageUploadResult()
    data class Error(val message: String) : ImageUploadResult()
}
