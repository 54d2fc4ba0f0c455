/*
 * Data-binding implementation for a layout with a ConstraintLayout root and no binding
 * expressions, so each binding pass only clears a dirty flag. The constructor maps the root and
 * nineteen id-tagged child views into a 20-slot array, clears the root's tag, stores this binding
 * on the root and schedules a first rebind through invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class AdsApi extends BaseEmptyBinding {
  /**
   * Maps each id-only view to its slot in the bindings array; slot 0 is taken by the root, so the
   * ids fill slots 1 through 19.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.cs, 1);
    sViewsWithIds.put(R.id.vf, 2);
    sViewsWithIds.put(R.id.vl, 3);
    sViewsWithIds.put(R.id.vk, 4);
    sViewsWithIds.put(R.id.wj, 5);
    sViewsWithIds.put(R.id.vc, 6);
    sViewsWithIds.put(R.id.uq, 7);
    sViewsWithIds.put(R.id.vj, 8);
    sViewsWithIds.put(R.id.w5, 9);
    sViewsWithIds.put(R.id.vg, 10);
    sViewsWithIds.put(R.id.vr, 11);
    sViewsWithIds.put(R.id.vh, 12);
    sViewsWithIds.put(R.id.vu, 13);
    sViewsWithIds.put(R.id.vd, 14);
    sViewsWithIds.put(R.id.ux, 15);
    sViewsWithIds.put(R.id.vi, 16);
    sViewsWithIds.put(R.id.w1, 17);
    sViewsWithIds.put(R.id.ve, 18);
    sViewsWithIds.put(R.id.ja, 19);
  }

  public AdsApi(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count 20 must be one more than the highest slot in sViewsWithIds, or mapBindings would
    // have no slot for id ja at 19.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private AdsApi(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used, and any non-zero value keeps hasPendingBindings true
        // until executeBindings resets it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and keeps no value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags under one lock means a concurrent invalidateAll is either
      // consumed by this pass or sets the flag again for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
