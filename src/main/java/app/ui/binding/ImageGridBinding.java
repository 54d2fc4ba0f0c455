/*
 * Binds a LinearLayout holding four images and a title text to the fields of ImageGridBindingBase.
 * The constructor maps views by id, clears the root's tag, ties the root to this binding and marks
 * everything dirty. The layout declares no variables, so a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileclean.zen.R;

public final class ImageGridBinding extends ImageGridBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids take slots 1 to 5 and the array size passed below is 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.j8, 1);
        sViewsWithIds.put(R.id.jq, 2);
        sViewsWithIds.put(R.id.jl, 3);
        sViewsWithIds.put(R.id.j6, 4);
        sViewsWithIds.put(R.id.wc, 5);
    }


    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1;

    public ImageGridBinding(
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
     * Slot numbers decide which view becomes which field: 4 is the bottom image, 1 left, 3 right,
     * 2 top and 5 the title, following the base constructor's parameter order.
     */
    private ImageGridBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent,
                root,
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding this object's lock, as in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // No variables exist here, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a rebind only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
