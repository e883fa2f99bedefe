/*
 * Lets a ViewPager hold horizontal scrollers and still change page once a scroller sits at an end.
 * The pager calls canScroll while it decides whether to intercept, and that call marks which end a
 * HorizontalScrollView has reached. dispatchTouchEvent then measures finger travel over pairs of
 * move events. If the travel heads past that end, it sets a one-event intercept that
 * onInterceptTouchEvent honours.
 */
package com.weldatra.advodroid.assistant

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

import androidx.viewpager.widget.ViewPager

class SwipeLayoutViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Set by one move event and cleared by the next, so each delta spans two moves.
     */
    private var downX: Float? = null
    private var leftEdgeReached: Boolean = false
    private var rightEdgeReached: Boolean = false
    private var interceptSwipe: Boolean = false

    private fun computeDeltaX(ev: MotionEvent): Float {
        return if (downX == null) {
            downX = ev.x
            0f
        } else {
            val dx = ev.x - downX!!
            downX = null
            dx
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Cleared on every event, so an intercept lasts only for the move that armed it.
        interceptSwipe = false
        if (ev.action == MotionEvent.ACTION_MOVE) {
            val deltaX = computeDeltaX(ev)

            // A negative delta means the finger moved left; with the scroller at its far end, for
            // example scrollX 500 of range 500, the pager takes the swipe.
            if (deltaX < 0) {
                if (leftEdgeReached) {
                    interceptSwipe = true
                    leftEdgeReached = false
                }
                rightEdgeReached = false
            } else if (deltaX > 0) {
                if (rightEdgeReached) {
                    interceptSwipe = true
                    rightEdgeReached = false
                }
                leftEdgeReached = false
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Horizontal scroll views always claim the scroll. Reaching scrollRange or scrollX 0 only arms
     * the edge flags.
     */
    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is HorizontalScrollView) {
            val scrollView = v as HorizontalScrollView?
            val scrollRange = scrollView!!.getChildAt(0).width - scrollView.width
            val scrollX = scrollView.scrollX

            if (scrollX == scrollRange) {
                leftEdgeReached = true
            }
            if (scrollX == 0) {
                rightEdgeReached = true
            }
            return true

        } else if (v is SwipeLayoutViewPager && v.getCurrentItem() == 0 && dx > 0) {
            // A nested pager on its first page claims drags with positive dx.
            return true
        }

        return super.canScroll(v, checkV, dx, x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if(interceptSwipe) true else super.onInterceptTouchEvent(ev)
    }

    /** Forgets the swipe in progress and the edges reached, for a fresh set of pages. */
    fun reset() {
        downX = null
        leftEdgeReached = false
        rightEdgeReached = false
        interceptSwipe = false
    }
}
