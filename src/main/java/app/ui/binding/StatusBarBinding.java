/*
 * Binds a ConstraintLayout-rooted status layout whose only bound work is handing its image view to
 * BindingRegistry.attach. invalidateAll, called from the constructor, sets bit 1, and the next
 * executeBindings consumes that bit and performs the attach. setVariable never marks anything
 * dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;

public final class StatusBarBinding extends FrameRecyclerBinding {

  /**
   * Ids fill slots 2 to 9; slot 1 has no id entry, so mapBindings locates that ImageView through
   * its binding tag.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.h0, 2);
    sViewsWithIds.put(R.id.k2, 3);
    sViewsWithIds.put(R.id.wj, 4);
    sViewsWithIds.put(R.id.pc, 5);
    sViewsWithIds.put(R.id.kh, 6);
    sViewsWithIds.put(R.id.h_, 7);
    sViewsWithIds.put(R.id.ug, 8);
    sViewsWithIds.put(R.id.b5, 9);
  }

  public long mDirtyFlags = -1L;

  public StatusBarBinding(View _root, DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
  }

  private StatusBarBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, (FrameLayout) bindings[7], (ImageView) bindings[1],
        (FrameLayout) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[8],
        (TextView) bindings[4]);
    this.imageView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock lets later invalidations set new bits for another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0b10L) != 0) {
      // Runs only on passes following invalidateAll, so the attach happens on the first bind and
      // again after each later invalidation.
      app.ui.bindingadapter.BindingRegistry.attach(this.imageView);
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
    // For id 4 a null value throws NullPointerException and a non-Boolean throws
    // ClassCastException; no dirty bit is set, so no rebind follows.
    if (4 == variableId) {
      // the value is only unboxed, it is not stored
      ((Boolean) variable).booleanValue();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0b10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
