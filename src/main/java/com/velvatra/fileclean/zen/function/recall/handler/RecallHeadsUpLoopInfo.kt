/*
 * Wraps one notification builder and its RecallData, and renders them as a heads-up notification
 * with custom RemoteViews and a content intent. When mode is not 1, showNotification can first
 * swap in other content or a different UI template, depending on two policy values. The swap
 * candidates, the set of shown templates and the mutable data are kept on the instance, so later
 * calls continue the same rotation. showNotification writes the intent extras before it calls
 * refreshNotification, and it reloads the icon with loadDrawable whenever the content changes, so
 * the views it builds use the current drawable.
 */
package com.velvatra.fileclean.zen.function.recall.handler

import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.recall.manager.FunctionRegistry
import com.velvatra.fileclean.zen.function.recall.manager.RecallPolicyParser
import com.velvatra.fileclean.zen.function.recall.manager.RecallUtil
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import com.zenralix.notification.nano.RecallProto
import kotlinx.reflect.full.EventFacade
import appcontext.AppContextHolder
import policy.PolicyManager
import notificationui.NotificationUIHelper

/**
 * Heads-up 轮播通知生成器，维护轮播状态
 * @property builder 通知构建器
 */
data class RecallHeadsUpLoopInfo(
    val builder: NotificationCompat.Builder,
    val launchCounter: Int,
    var type: FunctionType,
    val notificationCountEveryTrigger: Int,
    var drawable: Drawable?,
    val regexScene: String,
    val data: RecallData,
) {
    val channelId: String = "heartfit"

    /**
     * A value of 1 makes showNotification render the current data as it is. Any other value lets
     * the policy settings rotate the content and the template.
     */
    var mode: Int = 1

    val notifyIds = LinkedHashSet<Int>()

    // 上一条通知 ID，-1 表示尚未生成
    var lastNotifyId: Int = -1

    // 使用 LinkedHashSet：存储字符串，并保留插入顺序
    private val handledKeys = LinkedHashSet<String>()

    // 缓存当前场景下筛选出的通知
    private var matchedNotifications: MutableList<RecallProto.NotificationInfo>? = null

    /**
     * The PendingIntent uses notifyId as its request code, so each notification ID gets its own
     * intent. FLAG_UPDATE_CURRENT replaces the extras of an existing one. Set the extras on
     * data.intent before calling this.
     */
    fun refreshNotification(notifyId: Int) {
        // From API 31 on, a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // added there.
        val flag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val context = AppContextHolder.getApp()
        val intent = PendingIntent.getActivity(context, notifyId, data.intent,flag)
        builder.setContentIntent(intent)
        val bigRemoteViews =
            NotificationUIHelper().buildBigContentView(
                data.uiTemplate,
                data,
                launchCounter,
                drawable,
                notifyId
            )
        val compactRemoteViews = EventFacade.recallContentView(data.uiTemplate,data,drawable)
        // On API 31 and above, the collapsed view uses the compact layout and the expanded view
        // uses the big one. On older versions the big layout also serves as the collapsed view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setContent(compactRemoteViews)
            builder.setCustomContentView(compactRemoteViews)

            builder.setCustomBigContentView(bigRemoteViews)
        } else {
            builder.setContent(bigRemoteViews)
            builder.setCustomContentView(bigRemoteViews)
        }
        // The heads-up view always uses the big layout, whatever the API level.
        builder.setCustomHeadsUpContentView(bigRemoteViews)
    }

    /** 异步加载图标 Drawable */
    suspend fun loadDrawable(context: Context, imageLoader: ImageLoader) {
        val iconUrl = data.content.iconUrl

        val request = ImageRequest.Builder(context).apply {
            data(iconUrl)
            // The icon can come from the disk cache or the network, but the result is written to
            // neither cache, and the memory cache is skipped.
            memoryCachePolicy(CachePolicy.DISABLED)
            diskCachePolicy(CachePolicy.READ_ONLY)
            networkCachePolicy(CachePolicy.READ_ONLY)
        }.build()

        val result = imageLoader.execute(request).drawable
        // If the request yields no drawable, the local resource in data.icon is used instead.
        if (result != null) {
            drawable = result
        } else {
            // 结果为空时使用本地图标
            drawable = ContextCompat.getDrawable(context, data.icon)
        }
    }

    /**
     * 基于数据更新通知，并分发渲染
     */
    suspend fun showNotification(context: Context, notifyId: Int, imageLoader: ImageLoader) {
        // Both settings default to 1, which means no rotation. A value of 2 picks at random and
        // may repeat; a value of 3 picks at random without repeats.
        val contentMode = PolicyManager.getInstance(context)
            .getPage("page_recall").getInt("rc_ntf_content_config", 1)
        val styleMode = PolicyManager.getInstance(context)
            .getPage("page_recall").getInt("rc_ntf_style_config", 1)

        // 按渠道与通知 ID 分组
        val groupKey = "${channelId}_$notifyId"
        builder.setGroup(groupKey)

        // In this path the template is recorded in handledKeys, so a later style rotation in mode
        // 3 does not pick it again.
        if (mode == 1) {
            // 标记当前模板为已展示
            handledKeys.add(data.uiTemplate)

            data.intent.putExtra("key_notify_id", notifyId)
            refreshNotification(notifyId)
            return
        }

        // 内容与样式都不轮播时直接返回，不做任何查询
        if (contentMode == 1 && styleMode == 1) return

        // 收拢全局通知列表：将匹配当前场景、且非本次触发源通知的数据，装进筛选篮子
        if (matchedNotifications == null) {
            val repository = RecallPolicyParser.sInstance.contentRepository
            // The list is built once per instance. For example, take 5 repository entries, 3 in
            // this scene, one of which is the current content: 2 candidates remain, and only if
            // their actions are registered.
            matchedNotifications = repository.allContentList().filter {
                it.scene == regexScene &&
                        it.contentId != data.content.contentId &&
                        FunctionRegistry.entriesByPath.containsKey(it.action)
            }.toMutableList()
        }
        val matched = matchedNotifications ?: return

        // 内容轮播：随机抽取一条通知，模式 3 时从缓存中移除已抽取的通知
        if (contentMode == 2 || contentMode == 3) {
            val info = matched.randomOrNull()
            if (info != null) {
                // Removing the pick means each candidate appears at most once. When the list is
                // empty, randomOrNull returns null and the content stays as it is.
                if (contentMode == 3) {
                    matched.remove(info)
                }
                val nextNotification =
                    RecallPolicyParser.sInstance.buildRecallEntity(info, regexScene, data.triggerExtras)
                data.content = nextNotification
                val function = FunctionRegistry.entriesByPath[nextNotification.action]
                // If the action has no registered entry, the previous type and icon are kept.
                val recallType = function?.type ?: data.type
                data.type = recallType
                data.icon = function?.icon?.resId ?: data.icon
                type = recallType
                // The icon is reloaded so that the refreshed views show the new content's image.
                loadDrawable(context, imageLoader)
            }
        }

        // 样式轮播：随机抽取模板，模式 3 时排除已展示过的模板
        if (styleMode == 2 || styleMode == 3) {
            val unshown = data.content.notificationTemplate.toMutableList()
            if (styleMode == 3) {
                unshown.removeAll(handledKeys)
            }
            // For example, templates [A, B, C] with handledKeys {A} leave B or C to choose from.
            // Once every template has been shown, the current uiTemplate is kept.
            val selectedTemplate = unshown.randomOrNull() ?: data.uiTemplate
            if (styleMode == 3) {
                handledKeys.add(selectedTemplate)
            }
            data.uiTemplate = selectedTemplate
        }

        // 将跳转所需信息写入点击 Intent
        val content = data.content
        val template = data.uiTemplate
        val scene = data.scene
        val function = FunctionRegistry.entriesByPath[content.action]
        // Recall extras are written only when the action resolves to a registered entry; otherwise
        // the intent keeps whatever extras it already holds.
        if (function != null) {
            val intent = data.intent
            intent.putExtra("key_is_from_recall", true)
            content.extra?.let { intent.putExtra("key_content_extra", it) }
            data.triggerExtras?.let { intent.putExtra("key_trigger_extra", it as Parcelable) }
            intent.putExtra("key_function_type", function.type)
            intent.putExtra("key_recall_target_activity", function.target.activityClass.name)
            RecallUtil.putRecallExtras(intent, template, data.launchStyle, data.trigger, launchCounter, content, scene)
        }

        // The ID must be set before refreshNotification, because that method builds the
        // PendingIntent from this intent.
        data.intent.putExtra("key_notify_id", notifyId)
        refreshNotification(notifyId)
    }

    /**
     * equals and hashCode cover the same fields and must stay in sync. The rotation state (mode,
     * handledKeys, matchedNotifications, notifyIds, lastNotifyId) is excluded, so instances at
     * different rotation steps can still compare equal. A null drawable hashes to 0.
     */
    override fun hashCode(): Int {
        var result = builder.hashCode()
        result = 31 * result + launchCounter
        result = 31 * result + type.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + notificationCountEveryTrigger
        result = 31 * result + drawable.hashCode()
        result = 31 * result + regexScene.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    /**
     * channelId is compared here even though it is declared in the class body, which generated
     * data-class equality would skip. It is the same constant for every instance, so it never
     * makes two instances differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecallHeadsUpLoopInfo) return false
        if (builder != other.builder) return false
        if (launchCounter != other.launchCounter) return false
        if (type != other.type) return false
        if (channelId != other.channelId) return false
        if (notificationCountEveryTrigger != other.notificationCountEveryTrigger) return false
        if (drawable != other.drawable) return false
        if (regexScene != other.regexScene) return false
        if (data != other.data) return false

        return true
    }

    /**
     * The output starts with "LoopInfo" rather than the class name, and it includes channelId.
     */
    override fun toString(): String {
        return "LoopInfo(builder=$builder, launchCounter=$launchCounter, type=$type, channelId=$channelId, notificationCountEveryTrigger=$notificationCountEveryTrigger, drawable=$drawable, regexScene=$regexScene, data=$data)"
    }
}
