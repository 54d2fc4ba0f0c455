/*
 * Binds a SelectItem to a grid cell. The cell shows the formatted size, loads the file itself as a
 * center-cropped Glide image, and reflects the checked state. onCreateViewHolder must supply a
 * BannerBindingViewHolder, because onBindViewHolder casts to it. Clicks on the left image go to
 * ActionClickListener and clicks on the whole cell go to ItemClickListener, both tagged 2, which
 * hands them back to this binder's listener.
 */
package app.cleaner.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.AppHelpers
import com.drakeet.multitype.ItemViewBinder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.ActionClickListener
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.ui.ValueListener
import java.io.File
import kotlinx.reflect.full.EventFacade

class FileItemBinder(
    val listener: ValueListener,
    val functionType: FunctionType
) : ItemViewBinder<SelectItem, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: SelectItem
    ) {
        // The cast throws ClassCastException if another binder's holder arrives, and binding!!
        // throws if the holder has no binding.
        val bindingViewHolder = holder as BannerBindingViewHolder
        val binding = bindingViewHolder.binding!!
        binding.titleText.text = AppHelpers.formatBytes(item.item.size)
        // The position is read once at bind time, so a later click reports this value even if the
        // item has since moved.
        val position = bindingViewHolder.absoluteAdapterPosition
        val file = File(item.item.path)
        Glide.with(bindingViewHolder.itemView.context).load(file).centerCrop()
            .into(binding.topImage)
        // The checked state sets the left image's drawable and applies EventFacade.show or hide to
        // rightImage. Both branches set it, so a recycled cell never keeps stale state.
        if (item.checked) {
            binding.leftImage.setImageResource(R.drawable.m5)
            EventFacade.show(
                binding.rightImage
            )
        } else {
            binding.leftImage.setImageResource(R.drawable.lt)
            EventFacade.hide(binding.rightImage)
        }
        // Function types other than these three leave bottomImage visibility untouched, so it
        // keeps whatever the layout or a previous bind set.
        if (functionType == FunctionType.FILE_MANAGER_VIDEO) {
            binding.bottomImage.setVisibility(View.VISIBLE)
        } else if (functionType == FunctionType.FILE_MANAGER_IMAGE || functionType == FunctionType.FILE_MANAGER_SCREENSHOTS) {
            binding.bottomImage.setVisibility(View.GONE)
        }

        // The tag 2 sends the cell click into ItemClickListener's FileItemBinder branch, and
        // ActionClickListener receives the same tag.
        binding.leftImage.setOnClickListener(ActionClickListener(2, this, item))
        bindingViewHolder.itemView.setOnClickListener(
            ItemClickListener(
                this,
                item,
                position,
                2
            )
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BannerBindingViewHolder(
            inflater.inflate(
                R.layout.ci,
                parent,
                false
            )
        )
    }
}
