/*
 * Keeps the stickers in entities and draws them in list order, so the last one is on top; it also
 * tracks one selected sticker. onTouchEvent acts only while the EditModeProvider reports
 * MediaType.STICKER. A down selects the topmost sticker under the finger, moves translate, scale
 * or rotate that sticker's layer, and up or cancel ends a drag. The lastX, lastY, lastSpan,
 * lastAngle and dragging fields carry the gesture from one event to the next.
 */
package com.weldatra.advodroid.mediaPicker.stickers.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.weldatra.advodroid.mediaPicker.common.editing.EditModeProvider
import com.weldatra.advodroid.mediaPicker.common.editing.MediaType
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.MotionEntity
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Draws stickers (entities) over the image. While the page edits stickers, a touch on one selects
 * it; one finger drags it, two fingers scale and turn it. Touches that miss every sticker pass to
 * the views below.
 */
class MotionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface MotionViewCallback {
        fun onEntitySelected(entity: MotionEntity?)
        fun onEntityDeleted(entity: MotionEntity)
        fun onEntityCountChanged(entityCount: Int)
        fun onEntityDragStarted(entity: MotionEntity?)
        fun onEntityDragEnded(entity: MotionEntity?)
    }

    val entities = ArrayList<MotionEntity>()
    var selectedEntity: MotionEntity? = null
        private set
    private var callback: MotionViewCallback? = null
    private var editModeProvider: EditModeProvider? = null
    /**
     * A single finger must move this many pixels before a drag starts, so a slightly wobbling tap
     * doesn't shift the sticker.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f
    private var dragging = false

    fun setMotionViewCallback(callback: MotionViewCallback?) {
        this.callback = callback
    }

    fun setEditModeProvider(provider: EditModeProvider?) {
        editModeProvider = provider
    }

    /** Adds a sticker on top and selects it. */
    fun addEntity(entity: MotionEntity) {
        entities.add(entity)
        select(entity)
        callback?.onEntityCountChanged(entities.size)
        invalidate()
    }

    /** Redraws a sticker whose image changed, putting it back on the view if it was taken off. */
    fun updateEntity(entity: MotionEntity) {
        // contains goes by MotionEntity's equality, so a sticker already in the list is not added
        // twice.
        if (!entities.contains(entity)) entities.add(entity)
        invalidate()
    }

    fun deleteSelected() {
        val entity = selectedEntity ?: return
        entities.remove(entity)
        selectedEntity = null
        callback?.onEntityDeleted(entity)
        callback?.onEntityCountChanged(entities.size)
        invalidate()
    }

    fun deleteAll() {
        entities.clear()
        selectedEntity = null
        callback?.onEntityCountChanged(0)
        invalidate()
    }

    private fun select(entity: MotionEntity?) {
        selectedEntity = entity
        callback?.onEntitySelected(entity)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The third argument is true only for the selected sticker, compared by reference.
        for (entity in entities) entity.draw(canvas, null, entity === selectedEntity)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside sticker mode, or when no provider is set and the type reads as null, returning
        // false lets the touch reach the views below.
        if (editModeProvider?.mediaType != MediaType.STICKER) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // lastOrNull searches from the end, where the topmost-drawn sticker is, so with
                // overlapping stickers the one on top takes the touch. A miss clears the selection
                // and returns false, so the rest of the gesture goes elsewhere.
                val hit = entities.lastOrNull { it.contains(event.x, event.y) } ?: run {
                    select(null)
                    invalidate()
                    return false
                }
                select(hit)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            // Span and angle are recorded when the second finger lands, as the baseline the next
            // move is compared with.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastSpan = span(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // If the pointer at index 0 lifts, the one at index 1 remains, and otherwise index
                // 0 remains. Moving lastX and lastY to the remaining pointer stops the next
                // one-finger move from jumping.
                val staying = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(staying)
                lastY = event.getY(staying)
            }
            MotionEvent.ACTION_MOVE -> {
                val entity = selectedEntity ?: return true
                if (event.pointerCount >= 2) {
                    val span = span(event)
                    val angle = angle(event)
                    // Scale is the ratio of the new span to the old one: fingers moving from 100
                    // px to 150 px apart scale by 1.5. A zero old span is skipped to avoid
                    // dividing by zero.
                    if (lastSpan > 0f) entity.layer.postScale(span / lastSpan)
                    entity.layer.postRotate(angle - lastAngle)
                    lastSpan = span
                    lastAngle = angle
                } else {
                    // Until the finger is touchSlop away from the down point, the move is ignored.
                    // lastX and lastY stay at the down point, so the distance keeps being measured
                    // from there.
                    if (!dragging && hypot(event.x - lastX, event.y - lastY) < touchSlop) return true
                    if (!dragging) {
                        dragging = true
                        // Once dragging, the parent may no longer intercept, so an enclosing
                        // scroller cannot take over the gesture mid-drag.
                        parent?.requestDisallowInterceptTouchEvent(true)
                        callback?.onEntityDragStarted(entity)
                    }
                    // The move is passed as a fraction of the view's size: 54 px across a 1080 px
                    // wide view gives 0.05.
                    entity.layer.postTranslate((event.x - lastX) / width, (event.y - lastY) / height)
                    lastX = event.x
                    lastY = event.y
                }
                invalidate()
            }
            // Only a gesture that became a drag reports its end; a tap or a pinch ends without a
            // callback.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                callback?.onEntityDragEnded(selectedEntity)
            }
        }
        return true
    }

    private fun span(event: MotionEvent) = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /**
     * Gives the angle, in degrees, of the line from the first pointer to the second; the change
     * between moves is the rotation applied.
     */
    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
}
