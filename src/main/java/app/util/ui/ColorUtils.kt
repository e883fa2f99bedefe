package app.util.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils as CoreColorUtils
import java.util.Random

/** Colour helpers: parsing the API's colour strings, random avatar colours, contrast checks. */
object ColorUtils {

    /** color with its alpha set to factor (0..1) of full. */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int {
        return Color.argb(Math.round(255 * factor), Color.red(color), Color.green(color), Color.blue(color))
    }

    /** Text colours for selected, pressed and other states. */
    @JvmStatic
    fun createStateList(selected: Int, pressed: Int, normal: Int): ColorStateList {
        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(selected, pressed, normal)
        )
    }

    /** A random opaque mid-tone colour. */
    @JvmStatic
    fun getRandomColor(random: Random, context: Context?): Int {
        return Color.rgb(64 + random.nextInt(128), 64 + random.nextInt(128), 64 + random.nextInt(128))
    }

    /** color ("#RRGGBB"), or the colour resource fallbackRes when it is missing or not a colour. */
    @JvmStatic
    fun parseColor(color: String?, fallbackRes: Int, context: Context): Int {
        return try {
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            ContextCompat.getColor(context, fallbackRes)
        }
    }

    @JvmStatic
    fun isDarkColor(color: Int): Boolean {
        return CoreColorUtils.calculateLuminance(color) < 0.5
    }
}
