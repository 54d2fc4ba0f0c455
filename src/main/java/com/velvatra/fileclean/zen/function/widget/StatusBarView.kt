package com.velvatra.fileclean.zen.function.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.AppHelpers

class StatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height ignores heightMeasureSpec and is taken from AppHelpers.statusBarHeight on every
        // measure.
        setMeasuredDimension(widthMeasureSpec, AppHelpers.statusBarHeight(context))
    }
}
