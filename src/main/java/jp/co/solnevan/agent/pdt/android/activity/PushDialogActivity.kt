/*
 * Shows a pushed notification's title and message in a dialog that cannot be dismissed by back or
 * an outside tap; other code starts it with the intent that ShowDialogIntentFactory builds.
 * onCreate chooses KartePushDialogFragment or PushDialogFragment from the "from" extra. The dialog
 * library calls back through the positive and negative listeners that this activity implements,
 * and both callbacks finish it. Only the positive callback first opens the intent's data Uri.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.avast.android.dialogs.iface.INegativeButtonDialogListener
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.KartePushDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PushDialogFragment

/**
 * プッシュ受信時、アプリが前面にないときに通知内容をダイアログで表示する。
 * 「開く」で通知のURIを開き、どちらのボタンでも閉じる。
 */
class PushDialogActivity : AppCompatActivity(), IPositiveButtonDialogListener, INegativeButtonDialogListener {

    object ShowDialogIntentFactory {
        fun createIntent(requestCode: Int, context: Context, uri: Uri?, title: String?, message: String?, from: String): Intent {
            // FLAG_ACTIVITY_NEW_TASK is needed because the caller's context may not be an
            // activity. The Uri travels as the intent's data, not as an extra, and
            // onPositiveButtonClicked reads it back from there.
            return Intent(context, PushDialogActivity::class.java)
                .setData(uri)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_FROM, from)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the dialog on its own; building it again
        // would stack a second dialog on top.
        if (savedInstanceState != null) return
        val title = intent.getStringExtra(EXTRA_TITLE)
        val message = intent.getStringExtra(EXTRA_MESSAGE)
        val positive = getString(R.string.push_dialog_open)
        val negative = getString(R.string.push_dialog_close)
        // Only the exact value "karte" selects the KARTE dialog; a missing or different value
        // falls through to the generic one.
        if (intent.getStringExtra(EXTRA_FROM) == "karte") {
            val builder = KartePushDialogFragment.Builder(this, supportFragmentManager, KartePushDialogFragment::class.java)
            builder.title = title
            builder.message = message
            builder.positiveButton = positive
            builder.negativeButton = negative
            // The KARTE dialog always uses its own fixed request code, while the generic one uses
            // the caller's code, or 0 when the extra is absent.
            builder.requestCode = KartePushDialogFragment.REQUEST_CODE
            // Because the dialog is not cancelable, it closes only through a button, so the
            // activity always finishes through one of the two callbacks below.
            builder.cancelable(false)
            builder.show()
        } else {
            val builder = PushDialogFragment.Builder(this, supportFragmentManager, PushDialogFragment::class.java)
            builder.title = title
            builder.message = message
            builder.positiveButton = positive
            builder.negativeButton = negative
            builder.requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0)
            builder.cancelable(false)
            builder.show()
        }
    }

    override fun onPositiveButtonClicked(requestCode: Int) {
        val uri = intent.data
        if (uri != null) {
            // setPackage keeps the view intent inside this app; if no activity here handles the
            // Uri, startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName))
        }
        // Finishes whether or not a Uri was present.
        finish()
    }

    override fun onNegativeButtonClicked(requestCode: Int) {
        finish()
    }

    companion object {
        const val EXTRA_REQUEST_CODE = "request_code"
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_FROM = "from"
    }
}
