// Stand-in for the calvizo pusna push SDK (not in the tree): tells the app's services that handle its actions of each token change.
package app.config

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import androidx.core.app.JobIntentService

class ReceiverRegistry(val context: Context) {
    /** The app's services that handle this action. */
    fun queryReceivers(action: String): List<ServiceInfo> =
        context.packageManager.queryIntentServices(Intent(action).setPackage(context.packageName), 0)
            .mapNotNull { it.serviceInfo }

    /** A new token for this sender. */
    fun saveToken(senderId: String, token: String) = updateToken(senderId, token)

    /** A token changed for this sender; null when it was deleted. */
    fun updateToken(senderId: String, token: String?) {
        val intent = if (token != null) {
            Intent("calvizo.pusna.rs.action.REFRESHED_TOKEN").putExtra("senderId", senderId).putExtra("pushToken", token)
        } else {
            Intent("calvizo.pusna.rs.action.DELETED_TOKEN").putExtra("senderId", senderId)
        }
        send(intent)
    }

    /** Tells the services again of every token kept. */
    fun refresh() {
        val prefs = app.prefs.PrefsHolder.RegistrationPrefs.preferences(context)
        prefs.getString("all_sender_id", null).orEmpty().split(',').filter { it.isNotEmpty() }.forEach { senderId ->
            prefs.getString(senderId, null)?.let { updateToken(senderId, it) }
        }
    }

    private fun send(intent: Intent) {
        queryReceivers(intent.action!!).forEachIndexed { index, service ->
            JobIntentService.enqueueWork(context, ComponentName(service.packageName, service.name), 1000 + index, intent)
        }
    }
}
