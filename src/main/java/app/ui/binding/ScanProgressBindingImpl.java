/*
 * Data-binding implementation for a layout with a FrameLayout root, an inner FrameLayout and a
 * bound container. It passes a container, a Lottie view, a frame and two text views from a
 * ten-slot array to its superclass. The constructor clears tags, stores this binding on the root
 * and requests a rebind. In that pass, executeBindings hands container and the inner frame to
 * BindingRegistry.attach.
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

public final class ScanProgressBindingImpl extends BackInterceptBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  @Nullable
  public final FrameLayout mboundView0;

  @Nullable
  public final FrameLayout mboundView1;

  static {
    // Slots 0 to 2 are the views found by tag, namely the root, the inner frame and the frame
    // passed third to the superclass, so the id-mapped views fill slots 3 to 9.
    sViewsWithIds.put(R.id.uq, 3);
    sViewsWithIds.put(R.id.ki, 4);
    sViewsWithIds.put(R.id.uz, 5);
    sViewsWithIds.put(R.id.ur, 6);
    sViewsWithIds.put(R.id.bj, 7);
    sViewsWithIds.put(R.id.bp, 8);
    sViewsWithIds.put(R.id.bo, 9);
  }

  public ScanProgressBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The count 10 is one more than the highest slot, 9, used for id bo.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ScanProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[9]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.container.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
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
    // Both views are attached in the same pass, container first, and only after a full
    // invalidation has set bit 0x1.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingRegistry.attach(this.container);
      BindingRegistry.attach(this.mboundView1);
    }
  }
}
