/*
 * Data binding for a tab bar row whose icon depends on two booleans, badgeVisible and tabsVisible.
 * setVariable routes id 4 to setTabsVisible, which stores badgeVisible and sets bit 1, and id 2 to
 * setBadgeVisible, which stores tabsVisible and sets bit 2. Each setter notifies its id and
 * requests a rebind. invalidateAll sets bit 4. executeBindings picks one of four drawables for
 * iconView whenever any of bits 1, 2 or 4 is set, and passes titleText to BindingRegistry.attach
 * only when bit 4 is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.ui.bindingadapter.BindingRegistry;
import com.velvatra.fileclean.zen.R;
import com.google.android.material.tabs.TabLayout;

public final class TabBarBinding extends TabsDialogBinding {
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.kv, 3);
        sparseIntArray.put(R.id.tr, 4);
        sparseIntArray.put(R.id.sr, 5);
        sparseIntArray.put(R.id.xh, 6);
        sparseIntArray.put(R.id.e3, 7);
        sparseIntArray.put(R.id.v0, 8);
        sparseIntArray.put(R.id.kt, 9);
    }

    public TabBarBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, (ViewDataBinding.IncludedLayouts) null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private TabBarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ConstraintLayout) bindings[7], (ImageView) bindings[2], (LinearLayout) bindings[9], (ConstraintLayout) bindings[3], (TabLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[8], (View) bindings[6]);
        this.mDirtyFlags = -1;
        this.iconView.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setTabsVisible(boolean z) {
        // The value lands in badgeVisible, which executeBindings uses to choose within a drawable
        // pair.
        this.badgeVisible = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Stores into tabsVisible, marks bit 2 and notifies property id 2, the id setVariable routes
     * here.
     */
    @Override
    public final void setBadgeVisible(boolean z) {
        this.tabsVisible = z;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        Drawable drawable;
        Drawable drawable2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z = this.badgeVisible;
        boolean z2 = this.tabsVisible;
        // Any of bits 1, 2 or 4 means the icon may need updating; it then gains bit 16 when
        // tabsVisible is true and bit 8 otherwise.
        long j2 = j & 7;
        if (j2 != 0 && j2 != 0) {
            if (z2) {
                j |= 16;
            } else {
                j |= 8;
            }
        }
        // The second flag picks the drawable pair, the first one the drawable within it.
        if ((24 & j) == 0) {
            drawable = null;
            drawable2 = null;
        } else {
            if ((j & 16) != 0) {
                if (z) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            if ((8 & j) != 0) {
                if (z) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
            // badgeVisible picks le over lj in the bit-16 pair and m5 over li in the bit-8 pair;
            // each drawable is loaded with the icon's context.
            Drawable drawable3 = (16 & j) != 0 ? AppCompatResources.getDrawable(this.iconView.getContext(), z ? R.drawable.le : R.drawable.lj) : null;
            drawable2 = (8 & j) != 0 ? AppCompatResources.getDrawable(this.iconView.getContext(), z ? R.drawable.m5 : R.drawable.li) : null;
            drawable = drawable3;
        }
        // Example: after invalidateAll with badgeVisible true and tabsVisible false, j is 4 and
        // gains 8, so drawable2 is m5, and that becomes the icon.
        Drawable drawable4 = (j & 7) != 0 ? z2 ? drawable : drawable2 : null;
        if ((j & 7) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, drawable4);
        }
        // Apart from the constructor's brief -1, only invalidateAll sets bit 4, so setter calls
        // alone never reattach the title.
        if ((j & 4) != 0) {
            BindingRegistry.attach(this.titleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone still refreshes the icon, because executeBindings tests j & 7.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Both branches need a non-null Boolean: null throws NullPointerException on booleanValue,
        // and any other type throws ClassCastException. Unknown ids return false.
        if (4 == i) {
            setTabsVisible(((Boolean) obj).booleanValue());
            return true;
        } else if (2 != i) {
            return false;
        } else {
            setBadgeVisible(((Boolean) obj).booleanValue());
            return true;
        }
    }
}
