/*
 * Wraps an optional click listener so that a click also closes an AlertDialog. Modes 0, 2 and 4
 * forward every click and dismiss afterwards; every other mode first asks ClickDebouncer whether
 * the click is a repeat, and if not, dismisses before the listener runs.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.velvatra.fileclean.zen.function.files.core.utils.ClickDebouncer

class DialogClickHandler(private val dialog: AlertDialog, private val listener: View.OnClickListener?,private val mode : Int) :
    View.OnClickListener {

    /**
     * Takes the same arguments in a different order and forwards them unchanged.
     */
    constructor(listener: View.OnClickListener?, dialog: AlertDialog, mode: Int) : this(dialog, listener, mode)

    override fun onClick(v: View) {
        // Modes 1, 3 and any other non-listed mode ignore repeated clicks
        when (mode) {
            // The listener runs while the dialog is still showing.
            0 -> {
                listener?.onClick(v)
                dialog.dismiss()
            }

            1 -> {
                // A repeat click neither closes the dialog nor reaches the listener.
                if (!ClickDebouncer.cached().isRepeatClick(v)) {
                    dialog.dismiss()
                    listener?.onClick(v)
                }
            }

            2 -> {
                listener?.onClick(v)
                dialog.dismiss()
            }

            3 -> {
                if (!ClickDebouncer.cached().isRepeatClick(v)) {
                    dialog.dismiss()
                    listener?.onClick(v)
                }
            }

            4 -> {
                listener?.onClick(v)
                dialog.dismiss()
            }

            else -> {
                // Any mode outside 0 to 4, such as 5 or -1, lands here.
                if (!ClickDebouncer.cached().isRepeatClick(v)) {
                    dialog.dismiss()
                    listener?.onClick(v)
                }
            }
        }

    }
}
