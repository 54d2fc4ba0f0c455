/*
 * Shows a list of WhatsAppChildInfo entries in a RecyclerView. Each row gets a title chosen from
 * the item's type and the adapter's viewMode, an icon chosen from the type alone, and the item's
 * sizeShow text as its description. Callers fill items and set viewMode directly, and
 * CleanItemViewHolder supplies the row views.
 */
package LantaLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.whatsapp.WhatsAppChildInfo;

import com.velvatra.fileclean.zen.R;

import java.util.ArrayList;

public final class CleanItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * A value of 1 selects the first set of titles, and any other value selects the second. Types
     * 0 and 1 have their own string in each set.
     */
    public int viewMode = 1;
    /**
     * The list is raw, so every element must be a WhatsAppChildInfo or binding throws
     * ClassCastException. Its size is the row count.
     */
    public final ArrayList items = new ArrayList();

    public CleanItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CleanItemViewHolder cleanItemViewHolder = (CleanItemViewHolder) viewHolder;
        // If the position is past the list end, binding is skipped and the recycled row keeps
        // whatever it showed before.
        if (i < this.items.size()) {
            WhatsAppChildInfo whatsAppChildInfo = (WhatsAppChildInfo) this.items.get(i);
            int mode = this.viewMode;
            int type = whatsAppChildInfo.type;
            if (mode == 1) {
                if (type == 0) {
                    cleanItemViewHolder.titleView.setText(R.string.qg);
                } else if (type == 1) {
                    cleanItemViewHolder.titleView.setText(R.string.qi);
                } else {
                    cleanItemViewHolder.titleView.setText(R.string.lg);
                }
            } else if (type == 0) {
                cleanItemViewHolder.titleView.setText(R.string.p5);
            } else if (type == 1) {
                cleanItemViewHolder.titleView.setText(R.string.p6);
            } else {
                cleanItemViewHolder.titleView.setText(R.string.lg);
            }
            // The icon ignores viewMode, and any type other than 0 or 1 gets R.mipmap.f.
            if (type == 0) {
                cleanItemViewHolder.iconView.setImageResource(R.mipmap.e);
            } else if (type == 1) {
                cleanItemViewHolder.iconView.setImageResource(R.mipmap.g);
            } else {
                cleanItemViewHolder.iconView.setImageResource(R.mipmap.f);
            }
            cleanItemViewHolder.descriptionView.setText(whatsAppChildInfo.sizeShow);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // All rows use one layout whatever viewType is. attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new CleanItemViewHolder(this.inflater.inflate(R.layout.cm, viewGroup, false));
    }
}
