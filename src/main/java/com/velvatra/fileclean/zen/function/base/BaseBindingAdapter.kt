/*
 * Connects a quick-adapter list to data binding. Each created item view gets a binding attached
 * once, and each bind looks that binding up and passes it, with the item, to the subclass's
 * bindItem.
 */
package com.velvatra.fileclean.zen.function.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindingAdapter<T> protected constructor(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    abstract fun bindItem(binding: ViewDataBinding, item: Any?)

    /**
     * This is final so subclasses cannot skip attaching the binding that convert relies on.
     */
    final override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
    }

    final override fun convert(holder: BaseViewHolder, item: T) {
        // If no binding is attached to the item view, the item is skipped rather than bound.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        bindItem(binding, item)
    }
}
