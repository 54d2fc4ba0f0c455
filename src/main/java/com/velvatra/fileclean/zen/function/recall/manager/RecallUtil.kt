package com.velvatra.fileclean.zen.function.recall.manager

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.view.Display
import androidx.core.os.bundleOf
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallContentEntity
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import com.velvatra.fileclean.zen.function.simplify.ZFAppClearSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFAppInstSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFBrSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFFmOneSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFKfcSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFNtfSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFRdmSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFRemoteSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFSmSimplifyFunActivity
import com.velvatra.fileclean.zen.function.simplify.ZFZSimplifyFunActivity
import kotlinx.reflect.full.EventFacade
import java.util.regex.Pattern
import policy.PolicyManager

object RecallUtil {

    /**
     * Computed once, on first read. If reflection throws, the list keeps whatever was collected
     * before the failure and is never null.
     */
    val mDialogEnableStyle:List<String> by lazy {
        val dialogStyleUiList = mutableListOf<String>()
        try {
            val clazz = RecallConfig.UiTemplate::class.java
            val fields = clazz.declaredFields
            for (field in fields) {
                // A null receiver works because const vals compile to static fields. Non-String
                // statics such as INSTANCE fail the check below. declaredFields has no guaranteed
                // order.
                val fieldValue = field.get(null)
                if (fieldValue is String && fieldValue.contains("dialog")) {
                    dialogStyleUiList.add(fieldValue)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialogStyleUiList
    }

    val mNotificationEnableStyle:List<String> by lazy {
        val dialogStyleUiList = mutableListOf<String>()
        try {
            val clazz = RecallConfig.UiTemplate::class.java
            val fields = clazz.declaredFields
            for (field in fields) {
                val fieldValue = field.get(null)
                if (fieldValue is String && fieldValue.contains("notification")) {
                    dialogStyleUiList.add(fieldValue)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialogStyleUiList
    }

    fun putContentFields(map: LinkedHashMap<String, Any>, content: RecallContentEntity) {
        if (content.contentId.isNotEmpty()) {
            map["content_group"] = content.contentId
        }
        map["title"] = content.title
        map["content"] = content.content
        val iconUrl = content.iconUrl
        if (!iconUrl.isNullOrEmpty()) {
            map["icon_url"] = iconUrl
        }
        map["content_language"] = content.language
        map["jump_act"] = content.action
    }

    fun isRecallEnabled(): Boolean {
        return PolicyManager.getInstance(MApp.instance)
            .getPage("page_recall")
            .getBoolean("recall_key_is_ac_wh_rl", true)
    }

    fun getRandomGroup(content: RecallContentEntity): String {
        val dialogTemplate = content.dialogTemplate
        if (dialogTemplate.isEmpty()) {
            return RecallPolicyParser.sInstance.dialogStyleId
        }
        return dialogTemplate.random()
    }

    /**
     * 上报事件：
     * 1.关闭回召开关，回召事件需要上报[bk_en]字段为true
     */
    fun reportRecallEvent(
        event: String,
        recallData: RecallData,
        launchCounter: Int,
        map: Map<String, Any>
    ) {
        val params = buildTrackParams(recallData)
        params["launch_style"] = recallData.launchStyle
        params["launch_counter"] = launchCounter
        params["bk_en"] = !isRecallEnabled()
        params.putAll(map)
        EventFacade.track(null, event, params)
    }

    fun extractMarkedSegment(text: String?): String? {
        if (text == null) return null
        if (!text.contains("$")) return text
        val startIndex = text.indexOf("$") + 1
        val endIndex = text.indexOf("$", startIndex)
        if (endIndex < 0) return null
        return text.substring(startIndex, endIndex)
    }


    /**
     * 拼接环境标记
     */
    fun buildEnvironmentTag(context: MApp): String {
        val environments = mutableListOf<String>()
        try {
            val displayMgr = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val kgMgr = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val pwrMgr = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            when (displayMgr.getDisplay(Display.DEFAULT_DISPLAY).state) {
                Display.STATE_OFF -> environments.add("display_state_off")
                Display.STATE_ON -> environments.add("display_state_on")
                Display.STATE_DOZE -> environments.add("display_state_doze")
                Display.STATE_DOZE_SUSPEND -> environments.add("display_state_doze_suspend")
                Display.STATE_VR -> environments.add("display_state_vr")
                Display.STATE_ON_SUSPEND -> environments.add("display_state_on_suspend")
                else -> environments.add("display_state_unknown")
            }

            if (pwrMgr.isScreenOn) {
                environments.add("power_screen_on")
            } else {
                environments.add("power_screen_off")
            }

            if (pwrMgr.isInteractive) {
                environments.add("power_interactive")
            } else {
                environments.add("power_not_interactive")
            }

            if (kgMgr.isDeviceLocked) {
                environments.add("keyguard_device_locked")
            } else {
                environments.add("keyguard_device_unlocked")
            }

            if (kgMgr.isDeviceSecure) {
                environments.add("keyguard_device_secure")
            } else {
                environments.add("keyguard_device_unsecure")
            }

            if (kgMgr.isKeyguardLocked) {
                environments.add("keyguard_locked")
            } else {
                environments.add("keyguard_unlocked")
            }

            if (kgMgr.isKeyguardSecure) {
                environments.add("keyguard_secure")
            } else {
                environments.add("keyguard_unsecure")
            }
        } catch (t: Throwable) {
        }
        environments.add("verify_${MApp.instance.isVerified}")
        val appCallback = appsession.AppSession.envFilterEnabled
        environments.add("app_env_${appCallback && !MApp.instance.isVerified}")
        return environments.joinToString("|")
    }

    fun fillPlaceholders(context: Context, render: String?, extra: Bundle?): String {
        if (render.isNullOrEmpty()) return ""
        val pt = Pattern.compile("\\{([a-z_]*)\\}")
        val mt = pt.matcher(render)
        val sb = StringBuffer()
        var endIdx = -1
        while (mt.find()) {
            var replaceStr = mt.group()
            when (replaceStr) {
                "{app_label}" -> {
                    val pkgName = extra?.getString(Intent.EXTRA_PACKAGE_NAME, null)
                    if (pkgName.isNullOrEmpty()) {
                        replaceStr = ""
                    } else {
                        val app = MApp.instance
                        var label: CharSequence? = ""
                        try {
                            val packageManager = app.packageManager
                            val applicationInfo: PackageItemInfo =
                                packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
                            label = applicationInfo.loadLabel(packageManager)
                        } catch (e: PackageManager.NameNotFoundException) {
                        }
                        replaceStr = label?.toString() ?: ""
                    }
                }
            }
            mt.appendReplacement(sb, replaceStr)
            endIdx = mt.end()
        }
        if (endIdx == -1) {
            sb.append(render)
        } else {
            if (endIdx < render.length) {
                sb.append(render.substring(endIdx))
            }
        }
        return sb.toString()
    }

    /**
     * 获取简化版页面
     */
    fun getSimplifyActivities(): List<Class<*>> {
        return listOf(
            ZFAppClearSimplifyFunActivity::class.java,
            ZFAppInstSimplifyFunActivity::class.java,
            ZFBrSimplifyFunActivity::class.java,
            ZFFmOneSimplifyFunActivity::class.java,
            ZFKfcSimplifyFunActivity::class.java,
            ZFNtfSimplifyFunActivity::class.java,
            ZFRdmSimplifyFunActivity::class.java,
            ZFRemoteSimplifyFunActivity::class.java,
            ZFSmSimplifyFunActivity::class.java,
            ZFZSimplifyFunActivity::class.java,
        )
    }

    fun buildTrackParams(recallData: RecallData): LinkedHashMap<String, Any> {
        val map = linkedMapOf<String, Any>()
        map["scene"] = recallData.scene
        map["style"] = recallData.uiTemplate
        map["glb_trigger"] = recallData.trigger
        val environments = buildEnvironmentTag(MApp.instance)
        map["fsi_env"] = environments
        putContentFields(map, recallData.content)
        return map
    }

    /**
     * 构建回召跳转的Intent，目标为随机选取的简化版页面
     */
    fun createRecallIntent(
        context: Context,
        actionConfig: FunctionRegistry,
        content: RecallContentEntity,
        uiTemplate: String,
        launchStyle: String?,
        glbTrigger: Int,
        launchCounter: Int,
        scene: String,
        extra: Bundle?
    ): Intent {
        val regexScene = content.regexScene
        extractMarkedSegment(regexScene)

        val list = getSimplifyActivities()
        val candidate = list.random()
        val intent = Intent(context, candidate)

        val contentExtra: Parcelable? = content.extra
        var contentExtraBs: ByteArray? = null
        if (contentExtra != null) {
            val parcel = Parcel.obtain()
            contentExtra.writeToParcel(parcel, 0)
            contentExtraBs = parcel.marshall()
            parcel.recycle()
        }
        if (contentExtraBs != null) {
            intent.putExtra("extra_tr_data", contentExtraBs)
        }
        intent.putExtra("key_is_from_recall", true)
        if (contentExtra != null) {
            intent.putExtra("key_content_extra", contentExtra)
        }
        if (extra != null) {
            intent.putExtra("key_trigger_extra", extra as Parcelable)
        }
        intent.putExtra("key_function_type", actionConfig.type)
        intent.putExtra("key_recall_target_activity", actionConfig.target.activityClass.name)

        putRecallExtras(intent, uiTemplate, launchStyle, glbTrigger, launchCounter, content, scene)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    fun putRecallExtras(
        intent: Intent,
        uiTemplate: String,
        launchStyle: String?,
        glbTrigger: Int,
        launchCounter: Int,
        content: RecallContentEntity,
        scene: String
    ) {
        intent.putExtra("key_track_click_in_task_activity", true)
        //Please report
        intent.putExtra("key_report_if_need", true)
        val trExtra = bundleOf()
        trExtra.putString("style", uiTemplate) //UI
        trExtra.putString("launch_style", launchStyle) //Launch
        trExtra.putInt("glb_trigger", glbTrigger)//Trigger
        trExtra.putInt("launch_counter", launchCounter)
        trExtra.putString("scene", scene) //Scene
        trExtra.putString("title", content.title)
        trExtra.putString("content", content.content)
        trExtra.putString("jump_act", content.action)
        val groupId = content.contentId
        if (groupId.isNotEmpty()) trExtra.putString("content_group", groupId)
        trExtra.putString("content_language", content.language)
        val iconUrl = content.iconUrl
        if (!iconUrl.isNullOrEmpty()) {
            trExtra.putString("icon_url", iconUrl)
        }
        trExtra.putString("present_mod", "notification")
        intent.putExtra("n_ck_used", trExtra)
    }

    fun isScreenLocked(): Boolean {
        var locked = false
        val kgm = MApp.instance.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        locked = kgm?.isKeyguardLocked ?: false
        return locked
    }

    fun reportNotificationDialogClick(
        clickType: String,
        recallData: RecallData,
        launchCounter: Int,
        map: Map<String, Any>
    ) {

        val params = buildTrackParams(recallData)
        params["click_type"] = clickType
        params["from_atmc"] = false
        params["launch_style"] = recallData.launchStyle
        params["launch_counter"] = launchCounter
        params["bk_en"] = !isRecallEnabled()
        params.putAll(map)
        EventFacade.track(null, "event_recall_notification_dialog_click", params)
    }
}
