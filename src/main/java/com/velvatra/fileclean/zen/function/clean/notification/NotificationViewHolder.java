/*
 * RecyclerView row holder that keeps the card item binding and uses its root layout as the row
 * view, so bound child views stay reachable.
 */
package com.velvatra.fileclean.zen.function.clean.notification;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardItemBinding;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    public NotificationViewHolder(CardItemBinding cardItemBinding) {
        super(cardItemBinding.rootLayout);
        this.binding = cardItemBinding;
    }
}
