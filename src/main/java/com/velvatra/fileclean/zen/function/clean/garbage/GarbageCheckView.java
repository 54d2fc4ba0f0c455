/*
 * Inflates its layout into itself and hands the result to a GarbageItemBuilder, which looks up the
 * child views; the check image's clicks are then routed through that holder.
 */
package com.velvatra.fileclean.zen.function.clean.garbage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvatra.fileclean.zen.R;

public final class GarbageCheckView extends FrameLayout {

  public GarbageItemBuilder itemHolder;
  public Context context;

  public GarbageCheckView(final Context context) {
    super(context);

    this.context = context;
    // With attachToRoot true, inflate returns this FrameLayout itself, so the holder searches this
    // view's children.
    View newView = LayoutInflater.from(context).inflate(R.layout.cc, this, true);
    this.itemHolder = new GarbageItemBuilder(newView);

  }

  /**
   * The target is the ImageView the holder found under R.id.jo.
   */
  public void setCheckClickListener(OnClickListener onClickListener) {
    ((ImageView) this.itemHolder.registrationStatus).setOnClickListener(onClickListener);
  }
}
