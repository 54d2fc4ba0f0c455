/*
 * Starts attribution handling for the current process. It first loads the stored attribution from
 * preferences and reports it to the config when it is non-empty and not organic. In the main
 * process it then collects the Adjust flow with its upstream on the IO dispatcher. In any other
 * process it instead watches the preferences and reports each changed attribution.
 */
package com.zenralix.attribute

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.cytavik.prefs.MpspPreferences
import com.velvatra.fileclean.zen.EventCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow

internal class AttributionStartLambda(
    private val attributionUtils: AttributionUtils
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(attributionUtils) {
            currentAttribute = AttributionResult(preferences)
            if (currentAttribute.mediaSource.isNullOrEmpty().not()) {
                // For example, a stored mediaSource of "Organic" is not reported, since the
                // comparison ignores case.
                if ("organic".equals(currentAttribute.mediaSource, true).not() && null != config) {
                    config.onAttributionUpdated(currentAttribute)
                }
            }
            // The process counts as main when its name equals the package name: from
            // Application.getProcessName on API 28 and up, otherwise from the running process
            // whose pid matches.
            val isCurrentProcessMain: Boolean = appContext.packageName.let { it ==
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
                    else try {
                        (application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let { manager ->
                            val currentPid = Process.myPid()
                            manager.runningAppProcesses.first { it.pid == currentPid }.processName
                        }
                    } catch (_: Throwable) {
                        application.packageName
                    }
            }
            // Only the main process collects Adjust attributions; other processes follow the stored preferences.
            if (isCurrentProcessMain) {
                // flowOn moves collection of the shared Adjust flow to IO, while the collect below
                // stays on the caller's dispatcher.
                val result = flow { adjustFlowLazy.value.collect(AttributionFlowCollector(this, this@with)) }.flowOn(Dispatchers.IO)
                result.collect(EventCollector(this@with, 3))
            } else {
                preferences.registerOnSharedPreferenceChangeListener { changedPreferences, _ ->
                    if (changedPreferences != null) {
                        // The attribution is rebuilt from the changed preferences and reported
                        // only when it differs from currentAttribute, so rewriting an equal value
                        // triggers no report.
                        val newAttribute = AttributionResult(changedPreferences as MpspPreferences)
                        if (newAttribute != currentAttribute) {
                            currentAttribute = newAttribute
                            if (null != config) {
                                config.onAttributionUpdated(newAttribute)
                            }
                        }
                    }
                }
            }
        }
    }
}
