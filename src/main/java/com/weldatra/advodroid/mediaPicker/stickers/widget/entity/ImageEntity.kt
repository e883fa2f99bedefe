package com.weldatra.advodroid.mediaPicker.stickers.widget.entity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer

/**
 * A sticker image loaded from url. It is placed with its longer side at 40% of the canvas's shorter
 * side, whatever the bitmap's resolution, so a larger copy of the same image draws the same size.
 */
class ImageEntity(layer: Layer, canvasWidth: Int, canvasHeight: Int, private val url: String) :
    MotionEntity(layer, canvasWidth, canvasHeight) {
    private var bitmap: Bitmap? = null

    override val width get() = bitmap?.width ?: 0
    override val height get() = bitmap?.height ?: 0

    fun url() = url

    /** The image drawn; null frees it (the entity draws nothing until it is set again). */
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        if (bitmap != null) {
            baseScale = 0.4f * minOf(canvasWidth, canvasHeight) / maxOf(bitmap.width, bitmap.height, 1)
        }
    }

    override fun drawContent(canvas: Canvas, paint: Paint?) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, paint) }
    }
}
