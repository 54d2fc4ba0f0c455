/*
 * Creates a parent-width, content-height FrameLayout from a Context and queues a transaction that
 * adds the given fragment into it.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvatra.fileclean.zen.R
import kotlin.jvm.internal.Lambda

internal class AdFragmentLayout1(
    private val fragmentManager: FragmentManager,
    private val adsFragment: Fragment
) : Lambda<FrameLayout>(1), Function1<Context, FrameLayout> {
    override fun invoke(
        ctx: Context
    ): FrameLayout {
        return FrameLayout(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -2)
            // The id is set before the transaction because add() places the fragment in the
            // container with this id; the commit runs later and tolerates the host's state already
            // being saved.
            id = R.id.bk

            // Host the ads fragment inside the freshly created container
            fragmentManager
                .beginTransaction()
                .add(this.id, adsFragment)
                .commitAllowingStateLoss()
        }

    }
}
