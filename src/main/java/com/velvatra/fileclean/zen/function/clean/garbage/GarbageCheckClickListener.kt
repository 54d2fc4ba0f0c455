/*
 * Toggles the selection of a whole group when its checkbox is clicked, in one of two ways picked
 * by type. With APP, it flips the group in the garbage fragment's scan results and adjusts the
 * view model's selected byte total. It then applies the new state to every child off the main
 * thread, through setChildListCheckedState with a GroupSelectionChangedAction. Any other type
 * treats the adapter as a WhatsAppExpandableAdapter, flips each child of the category, recomputes
 * the category flag and totals, and refreshes the list.
 */
package com.velvatra.fileclean.zen.function.clean.garbage

import android.view.View
import android.widget.BaseExpandableListAdapter
import androidx.lifecycle.viewModelScope
import cleanlist.WhatsAppExpandableAdapter
import com.velvatra.fileclean.zen.function.clean.whatsapp.ZFWhatsAppDisplayFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GarbageCheckClickListener(
    val adapter: BaseExpandableListAdapter,
    val groupPosition: Int,
    val type: Int
) : View.OnClickListener {
    companion object {
        const val APP = 0
    }

    override fun onClick(v: View?) {
        when (type) {
            APP -> {
                val fragment = (adapter as GarbageExpandableAdapter).listener as ZFGarbageDisplayFragment
                if (fragment.viewModel.scanResults.value == null) {
                    return
                }
                val viewModel = fragment.viewModel
                val listener = GroupSelectionChangedAction(fragment) // 事件监听器
                // 获取组的选中状态
                val scanResults = viewModel.scanResults.value //扫描数据
                if (scanResults == null) return
                if (scanResults.size <= groupPosition) return
                val group = scanResults[groupPosition] //获取 当前点击组的文件信息对象
                val isCheck = group.selected  //获取被点击组当前是否被选中
                group.selected = !isCheck //将其取反
                // Example: a selected group with 300 of its 1000 bytes chosen adds -300, which
                // removes its share from the total. An unselected group adds its full 1000,
                // because every child is about to be selected.
                val capacity = if (isCheck) -group.selectFileTotalSize else group.size //若 取反之前已被选中 则 选中大小为负值 否则取组大小
                // 更新已选择的总文件大小状态
                viewModel.selectedSize.apply {
                    value = (value ?: 0L) + capacity
                }
                val selected = group.selected
                group.selectFileTotalSize = if (selected) group.size else 0L  //若 若被选中 则被选大小之和为总大小否则 为0
                val childList = group.childList
                // Child updates run on Dispatchers.Default in the view model's scope, so they may
                // finish after onClick returns. selected and childList are captured before the
                // launch.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    setChildListCheckedState(childList, selected, listener)
                }
            }

            else -> {
                val whatsAppAdapter = adapter as WhatsAppExpandableAdapter
                val fragment = whatsAppAdapter.fragment as ZFWhatsAppDisplayFragment
                // Toggle every child of the category, then recompute the category's checked state
                val list = fragment.viewModel.categories
                val group = list[groupPosition].children
                val isCheck = list[groupPosition].isCheck
                // Each child is set to the inverse of the category flag read before the loop, so
                // mixed children all end up the same. The category flag becomes true if any child
                // is checked after that write, and updateTotalSize runs once per child.
                for (j in group.indices) {
                    fragment.viewModel.apply {
                        val items = categories[groupPosition].children
                        items[j].isCheck = !isCheck
                        var isChecked = false
                        // 检查是否有子项被选中
                        for (item in items) {
                            if (item.isCheck) {
                                isChecked = true
                                break
                            }
                        }
                        categories[groupPosition].isCheck = isChecked
                        updateTotalSize()
                    }
                }
                fragment.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
