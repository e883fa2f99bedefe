package com.weldatra.advodroid.mediaPicker.listener

import com.weldatra.advodroid.mediaPicker.internal.entity.Item

/** The preview screen hosting the pages: told of taps on the image and of edited items. */
interface PreviewHostListener {
    fun onPreviewTapped()

    fun onItemChanged(item: Item)
}
