/*
 * Abstract data binding holding a LinearLayout and five TextViews; a subclass passes them in and
 * they stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  public InfoRowsBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    // The 0 tells ViewDataBinding that this binding observes no local fields, so no change
    // listeners are set up.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }
}
