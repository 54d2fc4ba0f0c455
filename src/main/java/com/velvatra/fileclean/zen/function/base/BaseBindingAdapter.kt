package com.velvatra.fileclean.zen.function.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.FY77DjfpqUBr7omKlLEswVukf8
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item views use data binding; subclasses fill each item in bindItem.
 */
abstract class BaseBindingAdapter protected constructor() : FY77DjfpqUBr7omKlLEswVukf8(0) {

    abstract fun bindItem(binding: ViewDataBinding, item: Any?)

    final override fun CeVDNTMRLbEqI4RQn(holder: BaseViewHolder) {
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
    }

    final override fun da21XNSEkg5c(holder: BaseViewHolder, item: Any?) {
        // Views without a binding are skipped, so bindItem never gets a null binding.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView) ?: return
        bindItem(binding, item)
    }
}
