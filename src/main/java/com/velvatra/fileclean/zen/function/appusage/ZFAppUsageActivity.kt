package com.velvatra.fileclean.zen.function.appusage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.BaseTaskActivityShowBackDialog2
import com.velvatra.fileclean.zen.function.base.FunctionType

/**
 * The app-usage page, written from its callers: the router's startPage, the back callback that
 * hands every back press to onBackPressed, the result callback that reloads viewModel, and the
 * Compose screen AppUsageScaffold, which asks for usage access when it is missing.
 */
class ZFAppUsageActivity : BaseTaskActivity() {
    val viewModel = viewModels<AppUsageViewmodel>()

    override fun setFunctionType(type: FunctionType) {}

    override fun currentFunctionType(): FunctionType = FunctionType.APP_USAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        val model = viewModel.value
        model.showPermissionHint.value = !model.hasUsageAccess(this)
        setContent {
            CompositionLocalProvider(LocalTitleBarHeight provides 56.dp) {
                AppUsageScaffold { model.isFirstLoad.value = false }
            }
        }
        trackProcessPageShow(FunctionType.APP_USAGE.trackSource)
    }

    // No back dialog here (shouldShowBackDialog): the return ad if one may show, then the page ends.
    override fun onBackPressed() {
        BaseTaskActivityShowBackDialog2(this).invoke()
    }

    companion object {
        val LocalTitleBarHeight = staticCompositionLocalOf { 0.dp }

        fun startPage(context: Context, source: String, isFromRecall: Boolean, isFromRecommend: Boolean) {
            val intent = Intent(context, ZFAppUsageActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("source", source)
            intent.putExtra("key_is_from_recall", isFromRecall)
            intent.putExtra("key_is_from_recommend", isFromRecommend)
            context.startActivity(intent)
        }
    }
}
