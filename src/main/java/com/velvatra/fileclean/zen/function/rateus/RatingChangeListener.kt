/*
 * Maps the rating-bar value to the visibility of the comment input, the caption and the submit
 * container on one of two rate-us screens. The constructor's type picks the screen, and context is
 * cast to it. The listener only reads that screen's public binding and its enable helper, so the
 * host must have assigned its binding before any rating change arrives.
 */
package com.velvatra.fileclean.zen.function.rateus

import android.view.View
import android.widget.RatingBar

// Shows or hides the comment views and the submit button of the rate-us screen
// when the rating changes: type 0 targets ZFRateUsActivity, any other type RateUsDialogFragment.
class RatingChangeListener(val context: Any, val type: Int) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(
        ratingBar: RatingBar?,
        rating: Float,
        fromUser: Boolean
    ) {
        // The cast happens inside each branch, so a context that does not match the type throws
        // ClassCastException on the first rating change, not at construction.
        when (type) {
            0 -> {
                val baseActivity = context as ZFRateUsActivity
                when {
                    // In the activity a zero rating removes the container from layout with GONE,
                    // unlike the starting state set in onCreate, which keeps it visible but
                    // disabled.
                    rating <= 0 -> {
                        baseActivity.binding.input.visibility = View.GONE
                        baseActivity.binding.caption.visibility = View.GONE
                        baseActivity.setSubmitEnabled(baseActivity.binding.container, false)
                        baseActivity.binding.container.visibility = View.GONE
                    }

                    // This branch and the else branch set identical states, so any positive
                    // rating, whether 0.5, 3 or 5, shows the comment views and enables submit.
                    rating >= 5 -> {
                        baseActivity.binding.input.visibility = View.VISIBLE
                        baseActivity.binding.caption.visibility = View.VISIBLE
                        baseActivity.setSubmitEnabled(baseActivity.binding.container, true)
                        baseActivity.binding.container.visibility = View.VISIBLE
                    }

                    else -> {
                        baseActivity.binding.input.visibility = View.VISIBLE
                        baseActivity.binding.caption.visibility = View.VISIBLE
                        baseActivity.setSubmitEnabled(baseActivity.binding.container, true)
                        baseActivity.binding.container.visibility = View.VISIBLE
                    }
                }
            }


            else -> {
                val dialogFragment = context as RateUsDialogFragment
                when {
                    // In the dialog the container stays VISIBLE even at zero and is only disabled,
                    // so the submit area never disappears on this screen.
                    rating <= 0 -> {
                        dialogFragment.binding.input.visibility = View.GONE
                        dialogFragment.binding.caption.visibility = View.GONE
                        dialogFragment.setViewEnabled(dialogFragment.binding.container, false)
                        dialogFragment.binding.container.visibility = View.VISIBLE
                    }

                    // A 5-star rating in the dialog hides the comment input and caption but still
                    // enables the container, while ratings above 0 and below 5 fall to the else
                    // branch and show them.
                    rating >= 5 -> {
                        dialogFragment.binding.input.visibility = View.GONE
                        dialogFragment.binding.caption.visibility = View.GONE
                        dialogFragment.setViewEnabled(dialogFragment.binding.container, true)
                        dialogFragment.binding.container.visibility = View.VISIBLE
                    }

                    else -> {
                        dialogFragment.binding.input.visibility = View.VISIBLE
                        dialogFragment.binding.caption.visibility = View.VISIBLE
                        dialogFragment.setViewEnabled(dialogFragment.binding.container, true)
                        dialogFragment.binding.container.visibility = View.VISIBLE
                    }
                }
            }
        }

    }
}
