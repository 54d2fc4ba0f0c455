/*
 * FrameLayout that inflates layout av into itself. It keeps the RecyclerView with id hv, plus the
 * Context, so GarbageExpandableAdapter can build a GarbageItemAdapter for each child row.
 */
package com.velvatra.fileclean.zen.function.clean.garbage;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;

public final class GarbageGroupChildView extends FrameLayout {
    public Context context;
    public RecyclerView recyclerView;

    public GarbageGroupChildView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.av, this, true);
        // The lookup must come after the inflate, because only then is the view with id hv part of
        // this layout.
        this.recyclerView = findViewById(R.id.hv);
    }
}
