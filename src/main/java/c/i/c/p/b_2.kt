@file:JvmName("b_2")

package c.i.c.p

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Return a [Bitmap] from the current [Drawable].
 *
 * @param width The width of the final Bitmap.
 * @param height The height of the final Bitmap.
 * @param config The Bitmap configuration to use.
 */
fun Drawable.a(
  width: Int = intrinsicWidth,
  height: Int = intrinsicHeight,
  config: Bitmap.Config? = null
): Bitmap {
  // The fast path applies only when no config is requested or the bitmap already uses it.
  // Otherwise the drawable is drawn into a new bitmap.
  if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
    // Fast path for BitmapDrawables to avoid calling draw.
    val bitmap = bitmap
    return when {
      // At matching size the drawable's own bitmap instance is returned, so callers share it with
      // the drawable.
      width == bitmap.width && height == bitmap.height -> bitmap
      else -> Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
  } else {
    // Bounds are saved so that drawing at the target size leaves the drawable's bounds as they
    // were.
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom
    return Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888).apply {
      setBounds(0, 0, width, height)
      draw(Canvas(this))
      setBounds(oldLeft, oldTop, oldRight, oldBottom)
    }
  }
}
