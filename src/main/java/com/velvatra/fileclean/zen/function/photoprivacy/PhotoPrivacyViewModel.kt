/*
 * Finds the photos that still carry location EXIF tags, groups them by month, and lets the user
 * pick some and strip their location data. Each new photo list from FileDataProvider is filtered
 * and sorted off the main thread. The result is reported to NotificationViewModel and stored as a
 * fresh PhotoPrivacyState. UI events passed to onEvent go to sendEvent, and handleEvent builds a
 * new selection set of paths for each action. State is replaced through setState and never mutated
 * in place.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binder.BundleHelper
import com.velvatra.fileclean.zen.function.base.BaseContract
import com.velvatra.fileclean.zen.function.base.BaseListener
import com.velvatra.fileclean.zen.function.base.BaseMVIModel
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import app.media.exif.ExifGpsTags
import appcontext.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The base model's state is untyped: these read it as this screen's state.
val BaseListener.privacyImageMap get() = (this as PhotoPrivacyState).privacyImageMap
val BaseListener.selectImageState get() = (this as PhotoPrivacyState).selectImageState
/**
 * Replaces only the selection and keeps the month map; the setState blocks in handleEvent use it
 * on the current state.
 */
private fun BaseListener.copy(selectImageState: Set<String>) = (this as PhotoPrivacyState).copy(selectImageState = selectImageState)

class PhotoPrivacyViewModel : BaseMVIModel() {
    val notificationHolder = FileDataProvider.instance
    // Set to true when a photo list yields no located images; nothing here sets it back to false.
    val emptyState = MutableLiveData(false)

