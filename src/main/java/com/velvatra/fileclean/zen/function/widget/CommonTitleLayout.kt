/*
 * Provides a title bar that inflates its own layout, exposing a back button and a title text. The
 * title can be set from a string or a string resource. The back listener is wrapped in
 * ActionClickListener before being attached.
 */
package com.velvatra.fileclean.zen.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.ActionClickListener

class CommonTitleLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    val backButton: ImageView
    private val titleView: TextView

    init {
        // Passing true attaches the inflated views as children, so the lookups below find them. If
        // either id is missing, the !! assertion throws.
        LayoutInflater.from(context).inflate(R.layout.b1, this, true)
        backButton = findViewById<ImageView>(R.id.cm)!!
        titleView = findViewById<TextView>(R.id.tv)!!
    }

    fun setBackClick(onClickListener: OnClickListener) {
        backButton.setOnClickListener(ActionClickListener(5, onClickListener, this))
    }

    fun setTitle(title: String?) {
        titleView.setText(title)
    }

    fun setTitle(titleId: Int) {
        titleView.setText(titleId)
    }
}
