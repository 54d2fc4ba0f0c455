package com.zenralix.policy

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.protobuf.nano.MessageNano
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.PreferenceItemBuilder
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import policy.PolicyManager

/** The debug policy screen: a picked .pb file becomes the stored policy, which the screen shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdConfigurationActivityTest {
    @Test
    fun aPickedPolicyIsStoredAndShown() {
        ReflectionHelpers.setStaticField(PolicyManager::class.java, "instance", null)
        val app: Application = ApplicationProvider.getApplicationContext()
        val policy = PreferenceStorage()
        policy.list = arrayOf(PreferenceItemBuilder(0).apply {
            page = "page_recall"; key = "recall_min_interval"; valueType = 13; value = 3000L
        }.build())
        val file = File(app.cacheDir, "test.pb").apply { writeBytes(MessageNano.toByteArray(policy)) }
        val activity = Robolectric.buildActivity(AdConfigurationActivity::class.java).setup().get()

        activity.findViewById<TextView>(R.id.ky)!!.performClick()
        assertEquals(Intent.ACTION_GET_CONTENT, org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult.intent.action)
        activity.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowLooper.idleMainLooper()

        val stored = PolicyManager.getInstance(app).loadStorage()
        assertEquals(-1, stored.version)
        assertEquals("recall_min_interval", stored.list[0].key)
        activity.findViewById<TextView>(R.id.kz)!!.performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text
        assertTrue(message.toString(), message.contains("page_recall / recall_min_interval"))
    }
}
