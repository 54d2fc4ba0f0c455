package com.velvatra.fileclean.zen.function.files.ui

import com.google.android.material.tabs.TabLayout
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.widget.MediumBoldTextView

/**
 * The folder tabs of ZFFileManagerActivity: a selected tab shows the files of its group (the tab's
 * tag is its key in mediaGroups) and its title in bold; the selection starts empty.
 */
class FileTabSelectedListener(
    private val activity: ZFFileManagerActivity,
    private val mode: Int
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        setBold(tab, true)
        val medias = activity.mediaGroups[tab.tag] ?: arrayListOf()
        activity.selectedItems.clear()
        activity.adapter?.items = medias.map { SelectItem(it) }
        activity.isAllSelected = false
        activity.setHeaderSelected(false)
        activity.refreshSelectionUi()
        activity.adapter?.notifyDataSetChanged()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = setBold(tab, false)

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun setBold(tab: TabLayout.Tab, bold: Boolean) {
        tab.customView?.findViewById<MediumBoldTextView>(R.id.wj)?.run {
            isBold = bold
            postInvalidate()
        }
    }
}
