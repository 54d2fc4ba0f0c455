/*
 * Stand-in for the scene-trigger SDK's environment watcher (adsenv), which can't be had here: it
 * keeps the context it is given and watches nothing.
 */
package adsenv

import android.content.Context

class AdsEnvironment(val context: Context) {
    companion object {
        @JvmField
        var instance: AdsEnvironment? = null
    }
}
