package com.weldatra.advodroid.mediaPicker.common.editing

/** What the preview is editing: stickers are the one kind of effect. */
enum class MediaType {
    STICKER
}
