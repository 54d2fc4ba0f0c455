/*
 * Builds a plain-text device and configuration report and saves it to the public Downloads folder.
 * saveDeviceInfo uses a channel string to choose between two reports: the full one from
 * appendFullInfo, or only the Android ID. It then writes the shared StringBuffer to a file named
 * after the app label. appendFullInfo fills the buffer with app, device, policy, attribution,
 * screen and topic details, then shows them in a dialog on the main thread. In that branch the
 * file is written only after the dialog call returns. Both functions suspend, so they must run
 * inside a coroutine.
 */
package com.velvatra.fileclean.zen.function.util

import adevents.EventDispatcher
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.MApp
import com.zenralix.attribute.AttributionResult
import java.io.FileWriter
import java.io.Writer
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import appsession.AppSession
import policy.PolicyManager

suspend fun saveDeviceInfo(context: Context) {
    val sBuffer = StringBuffer()
    // labelRes must point to a string resource, because the resolved app name is also used as the
    // file name.
    val appName = context.getString(context.applicationInfo.labelRes)
    // Only the B0 and B1000 channels get the full report and the dialog
    when ("B1".uppercase(Locale.getDefault())) {
        "B0", "B1000" -> {
            appendFullInfo(context, appName, sBuffer)
        }

        else -> {
            sBuffer.append("AndroidID: ")
            sBuffer.append(AppHelpers.androidId(context))
            sBuffer.append('\n')
        }
    }
    // The report is also written to Downloads/<app name>.txt
    try {
        // If the Downloads directory is null, the safe call turns the path into "null/<app
        // name>.txt", and FileWriter then fails into the catch.
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/$appName.txt"

        val writer: Writer =
            FileWriter(path)
        writer.flush()
        writer.write(sBuffer.toString())
        writer.close()
    } catch (e: Exception) {
        // Any I/O or permission failure is only printed, and the caller gets no signal that saving
        // failed.
        e.printStackTrace()
    }
}

private suspend fun appendFullInfo(
    context: Context,
    appName: String?,
    sBuffer: StringBuffer,
) {

    // These display metrics are only used for the screen section near the end of the report.
    val dm = context.resources.displayMetrics
    // The result is null when the media source is empty, and the report then prints "null" for it.
    val attributionResult = PolicyManager.getInstance(context)
        .getPage("attribute_helper").let {
            AttributionResult(it)
        }.takeIf { !TextUtils.isEmpty(it.mediaSource) }
    // The version name, version code and channel are fixed literals here, not values read from the
    // installed package.
    sBuffer.append("App: ").append(appName).append("(")
        .append(context.packageName).append(")\n\n")
        .append("VersionName: ").append("1.0.4")
        .append("\nVersionCode: ").append(4)
        .append("\nChannel: ").append("B1")
        .append("\nUserDimen: ").append(AppSession.getUserGroupId(context)).append('\n')

    sBuffer.append("AndroidID: ")
        .append(AppHelpers.androidId(context))
        .append('\n')
    sBuffer.append("GoogleADID: ").append(AppHelpers.advertisingId(context))
        .append("\n\n")

    sBuffer.append("Manufacturer: ").append(Build.MANUFACTURER)
        .append("\nModel: ").append(Build.MODEL)
        .append("\nProduct: ").append(Build.PRODUCT)
        .append("\nVersion.RELEASE: ").append(Build.VERSION.RELEASE)
        .append("\nVersion.SDK_INT: ").append(Build.VERSION.SDK_INT)
        .append("\n\n")

    // When EventDispatcher.listener or its policy version is null, the safe calls make
    // StringBuffer append the text "null" for the ADPolicy line.
    sBuffer.append("Policy.Version: ")
        .append(PolicyManager.getInstance(context).getVersion())
        .append('\n')
        .append("ADPolicy.Version: ").append(EventDispatcher.listener?.policyVersion?.toInt()).append('\n')
        .append("审核模式: ")
        .append(MApp.instance.isVerified)
        .append("\n归因: ").append(attributionResult?.mediaSource ?: "null")
        .append("\n\n")
    // Each LazarusConfig flag is read again from the policy page, with false passed to getBoolean
    // as the default.
    sBuffer.append("LazarusConfig.pr:")
        .append(
            PolicyManager.getInstance(context)
                .getPage("LazarusConfig")
                .getBoolean("pr", false)
        )
    sBuffer.append("\nLazarusConfig.o:")
        .append(
            PolicyManager.getInstance(context)
                .getPage("LazarusConfig")
                .getBoolean("o", false)
        )
    sBuffer.append("\nLazarusConfig.bm:")
        .append(
            PolicyManager.getInstance(context)
                .getPage("LazarusConfig")
                .getBoolean("bm", false)
        )
    sBuffer.append("\nLazarusConfig.mp:")
        .append(
            PolicyManager.getInstance(context)
                .getPage("LazarusConfig")
                .getBoolean("mp", false)
        )
    sBuffer.append("\n")
        .append("ScreenWidth: ").append(dm.widthPixels).append('\n')
        .append("ScreenHeight: ").append(dm.heightPixels).append('\n')
        .append("ScreenDensity: ").append(dm.density).append('\n')
        .append("DensityDPI: ").append(dm.densityDpi).append('\n')

    // rawOffset is in milliseconds and ignores daylight saving. For example, UTC+8 gives
    // 28,800,000 ms, which toMinutes turns into 480; a user group id of 23 then gives 23 % 10 = 3,
    // so the line reads "pm_480_3".
    sBuffer.append("topic_name: ")
        .append(
            "pm_" +
                TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
        )
        .append("_")
        .append(AppSession.getUserGroupId(context).toInt() % 10)
        .append('\n')
    // The dialog must be built on the main thread, so this switches to Dispatchers.Main and
    // suspends until showDeviceInfoDialog returns.
    withContext(Dispatchers.Main) {
        showDeviceInfoDialog(
            context,
            sBuffer
        )
    }
}
