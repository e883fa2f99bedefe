package com.weldatra.advodroid.mediaPicker.common.editing

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Where edited images are written (the cache's "images" folder), and the writing. */
object ImageFiles {
    @JvmStatic
    fun getDirectory(context: Context): File = File(context.cacheDir, "images").apply { mkdirs() }

    @JvmStatic
    fun save(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
    }
}
