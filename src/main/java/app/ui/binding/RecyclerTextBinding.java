/*
 * Binds a layout whose footer text switches between two string resources according to a Boolean
 * state. applyState stores the value and marks bit 0 dirty, while invalidateAll marks bit 1.
 * Either bit makes executeBindings unbox the state and write the chosen string into footerView.
 * The root and footer have their layout tags cleared in the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;

public final class RecyclerTextBinding extends ActionListBinding {

  /**
   * Only slots 2 to 4 have ids; slot 1 has no id entry, so mapBindings finds that view by its
   * binding tag.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vn, 2);
    sViewsWithIds.put(R.id.us, 3);
    sViewsWithIds.put(R.id.q1, 4);
  }

  public long mDirtyFlags = -1L;

  public RecyclerTextBinding(View _root, DataBindingComponent _bindingComponent) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
  }

  private RecyclerTextBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, (RecyclerView) bindings[4], (TextView) bindings[3],
        (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.footerView.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and reset under the lock, so a change arriving during this pass sets
      // fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    boolean androidxDatabindingViewDataBindingSafeUnboxStateRv = false;
    java.lang.Boolean state = pendingValue;
    java.lang.String stateRvCorruptAndroidxDatabindingViewDataBindingSafeUnboxStateRvAndroidS0RvA = null;

    if ((dirtyFlags & 0b11L) != 0) {
      // safeUnbox turns a null state into false, so with no state set the footer shows
      // R.string.o6.
      androidxDatabindingViewDataBindingSafeUnboxStateRv = ViewDataBinding.safeUnbox(state);
      if((dirtyFlags & 0b11L) != 0) {
        // records which of the two texts was chosen
        if(androidxDatabindingViewDataBindingSafeUnboxStateRv) {
                dirtyFlags |= 0b1000L;
        }
        else {
                dirtyFlags |= 0b100L;
        }
      }

      stateRvCorruptAndroidxDatabindingViewDataBindingSafeUnboxStateRvAndroidS0RvA = ((androidxDatabindingViewDataBindingSafeUnboxStateRv) ? (footerView.getResources().getString(R.string.o8)) : (footerView.getResources().getString(R.string.o6)));
    }
    if ((dirtyFlags & 0b11L) != 0) {
      TextViewBindingAdapter.setText(this.footerView, stateRvCorruptAndroidxDatabindingViewDataBindingSafeUnboxStateRvAndroidS0RvA);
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
    if (1 == variableId) {
      applyState((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void applyState(java.lang.Boolean state) {
    this.pendingValue = state;
    synchronized(this) {
      // Bit 0 is ORed in, so a pending invalidateAll bit is kept.
      mDirtyFlags |= 0b1L;
    }
    // Notifies listeners of property id 1, the same id setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, but executeBindings tests both bits together, so the text is
      // still recomputed from pendingValue.
      mDirtyFlags = 0b10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
