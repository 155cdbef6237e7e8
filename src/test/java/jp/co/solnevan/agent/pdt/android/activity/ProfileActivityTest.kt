/*
 * Exercises ProfileActivity's web view bridge without a real page. The test itself calls the
 * download listener, the downloadBlob entry that the page script would call, and the file chooser
 * client, and it answers each started activity with receiveResult. A download first yields a
 * create-document request, and the bytes reach the chosen Uri only after that result comes back. A
 * picked file reaches the page through the ValueCallback given to the chooser.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import app.network.StandInServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/**
 * The web profile opens the server's profile page and asks it for the saved-document status; a document
 * the page hands over is offered under the FileProvider and written where the user saves it; a picked file goes
 * back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun pageLoadsAndDocumentIsSavedAndFileIsPicked() {
        StandInServer.signIn()

        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val web = activity.mBinding.webviewProfile
        // The web view is pointed at the server's profile path as soon as the screen is set up.
        assertEquals(server.baseUrl + "pdt/profile/", shadowOf(web).lastLoadedUrl)
        // The saved-document status comes back from the server and the notice opens.
        StandInServer.idleUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog } }

        // A download runs as a script in the page, which hands the bytes back through the "Profile" interface.
        ProfileActivity.BlobDownloadListener(activity).onDownloadStart(server.baseUrl + "doc", "", "", "application/pdf", 4)
        // The listener answers with script that calls Profile.downloadBlob, and the test then
        // makes that call itself.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("Profile.downloadBlob"))
        val bytes = "%PDF".toByteArray()
        // The bytes go as a base64 data URL, with NO_WRAP so there are no line breaks; the file
        // name comes from the CRLF-separated content-disposition header.
        activity.downloadBlob("data:application/pdf;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP),
            "content-type: application/pdf\r\ncontent-disposition: attachment; filename=\"career.pdf\"\r\n")
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        // The type comes from the FileProvider's answer for the file under its paths.
        assertEquals("application/pdf", create.intent.type)
        assertEquals("career.pdf", create.intent.getStringExtra(Intent.EXTRA_TITLE))
        // The user saves it in a documents provider.
        val target = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fcareer.pdf")
        val saved = ByteArrayOutputStream()
        // Output opened for target now lands in saved.
        shadowOf(activity.contentResolver).registerOutputStream(target, saved)
        // Answers the create-document request with the chosen Uri, which is when the bytes get
        // written.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().setData(target))
        assertArrayEquals(bytes, saved.toByteArray())

        // The page's file input opens the picker; the picked file goes back to the page.
        var picked: Array<Uri?>? = null
        // A single-file open request that accepts images.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        ProfileActivity.FileChooserChromeClient(activity).onShowFileChooser(web, ValueCallback { picked = it }, params)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The expected type is the one accept type followed by ';'.
        assertEquals("image/*;", pick.intent.type)
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The picked Uri reaches the callback as a one-element array.
        assertArrayEquals(arrayOf(photo), picked)
    }
}
