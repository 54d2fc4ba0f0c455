/*
 * Wraps an ImageView so its current drawable is read at each access; two wrappers are equal when
 * their ImageViews are equal.
 */
package app.ui.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageViewDrawable(val imageView: ImageView) : AdBaseHolder() {
    override val drawable: Drawable? get() = imageView.drawable

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is ImageViewDrawable && this.imageView == other.imageView)
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
