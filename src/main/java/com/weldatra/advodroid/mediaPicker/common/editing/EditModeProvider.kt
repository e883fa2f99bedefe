package com.weldatra.advodroid.mediaPicker.common.editing

/** Tells the sticker view which kind of editing the preview page is in. */
interface EditModeProvider {
    var mediaType: MediaType
}
