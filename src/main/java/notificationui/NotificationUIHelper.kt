package notificationui

import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.recall.manager.RecallNotificationManager
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData

/**
 * The views of a recall notification, filled from its content: the icon, the title and the text,
 * and on the expanded view the two buttons (the second one cancels it). Every UI template of
 * RecallConfig shows in these views.
 */
class NotificationUIHelper {

    fun buildContentView(template: String, data: RecallData, icon: Drawable?): RemoteViews =
        fill(RemoteViews(AppContextHolder.getApp().packageName, R.layout.recall_notification_small), data, icon)

    fun buildBigContentView(template: String, data: RecallData, launchCounter: Int, icon: Drawable?, notifyId: Int): RemoteViews {
        val views = fill(RemoteViews(AppContextHolder.getApp().packageName, R.layout.recall_notification_big), data, icon)
        views.setTextViewText(R.id.recall_positive, data.content.positive)
        views.setTextViewText(R.id.recall_negative, data.content.negative)
        views.setOnClickPendingIntent(
            R.id.recall_negative,
            RecallNotificationManager.createCancelPendingIntent(data, launchCounter, notifyId)
        )
        return views
    }

    private fun fill(views: RemoteViews, data: RecallData, icon: Drawable?): RemoteViews {
        views.setTextViewText(R.id.recall_title, data.content.title)
        views.setTextViewText(R.id.recall_content, data.content.content)
        if (icon != null) views.setImageViewBitmap(R.id.recall_icon, icon.toBitmap(96, 96))
        return views
    }
}
