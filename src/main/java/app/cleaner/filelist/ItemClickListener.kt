/*
 * Routes a row click to the listener of the binder that created it, chosen by type: 0 means
 * DuplicateFileAdapter with a DuplicateFile, 1 means SelectItemAdapter with a SelectItem, and any
 * other value means FileItemBinder with a SelectItem. owner and item must match type, or the casts
 * throw ClassCastException.
 */
package app.cleaner.filelist

import android.view.View
import com.drakeet.multitype.ItemViewBinder
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.core.utils.ClickDebouncer
import tracking.FileEventTracker
import java.io.Serializable

class ItemClickListener internal constructor(
    private val owner: ItemViewBinder<*, *>,
    private val item: Serializable,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type == 0) {
            owner as DuplicateFileAdapter
            val file = item as DuplicateFile
            owner.listener?.onEvent(position, file)
        } else if (type == 1) {
            owner as SelectItemAdapter
            val selectItem = item as SelectItem
            // Only type 1 is debounced, so repeat clicks on the same view are dropped before
            // reaching the listener.
            if (!ClickDebouncer.cached()
                    .isRepeatClick(v)
            ) {
                owner.listener.onEvent(position, selectItem)
            }
        } else {
            owner as FileItemBinder
            val selectItem = item as SelectItem
            owner.listener.onEvent(position, selectItem)
            // Tracking runs after the listener call and only in this branch.
            FileEventTracker.onItemClick()
        }
    }
}
