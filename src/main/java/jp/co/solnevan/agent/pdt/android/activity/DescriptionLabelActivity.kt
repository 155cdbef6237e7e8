/*
 * Shows DescriptionLabelFragment in a screen with a close icon in the toolbar. onCreate fetches
 * two analytics models from the application component, inflates the layout, and on first creation
 * adds the fragment and the SDS check fragment. Each onResume initialises MobileCore, sends the
 * app-open push and tracker reset when consumeResumeFlag() allows, then records the offer-label
 * page view. Unlike the history screen, it handles no EventBus events of its own and relies on
 * BaseActivity only for ToastMessage snackbars.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import analytics.AnalyticsEvent
import analytics.addSdsCheckFragment
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.databinding.RelativeViewBinding
import app.text3.SearchParamFormatter
import com.adobe.marketing.mobile.MobileCore
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.descriptionLabel.DescriptionLabelFragment
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker

class DescriptionLabelActivity : BaseActivity() {
    companion object {
        const val INITIAL_RESULT = 0

        /**
         * Callers start this screen with the returned Intent. The nullable overload throws
         * IllegalArgumentException through requireNotNull when given null, for example from a
         * detached fragment.
         */
        fun createIntent(activity: FragmentActivity): Intent {
            return Intent(activity, DescriptionLabelActivity::class.java)
        }

        /** for a fragment's activity (non-null while the fragment is attached) */
        @JvmName("createIntentOf")
        fun createIntent(activity: FragmentActivity?): Intent = createIntent(requireNotNull(activity))
    }

    lateinit var mBinding: RelativeViewBinding
    /**
     * These are nullable rather than lateinit, so the ?. calls in onResume simply skip tracking
     * while they are null.
     */
    var siteCatalystModel: AnalyticsTracker? = null
    var dorderiaModel: AnalyticsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component: AppComponent = (application as PDTApplication).applicationComponent as AppComponent
        siteCatalystModel = component.siteCatalystModelProvider.get()
        dorderiaModel = component.dorderiaModelProvider.get()

        // バインド情報を生成する
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_description_label)

        // ActionBarを設定する
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let {
            // 戻るボタン(あるいはIcon)の表示
            it.setDisplayHomeAsUpEnabled(true)

            // Replaces the default up arrow with the bt_close drawable. The home item still only
            // finishes.
            it.setHomeAsUpIndicator(resources.getDrawable(R.drawable.bt_close, null))
        }

        // Fragmentの初期化を行う
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().also { transaction: FragmentTransaction ->
                transaction.add(R.id.container, DescriptionLabelFragment(), null)
                transaction.commit()
            }

            // This is added only inside the savedInstanceState check, with no tag lookup, so
            // recreation depends on the FragmentManager restoring it.
            addSdsCheckFragment(supportFragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false)
        }
    }

    override fun getMainView(): View {
        // BaseActivity snackbars attach to the fragment container, not the layout root.
        return mBinding.container
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the data binding after the base teardown has run.
        mBinding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sets no tracking and no result here, unlike the history list's back handling.
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MobileCore.e()
    }

    override fun onResume() {
        super.onResume()
        SearchParamFormatter.initMobileCore(application)
        // The push and reset run only when consumeResumeFlag() returns true. The page view below
        // is tracked on every resume.
        if ((application as PDTApplication).consumeResumeFlag()) {
            siteCatalystModel?.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            dorderiaModel?.resetTracker()
        }
        siteCatalystModel?.track(AnalyticsEvent.JOBOFFER_OFFER_LABEL_P, null)
        KarteTracker.trackView(KarteViewEventTracker.JobofferOfferLabelPage)
    }
}
