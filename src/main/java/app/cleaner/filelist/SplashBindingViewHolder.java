/*
 * RecyclerView holder that binds its item view once through DataBindingUtil and stores the result
 * typed as DualImageBinding.
 */
package app.cleaner.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualImageBinding;

public final class SplashBindingViewHolder extends RecyclerView.ViewHolder {

    public final DualImageBinding binding;

    public SplashBindingViewHolder(View itemView) {
        super(itemView);
        binding = (DualImageBinding) DataBindingUtil.bind(itemView);
    }
}
