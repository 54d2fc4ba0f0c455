/*
 * Expandable list adapter for scan results. Each group is a SortScannerInfo shown in a
 * GarbageCheckView header. The group's single child row is a GarbageGroupChildView whose
 * RecyclerView lists the group's childList through a fresh GarbageItemAdapter. Callers fill the
 * public groups list, and the list redraws only after notifyDataSetChanged.
 */
package com.velvatra.fileclean.zen.function.clean.garbage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.garbagescanner.model.ScanItemType;
import com.velvatra.fileclean.zen.R;
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter;

import scan.result.info.SortScannerInfo;

import java.util.ArrayList;
import java.util.List;

public final class GarbageExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Raw list expected to hold SortScannerInfo elements. getGroupView, getChild and getChildView
     * cast entries to that type, so any other type throws ClassCastException.
     */
    public List groups = new ArrayList();
    public final Context context;
    public final GarbageListener listener;

    public GarbageExpandableAdapter(Context context, GarbageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPostion, int childPosition) {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GarbageCheckView gcv;
        if (convertView instanceof GarbageCheckView) {
            gcv = (GarbageCheckView) convertView;
        } else {
            gcv = new GarbageCheckView(this.context);
            convertView = gcv;
        }
        // The listener is rebound on every call because a recycled header may have shown another
        // group before.
        gcv.setCheckClickListener(new GarbageCheckClickListener(this, groupPosition, 0));
        SortScannerInfo item = (SortScannerInfo) this.groups.get(groupPosition);
        // A null entry skips all per-item binding, so a recycled header keeps the previous group's
        // title, icons and size.
        if (item != null) {
            // Cache, ad, unload-residue and install-package types each get their own title string.
            // Any other type falls back to R.string.lf.
            if (item.itemType == ScanItemType.CACHE_GARBAGE) {
                ((TextView) gcv.itemHolder.title).setText(gcv.context.getResources().getString(R.string.p2));
            } else if (item.itemType == ScanItemType.AD_GARBAGE) {
                ((TextView) gcv.itemHolder.title).setText(gcv.context.getResources().getString(R.string.le));
            } else if (item.itemType == ScanItemType.UNLOAD_RESIDUE) {
                ((TextView) gcv.itemHolder.title).setText(gcv.context.getResources().getString(R.string.mk));
            } else if (item.itemType == ScanItemType.INSTALL_PACKAGE) {
                ((TextView) gcv.itemHolder.title).setText(gcv.context.getResources().getString(R.string.ky));
            } else {
                ((TextView) gcv.itemHolder.title).setText(gcv.context.getResources().getString(R.string.lf));
            }
            // Expanded headers use background iu when the group has children and hi when it has
            // none, and rotate the identifier by 180 degrees. Collapsed headers use hi with no
            // rotation.
            if (isExpanded) {
                if (item.childList.isEmpty()) {
                    ((View) gcv.itemHolder.expiresInSecs).setBackgroundResource(R.drawable.hi);
                } else {
                    ((View) gcv.itemHolder.expiresInSecs).setBackgroundResource(R.drawable.iu);
                }
                ((ImageView) gcv.itemHolder.identifier).setRotation(180.0F);
            } else {
                ((View) gcv.itemHolder.expiresInSecs).setBackgroundResource(R.drawable.hi);
                ((ImageView) gcv.itemHolder.identifier).setRotation(0.0F);
            }
            // Zero-byte groups hide the identifier with INVISIBLE (4), which keeps its layout
            // space instead of collapsing it as GONE would.
            if (item.size == 0L) {
                ((ImageView) gcv.itemHolder.identifier).setVisibility(4);
            } else {
                ((ImageView) gcv.itemHolder.identifier).setVisibility(0);
            }
            if (item.selected) {
                ((ImageView) gcv.itemHolder.registrationStatus).setImageResource(R.drawable.lk);
            } else {
                ((ImageView) gcv.itemHolder.registrationStatus).setImageResource(R.drawable.ll);
            }
            ((TextView) gcv.itemHolder.subtitle).setText(FileSizeFormatter.INSTANCE.formatSize(item.size));
        }
        // The tokenCreationEpochInSecs view is VISIBLE (0) for every group except the first, where
        // it is GONE (8).
        if (groupPosition != 0) {
            ((View) gcv.itemHolder.tokenCreationEpochInSecs).setVisibility(0);
        } else {
            ((View) gcv.itemHolder.tokenCreationEpochInSecs).setVisibility(8);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports one child row whenever any groups exist, whatever its childList
        // size. For example, 3 groups of 5 files give 3 child rows, each holding a 5-item
        // RecyclerView.
        return !this.groups.isEmpty() ? 1 : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((SortScannerInfo) this.groups.get(groupPosition)).childList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        GarbageGroupChildView child;
        if (convertView instanceof GarbageGroupChildView) {
            child = (GarbageGroupChildView) convertView;
        } else {
            child = new GarbageGroupChildView(this.context);
            convertView = child;
        }
        List childList = ((SortScannerInfo) this.groups.get(groupPosition)).childList;
        // A new GarbageItemAdapter is built on every bind, even for a recycled child view, and
        // replaces the RecyclerView's previous adapter.
        GarbageItemAdapter adapter = new GarbageItemAdapter(child.context);
        RecyclerView recyclerView = child.recyclerView;
        recyclerView.setAdapter(adapter);
        List items = adapter.items;
        // Clearing and then adding copies references into the adapter's own list, so later changes
        // to childList show only after this child is bound again.
        items.clear();
        items.addAll(childList);
        adapter.notifyDataSetChanged();
        return convertView;
    }
}
