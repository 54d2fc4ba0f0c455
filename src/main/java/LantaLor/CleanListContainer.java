/*
 * A frame that inflates its layout into itself and keeps the RecyclerView found there, so callers
 * can attach an adapter.
 */
package LantaLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;

public final class CleanListContainer extends FrameLayout {
    public Context context;
    public RecyclerView recyclerView;

    public CleanListContainer(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ge, this, true);
        // If the layout has no view with this id, recyclerView ends up null.
        this.recyclerView = (RecyclerView) findViewById(R.id.hv);
    }
}
