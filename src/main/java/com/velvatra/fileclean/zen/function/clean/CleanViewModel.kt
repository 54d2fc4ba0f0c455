/*
 * Base for scan-then-clean screens, where subclasses supply the scanning, the cleaning and the
 * fragments. scan() records a start time and runs doScan() on the IO dispatcher. The subclass then
 * reports back through scanComplete(). That call holds the scanning state for at least two
 * seconds, posts scan completion, and then either offers the scan-finish ad or marks the flow
 * finished. clean() posts the finished state at once, while doClean() runs separately in
 * serviceScope. The UI follows all of this through the LiveData fields.
 */
package com.velvatra.fileclean.zen.function.clean

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseViewModel
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanResultHeader
import com.velvatra.fileclean.zen.function.clean.result.ResourceStringHeader
import com.velvatra.fileclean.zen.function.clean.result.TimestampedHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class CleanViewModel : BaseViewModel() {

    @JvmField
    var garbageCount: Int = 0

    var garbageSize: Long = 0

    val cleanStateLiveData = MutableLiveData<Any>()

    val scanProgressLiveData = MutableLiveData<Int>()

    val fragmentLiveData= MutableLiveData<Fragment>()

    val cleanFinishedLiveData= MutableLiveData<Boolean>()

    val scanningLiveData= MutableLiveData<Boolean>()

    val scanCompleteLiveData = MutableLiveData<Boolean>()

    val showScanFinishAdLiveData = MutableLiveData<Boolean>()


    /**
     * Separate from viewModelScope, so the doClean() launched here is not tied to it.
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    val serviceScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

    var isPauseOrStopped = false

    var completedScanSize = 0L

    var scanStartTime = 0L

    var isScanComplete = false

    var isCleanDone = false

    var isResultReady = false

    companion object {

        private val serviceScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

    }


    init {
        // Runs during base construction, so the main fragment is posted as soon as any subclass is
        // created.
        postFragment(1)
    }

    var functionType: FunctionType = FunctionType.GARBAGE_CLEAN

    abstract fun getScanProgress(): Int

    abstract fun getGarbageCount(): Int


    /**
     * Position 1 gives the main fragment and 3 gives CleanFragment2 for the concrete subclass; any
     * other value gives the function fragment. postValue delivers the result on the main thread
     * later.
     */
    fun postFragment(position: Int) {
        fragmentLiveData.postValue(
            when(position){
                1 -> createMainFragment()
                3 -> CleanFragment2(this::class.java)
                else -> createFunctionFragment()
            }
        )
    }

    abstract fun createFunctionFragment():Fragment

    open fun createMainFragment():Fragment{
        return CleanFragment(this::class.java)
    }

    abstract fun getFunctionTypeId() : Int

    open fun readFunctionType(activity: Activity){
        // A missing extra defaults to 1, which gives GARBAGE_CLEAN. For example, an extra of 2
        // selects TIKTOK_CLEAN.
        functionType = when(activity.intent.getIntExtra("clean_type", 1)){
            2 -> FunctionType.TIKTOK_CLEAN
            3 -> FunctionType.WHAT_APPS_CLEAN
            else -> FunctionType.GARBAGE_CLEAN
        }
    }

    fun scan(){

        viewModelScope.launch(Dispatchers.IO){
            scanningLiveData.postValue(true)

            // scanComplete() measures the minimum display time from this timestamp.
            scanStartTime = System.currentTimeMillis()

            doScan()

        }
    }

    abstract suspend fun doScan()

    abstract fun onPrepareClean()

    abstract suspend fun doClean()

    fun clean(){
        println("finish clean()")

        // The finished state is posted straight away rather than after doClean(). The value check
        // skips a repost once it is already true, though a value read off the main thread may not
        // yet reflect a pending post.
        viewModelScope.launch(Dispatchers.IO){

            isCleanDone = true
            isResultReady = true

            println("finish toResultActivity.postValue(${isCleanDone && isResultReady}}  1")
            if(cleanFinishedLiveData.value != true){
                cleanFinishedLiveData.postValue(true)
            }

        }

        // Runs at the same time as the block above, in its own scope.
        serviceScope.launch{
            doClean()
        }
    }

    abstract fun isScanFinishAdCoolingDown(): Boolean

    fun scanComplete(fileSize: Long) {
        println("finish scanComplete isPauseOrStopFunState:$isPauseOrStopped")
        // Both the flag and the size are recorded before the pause check, so they are kept even
        // when the coroutine returns early.
        isScanComplete = true
        completedScanSize = fileSize
        viewModelScope.launch {
            if(isPauseOrStopped) return@launch

            // Example: a scan that took 500 ms waits a further 1500 ms before completion is
            // posted.
            val scanDuration = System.currentTimeMillis() - scanStartTime
            if (scanDuration < 2000) {
                // 最低展示两秒后finish
                delay(2000 - scanDuration)
            }
            scanCompleteLiveData.postValue(true)
            // The ad is offered only when something was found and isScanFinishAdCoolingDown()
            // returns false. Every other case goes straight to the finished state.
            if (!isScanFinishAdCoolingDown() && fileSize > 0) {
                println("finish scanComplete isShowScanFinishAd true")
                showScanFinishAdLiveData.postValue(true)
            } else {
                println("finish finishClean() isPauseOrStopFunState:$isPauseOrStopped")
                // Checked again because the pause state may have changed during the delay above.
                if (!isPauseOrStopped) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // 直接进入完成后流程
                        isCleanDone = true
                        isResultReady = true
                        if(cleanFinishedLiveData.value != true){
                            cleanFinishedLiveData.postValue(true)
                        }
                    }
                }
            }
        }
    }

    open fun createResult(): CleanResultHeader {
        // A size of zero or less gives the plain resource header. A positive size, such as 1024,
        // is passed to TimestampedHeader with R.string.l0.
        return if (garbageSize <= 0L) {
            ResourceStringHeader()
        } else {
            TimestampedHeader(garbageSize, R.string.l0)
        }
    }
}
