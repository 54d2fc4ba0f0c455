/*
 * Concrete data binding: mapBindings collects seven views, and the constructor hands a
 * LinearLayout and five TextViews to the parent, then clears the root's tag and registers the
 * binding on it. executeBindings only resets dirtyFlags, since no view is bound to data.
 * invalidateAll and hasPendingBindings still drive the usual rebind cycle through that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class SettingsListBinding extends InfoRowsBinding {
    /**
     * Slots 1 to 6 come from view ids and slot 0 is the root ConstraintLayout, which gives the 7
     * passed to mapBindings.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        idIndexMap.put(R.id.wj, 1);
        idIndexMap.put(R.id.uu, 2);
        idIndexMap.put(R.id.uj, 3);
        idIndexMap.put(R.id.kj, 4);
        idIndexMap.put(R.id.uo, 5);
        idIndexMap.put(R.id.up, 6);
    }

    public SettingsListBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, idIndexMap));
    }

    /**
     * No view is updated here; clearing the flag under the lock is what makes hasPendingBindings
     * return false afterward.
     */
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    private SettingsListBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots go to the parent out of numeric order: the LinearLayout from slot 4, then
        // TextViews from slots 3, 5, 6, 2 and 1. Keep this mapping in step with the parent's
        // parameter list.
        super(dataBindingComponent, view, (LinearLayout) objArr[4], (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[6], (TextView) objArr[2], (TextView) objArr[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
