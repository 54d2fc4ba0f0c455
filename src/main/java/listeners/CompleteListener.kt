package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.velvatra.fileclean.zen.function.fcm.requestSendFcmMessage

/**
 * The listener of an FCM token lookup, by [kind]. Kind 1 is NetworkAvailableCallback's: once a
 * network is back, the token goes to the server (requestSendFcmMessage, which found none before).
 */
class CompleteListener(val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when (kind) {
            1 -> if (task.isSuccessful) requestSendFcmMessage(task.result)
        }
    }
}
