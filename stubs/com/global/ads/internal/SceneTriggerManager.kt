/* Stand-in for the scene-trigger SDK's access point (com.global.ads): the manager that raises triggers. */
package com.global.ads.internal

object SceneTriggerManager {
    @JvmField
    var provider: GlobalAdsManager? = null
}
