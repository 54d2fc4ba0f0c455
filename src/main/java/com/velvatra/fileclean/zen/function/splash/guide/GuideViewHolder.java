/*
 * RecyclerView row holder that keeps its owning adapter, the row's StatusBinding and a
 * NoobGuideBean field that is assigned later.
 */
package com.velvatra.fileclean.zen.function.splash.guide;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StatusBinding;

public final class GuideViewHolder extends RecyclerView.ViewHolder {
   public final NoobGuideAdapter host;
   public final StatusBinding binding;
   public NoobGuideBean task;

   public GuideViewHolder(NoobGuideAdapter host, StatusBinding binding) {
      // The binding's rootView becomes the item view and must be a LinearLayout, or this cast
      // throws.
      super((LinearLayout) binding.rootView);
      this.host = host;
      this.binding = binding;
   }
}
