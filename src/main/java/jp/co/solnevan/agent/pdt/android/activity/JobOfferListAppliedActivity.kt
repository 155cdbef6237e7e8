/*
 * Hosts JobOfferAppliedListFragment below a toolbar whose up button shows a close icon and
 * finishes the activity. On first creation it builds the fragment, handing it three filter strings
 * from the intent only when the filter flag is set. It adds the fragment together with a headless
 * SDSCheckFragment in one transaction. On resume it initialises the formatter's mobile core, and
 * on pause it reports lifecycle pause.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.BaseToolbarBinding
import com.adobe.marketing.mobile.MobileCore
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import app.text3.SearchParamFormatter

class JobOfferListAppliedActivity : BaseActivity() {

    override fun getMainView(): View {
        // Takes the root of the view hierarchy holding the container, so it is valid only after
        // setContentView in onCreate.
        val view = findViewById<View>(R.id.container).rootView
        return view
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is local; only its toolbar is used, as the support action bar.
        var binding: BaseToolbarBinding = DataBindingUtil.setContentView(this, R.layout.activity_joboffer_applied_list)
        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this@JobOfferListAppliedActivity, R.drawable.bt_close))

        }

        // On recreation the fragment manager restores both fragments, so adding them again here
        // would duplicate them.
        if (savedInstanceState == null) {
            val fragment: Fragment
            // Without the flag the fragment gets no arguments; with it, any missing filter string
            // is passed on as null.
            if (this.intent.getBooleanExtra("FILTER_FLAG_KEY", false)) {

                val closedLabels = this.intent.getStringExtra("CLOSED_FILTER_FLAG_KEY")
                val unRead = this.intent.getStringExtra("UNREAD_FILTER_FLAG_KEY")
                val labels = this.intent.getStringExtra("LABEL_FILTER_ENUMERATION_KEY")

                fragment = JobOfferAppliedListFragment().apply {
                    arguments = Bundle().apply {
                        putString("CLOSED_FILTER_FLAG_KEY", closedLabels)
                        putString("UNREAD_FILTER_FLAG_KEY", unRead)
                        putString("LABEL_FILTER_ENUMERATION_KEY", labels)
                    }
                }
            } else {
                fragment = JobOfferAppliedListFragment()
            }

            val transaction = supportFragmentManager.beginTransaction()
            // Both fragments are committed together; SDSCheckFragment has only a tag and no
            // container.
            transaction.add(SDSCheckFragment(), "SDSCheckFragment")
            transaction.add(
                R.id.container,
                fragment
            )
            transaction.commit()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but super is still called for every item and its return
        // value is used.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so it runs again after each pause reported in onPause.
        SearchParamFormatter.initMobileCore(application)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
