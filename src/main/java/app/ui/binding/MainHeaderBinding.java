/*
 * Binds a header row built on AdVideoBarHolder and exposes one variable, selected, which picks the
 * dot view's drawable. Two dirty bits drive it: invalidateAll sets bit 2 and setSelected sets bit
 * 1, and executeBindings reloads and applies the drawable whenever either bit is set. The flow
 * runs from setVariable or setSelected, through the scheduled rebind, to executeBindings reading
 * the stored flag.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.velvatra.fileclean.zen.R;

public final class MainHeaderBinding extends AdVideoBarHolder {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.h0, 2);
        sViewsWithIds.put(R.id.k2, 3);
        sViewsWithIds.put(R.id.j3, 4);
        sViewsWithIds.put(R.id.wj, 5);
        sViewsWithIds.put(R.id.kl, 6);
        sViewsWithIds.put(R.id.r2, 7);
        sViewsWithIds.put(R.id.jb, 8);
        sViewsWithIds.put(R.id.k1, 9);
        sViewsWithIds.put(R.id.va, 10);
        sViewsWithIds.put(R.id.vb, 11);
        sViewsWithIds.put(R.id.kt, 12);
    }

    public MainHeaderBinding(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private MainHeaderBinding(View view, DataBindingComponent bindingComponent, Object[] binds) {
        // Thirteen slots from mapBindings; the casts must follow AdVideoBarHolder's parameter
        // order of icon, arrow, dot, left, right, subtitle, summary and title.
        super(bindingComponent, view, (ImageView) binds[4], (ImageView) binds[8], (ImageView) binds[1],
                (LinearLayout) binds[6], (LinearLayout) binds[12], (TextView) binds[10], (TextView) binds[11],
                (TextView) binds[5]);
        this.dotView.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        setRootTag(view);
        // Sets bit 2 so the first pass applies the unselected drawable even if selected is never
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the selected flag and its value must be a Boolean; other ids are
        // rejected with false.
        if (3 == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the flag first, then sets bit 1 under the lock and notifies listeners of property 3
     * before scheduling the rebind that reads it.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean selected = this.selected;
        Drawable dotViewAndroidDrawableJavaLangObjectNullNull = null;
        // Mask 3 covers both bits. For example, after construction the flags are 2, 2 & 3 is
        // nonzero and selected is false, so drawable lj is loaded; after setSelected(true) the
        // flags are 1 and drawable le is loaded.
        if ((dirtyFlags & 3L) != 0) {

            if ((dirtyFlags & 3L) != 0) {
                if (selected) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            dotViewAndroidDrawableJavaLangObjectNullNull = AppCompatResources.getDrawable(
                    dotView.getContext(), selected ? R.drawable.le : R.drawable.lj);
        }

        if ((dirtyFlags & 3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.dotView, dotViewAndroidDrawableJavaLangObjectNullNull);
        }
    }

}
