package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The loading placeholder's frame; it fades its content while the shimmer runs. */
class ShimmerFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun startShimmer() {
        alpha = 0.5f
    }

    fun stopShimmer() {
        alpha = 1f
    }
}
