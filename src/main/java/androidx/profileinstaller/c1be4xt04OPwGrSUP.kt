/*
 * Runnable that defers one of four static calls, picking the call by _flags and casting the stored
 * receiver and payload to the types that call expects.
 */
package androidx.profileinstaller

import android.content.Context
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.inmobi.media.y1
import com.inmobi.media.ya

class c1be4xt04OPwGrSUP : Runnable {
    @JvmField val `this$0`: Any?
    @JvmField val pos: Int
    @JvmField val ad: Any?
    @JvmField val _flags: Int

    constructor(`this$0`: Any?, pos: Int, ad: Any?, flags: Int) {
        this._flags = flags
        this.`this$0` = `this$0`
        this.pos = pos
        this.ad = ad
    }

    /**
     * Fills the same fields as the first constructor, with ad and pos swapped in the parameter
     * list.
     */
    constructor(`this$0`: Any?, ad: Any?, pos: Int, flags: Int) {
        this._flags = flags
        this.`this$0` = `this$0`
        this.ad = ad
        this.pos = pos
    }

    override fun run() {
        // _flags selects which deferred call this runnable performs
        when (_flags) {
            0 -> {
                DeviceProfileWriter.da21XNSEkg5c(`this$0` as DeviceProfileWriter, pos, ad)
            }
            1 -> {
                MaxAdPlacer.gcPRtjOM9FZa(`this$0` as MaxAdPlacer, pos, ad as Collection<*>)
            }
            2 -> {
                y1.a(`this$0` as y1, ad as ya, pos)
            }
            else -> {
                // Any _flags value other than 0, 1 or 2 lands here; a this$0 or ad of the wrong
                // type throws ClassCastException at the cast.
                kotlinx.reflect.full.EventFacade.CtqvRU9HBBV8qWyIGRO6R(`this$0` as Context, pos, ad as String)
            }
        }
    }
}
