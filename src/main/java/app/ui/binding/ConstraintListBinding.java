/*
 * Binds a LinearLayout-rooted layout with no variables. It maps ten id-bearing views, hands three
 * of them to LinearTextBinding, and its bind pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class ConstraintListBinding extends LinearTextBinding {

  /**
   * Ten ids fill slots 1 to 10 after the root at slot 0, giving the 11 slots requested from
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ol, 1);
    sViewsWithIds.put(R.id.wj, 2);
    sViewsWithIds.put(R.id.uq, 3);
    sViewsWithIds.put(R.id.kk, 4);
    sViewsWithIds.put(R.id.w3, 5);
    sViewsWithIds.put(R.id.qz, 6);
    sViewsWithIds.put(R.id.w4, 7);
    sViewsWithIds.put(R.id.uc, 8);
    sViewsWithIds.put(R.id.kg, 9);
    sViewsWithIds.put(R.id.ub, 10);
  }

  public long mDirtyFlags = -1L;

  public ConstraintListBinding(View _root, DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds));
  }

  private ConstraintListBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slots 9, 10 and 8 are the views registered under R.id.kg, R.id.ub and R.id.uc, passed in the
    // order LinearTextBinding's constructor expects.
    super(_bindingComponent, _root, (LinearLayout) bindings[9], (TextView) bindings[10],
        (TextView) bindings[8]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No expressions exist, so a bind pass only resets the flags that hasPendingBindings
      // reports.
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
    // Returns true for every id while storing nothing.
    boolean variableSet = true;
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
