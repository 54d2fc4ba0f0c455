/*
 * Lists groups of similar photos, each row holding a nested SimilarChildAdapter for that group's
 * photos. A tap on a row's R.id.wo view toggles the group's selection in the model, notifies only
 * the changed child cells that are on screen, refreshes the row's header state and asks the
 * activity in selectChangeListener to update. Both LiveData holders are handed to every child
 * adapter, so one value reaches all groups.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseBindingAdapter
import com.velvatra.fileclean.zen.function.similarphoto.SimilarPhotoActivityRef
import app.ui.binding.ActionListBinding

class SimilarParentAdapter : BaseBindingAdapter<GroupPhotoEntity>(R.layout.ai) {

    val selectChangeListener = MutableLiveData<SimilarPhotoActivityRef>()
    val imageClickLauncher = MutableLiveData<ActivityResultLauncher<ImageAnchor>>()

    init {
        addChildClickViewIds(R.id.wo)
        setOnItemChildClickListener { adapter, view, position ->
            onChildClick(adapter, view, position)
        }
    }

    // Toggles the whole group: clears every selection if one exists, else selects all but the best photo
    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stays false when nothing changes, e.g. a group whose only unchecked photo is the best
        // one, so no header refresh or activity update runs.
        var modified = false
        val hasSelected = (getItem(position) as GroupPhotoEntity).hasSelectedPhoto()

        if (hasSelected) {
            val item = getItem(position) as GroupPhotoEntity
            // The child adapter is looked up at most once, and only when a photo changes; if the
            // row is off screen the lookup gives null and only the model changes.
            val childAdapterLazy = lazy { getChildAdapter(position) }

            item.photos.forEachIndexed { index, photo ->
                if (photo.isChecked) {
                    photo.isChecked = false
                    childAdapterLazy.value?.notifyItemChanged(index)
                    modified = true
                }
            }
        } else {
            val item = getItem(position) as GroupPhotoEntity
            val childAdapterLazy = lazy { getChildAdapter(position) }

            // Example: three photos with the best at index 0 and none checked become checked at
            // indices 1 and 2.
            item.photos.forEachIndexed { index, photo ->
                if (!photo.isChecked && !photo.isBest) {
                    photo.isChecked = true
                    childAdapterLazy.value?.notifyItemChanged(index)
                    modified = true
                }
            }
        }

        if (modified) {
            refreshGroupHeader(position)
            selectChangeListener.value?.let {
                it.activity.updateSelectionState()
            }
        }
    }

    fun getChildAdapter(position: Int): SimilarChildAdapter? {
        // Uses the layout position and returns null when the row has no view holder or binding.
        val vh = recyclerView.findViewHolderForLayoutPosition(position) ?: return null
        val binding: ActionListBinding = DataBindingUtil.getBinding(vh.itemView) ?: return null
        return (binding.listView.adapter as? SimilarChildAdapter)
    }

    override fun bindItem(binding: ViewDataBinding, value: Any?) = with(binding as ActionListBinding) {
        val item = value as GroupPhotoEntity

        // Recycled rows keep their child adapter, so it is built once per row view, with change
        // animations turned off for its cells.
        val childAdapter = (listView.adapter as? SimilarChildAdapter) ?: SimilarChildAdapter(
            listView.context,
            selectChangeListener,
            imageClickLauncher
        ).also {
            listView.adapter = it
            (listView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }

        val photos = item.photos
        childAdapter.setList(photos)
        childAdapter.groupPosition = data.indexOf(item)
        emptyView.text = "(${photos.size})"
        applyState(item.hasSelectedPhoto())

    }

    fun refreshGroupHeader(position: Int) {
        val vh = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        val binding: ActionListBinding = DataBindingUtil.getBinding(vh.itemView) ?: return
        binding.applyState((getItem(position) as GroupPhotoEntity).hasSelectedPhoto())
    }
}
