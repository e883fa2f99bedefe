package com.weldatra.advodroid.mediaPicker.stickers.widget.entity

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer

/**
 * Something drawn on the sticker view: its content (width x height) placed on a canvas of
 * canvasWidth x canvasHeight by its layer (centre, scale, rotation).
 */
abstract class MotionEntity(val layer: Layer, protected val canvasWidth: Int, protected val canvasHeight: Int) {
    private val matrix = Matrix()

    /** The scale at which the content shows at its placed size (layer scale 1). */
    protected var baseScale = 1f

    abstract val width: Int
    abstract val height: Int

    protected abstract fun drawContent(canvas: Canvas, paint: Paint?)

    /** The content's centre on the canvas. */
    fun position(): PointF = PointF(layer.x * canvasWidth, layer.y * canvasHeight)

    private fun updateMatrix(): Matrix {
        val scale = baseScale * layer.scale
        matrix.reset()
        matrix.postScale(scale, scale, width / 2f, height / 2f)
        matrix.postRotate(layer.rotationInDegrees, width / 2f, height / 2f)
        matrix.postTranslate(layer.x * canvasWidth - width / 2f, layer.y * canvasHeight - height / 2f)
        return matrix
    }

    /** Whether a canvas point falls on the content. */
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!updateMatrix().invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }

    /** Draws the content where the layer puts it, framed when selected. */
    fun draw(canvas: Canvas, paint: Paint?, selected: Boolean) {
        canvas.save()
        canvas.concat(updateMatrix())
        drawContent(canvas, paint)
        if (selected) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), framePaint)
        }
        canvas.restore()
    }

    companion object {
        private val framePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 3f
        }
    }
}
