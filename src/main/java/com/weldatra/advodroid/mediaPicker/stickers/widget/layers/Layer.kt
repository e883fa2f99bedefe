package com.weldatra.advodroid.mediaPicker.stickers.widget.layers

/**
 * Where a sticker sits: its centre as a fraction of the canvas (x, y), its scale (1 = the size it
 * was placed at) and its rotation in degrees.
 */
class Layer {
    var x = 0.5f
    var y = 0.5f
    var scale = 1f
    var rotationInDegrees = 0f

    fun postTranslate(dx: Float, dy: Float) {
        x += dx
        y += dy
    }

    /** Scales by a factor, kept between a tenth and ten times the placed size. */
    fun postScale(factor: Float) {
        scale = (scale * factor).coerceIn(0.1f, 10f)
    }

    fun postRotate(degrees: Float) {
        rotationInDegrees = (rotationInDegrees + degrees) % 360
    }
}
