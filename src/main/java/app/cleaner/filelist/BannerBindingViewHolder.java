/*
 * RecyclerView holder that binds its item view once with DataBindingUtil and keeps the result as
 * an ImageGridBindingBase for later use.
 */
package app.cleaner.filelist;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageGridBindingBase;

public final class BannerBindingViewHolder extends RecyclerView.ViewHolder {

    public final ImageGridBindingBase binding;

    public BannerBindingViewHolder(View itemView) {
        super(itemView);
        binding = (ImageGridBindingBase) DataBindingUtil.bind(itemView);
    }
}
