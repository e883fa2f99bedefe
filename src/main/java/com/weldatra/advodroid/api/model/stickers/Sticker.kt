package com.weldatra.advodroid.api.model.stickers

import com.google.gson.JsonObject

/** A sticker of a program (`sticker` table); its attributes are kept as JSON. */
class Sticker {
    var id: String? = null
    var type: String? = null
    var programId: String? = null
    var attributes: JsonObject? = null

    companion object {
        const val TABLE_NAME = "sticker"
    }
}
