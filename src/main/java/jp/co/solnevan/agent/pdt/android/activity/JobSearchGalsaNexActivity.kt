/*
 * Shows one job-search offer by wrapping the Intent's values in a single-row JobOfferPager and
 * handing it to JobSearchGalsaNexViewPageFragment in the container. IntentBuilder.newIntent writes
 * the extras under the companion's keys, and onCreate reads them back under the same constants, so
 * a key must change in both places together.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityJobOfferDetailListBinding
import bookmark.JobOfferPager
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchGalsaNexViewPageFragment

/**
 * 求人検索の求人詳細 (1 件) の画面。Intent の求人 1 件だけのページャーを R.id.container に載せる。
 */
class JobSearchGalsaNexActivity : BaseActivity() {

    lateinit var binding: ActivityJobOfferDetailListBinding

    override fun getMainView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_offer_detail_list)
        binding.lifecycleOwner = this
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@JobSearchGalsaNexActivity, R.drawable.bt_back))
        }
        // After recreation the fragment manager restores the fragment, so nothing is rebuilt or
        // added again.
        if (savedInstanceState != null) {
            return
        }
        // A missing management number becomes "" rather than null, while the other strings stay
        // nullable. The folder code fills two fields, the fifth argument is null and both flags
        // are false.
        val row = JobOfferPager.GalsaNexPagerRowData(
            intent.getStringExtra(EXTRA_JOBOFFER_MANAGEMENT_NO).orEmpty(),
            intent.getStringExtra(EXTRA_CONTRACT_GENERATION_NO),
            intent.getStringExtra(EXTRA_FOLDER_TYPE_CODE),
            intent.getStringExtra(EXTRA_FOLDER_TYPE_CODE),
            null,
            intent.getStringExtra(EXTRA_DELIVERY_EMPLOYEE_CODE),
            false,
            false,
        )
        // The only row is also the selected one, so the pager opens on it.
        val pager = JobOfferPager().apply {
            rows.add(row)
            selected = row
        }
        val fragment = JobSearchGalsaNexViewPageFragment().apply {
            // The pager travels in the arguments as a Serializable.
            arguments = Bundle().apply { putSerializable("ARG_KEY_JOBSEARCH_JOB_OFFER_DETAIL_PAGER_LIST_DATA", pager) }
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment, null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes this screen.
        return if (android.R.id.home == item.itemId) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    object IntentBuilder {
        @JvmStatic
        fun newIntent(
            context: Context,
            jobofferManagementNo: String?,
            contractGenerationNo: String?,
            folderTypeCode: String?,
            grpObservPageNo: String?,
            returnEntrySrcKbn: String?,
            deliveryEmployeeCode: String?
        ): Intent = Intent(context, JobSearchGalsaNexActivity::class.java).apply {
            putExtra(EXTRA_JOBOFFER_MANAGEMENT_NO, jobofferManagementNo)
            putExtra(EXTRA_CONTRACT_GENERATION_NO, contractGenerationNo)
            putExtra(EXTRA_FOLDER_TYPE_CODE, folderTypeCode)
            // These two extras use literal keys rather than companion constants.
            putExtra("grpObservPageNo", grpObservPageNo)
            putExtra("returnEntrySrcKbn", returnEntrySrcKbn)
            putExtra(EXTRA_DELIVERY_EMPLOYEE_CODE, deliveryEmployeeCode)
        }
    }

    companion object {
        const val EXTRA_JOBOFFER_MANAGEMENT_NO = "jobofferManagementNo"
        const val EXTRA_CONTRACT_GENERATION_NO = "contractGenerationNo"
        const val EXTRA_FOLDER_TYPE_CODE = "ARG_KEY_INITIAL_FOLDER_TYPE_CODE"
        const val EXTRA_DELIVERY_EMPLOYEE_CODE = "deliveryEmployeeCode"
    }
}
