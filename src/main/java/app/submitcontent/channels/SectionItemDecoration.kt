/*
 * Draws a divider line across the bottom pixel row of each visible child whose adapter position
 * passes the isSection test.
 */
package app.submitcontent.channels

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** Draws a one-pixel divider under each row for which isSection holds. */
class SectionItemDecoration(list: RecyclerView, private val isSection: (Int) -> Boolean) : RecyclerView.ItemDecoration() {

    /**
     * The colour is resolved once, from the list's context.
     */
    private val paint = Paint().apply { color = list.context.getColor(android.R.color.darker_gray) }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A child being removed reports position -1, so isSection must accept it.
            if (isSection(parent.getChildAdapterPosition(child))) {
                // The rect covers the child's last pixel row, inside its bounds.
                c.drawRect(child.left.toFloat(), child.bottom - 1f, child.right.toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
