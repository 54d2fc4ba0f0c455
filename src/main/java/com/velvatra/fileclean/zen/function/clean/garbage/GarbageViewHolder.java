/*
 * Caches one list row's icon, title, subtitle and action views so binding needs no repeated
 * lookups, using the ids GarbageItemBuilder also reads.
 */
package com.velvatra.fileclean.zen.function.clean.garbage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;

import java.util.Objects;

public final class GarbageViewHolder extends RecyclerView.ViewHolder {
  public ImageView iconView;
  public TextView titleView;
  public TextView subtitleView;
  public ImageView actionView;

  public GarbageViewHolder(final View view) {
    super(view);
    // requireNonNull throws NullPointerException here, before the cast, when the row lacks an id,
    // so a wrong layout fails at creation rather than during binding.
    this.iconView = (ImageView) Objects.requireNonNull(view.findViewById(R.id.ja));
    this.titleView = (TextView) Objects.requireNonNull(view.findViewById(R.id.wj));
    this.subtitleView = (TextView) Objects.requireNonNull(view.findViewById(R.id.vw));
    this.actionView = (ImageView) Objects.requireNonNull(view.findViewById(R.id.jo));
  }
}
