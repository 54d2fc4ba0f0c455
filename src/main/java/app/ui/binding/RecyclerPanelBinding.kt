/*
 * Binds a panel layout built around a RecyclerView, and its only binding work is turning off
 * change animations on that list. mapBindings fills an eight-slot view array that also feeds the
 * base constructor. Construction clears the tags on the ConstraintLayout and the list, then
 * invalidateAll marks bit 0 dirty and requests a rebind. executeBindings later consumes that bit.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView

class RecyclerPanelBinding private constructor(
    view: View,
    component: DataBindingComponent?,
    os: Array<Any?>
) : ViewDataBindingBase(component, view, os[6] as FrameLayout, os[1] as RecyclerView, os[7] as AnimConfirmTextView, os[3] as TextView, os[4] as TextView) {
    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll narrows
     * the flags to 1.
     */
    private var pendingFlags: Long = -1L

    init {
        (os[0] as ConstraintLayout).tag = null
        (os[1] as RecyclerView).tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(view: View, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 8, null, idIndexMap)
    )

    companion object {
        // Maps view ids to slots 2 to 7 of the mapBindings array; slots 0 and 1 are read as the
        // layout and the list without an entry here.
        private val idIndexMap = SparseIntArray().apply {
            put(R.id.ja, 2)
            put(R.id.v2, 3)
            put(R.id.v5, 4)
            put(R.id.d2, 5)
            put(R.id.ha, 6)
            put(R.id.ub, 7)
        }
    }

    override fun executeBindings() {
        synchronized(this) {
            // Reading and clearing under the lock means a concurrent invalidateAll is either
            // consumed in this pass or left for the next one.
            val current = pendingFlags
            pendingFlags = 0L
            current
        }.takeIf { it and 1L != 0L }?.also {
            (listView.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return pendingFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            pendingFlags = 1L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, receiver: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return true
    }
}
