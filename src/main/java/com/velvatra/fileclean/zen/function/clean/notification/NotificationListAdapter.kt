/*
 * Shows captured notifications as cards, one NotificationItem per row, taken from the public
 * notifications list. onCreateViewHolder inflates the card layout and builds a CardItemBinding by
 * hand. onBindViewHolder passes each item to initNotificationView, which fills in the app label
 * and icon, a posted-time string from getNotificationTime, and the best available description.
 * Callers fill notifications themselves, and changes need a RecyclerView notify call before they
 * appear.
 */
package com.velvatra.fileclean.zen.function.clean.notification

import android.app.Notification
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import appcontext.AppContextHolder
import app.redpacket.NotificationItem
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import app.ui.binding.CardItemBinding
import java.util.Calendar
import java.util.Date
import java.text.SimpleDateFormat

class NotificationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val notifications = ArrayList<NotificationItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cl, parent, false)
        // missingId tracks which lookup is under way, so when a lookup fails the exception names
        // the first absent view and the nested checks stop there.
        var missingId = R.id.c7
        val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.c7)
        if (firstText != null) {
            missingId = R.id.c8
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.c8)
            if (icon != null) {
                missingId = R.id.c_
                val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.c_)
                if (secondText != null) {
                    missingId = R.id.x8
                    val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.x8)
                    if (thirdText != null) {
                        // The cast expects the inflated root to be a ConstraintLayout; any other
                        // root type throws ClassCastException rather than the NullPointerException
                        // below.
                        val binding = CardItemBinding(view as ConstraintLayout, firstText, icon, secondText, thirdText)
                        return NotificationViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val value = holder as NotificationViewHolder
        val notification = notifications[position]
        initNotificationView(value.binding, notification)
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    fun initNotificationView(root: CardItemBinding, notification: NotificationItem){
        val notificationClass = notification.notification?.notification
        // Rows whose item has no StatusBarNotification, or no inner Notification, are left
        // untouched and keep whatever the holder showed before.
        notificationClass?.let {
            root.titleText.text = FileSizeFormatter.getAppLabel(root.rootLayout.context, notification.packageName)
            var drawable: Drawable? = null
            try {
                val packageManager = root.rootLayout.context.packageManager
                // If the package is not installed, drawable stays null and setImageDrawable clears
                // the icon.
                val applicationInfo = packageManager.getApplicationInfo(notification.packageName!!, PackageManager.GET_META_DATA)
                drawable = applicationInfo.loadIcon(packageManager)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            root.iconView.setImageDrawable(drawable)
            root.actionText.text = getNotificationTime(notification.notification!!)
            val extras = notificationClass.extras
            val title = extras.getCharSequence(Notification.EXTRA_TITLE)
            // The description is chosen in this order: the title, then the body text, then the
            // ticker text, then the app label. If the label lookup throws NameNotFoundException,
            // the R.string.bp string is used instead.
            if (TextUtils.isEmpty(title)) {
                val text = extras.getCharSequence(Notification.EXTRA_TEXT)
                if (!TextUtils.isEmpty(text)) {
                    root.descriptionText.text = text
                } else if (!TextUtils.isEmpty(notificationClass.tickerText)) {
                    root.descriptionText.text = notificationClass.tickerText
                } else {
                    try {
                        root.descriptionText.text = FileSizeFormatter.getAppLabel(root.rootLayout.context, notification.packageName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        root.descriptionText.text = root.rootLayout.context.getString(R.string.bp)
                        e.printStackTrace()
                    }
                }
            } else {
                root.descriptionText.text = title
            }
        }
    }
    private fun getNotificationTime(statusBarNotification: StatusBarNotification): String{
        var notificationTime = ""
        val currentTime = statusBarNotification.postTime
        val date = Date()
        date.time = currentTime
        // Both values are whole days since the epoch in UTC, from integer division by 86,400,000
        // ms. For example, a post at 23:00 UTC yesterday read at 01:00 UTC today gives diffDay 1,
        // although only two hours have passed.
        val today = Calendar.getInstance().timeInMillis / (1000 * 60 * 60 * 24)
        val other = date.time / (1000 * 60 * 60 * 24)
        val diffDay = (today - other).toInt()
        when {
            // A post from the same day, or with a future postTime, shows its clock time as HH:mm
            // in the default time zone, and a postTime of 0 gives an empty string. Older posts use
            // the R.string.e1 format with the day count as its argument.
            diffDay <= 0 -> {
                notificationTime = if (currentTime != 0L) {
                    try {
                        SimpleDateFormat("HH:mm").format(Date(currentTime))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
            }

            else -> {
                notificationTime = AppContextHolder.getApp().getString(R.string.e1, diffDay.toString())
            }
        }

        return notificationTime
    }
}
