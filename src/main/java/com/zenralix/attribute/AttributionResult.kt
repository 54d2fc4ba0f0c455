package com.zenralix.attribute

import app.cytavik.prefs.MpspPreferences

/**
 * An install's attribution: where it came from, and when it was clicked and installed. Read back
 * from the "attribute_helper" page under the keys that the attribution updates are stored with.
 */
data class AttributionResult(
    var mediaSource: String? = null,
    var clickTime: String? = null,
    var installTime: String? = null,
    var adSiteId: String? = null,
    var adPlanId: String? = null,
    var adCampaignId: String? = null,
    var adCreativeId: String? = null,
    var mtParams: String? = null,
) {
    /** The server's extra values, kept with the page as text (extra_info). */
    var extraInfo: MutableMap<String, String> = LinkedHashMap()

    constructor(prefs: MpspPreferences) : this(
        prefs.getString("media_source", null),
        prefs.getString("click_time", null),
        prefs.getString("install_time", null),
        prefs.getString("ad_site_id", null),
        prefs.getString("ad_plan_id", null),
        prefs.getString("ad_campaign_id", null),
        prefs.getString("ad_creative_id", null),
        prefs.getString("mt_Params", null),
    )
}
