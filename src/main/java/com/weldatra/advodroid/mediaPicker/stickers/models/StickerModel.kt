package com.weldatra.advodroid.mediaPicker.stickers.models

import com.google.gson.JsonObject

/** A sticker the picker offers: its id, type and the attributes that say how to draw it. */
class StickerModel(val id: String?, val type: String?, val attributes: JsonObject)
