/*
 * Keeps the crop frame in bitmap pixels and recomputes the bitmap's on-screen rectangle and scale
 * on every draw and touch, so resizing the view needs no extra state. Touches are mapped back into
 * bitmap pixels. A press picks the edge to move, and each move shifts only that edge, keeping the
 * frame at least a tenth of the image's shorter side. Drawing dims the image outside the frame and
 * outlines it.
 */
package com.weldatra.advodroid.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Shows an image fitted to the view with a crop frame over it, at first around the whole image.
 * Dragging moves the frame's edge nearest the touch; croppedImage is the part inside the frame.
 */
class CropImageViewInternal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var bitmap: Bitmap? = null
    /** The frame, in the bitmap's pixels. */
    private val frame = RectF()
    /** Where the bitmap is drawn on the view. */
    private val shown = RectF()
    /**
     * Index of the edge being dragged, chosen on press: 0 left, 1 top, 2 right, 3 bottom.
     */
    private var edge = 0
    private val dim = Paint().apply { color = 0x88000000.toInt() }
    private val line = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    fun setImageBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        // A new image resets the frame to cover all of it.
        frame.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        invalidate()
    }

    val croppedImage: Bitmap
        get() {
            val source = checkNotNull(bitmap) { "No image to crop" }
            // Clamping keeps the cut inside the source, with at least one pixel each way; e.g. a
            // frame from 1999.6 to 2000 on a 2000-wide image gives left 1999 and width 1.
            val left = frame.left.toInt().coerceIn(0, source.width - 1)
            val top = frame.top.toInt().coerceIn(0, source.height - 1)
            val width = frame.width().toInt().coerceIn(1, source.width - left)
            val height = frame.height().toInt().coerceIn(1, source.height - top)
            return Bitmap.createBitmap(source, left, top, width, height)
        }

    /** Fits the bitmap in the view (into shown) and gives its scale. */
    private fun place(source: Bitmap): Float {
        // The smaller ratio fits the whole image; e.g. a 2000×1000 bitmap in a 1000×1000 view
        // gives scale 0.5 and shown (0, 250, 1000, 750).
        val scale = minOf(width.toFloat() / source.width, height.toFloat() / source.height)
        val left = (width - source.width * scale) / 2
        val top = (height - source.height * scale) / 2
        shown.set(left, top, left + source.width * scale, top + source.height * scale)
        return scale
    }

    override fun onDraw(canvas: Canvas) {
        val source = bitmap ?: return
        val scale = place(source)
        canvas.drawBitmap(source, null, shown, null)
        val l = shown.left + frame.left * scale
        val t = shown.top + frame.top * scale
        val r = shown.left + frame.right * scale
        val b = shown.top + frame.bottom * scale
        // The top and bottom bands span the full width and the side bands only the frame's height,
        // so the dimmed areas never overlap.
        canvas.drawRect(shown.left, shown.top, shown.right, t, dim)
        canvas.drawRect(shown.left, b, shown.right, shown.bottom, dim)
        canvas.drawRect(shown.left, t, l, b, dim)
        canvas.drawRect(r, t, shown.right, b, dim)
        canvas.drawRect(l, t, r, b, line)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val source = bitmap ?: return false
        val scale = place(source)
        // The touch in the bitmap's pixels
        val x = ((event.x - shown.left) / scale).coerceIn(0f, source.width.toFloat())
        val y = ((event.y - shown.top) / scale).coerceIn(0f, source.height.toFloat())
        // Smallest frame side, a tenth of the shorter image side: 100 px for a 2000×1000 image.
        val min = minOf(source.width, source.height) / 10f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // On a tie the first index wins, so left beats right and top beats bottom.
                val distances = floatArrayOf(abs(x - frame.left), abs(y - frame.top), abs(x - frame.right), abs(y - frame.bottom))
                edge = distances.indices.minByOrNull { distances[it] } ?: 0
            }
            MotionEvent.ACTION_MOVE -> {
                when (edge) {
                    // Each edge follows the touch but stops min pixels short of the opposite edge,
                    // so the frame never turns inside out.
                    0 -> frame.left = minOf(x, frame.right - min)
                    1 -> frame.top = minOf(y, frame.bottom - min)
                    2 -> frame.right = maxOf(x, frame.left + min)
                    else -> frame.bottom = maxOf(y, frame.top + min)
                }
                invalidate()
            }
        }
        // Claiming every event keeps the gesture's moves coming to this view; other actions change
        // nothing.
        return true
    }
}
