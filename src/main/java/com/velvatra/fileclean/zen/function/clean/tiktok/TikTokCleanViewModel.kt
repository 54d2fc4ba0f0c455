/*
 * Runs a scan-and-delete flow for TikTok videos behind the shared CleanViewModel screen logic.
 * Construction registers scanObserver and deleteObserver with the TikTokCleanManager singleton,
 * and onCleared removes them, so the manager holds them only while this view model lives. doScan
 * runs ScanVideoTask on the IO dispatcher, then reports selectedSize. onItemClick toggles items
 * and keeps selectedSize in step with them. doClean deletes the selected items on IO and stores
 * their count in garbageCount, which createResult turns into the result header.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.clean.CleanViewModel
import com.velvatra.fileclean.zen.function.clean.result.CleanResultHeader
import com.velvatra.fileclean.zen.function.clean.result.CleanCountPair
import com.velvatra.fileclean.zen.function.clean.result.ResourceStringHeader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import clean.tiktok.TikTokCleanItem
import app.cytavik.prefs.AnalyticsEvent

class TikTokCleanViewModel : CleanViewModel() {
    @JvmField
    var selectedSize = 0L
    @JvmField
    var totalSize = 0L
    val deleteObserver = TikTokCleanPlaceholder()
    val scanObserver = TikTokCleanPresenter(this)
    val cleanItems = MutableLiveData<List<TikTokCleanItem>>()

    init {
        val manager = TikTokCleanManager.sInstance
        synchronized("scan") {
            manager.presenters.add(scanObserver)
        }
        synchronized("delete") {
            manager.placeholders.add(deleteObserver)
        }
    }

    override fun getGarbageCount(): Int = R.raw.scan

    override fun getScanProgress(): Int = R.string.pa

    override fun getFunctionTypeId(): Int = R.drawable.om

    override fun isScanFinishAdCoolingDown(): Boolean {
        return false
    }

    override suspend fun doScan() {
        val manager = TikTokCleanManager.sInstance
        withContext(Dispatchers.IO) {
            // scanComplete below runs only after withContext returns, so it sees the size left by
            // the finished scan.
            ScanVideoTask(manager).run(this)
        }
        scanComplete(selectedSize)
    }

    override fun createResult(): CleanResultHeader {
        // A count of zero or less gives the plain header; for example, a garbageCount of 3 gives
        // CleanCountPair(3, R.string.pc).
        return if (garbageCount <= 0) {
            ResourceStringHeader()
        } else {
            CleanCountPair(garbageCount, R.string.pc)
        }
    }

    override fun onPrepareClean() {
        val editor = AnalyticsEvent(CleanCooldown.cooldownPrefs)
        // Stores the current time in milliseconds under "cd_time_tiktok" in the cooldown
        // preferences before the clean starts.
        editor.putLong(System.currentTimeMillis(), "cd_time_tiktok")
        editor.apply()
    }

    override suspend fun doClean() {
        // With no list posted yet, returns without deleting and leaves garbageCount unchanged. toSet
        // drops repeated items.
        val selectedItems = cleanItems.value
            ?.filter { it.isSelect }
            ?.toSet()
            ?: return
        val manager = TikTokCleanManager.sInstance
        withContext(Dispatchers.IO) {
            DeleteVideoTask(selectedItems.toMutableSet(), manager).run()
        }
        // Records how many distinct items were handed to the task, not a count reported back by
        // it.
        garbageCount = selectedItems.size
    }

    /** Selects or unselects the video at [position]; the size to clean follows the selection. */
    fun onItemClick(position: Int) {
        // A missing list or an out-of-range position leaves the selection and size unchanged.
        val items = cleanItems.value ?: return
        val item = items.getOrNull(position) ?: return
        item.isSelect = !item.isSelect
        // Example: with items of size 10 and 30 both selected, unselecting the 30 one leaves
        // selectedSize at 10.
        selectedSize = items.filter { it.isSelect }.sumOf { it.size }
        // Setting the same list again notifies observers so the row redraws; LiveData setValue
        // must run on the main thread.
        cleanItems.value = items
    }

    override fun onCleared() {
        super.onCleared()
        val manager = TikTokCleanManager.sInstance
        synchronized("scan") {
            manager.presenters.remove(scanObserver)
        }
        synchronized("delete") {
            manager.placeholders.remove(deleteObserver)
        }
    }

    override fun createFunctionFragment(): Fragment {
        return ZFTikTokCleanDisplayFragment()
    }
}
