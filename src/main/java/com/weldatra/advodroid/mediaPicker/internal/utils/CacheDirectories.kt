package com.weldatra.advodroid.mediaPicker.internal.utils

import android.content.Context
import java.io.File

/** The folder the picker writes its working files to (crops): the app's cache. */
object CacheDirectories {
    @JvmStatic
    fun get(context: Context): File = context.cacheDir
}
