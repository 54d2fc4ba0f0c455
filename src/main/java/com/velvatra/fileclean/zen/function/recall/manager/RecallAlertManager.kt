/*
 * Turns a scene trigger into recall notifications. The string-keyed alert takes a marked segment
 * out of the day code and numbers the trigger with a shared atomic counter. It then hands off to
 * the second alert. That one runs on an IO coroutine: it looks up recall content and its action
 * config, picks launch modes and random template and group ids. Then, on the main thread, it
 * builds an intent and RecallData for each notification mode and passes them to
 * RecallNotificationManager. A missing piece at any step ends the trigger with no output.
 */
package com.velvatra.fileclean.zen.function.recall.manager

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One shared instance, created lazily by sInstance and bound to the application context rather
 * than the caller's.
 */
class RecallAlertManager private constructor(private val context: Context) {
    companion object {
        @JvmStatic
        val sInstance by lazy { RecallAlertManager(MApp.instance.applicationContext) }

        /**
         * Fifteen seconds in milliseconds, that is 15000.
         */
        private val ALERT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(15)
        fun getInstance() = sInstance
    }

    /**
     * Counts accepted triggers across threads; the value after each increment becomes
     * launchCounter, so the first trigger gets 1.
     */
    private val alertCount = AtomicInteger(0)

    /** The entry of a scene trigger: the scene named by dayCode, the trigger bit and its extras. */
    fun alert(dayCode: String?, needCheckFolderSize: Int, bundle: Bundle?, context: ContextWrapper) {
        if (dayCode.isNullOrEmpty()) {
            return
        }
        // A day code with no marked segment returns here before the counter moves, so it uses up
        // no launch number.
        val scene = RecallUtil.extractMarkedSegment(dayCode) ?: return
        val countNow = alertCount.addAndGet(1)
        // Argument order matters: the extracted segment becomes regexScene, the full dayCode
        // becomes scene and needCheckFolderSize becomes trigger.
        alert(scene, bundle, dayCode, countNow, needCheckFolderSize)
    }

    class LaunchStyle(
        val notification: String?,
        val dialog: String?,
        val notificationGroup: String?
    ) {
        /**
         * joinToString uses its default ", " separator, so notification "a", no dialog and group
         * "g" give "a, g".
         */
        fun getLaunchTrackValue(): String =
            listOfNotNull(notification, dialog, notificationGroup).joinToString { it }

        /**
         * Same as the launch value but leaves out dialog.
         */
        fun getShowAndClickTrackValue(): String =
            listOfNotNull(notification, notificationGroup).joinToString { it }
    }

    fun alert(
        regexScene: String,
        extras: Bundle?,
        scene: String,
        launchCounter: Int,
        trigger: Int
    ) {
        // Each call makes a new scope; the launched job is not kept, so nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            // Content lookup and registry lookup run off the main thread; a null from either drops
            // the trigger with no notification.
            val contentEntity = RecallPolicyParser.sInstance
                .peekRecallContentByScene(regexScene, extras)
                ?: return@launch
            val actionConfig = FunctionRegistry
                .entriesByPath[contentEntity.action]
                ?: return@launch
            // Only modes 1..4 are supported; fall back to mode 3 when none is left
            val launchMode = contentEntity.mode.map { it.toInt() }
                .filter { it in 1..4 }
                .ifEmpty { listOf(3) }
            // Modes ["2","7"] reduce to [2], and ["9"] to [3]. Each matching mode overwrites these
            // vars, so with several modes the last one's random draw is kept.
            var subBizId: String? = null
            var notificationTemplate: String? = null
            var dialogGroupId: String? = null
            launchMode.forEach {
                when (it) {
                    3, 4 -> {
                        // An empty template list falls back to the parser's notificationStyleId.
                        notificationTemplate = if (contentEntity.notificationTemplate.isEmpty()) {
                            RecallPolicyParser.sInstance
                                .notificationStyleId
                        } else {
                            contentEntity.notificationTemplate.random()
                        }
                        dialogGroupId = RecallUtil.getRandomGroup(contentEntity)
                    }

                    1, 2 -> {
                        subBizId = RecallUtil.getRandomGroup(contentEntity)
                    }
                }
            }
            val launchStyle = com.velvatra.fileclean.zen.function.recall.manager
                .LaunchStyle(notificationTemplate, subBizId, dialogGroupId)
            // Building the intent and posting the notification run on the main thread.
            withContext(Dispatchers.Main) {
                launchMode.forEach { mode ->
                    when (mode) {
                        3, 4 -> {
                            // Only modes 3 and 4 post anything, and only with a non-null template;
                            // modes 1 and 2 only set subBizId. If both 3 and 4 are present, the
                            // notification is sent once per mode with the same style.
                            launchStyle.notification?.let { notification ->
                                val intent = RecallUtil.createRecallIntent(
                                    context,
                                    actionConfig,
                                    contentEntity,
                                    notification,
                                    launchStyle.getShowAndClickTrackValue(),
                                    trigger,
                                    launchCounter,
                                    scene,
                                    extras
                                )
                                // RecallData carries the one mode being posted, while the full
                                // launchMode list goes to the notification manager.
                                val recallData = RecallData(
                                    actionConfig.type,
                                    scene,
                                    contentEntity,
                                    intent,
                                    actionConfig.icon.resId,
                                    extras,
                                    notification,
                                    mode,
                                    launchStyle.getShowAndClickTrackValue(),
                                    trigger
                                )
                                RecallNotificationManager.alert(
                                    context,
                                    recallData,
                                    launchStyle,
                                    actionConfig,
                                    launchCounter,
                                    launchMode
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
