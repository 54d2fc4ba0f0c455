/*
 * Data binding for a FrameLayout root holding a tab bar and an icon whose drawable depends on two
 * booleans, dark mode and expanded. Each setter stores its value in the base-class field, sets a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits, picks one of four
 * drawables and applies it to the icon.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.velvatra.fileclean.zen.R;
import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding extends TabsBindingBase  {

    /**
     * The ids fill slots 2 to 5. Slot 0 is the root and slot 1 becomes the icon, so the array
     * passed to mapBindings has 6 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ku, 2);
        sViewsWithIds.put(R.id.sr, 3);
        sViewsWithIds.put(R.id.xh, 4);
        sViewsWithIds.put(R.id.kt, 5);
    }

    /**
     * The root FrameLayout is kept so its tag can be cleared in the constructor.
     */
    @NonNull
    public final FrameLayout mboundView0;

    // 0x1: darkMode, 0x2: expanded, 0x4: invalidateAll
    public long mDirtyFlags = -1;

    public MainTabsBinding(
            @NonNull View root,
            @Nullable DataBindingComponent bindingComponent
    ) {
        this(root, bindingComponent, mapBindings(
                bindingComponent,
                root,
                6,
                null,
                sViewsWithIds
        ));
    }

    /**
     * Slot 1 becomes the icon, 5 the container, 3 the tab layout and 4 the divider, in the base
     * constructor's parameter order. The icon's tag is cleared because its drawable is bound.
     */
    private MainTabsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent,
                root,
                (ImageView) bindings[1],
                (LinearLayout) bindings[5],
                (TabLayout) bindings[3],
                (View) bindings[4]);
        final LinearLayout headerLayout = (LinearLayout) bindings[2];
        this.iconView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls inside the 0x7 mask that executeBindings checks. The first pass
            // therefore computes and sets the drawable even if neither setter has run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 2 match those passed to notifyPropertyChanged in the setters. Any other id
        // returns false. The cast unboxes, so a null or non-Boolean value throws.
        if (4 == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (2 == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        // The field is written before the dirty bit and the rebind request, so the pending pass
        // reads the new value. The OR keeps any bit the other setter already set.
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // Same order as setDarkMode: store, mark bit 0x2, notify under id 2, then request the
        // rebind.
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = mDarkMode;
        boolean expanded = mExpanded;
        Drawable viewMDrawableAndroidTextDrawableAndroidTextDrawable = null;
        Drawable viewMEmptyDrawableAndroidTextDrawableAndroidTextDrawable = null;
        Drawable viewMEmptyViewMDrawableAndroidTextDrawableAndroidTextDrawable = null;

        // The bits above 0x4 exist only within this pass. 0x10 marks expanded and 0x8 collapsed,
        // and darkMode then adds 0x40 or 0x20 to the first and 0x100 or 0x80 to the second. For
        // example, after setExpanded(true) with darkMode false, the flags are 0x2, then gain 0x10,
        // then 0x20.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x7L) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x10L) != 0) {
                    if(darkMode) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
            if((dirtyFlags & 0x8L) != 0) {
                    if(darkMode) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
            }

            // Only the drawable for the current expanded state is loaded. In the example, 0x10 is
            // set, so the first resolves with R.drawable.lj and the collapsed drawable stays null.
            if((dirtyFlags & 0x10L) != 0) {
                viewMDrawableAndroidTextDrawableAndroidTextDrawable = AppCompatResources.getDrawable(iconView.getContext(), darkMode ? R.drawable.le : R.drawable.lj);
            }
            if((dirtyFlags & 0x8L) != 0) {
                viewMEmptyDrawableAndroidTextDrawableAndroidTextDrawable = AppCompatResources.getDrawable(iconView.getContext(), darkMode ? R.drawable.m5 : R.drawable.li);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Picks the drawable that matches expanded, which is the one just loaded. The null
            // alternative is never chosen.
            viewMEmptyViewMDrawableAndroidTextDrawableAndroidTextDrawable = ((expanded) ? (viewMDrawableAndroidTextDrawableAndroidTextDrawable) : (viewMEmptyDrawableAndroidTextDrawableAndroidTextDrawable));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The icon is updated whenever any of the low three bits was dirty.
            ImageViewBindingAdapter.setImageDrawable(iconView, viewMEmptyViewMDrawableAndroidTextDrawableAndroidTextDrawable);
        }
    }
}
