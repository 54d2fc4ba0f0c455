/*
 * Fills a base dialog's content area with an inflated text layout, records a show event tagged
 * with the flow-monitor tracking source, and shows a formatted message with one inserted string
 * drawn in a separate color.
 */
package com.velvatra.fileclean.zen.function.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import app.ui.binding.FrameBindingBase
import kotlinx.reflect.full.EventFacade

class AuthorityDialog(mContext: Context) : BaseDialog(mContext) {

    init {
        // This runs after the base constructor, so the base binding exists here; clearing its
        // background leaves only the inflated layout's own look.
        binding.frameLayout.background = null
    }

    lateinit var binding4: FrameBindingBase

    override fun createContentView(parent: FrameLayout): View {
        binding4 =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.bs, parent, false)
        val map = linkedMapOf<String, String>()
        map["authority"] =
            FunctionType.FLOW_MONITOR.trackSource
        EventFacade.track(null, "event_authority_dialog_show", map)
        val source1 = context.resources.getString(R.string.ab)
        val text = context.resources.getString(R.string.ft, source1)
        // The span bounds come from the first occurrence of the inserted string; for example, a
        // 5-character insert found at index 8 gives the range 8 to 13.
        val start = text.indexOf(source1)
        val end = start + source1.length
        val spannedString = SpannableString(text)
        spannedString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.ai)),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding4.textView.text = spannedString
        return binding4.root
    }
}
