package com.weldatra.advodroid.mediaPicker.internal.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri

/** Reads an image's size from its header without decoding it; (0, 0) when it can't be read. */
object ImageSizeReader {
    @JvmStatic
    fun getImageSize(uri: Uri, context: Context): Point {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            return Point(0, 0)
        }
        return Point(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
