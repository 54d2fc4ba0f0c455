/*
 * RecyclerView holder that binds its item view once through DataBindingUtil and stores the result
 * typed as BaseItemBinding.
 */
package app.cleaner.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseItemBinding;

public final class NativeBindingViewHolder extends RecyclerView.ViewHolder {

    public final BaseItemBinding binding;

    public NativeBindingViewHolder(View itemView) {
        super(itemView);
        binding = (BaseItemBinding) DataBindingUtil.bind(itemView);
    }
}
