package com.velvatra.fileclean.zen.function.appusage

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType

/**
 * The app-usage page: only its entry for now (the router's startPage); the screen comes with the
 * app-usage issue.
 */
class ZFAppUsageActivity : BaseTaskActivity() {
    val viewModel = viewModels<AppUsageViewmodel>()

    override fun setFunctionType(type: FunctionType) {}

    override fun currentFunctionType(): FunctionType = FunctionType.APP_USAGE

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
