/*
 * Wraps overlay window position, view size and horizontal padding as one animatable Property, with
 * axis choosing the target: 0/1 are the window x/y of a BaseOverlay, 2/3 the layout width/height,
 * and 4/5 the padding start/end. get and set dispatch on axis, and window moves are clamped to the
 * display and applied through the WindowManager.
 */
package app.ui.widget2

import android.util.Property
import android.view.View
import androidx.core.view.ViewCompat
import kotlin.math.max
import kotlin.math.min

/**
 * The property name is "y" only for axis 1; every other axis, including size and padding, is named
 * "x".
 */
class AnimatedLayoutProperty(c: Class<Any?>, val axis: Int) : Property<Any, Any>(c, if (axis != 1) "x" else "y") {

    /*
    0 x
    1 y
    2 width
    3 height
    4 padding-start
    5 padding-end
     */

    fun getWindowPosition(instance: BaseOverlay): Float {
        return when (axis) {
            0 -> instance.layoutParams!!.x.toFloat()
            else -> instance.layoutParams!!.y.toFloat()
        }
    }

    fun setWindowPosition(instance: BaseOverlay, value: Float) {
        when (axis) {
            0 -> {
                // Clamped to 0..widthPixels, so -12.7 becomes 0, and 5000 on a 1080-pixel-wide
                // display becomes 1080.
                instance.layoutParams!!.x = min(max(value.toInt(), 0),
                    instance.displayMetrics.widthPixels)
                // The layout is pushed only when the root view holds a window token, and errors
                // from updateViewLayout are ignored.
                if ((instance.layoutParams != null) && (instance.rootView != null && instance.rootView!!.windowToken != null)) {
                    try {
                        instance.windowManager.updateViewLayout(instance.rootView!!, instance.layoutParams)
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                instance.layoutParams!!.y = min(max(value.toInt(), 0),
                    instance.displayMetrics.heightPixels)
                if ((instance.layoutParams != null) && (instance.rootView != null && instance.rootView!!.windowToken != null)) {
                    try {
                        instance.windowManager.updateViewLayout(instance.rootView!!, instance.layoutParams)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun getViewValue(instance: View): Float {
        return when (axis) {
            // Width and height may be negative constants such as MATCH_PARENT (-1) rather than
            // pixel sizes.
            2 -> instance.layoutParams.width.toFloat()
            3 -> instance.layoutParams.height.toFloat()
            4 -> ViewCompat.getPaddingStart(instance).toFloat()
            else -> ViewCompat.getPaddingEnd(instance).toFloat()
        }
    }

    fun setViewValue(instance: View, value: Float) {
        when (axis) {
            2 -> {
                // Assigning a layout param field does not relayout on its own, hence
                // requestLayout.
                instance.layoutParams.width = value.toInt()
                instance.requestLayout()
            }

            3 -> {
                instance.layoutParams.height = value.toInt()
                instance.requestLayout()
            }

            4 -> {
                // setPaddingRelative sets all four sides, so the sides that stay the same are read
                // back first.
                ViewCompat.setPaddingRelative(instance, value.toInt(), instance.paddingTop,
                    ViewCompat.getPaddingEnd(instance), instance.paddingBottom)
            }

            else -> {
                ViewCompat.setPaddingRelative(instance, ViewCompat.getPaddingStart(instance), instance.paddingTop,
                    value.toInt(), instance.paddingBottom)
            }
        }
    }

    override fun get(`object`: Any): Any {
        return when (axis) {
            0, 1 -> getWindowPosition(`object` as BaseOverlay)
            2, 3 -> getViewValue(`object` as View)
            4 -> getViewValue(`object` as View)
            else -> getViewValue(`object` as View)
        }
    }

    override fun set(`object`: Any, value: Any) {
        when (axis) {
            0, 1 -> setWindowPosition(`object` as BaseOverlay, (value as Number).toFloat())
            // These axes require a Float value, while axes 0 and 1 accept any Number.
            2, 3 -> setViewValue(`object` as View, value as Float)
            4 -> setViewValue(`object` as View, value as Float)
            else -> setViewValue(`object` as View, value as Float)
        }
    }
}
