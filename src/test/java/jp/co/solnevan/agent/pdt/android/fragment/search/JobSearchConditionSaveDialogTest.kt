/*
 * Signs in against a StandInServer shared by the class, then opens the company-grouped search
 * result for one job category in a plain AppCompatActivity and drives its save-condition dialog.
 * The first test saves with mail off and checks both the result's save button and the list on the
 * saved-conditions fragment. The second test recreates the activity while the dialog is open. It
 * expects the dialog to be gone afterwards and to open again from the rebuilt fragment.
 * StandInServer.idleUntil waits for each asynchronous result instead of using fixed delays.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import analytics.JobSearchTransform.TransformType
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.joboffer.cache.AppPreferences
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobSearchConditionSaveDialogFragment
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search result's save button saves the current conditions, and the saved tab lists them. */
@RunWith(RobolectricTestRunner::class)
class JobSearchConditionSaveDialogTest {

    companion object {
        /**
         * As a JUnit class rule, one server serves both tests, set up before the first test and
         * torn down after the last.
         */
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun savedResultConditionIsListedOnTheSavedTab() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StandInServer.signIn()

        val result = showSalesSearchResult(activity)

        // 保存ボタン -> 条件の確認: 新着求人メールは受け取らず OK
        touch(result.requireView().findViewById(R.id.save_button))
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog lives in the result fragment's child manager under its class-name tag; the
        // cast fails the test if it is missing.
        val dialog = result.childFragmentManager.findFragmentByTag("JobSearchConditionSaveDialogFragment") as JobSearchConditionSaveDialogFragment
        // Touching only when checked leaves the switch off whatever its default is; an
        // unconditional touch would turn it on when it starts off.
        if (dialog.mBinding.toggleSwitch.isChecked) touch(dialog.mBinding.toggleSwitch)
        assertEquals(false, dialog.mBinding.toggleSwitch.isChecked)
        touch(dialog.mBinding.secondaryButton)
        // A null dialog covers a fragment that is already dismissed; otherwise the test waits for
        // the dialog to hide.
        StandInServer.idleUntil { dialog.dialog == null || !dialog.requireDialog().isShowing }
        // いまの条件は保存した条件と同じになった: 保存ボタンは「保存済みの条件」で押せない
        val button = result.requireView().findViewById<android.widget.Button>(R.id.save_button)
        // The button changes only after the save round trip, so the test waits for it rather than
        // reading it at once.
        StandInServer.idleUntil { !button.isEnabled }
        assertEquals("保存済みの条件", button.text.toString())

        val saved = JobSearchConditionSaveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, saved).commitNow()
        StandInServer.idleUntil { (saved.adapter?.count ?: 0) > 1 }
        val items = (0 until saved.adapter!!.count).map { saved.adapter!!.getItem(it)!! }
        // single fails if no saved item, or more than one, has job type 0101.
        val added = items.single { it.jobtypeCodes == "0101" }
        assertEquals("3", added.saveTypeCode)
        // "0" is the stored flag that matches the switch left off above.
        assertEquals("0", added.mailSendFlag)
    }

    @Test
    fun rotatingWithTheSaveDialogOpenDoesNotCrash() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        StandInServer.signIn()
        val result = showSalesSearchResult(controller.get())
        touch(result.requireView().findViewById(R.id.save_button))
        shadowOf(Looper.getMainLooper()).idle()

        // 確認ダイアログを開いたまま画面を回す: 回した後の保存ボタンでダイアログがまた開く
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate the fragment manager restores the result fragment; single requires
        // exactly one.
        val again = controller.get().supportFragmentManager.fragments.single { it is JobSearchJobOfferCorpListFragment }
        assertEquals(null, again.childFragmentManager.findFragmentByTag("JobSearchConditionSaveDialogFragment"))
        touch(again.requireView().findViewById(R.id.save_button))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = again.childFragmentManager.findFragmentByTag("JobSearchConditionSaveDialogFragment") as JobSearchConditionSaveDialogFragment
        assertEquals(true, dialog.requireDialog().isShowing)
    }

    /** 職種「法人営業」で検索した結果 (企業ごと) を開き、一覧が届くまで待つ。 */
    private fun showSalesSearchResult(activity: AppCompatActivity): JobSearchJobOfferCorpListFragment {
        // The stored conditions are cleared so that the request built below holds only category
        // 0101.
        clearSearchConditions()
        AppPreferences.addCategoryItem("0101", JobSearchCondition().also { it.code = "0101" }, JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        val result = JobSearchJobOfferCorpListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(JobSearchJobOfferCorpListFragment.ARGS_TRANSFORM_TYPE, TransformType.TYPE_SEARCH_CONDITION)
                // currentRequest is read after addCategoryItem, so the request carries the
                // category just added.
                putParcelable(JobSearchJobOfferCorpListFragment.ARGS_REQUEST_DTO, AppPreferences.currentRequest())
            }
        }
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, result).commitNow()
        // Waits until the list adapter holds at least one company row from the server.
        StandInServer.idleUntil { result.requireView().findViewById<ListView>(android.R.id.list).adapter.count > 0 }
        return result
    }
}
