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

/**
 * Registers its presenter and placeholder with the shared manager in init, and removes them in
 * onCleared, so the manager never keeps observers of a cleared model.
 */
class TikTokCleanViewModel : CleanViewModel() {
    var cleanTime = 0L
    var scanTime = 0L
    val deleteObserver = TikTokCleanPlaceholder()
    val scanObserver = TikTokCleanPresenter(this)
    val cleanItems = MutableLiveData<List<TikTokCleanItem>>()

    init {
        val manager = TikTokCleanManager.instance
        // onCleared uses the same string locks, so adding and removing an observer run on the same
        // monitors.
        synchronized("scan") {
            manager.scanObservers.add(scanObserver)
        }
        synchronized("delete") {
            manager.deleteObservers.add(deleteObserver)
        }
    }

    override val scanAnimation: Int
        get() = R.raw.scan

    override val cleanTitle: Int
        get() = R.string.pa

    override val typeId: Int
        get() = R.drawable.om

    override fun isCoolingDown(): Boolean {
        return false
    }

    override suspend fun scan() {
        val manager = TikTokCleanManager.instance
        withContext(Dispatchers.IO) {
            manager.scanVideo()
        }
        onScanCompleted(cleanTime)
    }

    override fun onCompleted(): CleanResultHeader {
        // A zero or negative count gets the plain resource header instead of a count.
        return if (cleanCount <= 0) {
            ResourceStringHeader()
        } else {
            CleanCountPair(cleanCount, R.string.pc)
        }
    }

    override fun onStartClean() {
        val editor = AnalyticsEvent(CleanCooldown.cooldownPrefs)
        // Stores when cleaning started under the TikTok cooldown key.
        editor.putLong(System.currentTimeMillis(), "cd_time_tiktok")
        editor.apply()
    }

    override suspend fun clean() {
        // With no list posted yet, returns without deleting and leaves cleanCount unchanged. toSet
        // drops repeated items.
        val selectedItems = cleanItems.value
            ?.filter { it.selected }
            ?.toSet()
            ?: return
        val manager = TikTokCleanManager.instance
        withContext(Dispatchers.IO) {
            manager.deleteVideo(selectedItems)
        }
        // Set only after the delete on the IO dispatcher returns. It counts the selected items.
        cleanCount = selectedItems.size
    }

    override fun onCleared() {
        super.onCleared()
        val manager = TikTokCleanManager.instance
        synchronized("scan") {
            manager.scanObservers.remove(scanObserver)
        }
        synchronized("delete") {
            manager.deleteObservers.remove(deleteObserver)
        }
    }

    override fun createCompletedFragment(): Fragment {
        return ZFTikTokCleanDisplayFragment()
    }
}
