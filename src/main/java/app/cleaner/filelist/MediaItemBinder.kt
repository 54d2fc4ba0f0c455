/*
 * Binds a SelectItem to a list row showing a type icon, check mark, path text and modification
 * time. Row clicks are forwarded to the ValueListener with the position seen at bind time.
 * onCreateViewHolder supplies a NativeBindingViewHolder, which onBindViewHolder casts to. Binding
 * can also overwrite the item's modified field with a value read from the file system.
 */
package app.cleaner.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.ui.ValueListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class MediaItemBinder(val listener: ValueListener) :
    ItemViewBinder<SelectItem, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: SelectItem
    ) {
        val bindingViewHolder = holder as NativeBindingViewHolder
        val binding = bindingViewHolder.binding
        // The first match wins: a video or image loads the file itself as a thumbnail, while
        // audio, documents and all other files get fixed drawables.
        if (item.item.isVideo || item.item.isImage) {
            Glide.with(bindingViewHolder.itemView.context)
                .load(File(item.item.path)).into(
                    binding!!.rightIcon
                )
        } else if (item.item.isAudio) {
            Glide.with(bindingViewHolder.itemView.context)
                .load(R.drawable.m8).into(
                    binding!!.rightIcon
                )
        } else if (item.item.isDoc) {
            Glide.with(bindingViewHolder.itemView.context)
                .load(R.drawable.m7)
                .into(binding!!.rightIcon)
        } else {
            Glide.with(bindingViewHolder.itemView.context)
                .load(R.drawable.lx)
                .into(binding!!.rightIcon)
        }
        // binding is used here without !! because every branch above already asserted it, which
        // smart-casts the local val to non-null.
        if (item.checked) {
            binding.leftIcon.setImageResource(R.drawable.le)
        } else {
            binding.leftIcon.setImageResource(R.drawable.lj)
        }
        binding.valueText.text =
            bindingViewHolder.itemView.context.resources.getString(R.string.hi, item.item.path)
        // Values at or below this cutoff are treated as not a valid time and replaced by the
        // file's lastModified. A missing file yields 0, which stays below the cutoff, so such
        // items are reread on every bind.
        if (item.item.modified <= 315504000000L) { //如果大于就是合法时间
            try {
                item.item.modified = File(item.item.path).lastModified()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The time is formatted with a fixed US-locale pattern in the device's default time zone,
        // and a new formatter is built on each bind.
        binding.labelText.text = binding.labelText.context.getString(
            R.string.gs,
            SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.US
            ).format(Date(item.item.modified))
        )
        // The IntRef holds the bind-time position that the click lambda reads later.
        val position = Ref.IntRef()
        position.element = bindingViewHolder.absoluteAdapterPosition
        // The hint appears only on the row at adapter position 1 and is hidden on every other row,
        // so recycled rows do not keep it.
        if (position.element == 1) {
            binding.hintText.visibility = View.VISIBLE
            if (item.checked) {
                binding.hintText.setText(R.string.mc)
            } else {
                binding.hintText.setText(R.string.mc)
            }
        } else {
            binding.hintText.visibility = View.GONE
        }
        bindingViewHolder.itemView.setOnClickListener { listener.onEvent(position.element, item) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return NativeBindingViewHolder(
            inflater.inflate(
                R.layout.cg,
                parent, false
            )
        )
    }
}
