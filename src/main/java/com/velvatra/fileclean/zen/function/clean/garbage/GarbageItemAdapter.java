/*
 * RecyclerView adapter that shows each scanned entry with its title, an icon, its formatted size
 * and a selection mark. The caller fills the items list; GarbageExpandableAdapter clears and
 * refills it, then notifies. Every row is inflated from layout cd and wrapped in a
 * GarbageViewHolder.
 */
package com.velvatra.fileclean.zen.function.clean.garbage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter;

import scan.result.info.AdGarbageInfo;
import scan.result.info.ApkFileInfo;
import scan.result.info.AppCacheInfo;
import scanmodel.BaseScanInfo;

import java.util.ArrayList;

public final class GarbageItemAdapter extends RecyclerView.Adapter {
    /**
     * Holds BaseScanInfo entries. onBindViewHolder casts each one, so any other type fails there.
     */
    public final ArrayList items = new ArrayList();
    public final LayoutInflater inflater;

    public GarbageItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type is ignored, so every row uses layout cd. attachToRoot is false because the
        // RecyclerView attaches each row itself.
        LayoutInflater layoutInflater = this.inflater;
        return new GarbageViewHolder(
                layoutInflater.inflate(R.layout.cd, parent, false));
    }

    @Override
    // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GarbageViewHolder gvh = (GarbageViewHolder) holder;
        ArrayList list = this.items;
        // Positions past the end of the list are skipped, which leaves the holder's previous
        // content in place.
        if (position >= list.size()) {
            return;
        }
        BaseScanInfo baseScanInfo = (BaseScanInfo) list.get(position);
        TextView textView = gvh.titleView;
        textView.setText(baseScanInfo.title);

        // 根据不同的数据类型设置图标
        if (baseScanInfo instanceof AdGarbageInfo) {
            Drawable appIcon = ((AdGarbageInfo) baseScanInfo).appIcon;
            if (appIcon != null) {
                gvh.iconView.setImageDrawable(appIcon);
            } else {
                gvh.iconView.setImageResource(R.drawable.l0); // 默认图标
            }
        } else if (baseScanInfo instanceof AppCacheInfo) {
            Drawable appIcon = ((AppCacheInfo) baseScanInfo).appIcon;
            if (appIcon != null) {
                gvh.iconView.setImageDrawable(appIcon);
            } else {
                gvh.iconView.setImageResource(R.drawable.m4); // 默认图标
            }
        } else if (baseScanInfo instanceof ApkFileInfo) {
            Drawable appIcon = ((ApkFileInfo) baseScanInfo).appIcon;
            if (appIcon != null) {
                gvh.iconView.setImageDrawable(appIcon);
            } else {
                gvh.iconView.setImageResource(R.drawable.m4); // 默认图标
            }
        } else {
            // 其他类型使用默认图标
            gvh.iconView.setImageResource(R.drawable.m4);
        }

        TextView textView2 = gvh.subtitleView;
        String formatSize = FileSizeFormatter.INSTANCE.formatSize(baseScanInfo.size);
        textView2.setText(formatSize);

        ImageView iconView = gvh.actionView;
        // Drawable lf marks a selected entry and lg an unselected one.
        int i = baseScanInfo.selected ? R.drawable.lf : R.drawable.lg;
        iconView.setImageResource(i);
    }
}
