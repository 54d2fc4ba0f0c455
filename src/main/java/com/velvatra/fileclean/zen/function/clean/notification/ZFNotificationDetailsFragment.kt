/*
 * Shows the notifications held by the activity-scoped view model as a list, with a count header
 * and a confirm button. The binding is built lazily by inflating a layout and checking each
 * required child in turn, and it throws if any child is missing. When the view is created, the
 * fragment reports a result-page show to the host clean activity and sets the host's title. Then,
 * if the observer service exists but is not connected, it only raises the view model's permission
 * flag. Otherwise a lifecycle coroutine copies the view model's list, reads the cleanable count,
 * writes the header and fills the adapter.
 */
package com.velvatra.fileclean.zen.function.clean.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.clean.notification.service.ZFNotificationCleanerObserverService
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView
import com.applovin.mediation.nativeAds.c1be4xt04OPwGrSUP
import app.ui.binding.ListPanelBinding
import kotlinx.coroutines.launch
import app.redpacket.NotificationItem
import java.util.Locale

class ZFNotificationDetailsFragment : BaseFragment() {
    /**
     * The first access, from onCreateView, inflates the layout. Each nested lookup advances
     * missingId only after the previous child is found. For example, if jf and o1 exist but o2
     * does not, the exception names o2.
     */
    val binding: ListPanelBinding by lazy {
        val root = layoutInflater.inflate(R.layout.c1, null, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.jf
        if (ViewBindings.findChildViewById<ImageView>(root, R.id.jf) != null) {
            missingId = R.id.o1
            if (ViewBindings.findChildViewById<TextView>(root, R.id.o1) != null) {
                missingId = R.id.o2
                val titleText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.o2)
                if (titleText != null) {
                    missingId = R.id.pb
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.pb)
                    if (recyclerView != null) {
                        missingId = R.id.um
                        val confirmText = ViewBindings.findChildViewById<AnimConfirmTextView>(root, R.id.um)
                        if (confirmText != null) {
                            return@lazy ListPanelBinding(root as LinearLayout, titleText, recyclerView, confirmText)
                        }
                    }
                }
            }
        }
        // Reached whenever any of the five lookups returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
    /**
     * The instance is shared with the host activity, so a permission flag set here is visible to
     * the activity and its other fragments.
     */
    val viewModel by activityViewModels<NotificationInfoViewModel>()
    /**
     * Holds the raw list from the view model; it is filtered before it reaches the adapter.
     */
    private val items = ArrayList<NotificationItem>()
    private var adapter: NotificationListAdapter? = null
    /**
     * Stays 0 unless the service instance is non-null inside the coroutine. With no service, the
     * header shows 0 and the list is hidden.
     */
    private var notificationCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ZFCleanActivity)?.let {
            it.trackResultPageShow(it.currentFunctionType().trackSource)
        }

        if (activity is ZFNotificationCleanActivity) {
            (activity as ZFNotificationCleanActivity).binding.titleLayout.setTitle(R.string.ks)
        }
        binding.confirmText.setOnClickListener(c1be4xt04OPwGrSUP(this, 4))

        // A service instance that is not connected cannot deliver notifications, so only flag the view model.
        val service = ZFNotificationCleanerObserverService.instance
        // A null service also takes the else branch, so the list still loads without one.
        if (service != null && !service.isConnected) {
            viewModel.needRequestPermission.value = true
        } else {
            lifecycleScope.launch {
                // Only whether this result is null is used below, as the gate for reading the
                // count.
                val notificationsByPackage = ZFNotificationCleanerObserverService.instance?.getNotificationsByPackage()
                val notifications = viewModel.notificationInfoList() as List<NotificationItem>
                items.addAll(notifications)
                // Check if there are any notifications by package
                if (notificationsByPackage != null) {
                    notificationCount = viewModel.getCleanableCount()
                }

                if (notificationCount >= 0) {
                    // Show the number of notifications.
                    binding.titleText.text = String.format(Locale.getDefault(), "%1\$d", notificationCount)
                    adapter = NotificationListAdapter()
                    if (notificationCount == 0) {
                        // With zero items the list is hidden, but the adapter is still created and
                        // attached below.
                        binding.recyclerView.visibility = View.GONE
                    }
                    binding.recyclerView.apply {
                        setHasFixedSize(true)
                        // The qualified this is needed because, inside apply, a bare adapter would
                        // refer to the RecyclerView's own property.
                        adapter = this@ZFNotificationDetailsFragment.adapter
                    }
                    adapter?.let {
                        // Only items with content are shown
                        val dataList = it.notifications
                        dataList.clear()
                        dataList.addAll(items.filter { item -> item.notification != null })
                        // Notifies positions 0 up to the new list size.
                        it.notifyItemRangeChanged(0, dataList.size)
                    }
                } else {
                    viewModel.needRequestPermission.value = true
                }
            }
        }
    }
}
