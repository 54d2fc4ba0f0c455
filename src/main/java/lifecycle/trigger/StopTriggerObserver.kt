/*
 * When the observed owner stops, asks SceneTriggerManager's provider, if one is set, to trigger
 * with a fixed code and a bundle naming the custom trigger action.
 */
package lifecycle.trigger

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.global.ads.internal.SceneTriggerManager

class StopTriggerObserver(val host: AdLoadManager): DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)


        val extras = bundleOf()
        if (SceneTriggerManager.provider != null) {
            // Copying into a new Bundle leaves extras unchanged when the action key is added.
            val triggerExtras = Bundle()
            triggerExtras.putAll(extras)
            triggerExtras.putString("custom_trigger_action", "Return_To_Return_Alert")
            SceneTriggerManager.provider!!.trigger(1073741824, triggerExtras)
        }
    }
}
