/*
 * Data-binding implementation for a layout with a FrameLayout root and a second FrameLayout
 * exposed as frame. The constructor clears both tags, stores this binding on the root and calls
 * invalidateAll. The binding pass that follows hands frame to BindingRegistry.attach, and later
 * passes do nothing until invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindingadapter.BindingRegistry;
import com.velvatra.fileclean.zen.R;

public final class LottieTextBindingImpl extends NotificationPermissionBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  @Nullable
  public final FrameLayout mboundView0;

  static {
    // Slots 0 and 1 belong to the root and frame, so the id-mapped views start at 2; the highest
    // slot, 3, sets the array size of 4.
    sViewsWithIds.put(R.id.ur, 2);
    sViewsWithIds.put(R.id.b5, 3);
  }

  public LottieTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LottieTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[1]
        );
    // Clears the tags that mapBindings used to find frame and the root.
    this.frame.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0x1, so attach runs once per full invalidation and never from
    // setVariable.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingRegistry.attach(this.frame);
    }
  }
}
