/*
 * Binds each DuplicateFile group to a row inflated from R.layout.ch in a multitype list.
 * onCreateViewHolder wraps the view in InterstitialBindingViewHolder, and onBindViewHolder fills
 * in the row's icon, labels and title click handler. Title taps go back through the listener given
 * to the constructor, which is the only state the binder keeps.
 */
package app.cleaner.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.ui.DuplicatePreListener
import com.velvatra.fileclean.zen.function.files.ui.ValueListener
import com.bumptech.glide.AppHelpers
import java.io.File

class DuplicateFileAdapter(dispatcher: DuplicatePreListener) : ItemViewBinder<DuplicateFile, RecyclerView.ViewHolder>() {

    /**
     * The DuplicatePreListener passed in is held as a ValueListener, so only ValueListener calls
     * are made on it here.
     */
    val listener: ValueListener = dispatcher
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DuplicateFile) {
        // This cast only holds because onCreateViewHolder returns an
        // InterstitialBindingViewHolder; the two methods must change together.
        holder as InterstitialBindingViewHolder
        val element = item as DuplicateFile
        // The position is read once at bind time and captured by the click lambda, so it keeps
        // that value until the row is bound again.
        val index = holder.absoluteAdapterPosition
        // types 2 and 1 show a preview of the file itself, the others a fixed icon
        if(element.dicType == 2 || element.dicType == 1){
            Glide.with(holder.itemView.context)
                .load(File(element.path))
                .into(holder.binding!!.iconView)
        } else if(element.dicType == 8){
            Glide.with(holder.itemView.context)
                .load(R.drawable.m8)
                .into(holder.binding!!.iconView)
        } else if(element.dicType == 16){
            Glide.with(holder.itemView.context)
                .load(R.drawable.m6)
                .into(holder.binding!!.iconView)
        } else{
            Glide.with(holder.itemView.context)
                .load(R.drawable.lx)
                .into(holder.binding!!.iconView)
        }
        val duplicates = element.mediums
        // The title text follows the checked flag: unchecked rows show R.string.ai and checked
        // rows show R.string.bh.
        if(!element.checked){
            holder.binding.titleView.setText(R.string.ai)
        }else{
            holder.binding.titleView.setText(R.string.bh)
        }
        holder.binding.valueView.setText(AppHelpers.formatBytes(element.size))
        // The size of mediums is the format argument of R.string.ef, so a group with three entries
        // passes 3.
        val groupTitle = holder.itemView.context.getString(R.string.ef, duplicates.size)
        holder.binding.subtitleView.text = groupTitle
        holder.binding.hintView.text = element.name
        holder.binding.titleView.setOnClickListener {
            return@setOnClickListener listener.onEvent(index, element)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.ch, parent, false)
        return InterstitialBindingViewHolder(view)
    }

}
