package attribution

import com.zenralix.attribute.AttributionResult
import policy.AdInfoSink

/**
 * What the app does with a new attribution: its values go with every later ad-policy request,
 * under the names that MApp gives the saved attribution at start.
 */
class AttributionCallback {
    fun onAttributionUpdated(result: AttributionResult) {
        val map = LinkedHashMap<String, String>()
        result.mediaSource?.let { map["media_source"] = it }
        result.installTime?.let { map["install_time"] = it }
        result.clickTime?.let { map["click_time"] = it }
        result.adSiteId?.let { map["ad_site_id"] = it }
        result.adPlanId?.let { map["ad_plan_id"] = it }
        result.adCampaignId?.let { map["ad_campaign_id"] = it }
        result.adCreativeId?.let { map["ad_creative_id"] = it }
        AdInfoSink.analytics().reportMap(map)
    }
}
