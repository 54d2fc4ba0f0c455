/*
 * Inflates a layout into this frame and wraps the inflated result in a TrackerRecordStore. Callers
 * then attach a click handler to one view that store exposes.
 */
package LantaLor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.TrackerRecordStore;
import com.velvatra.fileclean.zen.R;

public final class CheckableItemView extends FrameLayout {
    public TrackerRecordStore checkHolder;
    public Context context;

    public CheckableItemView(Context context) {
        super(context);
        this.context = context;
        // With attachToRoot true, inflate returns this frame itself, so the store receives the
        // frame that now holds the inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.cn, this, true);
        this.checkHolder = new TrackerRecordStore(inflate);
    }

    public void setCheckClickListener(View.OnClickListener onClickListener) {
        ((View) this.checkHolder.CfDJVBV23S39f53OPjuNZrddRr).setOnClickListener(onClickListener);
    }
}
