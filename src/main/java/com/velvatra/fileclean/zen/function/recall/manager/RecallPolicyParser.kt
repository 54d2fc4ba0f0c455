/*
 * Turns recall notification records from RecallRepository into RecallContentEntity objects for
 * display. One shared instance is built lazily on the application context. Building it registers a
 * listener on the "scenes" key of the "GlobalAds" policy page. peekRecallContentByScene looks up a
 * record for a scene, and buildRecallEntity fills its text placeholders from an optional Bundle.
 * It also passes templates and modes through RecallCompat filters. init and refresh both start a
 * background reload of the repository data.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.content.Context
import android.os.Bundle
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.function.api.RecallRepository
import com.velvatra.fileclean.zen.function.recall.PrefChangeListener
import com.velvatra.fileclean.zen.function.recall.RecallCompat
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallContentEntity
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import policy.PolicyManager

class RecallPolicyParser(private val context: Context) {
    companion object {
        /**
         * The shared instance always uses the application context, and the first access runs the
         * listener registration in init.
         */
        val sInstance: RecallPolicyParser by lazy { RecallPolicyParser(AppContextHolder.app.applicationContext) }
    }

    /**
     * Created on first use with the application context, not the constructor's context.
     */
    val contentRepository by lazy { RecallRepository(AppContextHolder.app.applicationContext) }

    /**
     * These style ids are the keys passed to the RecallCompat template filters in
     * buildRecallEntity.
     */
    val notificationStyleId = "notification_160_style1"
    val dialogStyleId = "dialogWeather_1"

    /**
     * Runs for every instance constructed; sInstance constructs just one.
     */
    init {
        // Reload when the "scenes" preference of the GlobalAds store changes
        PolicyManager.getInstance(context).getPage("GlobalAds").registerKeyListener(
            "scenes",
            PrefChangeListener(1)
        )
    }

    /**
     * Returns null when the repository has no record for the scene. Otherwise the scene string is
     * stored in the result as regexScene.
     */
    suspend fun peekRecallContentByScene(
        regexScene: String,
        data: Bundle?
    ): RecallContentEntity? {
        val info = contentRepository.peekNotification(regexScene)
        return info?.let {
            buildRecallEntity(it, regexScene, data)
        }
    }

    fun buildRecallEntity(
        info: NotificationInfo,
        regexScene: String,
        data: Bundle?
    ): RecallContentEntity {
        return RecallContentEntity(
            contentId = info.contentId,
            title = RecallUtil.fillPlaceholders(context, info.title, data),
            content = RecallUtil.fillPlaceholders(context, info.content, data),
            positive = RecallUtil.fillPlaceholders(context, info.positiveBtn, data),
            negative = RecallUtil.fillPlaceholders(context, info.negativeBtn, data),
            iconUrl = info.iconUrl.takeIf { it.orEmpty().isNotEmpty() },
            notificationTemplate = RecallCompat.filterEnabledOptional(
                notificationStyleId,
                info.notificationTemplate
            ),
            dialogTemplate = RecallCompat.filterEnabledWithDefault(
                dialogStyleId,
                info.dialogTemplate
            ),
            mode = with(RecallCompat) { info.mode.toEnabledModes() },
            action = info.action,
            language = info.language,
            regexScene = regexScene,
            null
        )
    }

    fun init() {
        // Returns at once; the reload runs on the IO dispatcher in GlobalScope, outside any
        // lifecycle, and its result is not reported to the caller.
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.freshRecallData()
        }
    }

    fun refresh() {
        // Starts the same reload as init, so calling either one has the same effect.
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.freshRecallData()
        }
    }
}
