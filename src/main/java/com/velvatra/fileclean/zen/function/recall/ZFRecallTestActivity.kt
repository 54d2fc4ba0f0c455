/*
 * A Compose debug screen whose buttons let each recall component be exercised by hand. onCreate
 * hands the whole UI to Content, which stacks the buttons in a scrolling column. Action buttons
 * broadcast a fixed action string restricted to this app's package. Scene buttons add an
 * "_inner_test" suffix to a scene name before broadcasting it, and can attach extras. Two buttons
 * log a policy page's values as JSON, and the companion's remind runs a notification alert on the
 * IO dispatcher.
 */
package com.velvatra.fileclean.zen.function.recall

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.os.bundleOf
import app.redpacket.AppNavigator
import com.velvatra.fileclean.zen.function.recall.manager.FunctionRegistry
import com.velvatra.fileclean.zen.function.recall.manager.LaunchStyle
import com.velvatra.fileclean.zen.function.recall.manager.RecallNotificationManager
import com.velvatra.fileclean.zen.function.recall.manager.RecallUtil
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import policy.PolicyManager

/**
 * 用于内部debug debug，各个组件的测试
 */
@SuppressLint("InlinedApi")
class ZFRecallTestActivity : AppCompatActivity() {
    @Composable
    fun Content() {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Button(onClick = {}) {
                // In a Compose preview the package-manager lookup is skipped and a literal "true"
                // is shown instead.
                if (LocalInspectionMode.current) {
                    Text(text = "${true}")
                } else {
                    // true only if every activity in the list resolves
                    val ret = remember {
                        // remember runs the check once for this composition, so the text does not
                        // change if components are enabled or disabled while the screen stays
                        // open. all stops at the first activity that does not resolve, and it
                        // yields true for an empty list.
                        context.packageManager.let { pm ->
                            RecallUtil.getSimplifyActivities().all {
                                val re = pm.resolveActivity(Intent(context, it), 0) != null
                                return@all re
                            }
                        }
                    }
                    Text(text = "${ret}")
                }
            }
            NormalButton("去内容") {
                // If no launch intent exists, an empty Intent is used. In both cases the component
                // is then overwritten, so only the launch intent's other settings, such as its
                // category and flags, carry over to the fixed class name.
                startActivity(
                    (packageManager.getLaunchIntentForPackage(
                        packageName
                    )
                        ?: Intent()).apply {
                        component = ComponentName(
                            packageName,
                            "com.example.app.main.MainActivity"
                        )
                        putExtras(bundleOf("extra_paged_name" to "xxxxxxxx"))
                    }
                )
            }
            NormalButton("查看拉活策略") {
                dumpPrefsAsJson(
                    "paid_recall_policy"
                )
            }
            NormalButton("查看召回策略") {
                dumpPrefsAsJson(
                    "paid_recall_policy"
                )
            }
            TriggerActionButton("垃圾清理", "cleaner/junk_clean")

            TriggerActionButton("网络流量", "cleaner/cellular_data")

            TriggerActionButton("通知栏清理", "cleaner/notification_clean")
            TriggerActionButton("WhatsApp", "cleaner/whatsapp_clean")
            TriggerActionButton("Tiktok", "cleaner/tiktok_clean")
            TriggerActionButton("AppUsage", "cleaner/app_usage")
            TriggerActionButton("文件管理-图片", "cleaner/file_manage_image")
            TriggerActionButton("文件管理-视频", "cleaner/file_manage_video")

            // The escaped dollar signs put literal '$' characters around the scene name.
            TriggerSceneButton("Bright_On_Bright_Alert", "\$Bright_On_Bright_Alert\$")
            TriggerSceneButton("State_Change_State_Alert", "\$State_Change_State_Alert\$")
            TriggerSceneButton("Ring_And_Ring_Alert", "\$Ring_And_Ring_Alert\$")
            TriggerSceneButton("Return_To_Return_Alert", "\$Return_To_Return_Alert\$")

            TriggerSceneButton(
                "Unlock_Home_And_Desktop_Alert",
                "\$Unlock_Home_And_Desktop_Alert\$"
            )
            TriggerSceneButton("Uninstall_App_Alert", "\$Uninstall_App_Alert\$")
            // The install scene gets this app's own package name under the standard package-name
            // extra key, so the receiver has an installed package to report.
            TriggerSceneButton(
                "Install_App_Alert", "\$Install_App_Alert\$", bundleOf(
                    "android.intent.extra.PACKAGE_NAME" to LocalContext.current.packageName
                )
            )
        }
    }

    @Composable
    fun TriggerActionButton(label: String, action: String) {
        NormalButton(label) {
            // Setting the package limits delivery to this app's own receivers. That also lets
            // manifest-registered receivers get the broadcast on Android versions that block
            // implicit broadcasts.
            sendBroadcast(
                Intent(action).apply {
                    `package` = packageName
                }
            )
        }
    }


    @Composable
    fun TriggerSceneButton(
        label: String,
        action: String,
        but: Bundle? = null
    ) {
        // The derived action is keyed on action, so it is rebuilt only when the action changes.
        // For example "$Ring_And_Ring_Alert$" becomes "$Ring_And_Ring_Alert$_inner_test".
        val innerAction = remember(action) {
            mutableStateOf(action + "_inner_test")
        }
        NormalButton(label) {
            sendBroadcast(
                Intent(innerAction.value).apply {
                    `package` = packageName
                    // With a null bundle the intent carries no extras.
                    but?.let {
                        putExtras(it)
                    }
                }
            )
        }
    }

    @Composable
    fun NormalButton(text: String, onClick: () -> Unit) {
        Button(
            onClick = rememberUpdatedState(onClick).value,
        ) {
            Text(
                text = text,
            )
        }
    }

    /**
     * No layout resource is inflated; the whole screen comes from setContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content()
        }
    }

    /**
     * Reads the named policy page and logs each entry's value, skipping null values. Each value is
     * serialized by Gson using its runtime class and logged under the tag ZFRecallTest, prefixed
     * with the page name. Keys are not logged, and a new Gson instance is made for every entry.
     */
    fun dumpPrefsAsJson(name: String) {
        PolicyManager.getInstance(this)
            .getPage(name)
            .apply {
                all.forEach { (_, v) ->
                    if (v == null) return@forEach
                    Log.d("ZFRecallTest", "$name: " + Gson().toJson(v, v::class.java))
                }
            }
    }

    companion object {
        /** Read by callers only to load this class before the page is opened. */
        const val DEFAULT_FLAGS = 0

        suspend fun remind(
            ctx: Context,
            data: RecallData,
            launchStyle: LaunchStyle,
            actionConfig: FunctionRegistry,
            mode: List<Int>
        ) {
            // withContext suspends the caller until alert returns, and the alert work runs on the
            // IO dispatcher rather than the caller's thread.
            withContext(Dispatchers.IO) {
                val nAction = RecallNotificationManager.deleteActionName
                // The launch counter is 0: no scene trigger counted this alert.
                RecallNotificationManager
                    .alert(ctx, data, launchStyle, actionConfig, 0, mode)
            }
        }
    }
}
