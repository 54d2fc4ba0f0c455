/*
 * Keeps a map from ad page names to ad loaders, built from page and scene lists in a preferences
 * store, and sends ad requests by scene name to the loader of the page that lists that scene.
 * reloadPages fills the map, so lookups return null until it has run. findLoader is the shared
 * lookup behind the show and preload methods. The map is only read or replaced while holding this
 * instance's monitor. Settings reach each loader as messages on that loader's handler.
 */
package com.velvatra.fileclean.zen.function.ads

import adevents.EventDispatcher
import adsapi.AdLoader2
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.ViewGroup
import com.bumptech.glide.isAdsAllowed
import com.bumptech.glide.AppHelpers
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.loader.ConcurrentAdsLoader
import consent.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cytavik.prefs.MpspPreferences
import kotlin.LazyThreadSafetyMode

class AdsLoaderControl {
    @JvmField
    var context: Context? = null
    /**
     * Maps page name to loader. Every access here holds this instance's monitor, so a replacement
     * by reloadPages is seen whole.
     */
    private val preloaderMap by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PreloaderMapProvider)
    private val mpsp by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PageAdsPrefsProvider)
    val handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainHandlerProvider)
    /**
     * Reapplies stored per-page preload limits. For page "home_native" it reads
     * "$home_native$_preload_max" (default 0) and "$home_native$_preload_concurrent" (default 1).
     */
    fun refreshPreloadLimits() {
        val preloaderMap = HashMap<String, AdLoader2>()
        // Copies the map under the lock so the messages below are sent without holding it.
        synchronized(this) { preloaderMap.putAll(this.preloaderMap) }
        for (key in preloaderMap.keys) {
            (preloaderMap[key] as ConcurrentAdsLoader?)?.apply {
                val preloadMax = preferences.getInt("\$$key\$_preload_max", 0)
                val preloadConcurrent = preferences.getInt("\$$key\$_preload_concurrent", 1)
                // The limits travel as arg1 (max) and arg2 (concurrent) of message 2.
                this.handler.obtainMessage(2, preloadMax, preloadConcurrent).sendToTarget()
            }
        }
    }

    fun getLoader(adSceneName: String): AdLoader2? {
        return findLoader(adSceneName)
    }

    fun showNativeAd(
        activity: Activity,
        scene: String?,
        style: NativeStyle?,
        callback: (Any?) -> Unit,
    ) {
        // Each early exit calls the callback with null rather than leaving it uncalled.
        if (!isAdsAllowed(null, scene)
            || !AppHelpers.isActivityAlive(activity)
        ) {
            callback.invoke(null)
            return
        }
        // A null scene skips the lookup and ends in the null callback below.
        val loader = (if (scene == null) null else findLoader(scene)) as ConcurrentAdsLoader?
        if (loader != null) {
            loader.activity = activity
            loader.width = ViewGroup.LayoutParams.MATCH_PARENT
            loader.height = ViewGroup.LayoutParams.MATCH_PARENT

            val res = NativeLayoutResolver(style)
            // The layout resolver reaches the loader as a keyed pair in message 1, queued before
            // the listener is added.
            loader.handler.obtainMessage(
                1, Pair<String, Any>(
                    "admob_native_res", res
                )
            ).sendToTarget()
            loader.addListener(AdLoadCallback(callback, activity, scene ?: "", 1))
        } else {
            callback.invoke(null)
        }
    }


    /**
     * Returns the loader of the first page, in "ads_page_list" order, whose "$page$_scene_list"
     * contains the name. A scene listed under "result_native" yields that page's loader. Gives
     * null if no page lists the name or no loader was built for that page.
     */
    fun findLoader(name: String): AdLoader2? {
        val pages = preferences.getStringArray("ads_page_list", arrayOf())!!
        for (page in pages) {
            val scenes = preferences.getStringArray("\$$page\$_scene_list", arrayOf())
            for (scene in scenes) {
                if (scene == name) {
                    synchronized(this) { return preloaderMap[page] }
                }
            }
        }
        return null
    }


    fun reloadPages() {
        val pages = preferences.getStringArray("ads_page_list", arrayOf())
        val newLoaders = HashMap<String, AdLoader2>()
        var loader: ConcurrentAdsLoader?
        for (page in pages!!) {
            // A repeated page name is skipped once a loader exists for it. Only non-null loaders
            // are stored, so a page whose first creation returned null is tried again.
            if (newLoaders.containsKey(page) && newLoaders[page] != null) {
                continue
            }
            // "native" is tested first, so a name containing both "native" and "banner" takes this
            // branch and never gets inFragment set.
            loader = if (page.contains("native")) {
                EventDispatcher.listener!!.createLoader(
                    page,
                    UniAds.AdsApiStyle.EXPRESS_ADS
                )
            } else if (page.contains("banner")) {
                EventDispatcher.listener!!.createLoader(
                    page,
                    UniAds.AdsApiStyle.EXPRESS_ADS
                )?.apply {
                    this.inFragment = true
                }
            } else {
                EventDispatcher.listener!!.createLoader(
                    page,
                    UniAds.AdsApiStyle.STANDALONE_ADS
                )
            }
            if (loader != null) {
                newLoaders[page] = loader
            }
        }
        // The new map is built off-lock and swapped in one locked step, so findLoader sees either
        // the old set or the new one, never a partial mix.
        synchronized(this) {
            preloaderMap.clear()
            preloaderMap.putAll(newLoaders)
        }
    }

    private val preferences: MpspPreferences
        get() = mpsp
    /**
     * Sends every loader the same values refresh uses as defaults (max 0, concurrent 1), ignoring
     * the stored values.
     */
    fun resetPreloadLimits() {
        val preloaderMap = HashMap<String, AdLoader2>()
        synchronized(this) { preloaderMap.putAll(this.preloaderMap) }
        for (key in preloaderMap.keys) {
            (preloaderMap[key] as ConcurrentAdsLoader?)?.apply {
                this.handler.obtainMessage(2, 0, 1).sendToTarget()
            }
        }
    }

    fun preloadSplashIfForeground() {
        // context must be set before this call, or the !! throws.
        if (!ConsentManager.getInstance(context!!).canRequestAds()) {
            return
        }
        //前台预加载开屏
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processName = context?.packageName.toString()
        val appProcesses = manager.runningAppProcesses
        var foreground = false
        // Foreground means a running process named after the package with importance 100, the
        // framework's foreground level.
        if (appProcesses != null) {
            for (process in appProcesses) {
                if (TextUtils.equals(
                        process.processName,
                        processName
                    ) && process.importance == 100
                ) {
                    foreground = true
                    break
                }
            }
        }
        if (foreground) {
            // The splash loader is found by scene name through findLoader, but its limits below
            // are read under the page key "splash_standalone".
            var splashLoader = getLoader("splash_standalone") as ConcurrentAdsLoader?
            splashLoader
                ?.apply {
                    this.handler.obtainMessage(6, ResumeCallback(this@AdsLoaderControl, 1)).sendToTarget()
                }
            // apply returns the loader itself, so the fallback after it runs only when no splash
            // loader was found, and then refreshes limits for all pages.
            splashLoader?.apply {
                val max = preferences.getInt("\$splash_standalone\$_preload_max", 0)
                val concurrent = preferences.getInt("\$splash_standalone\$_preload_concurrent", 1)
                this.handler.obtainMessage(2, max, concurrent).sendToTarget()
            }
                ?: refreshPreloadLimits()
        }
    }


    companion object {
        @JvmStatic
        fun loadStandaloneAdsAndShow(
            self: AdsLoaderControl,
            activity: Activity,
            adSceneName: String,
            callback: () -> Unit,
        ) {
            val listener = AdEventListener(activity, callback)
            if (!isAdsAllowed(null, adSceneName) ||
                !AppHelpers.isActivityAlive(activity)
            ) {
                listener.onAdLoaded(null)
                return
            }
            // Sets the minimum time between this call and attaching the listener, 1000 ms by
            // default. The clock starts before the coroutine launches.
            val delayTime =
                self.preferences.getLong("key_min_show_delay", 1000L)
            val currentTime = System.currentTimeMillis()

            // Each call launches on a new Main-dispatcher scope, so the lookup and the listener
            // attachment run on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                val loader = self.getLoader(adSceneName) as ConcurrentAdsLoader?
                if (loader != null) {
                    // With a delay of 1000 ms and the lookup finishing 200 ms after the call, it
                    // waits 800 ms more. If the time has already passed, there is no wait.
                    val elapsed = System.currentTimeMillis() - currentTime
                    if (elapsed < delayTime) {
                        delay(delayTime - elapsed)
                    }
                    loader.activity = activity
                    loader.addListener(listener)
                } else {
                    listener.onAdLoaded(null)
                }
            }
        }


        /**
         * Shared instance, created on first access with synchronized initialization.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AdsPreloadManagerProvider)

    }
}
