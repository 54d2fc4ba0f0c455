package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import com.velvatra.fileclean.zen.function.recall.ZFRecallTestActivity
import java.util.Locale

/**
 * Tap handler for the settings root. When the variant check passes, it opens ZFRecallTestActivity.
 */
class SettingPageRootTap(
    private val context: Context,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // Runs only when the variant code is B0 or B1000.
        val variableName = "B1".uppercase(Locale.getDefault())
        (variableName == "B0" || variableName == "B1000").let {
            if (!it) return@invoke
        }
        // Ensures the activity class is initialised before it is started.
        ZFRecallTestActivity.DEFAULT_FLAGS
        // NEW_TASK lets a context that is not an activity start it. CLEAR_TOP removes activities
        // above an existing instance instead of stacking another copy.
        context.startActivity(Intent(context, ZFRecallTestActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
