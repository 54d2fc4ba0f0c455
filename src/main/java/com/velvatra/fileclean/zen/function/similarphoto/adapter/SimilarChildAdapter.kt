/*
 * Shows the photos of one similar group as cells, each with a best-photo label and a checked or
 * unchecked thumbnail drawable. The parent adapter creates it, passes in its two shared LiveData
 * holders and sets groupPosition on every bind.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseBindingAdapter
import com.velvatra.fileclean.zen.function.similarphoto.SimilarPhotoActivityRef
import app.ui.binding.ImageTextBinding
import coil.load
import kotlinx.reflect.full.EventFacade

class SimilarChildAdapter(
    context: Context,
    val mSelectChangeListener: MutableLiveData<SimilarPhotoActivityRef>,
    val mImageClickLauncher: MutableLiveData<ActivityResultLauncher<ImageAnchor>>
) : BaseBindingAdapter<PhotoEntity>(R.layout.aj) {

    /**
     * Set by the parent to the group's index in its data, or -1 when indexOf finds no equal group.
     */
    var groupPosition: Int = 0

    init {
        // Taps on R.id.jj and taps on the whole cell both go to a PhotoItemClickListener built
        // with this adapter.
        addChildClickViewIds(R.id.jj)
        setOnItemChildClickListener(PhotoItemClickListener(this))
        setOnItemClickListener(PhotoItemClickListener(this))
    }

    override fun bindItem(binding: ViewDataBinding, value: Any?) {
        with(binding as ImageTextBinding) {
            val item = value as PhotoEntity
            if (item.isBest) {
                EventFacade.show(label)
            } else {
                EventFacade.hide(label)
            }
            if (item.isChecked) {
                thumbnail.setImageResource(R.drawable.le)
            } else {
                thumbnail.setImageResource(R.drawable.lj)
            }
            icon.load(item.info.path) {
                placeholder(R.drawable.nl)
            }
        }
    }
}
