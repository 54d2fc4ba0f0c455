/*
 * Binds SelectItem rows, each wrapping a file entry, into a multitype list built from R.layout.cj
 * and SplashBindingViewHolder. onBindViewHolder uses Coil to pick a preview or type icon, then
 * shows the file name, a date and size line, and a check icon for the selected state. Taps are
 * forwarded to the listener in two ways: the check icon calls onResult with the item, and the row
 * calls onEvent with its bound position and the item. Binding can also write a modified time read
 * from disk back into the item.
 */
package app.cleaner.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ApkFile
import coil.load
import com.drakeet.multitype.ItemViewBinder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.appusage.ActivityCallbackDispatcher
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.ui.ValueListener
import com.bumptech.glide.AppHelpers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SelectItemAdapter(dispatcher: ActivityCallbackDispatcher) : ItemViewBinder<SelectItem, RecyclerView.ViewHolder>() {

    /**
     * The ActivityCallbackDispatcher is held as a ValueListener, and both click paths go through
     * it.
     */
    val listener: ValueListener = dispatcher
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SelectItem) {
        holder as SplashBindingViewHolder
        val element = item as SelectItem
        // Inside run, this is the binding, and binding!! throws if the holder has none.
        holder.binding!!.run {
            val index = holder.absoluteAdapterPosition
            // The checks run in order, so the first matching flag decides the icon. Images and
            // videos decode from the file itself, with m9 shown while loading or on failure.
            if(element.item.isVideo || element.item.isImage){
                val file = File(element.item.path)
                this.iconEndView.load(file) {
                    this.placeholder(com.velvatra.fileclean.zen.R.drawable.m9)
                    this.error(com.velvatra.fileclean.zen.R.drawable.m9)
                }
            }else if(element.item.isAudio){
                this.iconEndView.load(com.velvatra.fileclean.zen.R.drawable.m8) {
                    this.placeholder(com.velvatra.fileclean.zen.R.drawable.m8)
                    this.error(com.velvatra.fileclean.zen.R.drawable.m8)
                }
            }else if(element.item.isCompressed){
                this.iconEndView.load(com.velvatra.fileclean.zen.R.drawable.ls) {
                    this.placeholder(com.velvatra.fileclean.zen.R.drawable.ls)
                    this.error(com.velvatra.fileclean.zen.R.drawable.ls)
                }
            } else if(element.item.isApk){
                // APK paths are wrapped in ApkFile and handed to Coil as the load data, with l3 as
                // both the placeholder and the error image.
                val file = ApkFile(element.item.path)
                this.iconEndView.load(file) {
                    this.placeholder(com.velvatra.fileclean.zen.R.drawable.l3)
                    this.error(com.velvatra.fileclean.zen.R.drawable.l3)
                }
            }else{
                this.iconEndView.load(com.velvatra.fileclean.zen.R.drawable.m7) {
                    this.placeholder(com.velvatra.fileclean.zen.R.drawable.m7)
                    this.error(com.velvatra.fileclean.zen.R.drawable.m7)
                }
            }
            // The name is the text after the last slash, so /sdcard/a.mp4 gives a.mp4. With no
            // slash, lastIndexOf returns -1, +1 gives 0, and the whole path is kept.
            val path = element.item.path.substring(
                element.item.path.lastIndexOf("/") + 1
            )
            this.titleView.text = path
            // A time of zero or below is read from disk and stored in the item, so later binds
            // skip the lookup. File.lastModified returns 0 for a missing file, so that row shows
            // the epoch date and is looked up again on every bind.
            if(element.item.modified <= 0){
                try{
                    element.item.modified = File(element.item.path).lastModified()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            // The fixed pattern and Locale.US keep the digits the same in every device language,
            // but the default time zone still applies.
            val dateTimeString = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
                .format(Date(element.item.modified))
            this.subtitleView.text = dateTimeString + " " + AppHelpers.formatBytes(element.item.size)
            if(element.checked){
                this.iconView.setImageResource(R.drawable.le)
            }else{
                this.iconView.setImageResource(R.drawable.lj)
            }
            // Tapping the icon sends only the item through onResult, while tapping elsewhere on
            // the row sends the captured position and the item through onEvent.
            this.iconView.setOnClickListener {
                return@setOnClickListener listener.onResult(element)
            }
            holder.itemView.setOnClickListener {
                return@setOnClickListener listener.onEvent(index, element)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cj, parent, false)
        return SplashBindingViewHolder(view)
    }

}
