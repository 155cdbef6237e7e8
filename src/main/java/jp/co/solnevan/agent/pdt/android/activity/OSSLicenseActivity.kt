/*
 * Shows open-source license notices in a WebView by building one HTML page from asset text files.
 * In onCreate, each entry of CareerItemTypes.licenseFiles pairs a label with an asset name.
 * readAssetText loads each asset, and the page is Base64-encoded and handed to the WebView.
 * onPause and onResume pass the activity lifecycle on to the WebView, and onResume also runs the
 * pass-code lock check. onDestroy detaches and destroys the WebView.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.CareerItemTypes
import analytics.addSdsCheckFragment
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.core.PassCodeLockManager
import app.databinding.WebViewBinding
import app.net.StringUtils
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class OSSLicenseActivity : BaseActivity() {

    lateinit var settingModel: PassCodeLockManager
    lateinit var binding: WebViewBinding

    override fun getMainView(): View {
        return binding.rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The manager is resolved here so it is set before onResume, which follows onCreate, calls
        // showPassCodeLockIfNeeded on it.
        settingModel = ((application as PDTApplication).applicationComponent as AppComponent).settingModelProvider.get()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_oss_license)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@OSSLicenseActivity, R.drawable.bt_back))
        }

        val licenses = CareerItemTypes.licenseFiles
        val resources = applicationContext.resources

        val sb = StringBuilder()
        // language=HTML
        sb.append("<html><head>" +
                "<style> " +
                "body { font-family: sans-serif; color: #555555; background-color: #ffffff; } " +
                "pre { background-color: #efeff4; padding: 1em; white-space: pre-wrap; }" +
                " </style></head><body>\n")
        // The key is the label shown in the list and the value is the asset path. An entry whose
        // asset read returns null, or whose text StringUtils.isEmpty judges empty, adds no heading
        // or block.
        for ((key, value) in licenses) {
            val licenseFile = readAssetText(resources, value)
            if (StringUtils.isEmpty(licenseFile)) continue
            sb.append("<h3>Notices for files:</h3><ul>\n<li>\n")
            sb.append(key)
            sb.append("</li>\n</ul>\n<pre>\n")
            sb.append(licenseFile)
            sb.append("</pre>\n")
        }
        sb.append("</body></html>")
        val webContent = sb.toString()
        // Kotlin's toByteArray() encodes as UTF-8, matching the declared charset. Passing "base64"
        // stops loadData from reading characters such as '#' in the CSS colours as URL syntax.
        val base64 = Base64.encodeToString(webContent.toByteArray(), Base64.DEFAULT)
        binding.webView.loadData(base64, "text/html; charset=UTF-8", "base64")

        addSdsCheckFragment(supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
    }

    // Reads an asset file line by line; returns null when it cannot be read.
    private fun readAssetText(resources: Resources, fileName: String): String? {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(InputStreamReader(resources.assets.open(fileName)))
            val text = StringBuilder()
            while (true) {
                // readLine drops the line terminator, so '\n' is added back to keep the line
                // layout inside the pre block. CRLF files come out with LF only.
                val line = reader.readLine() ?: break
                text.append(line)
                text.append('\n')
            }
            text.toString()
        } catch (e: IOException) {
            null
        } finally {
            // A failure while closing is ignored, so text that was already read is still returned.
            try {
                reader?.close()
            } catch (e: IOException) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The lock check runs on every resume, before the WebView resumes.
        settingModel.showPassCodeLockIfNeeded(this)
        binding.webView.onResume()
    }

}
