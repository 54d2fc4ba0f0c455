/*
 * Binds a ConstraintLayout-rooted layout that has no variables or expressions. The constructor
 * maps its views, tags the root and marks the binding dirty, and executeBindings only clears the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class ConstraintImageBinding extends BaseEmptyBinding {

  /**
   * Maps view ids to slots of the bindings array. Slot 0 is the root, so with seven ids
   * mapBindings is asked for 8 slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.j5, 1);
    sViewsWithIds.put(R.id.us, 2);
    sViewsWithIds.put(R.id.j6, 3);
    sViewsWithIds.put(R.id.j9, 4);
    sViewsWithIds.put(R.id.wc, 5);
    sViewsWithIds.put(R.id.v3, 6);
    sViewsWithIds.put(R.id.uy, 7);
  }

  /**
   * Bit set of pending changes; invalidateAll in the constructor replaces the initial -1 with 1.
   */
  public long mDirtyFlags = -1L;

  public ConstraintImageBinding(View _root, DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 8, null, sViewsWithIds));
  }

  private ConstraintImageBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Accepts any variable id without storing it, so callers always get true.
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0b1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
