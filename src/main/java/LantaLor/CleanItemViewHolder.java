/*
 * Holds the icon, title and description views of one list row, looked up once when the holder is
 * built so that binding does not search the view tree again.
 */
package LantaLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;

import java.util.Objects;

public final class CleanItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;

    public CleanItemViewHolder(View view) {
        super(view);
        // requireNonNull makes construction throw NullPointerException if the row layout lacks any
        // of these ids.
        this.iconView = (ImageView) Objects.requireNonNull(view.findViewById(R.id.ja));
        this.titleView = (TextView) Objects.requireNonNull(view.findViewById(R.id.wj));
        this.descriptionView = (TextView) Objects.requireNonNull(view.findViewById(R.id.vw));
        // The check view is looked up only so its absence fails early; it is not kept.
        ImageView checkView = (ImageView) Objects.requireNonNull(view.findViewById(R.id.jo));
    }
}