    // Each emission rebuilds the whole state from the new list rather than merging it with the old
    // one.
    val photoObserver: (List<Medium>) -> Unit = { data ->
        println("PhotoPrivacyViewModel ${data.size}")
        // Each image's EXIF is read from its file, so off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps only images where at least one tag in ExifGpsTags.GPS_TAG_NAMES has a non-empty value.
            // Non-images, and files whose EXIF read throws, leave the flag false and are dropped.
            data.filter { medium ->
                // an image counts when any of the tracked EXIF tags holds a value
                var hasExifInfo = false
                if (medium.isImage) {
                    val imagePath = medium.path
                    try {
                        val exifInterface = ExifInterface(imagePath)
                        for (tag in ExifGpsTags.GPS_TAG_NAMES) {
                            val attribute = exifInterface.getAttribute(tag as String)
                            // The flag is overwritten for each tag, but the break stops at the
                            // first non-empty value, so it ends true exactly when some tag
                            // matched.
                            hasExifInfo = !attribute.isNullOrEmpty()
                            println(" ImageMsgUtils $tag value  $attribute")
                            if (hasExifInfo) break
                        }
                        if (!hasExifInfo) {
                            println("ImageMsgUtils returnValue: $hasExifInfo")
                        }
                    } catch (e: Exception) {
                        println("ImageMsgUtils returnValue excetption: ${e.message}")
                        e.printStackTrace()
                    }
                }
                hasExifInfo
            }.sortedWith(compareByDescending<Medium> { it.taken }).run {
                if (isEmpty()) {
                    emptyState.postValue(true)
                }
                // Insertion order keeps the months newest first, as the images are sorted.
                val map = linkedMapOf<String, MutableList<Medium>>()
                val locationSet = linkedSetOf<String>()
                var totalSize = 0L
                forEach {
                    // Paths are de-duplicated here, but a path listed twice still adds its size
                    // twice to totalSize.
                    locationSet.add(it.path)
                    // taken is read as epoch milliseconds and formatted in the default time zone;
                    // Locale.US keeps the key in ASCII digits, as "yyyy-MM".
                    val month = SimpleDateFormat("yyyy-MM", Locale.US).format(Date(it.taken))
                    println("PhotoPrivacyViewModel: $month")
                    if (map.containsKey(month)) {
                        map[month]!!.add(it)
                    } else {
                        map[month] = mutableListOf(it)
                    }
                    totalSize += it.size
                }
                val type = FunctionType.PHOTO_PRIVACY
                // Keys are built from the type's identity, giving "<identity>_total_count" and
                // "<identity>_file_size".
                NotificationViewModel.putLong(
                    locationSet.size.toLong(),
                    "${type.identity}_total_count"
                )
                NotificationViewModel.putLong(
                    totalSize,
                    "${type.identity}_file_size"
                )
                // The second argument is the selection, so every freshly found image starts out
                // selected.
                setState {
                    PhotoPrivacyState(map.mapValues { it.value.toList() }, locationSet.toSet())
                }
            }
        }
    }

    fun onEvent(event: BaseContract) = sendEvent(event)

    // The argument is a month key; the result is true only when every path in that month is
    // selected, and false for an unknown month.
    fun isDateAllSelected(date: String): Boolean {
        if (state.value.privacyImageMap.containsKey(date)) {
            return state.value.selectImageState.containsAll(state.value.privacyImageMap[date]!!.map { it.path })
        }
        return false
    }

    // Counts images across all months and compares that with the selection size. This relies on
    // the selection holding only paths from the map. A count of zero returns false, so an empty
    // screen never reads as all selected.
    fun isAllSelected(): Boolean {
        var count = 0
        state.value.privacyImageMap.forEach {
            count += it.value.size
        }
        return count != 0 && count == state.value.selectImageState.size
    }

    init {
        // LiveData requires observeForever to be called on the main thread, so the ViewModel must
        // be built there.
        notificationHolder.photoFiles.observeForever(photoObserver)
    }


    override fun createInitialState(): BaseListener {
        return PhotoPrivacyState(
            privacyImageMap = emptyMap(),
            selectImageState = emptySet()
        )
    }

    // Any event that is not a PrivacyFunction makes this cast throw ClassCastException.
    override fun handleEvent(event: BaseContract) {
        when (val ri = event as PrivacyFunction) {
            is ToggleSelect -> {
                val path = ri.path
                // Tracked on every toggle, whether the path is being added or removed.
                EventFacade.trackEvent(
                    "event_file_selected_click",
                    "file_type",
                    FunctionType.PHOTO_PRIVACY.trackSource
                )
                // A new linked set is built so the previous state's set is never changed. A
                // selected path is dropped, and any other path is added.
                if (state.value.selectImageState.contains(path)) {
                    val selectedLocations = linkedSetOf<String>()
                    selectedLocations.addAll(state.value.selectImageState)
                    selectedLocations.remove(path)
                    setState {
                        copy(selectImageState = selectedLocations.toSet())
                    }
                } else {
                    val selectedLocations = linkedSetOf<String>()
                    selectedLocations.addAll(state.value.selectImageState)
                    selectedLocations.add(path)
                    setState {
                        copy(selectImageState = selectedLocations.toSet())
                    }
                }
            }

            is PhotoPrivacyOption -> {
                // GlobalScope is not cancelled when this ViewModel is cleared. A path that throws,
                // such as a file deleted meanwhile, is skipped, and the selection is left unchanged.
                GlobalScope.launch(Dispatchers.IO) {
                    // Reads the selection once when the coroutine starts. The selection and the
                    // month map stay as they are after stripping, since neither is updated here.
                    state.value.selectImageState.forEach {
                        try {
                            BundleHelper.removeLocationInfo(AppContextHolder.getApp(), it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            is PhotoPrivacyFunction -> {
                // Acts as a select-all toggle: clears everything when all images are selected,
                // otherwise selects every path in every month.
                if (isAllSelected()) {
                    setState {
                        copy(selectImageState = emptySet())
                    }
                } else {
                    val allPaths = state.value.privacyImageMap.flatMap { map -> map.value.map { medium -> medium.path } }
                    setState {
                        copy(selectImageState = allPaths.toSet())
                    }
                }
            }

            is DatePathEvent -> {
                // For this event the path field holds a month key, not a file path.
                val date = ri.path
                // If the month is fully selected, its paths are removed from the selection;
                // otherwise they are merged in. A key missing from the map changes nothing.
                if (isDateAllSelected(date)) {
                    if (state.value.privacyImageMap.containsKey(date)) {
                        val selectedLocations = linkedSetOf<String>()
                        selectedLocations.addAll(state.value.selectImageState)
                        state.value.privacyImageMap[date]!!.map { it.path }.forEach {
                            selectedLocations.remove(it)
                        }
                        setState {
                            copy(selectImageState = selectedLocations.toSet())
                        }
                    }
                } else {
                    if (state.value.privacyImageMap.containsKey(date)) {
                        val selectedLocations =
                            state.value.privacyImageMap[date]!!.map { it.path }.toMutableSet()
                        selectedLocations.addAll(state.value.selectImageState)
                        setState {
                            copy(selectImageState = selectedLocations.toSet())
                        }
                    }
                }
            }
        }
    }
}
