/*
 * Data binding for a layout with a ConstraintLayout root and two images. It declares no variables,
 * so its only state is a dirty flag that invalidateAll sets and executeBindings clears. The
 * constructor calls the parent, maps the views, clears the root's tag, ties the root to this
 * binding and then schedules the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileclean.zen.R;

public final class ImagePairBinding extends BaseEmptyBinding {

    /**
     * Two ids map to slots 1 and 2 and slot 0 holds the root, which is why the array size passed
     * to mapBindings is 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.jq, 1);
        sViewsWithIds.put(R.id.jm, 2);
    }


    /**
     * Set to all ones so the binding counts as pending until invalidateAll in the constructor
     * replaces it with 0x1.
     */
    public long mDirtyFlags = -1;

    public ImagePairBinding(
            @NonNull View root,
            @Nullable DataBindingComponent bindingComponent
    ) {
        // Java requires the parent constructor to run first, so here the views are mapped
        // afterwards. The other data bindings map views in a delegating constructor so they can
        // hand them to super.
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(
                bindingComponent,
                root,
                3,
                null,
                sViewsWithIds
        );
        final ImageView secondImage = (ImageView) bindings[2];
        final ImageView firstImage = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // The layout has no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the lock is the whole rebind, so afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
