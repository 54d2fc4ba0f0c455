/*
 * RecyclerView holder that binds its item view once through DataBindingUtil and keeps the result
 * typed as InfoItemBinding.
 */
package app.cleaner.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoItemBinding;

public final class InterstitialBindingViewHolder extends RecyclerView.ViewHolder {

    public final InfoItemBinding binding;

    public InterstitialBindingViewHolder(View itemView) {
        super(itemView);
        binding = (InfoItemBinding) DataBindingUtil.bind(itemView);
    }
}
