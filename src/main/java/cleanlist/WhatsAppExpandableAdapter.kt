package cleanlist

import LantaLor.CheckableItemView
import LantaLor.CleanItemAdapter
import LantaLor.CleanListContainer
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import app.cleaner.whatsapp.ScanCategory
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.garbage.GarbageCheckClickListener

/**
 * The WhatsApp clean list: one header a [ScanCategory] (its name, size and check box), and under it
 * one row that lists the category's images, videos and other files ([CleanItemAdapter]).
 */
class WhatsAppExpandableAdapter(val context: Context, val fragment: WhatsAppDisplayCallbacks) :
    BaseExpandableListAdapter() {
    val items = ArrayList<ScanCategory>()

    override fun getGroupCount(): Int = items.size

    override fun getChildrenCount(groupPosition: Int): Int = 1

    override fun getGroup(groupPosition: Int): Any = items[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = items[groupPosition].children

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? CheckableItemView ?: CheckableItemView(context)
        val category = items[groupPosition]
        view.setCheckClickListener(GarbageCheckClickListener(this, groupPosition, 1))
        view.findViewById<TextView>(R.id.wj)!!.setText(if (category.packageType == 0) R.string.whatsapp_media else R.string.whatsapp_cache)
        view.findViewById<TextView>(R.id.vw)!!.text = category.sizeShow
        view.findViewById<ImageView>(R.id.ja)!!.rotation = if (isExpanded) 180f else 0f
        view.findViewById<ImageView>(R.id.jo)!!.setImageResource(if (category.isCheck) R.drawable.lk else R.drawable.ll)
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?
    ): View {
        val view = convertView as? CleanListContainer ?: CleanListContainer(context)
        val adapter = CleanItemAdapter(context)
        // The media folders name their rows images and videos (mode 1), the cache its own way.
        adapter.viewMode = if (items[groupPosition].packageType == 0) 1 else 2
        adapter.items.addAll(items[groupPosition].children)
        view.recyclerView.adapter = adapter
        return view
    }
}
