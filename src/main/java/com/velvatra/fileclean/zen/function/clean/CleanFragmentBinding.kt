/*
 * Inflates the fragment's layout and collects its required child views into a LottieItemBinding.
 * Because it is a () -> LottieItemBinding, each call builds a new binding from a fresh inflation.
 */
package com.velvatra.fileclean.zen.function.clean

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.velvatra.fileclean.zen.R
import app.ui.binding.LottieItemBinding

class CleanFragmentBinding<VM : CleanViewModel>(
    val fragment: CleanFragment<VM>
) : () -> LottieItemBinding {
    override fun invoke(): LottieItemBinding {
        // This uses the fragment's own layoutInflater, so it should be called only once the
        // fragment can supply one.
        val view = fragment.layoutInflater.inflate(R.layout.c4, null, false)
        // id always holds the ID of the current lookup, so the exception reports the first view
        // that is missing.
        var id = R.id.bj
        val bottomContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (bottomContainer != null) {
            id = R.id.bo
            // This view is required but is not stored in the binding.
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, id) != null) {
                id = R.id.ja
                val lottieDefault = ViewBindings.findChildViewById<ImageView>(view, id)
                if (lottieDefault != null) {
                    id = R.id.l9
                    val lottieDone = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                    if (lottieDone != null) {
                        id = R.id.tp
                        val swipeTips = ViewBindings.findChildViewById<TextView>(view, id)
                        if (swipeTips != null) {
                            // The root must be a ConstraintLayout; otherwise the cast throws.
                            return LottieItemBinding(view as ConstraintLayout, bottomContainer, lottieDefault, lottieDone, swipeTips)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
