/*
 * Runs one of two actions chosen by mode. Modes 0, 1 and 2 all call the same dispatch on the
 * activity, and any other mode selects the first tab and makes its title bold.
 */
package com.velvatra.fileclean.zen.function.files.ui

import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.widget.MediumBoldTextView

class DeleteFilesRunnable(private val activity: ZFFileManagerActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> ZFFileManagerActivityDeleteFiles1.dispatchByFunctionType(activity)
            1 -> ZFFileManagerActivityDeleteFiles1.dispatchByFunctionType(activity)
            2 -> ZFFileManagerActivityDeleteFiles1.dispatchByFunctionType(activity)
            else -> {
                // 첫 번째 탭을 선택하고 그 제목을 굵게 표시
                val layoutRow = activity.getMainBindingTabs().getTabAt(0)!!
                layoutRow.select()
                // The tab's custom view must contain a MediumBoldTextView with id wj, or a !! here
                // throws. postInvalidate redraws the view so the bold state shows.
                activity.getMainBindingTabs().getTabAt(0)!!.customView!!.findViewById<MediumBoldTextView>(R.id.wj)!!.run {
                    isBold = true
                    postInvalidate()
                }
            }
        }
    }
}
