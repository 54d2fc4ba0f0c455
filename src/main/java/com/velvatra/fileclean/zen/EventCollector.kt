/*
 * Adapts one FlowCollector to six different consumers, with the integer type choosing how each
 * value is used. The target is only cast inside emit, so a target that does not match its type
 * fails with a ClassCastException when the first value arrives, not at construction.
 */
package com.velvatra.fileclean.zen

import com.velvatra.fileclean.zen.function.appusage.AppUsageViewmodel
import com.velvatra.fileclean.zen.function.base.BaseContract
import com.velvatra.fileclean.zen.function.base.BaseMVIModel
import com.zenralix.attribute.AttributionResult
import com.zenralix.attribute.AttributionUtils
import kotlin.jvm.internal.Ref
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.flow.FlowCollector
import app.cytavik.prefs.AnalyticsEvent
import app.cytavik.prefs.MpspPreferences

class EventCollector(val target: Any, val type: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
      // For example, type 2 hands the value to an MVI model, while any type above 4 ignores the
      // value and just adds one to an IntRef counter.
      when (type) {
          0 -> {
              (target as (FileSizeFormatter) -> Unit).invoke(value as FileSizeFormatter)
          }

          1 -> {
              // Any Number is truncated by toInt, so 1.9 selects tab 1. Index 0 is tracked as
              // hours_spent and every other index as times_spent.
              val i = (value as Number).toInt()
              (target as AppUsageViewmodel).selectedTab.intValue = i
              EventFacade.trackEvent(
                  "event_app_usage_view_click", "click",
                  if (i == 0) "hours_spent" else "times_spent"
              )
          }

          2 -> {
              (target as BaseMVIModel).handleEvent(value as BaseContract)
          }

          3 -> {
              // A null result is dropped, leaving both the stored fields and currentAttribute
              // unchanged.
              val attribution = value as AttributionResult?
              if (attribution != null) {
                  val utils = target as AttributionUtils
                  // Stores and reports the attribution only when it has changed.
                  if (utils.currentAttribute != attribution) {
                      // currentAttribute is set before anything is saved, so the next result that
                      // is equal to it is skipped.
                      utils.currentAttribute = attribution
                      val editor = AnalyticsEvent(utils.preferences as MpspPreferences)
                      editor.putString("media_source", attribution.mediaSource)
                      editor.putString("click_time", attribution.clickTime)
                      editor.putString("install_time", attribution.installTime)
                      editor.putString("ad_site_id", attribution.adSiteId)
                      editor.putString("ad_plan_id", attribution.adPlanId)
                      editor.putString("ad_campaign_id", attribution.adCampaignId)
                      editor.putString("ad_creative_id", attribution.adCreativeId)
                      // extraInfo is stored as its toString text rather than as a structured
                      // value.
                      editor.putString("extra_info", attribution.extraInfo.toString())
                      editor.putString("mt_Params", attribution.mtParams)
                      // putLong takes the value first and the key second, the reverse of putString
                      // here.
                      editor.putLong(System.currentTimeMillis(), "previous_update_time")
                      editor.apply()
                      // The config is told only after the fields are written, and only when a
                      // config is set.
                      if (utils.config != null) {
                          utils.config.onAttributionUpdated(utils.currentAttribute)
                      }
                  }
              }
          }

          // Every value is added, nulls included. Duplicates are kept unless the target collection
          // itself rejects them.
          4 -> {
              (target as MutableCollection<Any?>).add(value)
          }

          else -> {
              (target as Ref.IntRef).element++
          }
      }
  }
}
