/*
 * Hosts the job-offer detail by adding a DetailRetrieveFragment in JobOffer mode to the container
 * on first creation; after recreation, the fragment manager restores whatever the container holds.
 * createDetailIntent writes the offer's numbers and folder code. The companion's
 * createListDetailIntent adds the list context: send date, tab, unread flag and pager flag.
 * IntentFactory.createListDetailIntent goes through that with no send date and the pager off,
 * falls back to jobOfferId when the management number is null, and then adds the matching flag.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityJobOfferDetailListBinding
import app.reception.GalsaNexInsetsListener
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.retriever.DetailRetrieveFragment

/**
 * 求人詳細 (1 件) の画面。詳細の取得画面 (DetailRetrieveFragment) を R.id.container に載せる。
 * Intent の extras は、そのまま詳細の取得に使う引数になる。
 */
class GalsaNexActivity : BaseActivity() {

    lateinit var binding: ActivityJobOfferDetailListBinding

    override fun getMainView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_offer_detail_list)
        binding.lifecycleOwner = this
        // From Android 11 (API 30) the root view's insets go to GalsaNexInsetsListener; older
        // versions instead resize the window for the soft keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.root.setOnApplyWindowInsetsListener(GalsaNexInsetsListener(this))
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@GalsaNexActivity, R.drawable.bt_back))
        }
        // 詳細の取得画面を載せる。取得できた詳細は取得画面がこの container で置き換える。
        if (savedInstanceState == null) {
            // This runs only on first creation, because adding again after recreation would stack
            // a second fragment over the restored one.
            val retrieve = DetailRetrieveFragment().apply {
                // Copies the extras so the fragment gets every Intent value plus mode; when extras
                // are null, the Bundle holds only mode.
                arguments = Bundle(intent.extras ?: Bundle()).apply {
                    putSerializable("mode", DetailRetrieveFragment.Mode.JobOffer)
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.container, retrieve)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen instead of navigating to a parent activity.
        return if (android.R.id.home == item.itemId) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    object IntentFactory {
        @JvmStatic
        fun createDetailIntent(
            context: Context,
            jobofferManagementNo: String?,
            contractGenerationNo: String?,
            folderTypeCode: String?
        ): Intent = Intent(context, GalsaNexActivity::class.java).apply {
            // These keys become the fragment's argument keys unchanged, because the extras are
            // copied into its arguments.
            putExtra("jobofferManagementNo", jobofferManagementNo)
            putExtra("contractGenerationNo", contractGenerationNo)
            putExtra("ARG_KEY_INITIAL_FOLDER_TYPE_CODE", folderTypeCode)
        }

        /** 一覧のセルから開く詳細の Intent（未応募一覧）。jobOfferId は求人の管理番号、マッチング一覧からかを ARG_KEY_IS_MATCHING に */
        @JvmStatic
        fun createListDetailIntent(
            currentTabLayout: Int,
            context: Context,
            jobofferManagementNo: String?,
            contractGenerationNo: String?,
            jobOfferId: String?,
            folderTypeCode: String?,
            isUnReadFlag: String?,
            isMatching: Boolean
        ): Intent = GalsaNexActivity.createListDetailIntent(
            currentTabLayout, context, jobofferManagementNo ?: jobOfferId, contractGenerationNo, null, folderTypeCode, isUnReadFlag, false
        ).putExtra("ARG_KEY_IS_MATCHING", isMatching)
    }

    companion object {
        /** 一覧から開く詳細の Intent。 */
        @JvmStatic
        fun createListDetailIntent(
            currentTabLayout: Int,
            context: Context,
            jobofferManagementNo: String?,
            contractGenerationNo: String?,
            sendDate: String?,
            folderTypeCode: String?,
            isUnReadFlag: String?,
            isPager: Boolean
        ): Intent = IntentFactory.createDetailIntent(context, jobofferManagementNo, contractGenerationNo, folderTypeCode).apply {
            // Added on top of the three extras from createDetailIntent; sendDate may be null.
            putExtra("sendDate", sendDate)
            putExtra("ARG_KEY_CURRENT_TAB_LAYOUT", currentTabLayout)
            putExtra("ARG_KEY_IS_UN_READ_FLAG", isUnReadFlag)
            putExtra("ARG_KEY_IS_PAGER", isPager)
        }
    }
}
