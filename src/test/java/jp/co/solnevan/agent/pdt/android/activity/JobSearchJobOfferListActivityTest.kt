/*
 * Drives the job-search screens under Robolectric against the server that the StandInServer class
 * rule starts, and checks that what the server returns shows on screen. Search conditions live in
 * AppPreferences, which every test and screen shares, so each test clears them with
 * clearSearchConditions or resetCategory before setting its own, and again when it ends. search
 * opens the result list with the current request and waits for either rows or the empty message.
 * refine runs the condition sub-screen and hands its result back in a fixed order: pause the
 * caller, run the screen, destroy it, deliver the result, resume. The long test pauses the
 * Choreographer and tears the main screen down in finally.
 */
package jp.co.solnevan.agent.pdt.android.activity

import analytics.JobSearchTransform.TransformType
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.joboffer.cache.AppPreferences
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionMasterListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.clearSearchConditions
import jp.co.solnevan.agent.pdt.android.fragment.search.touch
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchConditionSuggestView
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import android.widget.ListView
import android.widget.TextView
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment

/** 求人検索: サーバーのマスタから選んだ条件で検索し, 条件ごとに該当する求人が一覧に出る. */
@RunWith(RobolectricTestRunner::class)
class JobSearchJobOfferListActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** 今の条件で結果一覧を開き, 出た求人番号 (該当なしなら空の表示) を返す */
    private fun search(): List<String> {
        // The list activity reads the transform type and the request from these extras.
        // currentRequest() takes the conditions set so far, so callers set AppPreferences before
        // calling search.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), JobSearchJobOfferListActivity::class.java)
            .putExtra("ARGS_TRANSFORM_TYPE", TransformType.TYPE_SEARCH_CONDITION)
            .putExtra("ARGS_REQUEST_DTO", AppPreferences.currentRequest())
        // setup() runs the whole start-up lifecycle, so the list fragment is already attached when
        // it is looked up by its tag.
        val activity = Robolectric.buildActivity(JobSearchJobOfferListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("JobSearchJobOfferListFragment") as JobSearchJobOfferListFragment
        val message = fragment.requireView().findViewById<View>(R.id.message)
        // Either outcome ends the wait: rows in the adapter, or the message view shown when
        // nothing matches. Waiting on rows alone would not cover the keyword step, where nothing
        // matches.
        StandInServer.idleUntil { fragment.adapter!!.count > 0 || message.visibility == View.VISIBLE }
        // A null management number becomes an empty string, so the returned list always has one
        // entry per row; an empty adapter gives an empty list.
        return fragment.adapter!!.items.map { it.info.jobofferManagementNo.orEmpty() }
    }

    @Test
    fun conditionsPickedFromTheMastersGiveTheMatchingOffers() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as PDTApplication
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        // The master is fetched straight over Retrofit with the signed-in token, and the fragment
        // below is built from that same body.
        val token = StandInServer.signIn()

        // 職種のマスタを一覧に出し, その行から「法人営業」を選ぶ
        val master = retrofit.create(JobSearchRestService::class.java).callJoboSearchConditionMasterApi("1", token, "1").execute().body()
        // A bare AppCompatActivity hosts the master list fragment. commitNow attaches it at once,
        // before the conditions are reset below.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, JobSearchConditionMasterListFragment.FragmentFactory.newInstance(master, "1", false, false))
            .commitNow()
        // Clearing first keeps conditions left by an earlier test out of the request.
        // resetCategory then empties only the job-category selections before one code is chosen.
        clearSearchConditions()
        AppPreferences.resetCategory(JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        // The true flag marks code 0101 as chosen; search() reads it through currentRequest.
        AppPreferences.setSelected("0101", JobCategory.JOBMASTERCATEGORYJOBCATEGORY, true)
        // Only the set of management numbers is checked, not the server's order, so both sides are
        // sorted.
        assertEquals(listOf("J100003", "J100018", "J100028", "J100030"), search().sorted())

        // 別の職種 (「企画・マーケティング」の大分類) では別の求人
        AppPreferences.resetCategory(JobCategory.JOBMASTERCATEGORYJOBCATEGORY)
        // The top-level code replaces 0101 after the reset, and the four numbers expected here
        // share none with the previous set.
        AppPreferences.setSelected("04", JobCategory.JOBMASTERCATEGORYJOBCATEGORY, true)
        assertEquals(listOf("J100014", "J100016", "J100022", "J100025"), search().sorted())

        // どれにも当たらないキーワードを足すと, 空の表示
        AppPreferences.keyword = "該当しない言葉"
        // The keyword is added on top of the 04 category, so the request carries both. An empty
        // result needs no sorting.
        assertEquals(emptyList<String>(), search())
        // Setting the keyword back to null keeps it from reaching later tests through
        // AppPreferences.
        AppPreferences.keyword = null
    }

    @Test
    fun keywordShowsTheServersSuggestions() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The condition fragment is added to a bare host, so only its own view is involved.
        val fragment = JobSearchConditionFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val keyword = fragment.requireView().findViewById<JobSearchConditionSuggestView>(R.id.condition_keyword)
        // Focus comes first, as typing would give it; the suggestions popup is then waited for
        // below.
        keyword.requestFocus()
        keyword.setText("営業")
        // The popup shows only after the server's suggestions arrive, so its showing is the sign
        // that the adapter is filled.
        StandInServer.idleUntil { keyword.popupWindow.isShowing }
        // Every adapter item is read as a String; a non-string item fails the cast.
        val words = (0 until keyword.adapter.count).map { keyword.adapter.getItem(it) as String }
        // The assertion message is the whole list, so a failure shows what the server suggested.
        // The list must hold 法人営業, and every word must contain the typed text.
        assertTrue(words.toString(), words.contains("法人営業") && words.all { it.contains("営業") })
        // The keyword typed here may be stored in the shared conditions, so they are cleared for
        // the next test.
        clearSearchConditions()
    }

    /** The server's list of the user's offers in folder [code] (1 kept, 2 applied) */
    private fun folder(token: String, code: String) = network.HttpClientFactory(null).get().newCall(
        okhttp3.Request.Builder().url(server.baseUrl + "pdtapi/app/joboffer_list_v3")
            .post(okhttp3.FormBody.Builder().add("accessToken", token).add("folderTypeCode", code).build()).build()
    ).execute().body!!.string()

    /** On the condition screen [opened] from [caller]: 条件をクリア, keyword [word], 検索; the caller gets the screen's answer */
    private fun refine(caller: org.robolectric.android.controller.ActivityController<out android.app.Activity>, opened: Intent, word: String) {
        // A wrong target screen fails here with the class name, not later in setup.
        assertEquals(JobSearchSubActivity::class.java.name, opened.component!!.className)
        // The caller is paused first, as it would be when another screen comes over it on a
        // device.
        caller.pause()
        val screen = Robolectric.buildActivity(JobSearchSubActivity::class.java, opened).setup()
        val sub = screen.get()
        // The clear button is looked up with a safe call because it may not exist while the screen
        // is still loading. The second lambda gives no failure message.
        StandInServer.stepUntil({ sub.findViewById<View>(R.id.button_clear_jobsearch_condition)?.isShown == true }, { null })
        // Clearing leaves the keyword as the only condition for the search.
        sub.findViewById<View>(R.id.button_clear_jobsearch_condition).performClick()
        sub.findViewById<android.widget.EditText>(R.id.condition_keyword).setText(word)
        touch(sub.findViewById(R.id.button_start_jobsearch))
        // Waiting for isFinishing makes sure the sub screen has set its result code and intent
        // before they are read.
        StandInServer.stepUntil({ sub.isFinishing }, { null })
        screen.pause().stop().destroy()
        // Robolectric does not pass results between screens by itself. receiveResult gives the sub
        // screen's code and intent to the caller for the intent that opened it.
        shadowOf(caller.get()).receiveResult(opened, shadowOf(sub).resultCode, shadowOf(sub).resultIntent)
        // The caller resumes after it gets the result, the same order as on a device.
        caller.resume()
    }

    /** Job search as a user taps it: tab 仕事検索, 職種, a master row, 検索; a company's offers as a list; apply from another company's list; 条件を変更 from the list and from the tab. */
    @Test
    fun searchTabChoosesAMasterRowAndListsACompanysOffers() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as PDTApplication
        val token = StandInServer.signIn()
        // The search starts from no conditions at all.
        clearSearchConditions()
        // With the Choreographer paused, frames run only as the looper clock moves. The finally
        // block unpauses it, even when an assertion fails.
        ShadowChoreographer.setPaused(true)
        // Declared outside try, and nullable, so finally can destroy the screen even if setup
        // itself throws.
        var mainScreen: org.robolectric.android.controller.ActivityController<ValdaBexActivity>? = null
        try {
            mainScreen = Robolectric.buildActivity(ValdaBexActivity::class.java, Intent(app, ValdaBexActivity::class.java)).setup()
            val main = mainScreen.get()
            // The tab's own view is clicked, so the tab layout's selection handling runs as it
            // would for a tap.
            main.binding.topTabLayout.getTabAt(2)!!.view.performClick()
            // The 職種 row exists only once the search tab's content is built and shown.
            StandInServer.stepUntil({ main.findViewById<View>(R.id.condition_row_jobcategory)?.isShown == true }, { null })
            main.findViewById<View>(R.id.condition_row_jobcategory).performClick()
            mainScreen.pause() // the master list comes over the main screen, as on a device
            // The master list screen is built from the intent that the condition row started.
            val master = Robolectric.buildActivity(JobSearchConditionMasterListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // The list is looked up again on every call, so each check sees the current view.
            val rows = { master.findViewById<ListView>(android.R.id.list) }
            // More than one child is needed because row index 1 is used next; a count of 1 would
            // leave only row 0.
            StandInServer.stepUntil({ (rows()?.childCount ?: 0) > 1 }, { "master rows ${rows()?.childCount}" })
            // row 1 is 法人営業 (0101): its check area chooses it, and the box shows it
            val row = rows().getChildAt(1)
            // The check area stores the choice in AppPreferences at once, so the next line checks
            // it without waiting, while the checkbox is waited for.
            row.findViewById<View>(R.id.job_condition_row_check_layout).performClick()
            // The chosen key set must be exactly 0101, so no other row was chosen along with it.
            assertEquals(setOf("0101"), AppPreferences.selectionsFor(JobCategory.JOBMASTERCATEGORYJOBCATEGORY).keys)
            StandInServer.stepUntil({ rows().getChildAt(1).findViewById<android.widget.CheckBox>(R.id.job_condition_row_check).isChecked }, { "row 1 not checked" })
            master.findViewById<View>(R.id.button_start_jobsearch).performClick()
            mainScreen.resume()
            // Once the main screen resumes, its 職種 value shows the chosen name. The failure
            // message prints what it shows instead.
            StandInServer.stepUntil({ main.findViewById<TextView>(R.id.condition_value_jobcategory).text.toString() == "法人営業" }, { "condition row: " + main.findViewById<TextView>(R.id.condition_value_jobcategory).text })

            touch(main.findViewById(R.id.button_start_jobsearch))
            // The company list fragment is nested inside a top-level fragment, so it is searched
            // for among the child fragments. The lambda returns null until it is attached and has
            // a view.
            val corps = { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<JobSearchJobOfferCorpListFragment>().firstOrNull()?.view?.findViewById<ListView>(android.R.id.list) }
            StandInServer.stepUntil({ (corps()?.childCount ?: 0) > 0 }, { null })
            // companies() reads text1 of the children laid out right now, not every adapter item.
            fun companies() = corps()?.let { c -> (0 until c.childCount).map { c.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() } }
            // text2 of the first company row opens that company's offer list.
            corps()!!.getChildAt(0).findViewById<View>(android.R.id.text2).performClick()
            val open = shadowOf(main).nextStartedActivity
            // The company code from the extra is kept so that every listed offer can be checked
            // against it.
            val corpCode = open.getStringExtra("EXTRA_CORP_CODE")
            mainScreen.pause()
            val listScreen = Robolectric.buildActivity(JobSearchJobOfferListActivity::class.java, open).setup()
            val list = listScreen.get()
            val fragment = list.supportFragmentManager.findFragmentByTag("JobSearchJobOfferListFragment") as JobSearchJobOfferListFragment
            StandInServer.stepUntil({ fragment.adapter!!.count > 0 }, { null })
            // Mapping to a set means the assertion holds only if every row has that one company
            // code.
            assertEquals(setOf(corpCode), fragment.adapter!!.items.map { it.info.corpCode }.toSet())
            // the first row's keep button: the server lists the offer as kept
            val rowList = list.findViewById<ListView>(android.R.id.list)
            StandInServer.stepUntil({ rowList.childCount > 0 }, { null })
            // This number is later looked for in the kept folder (1) and the applied folder (2).
            val no = fragment.adapter!!.items[0].info.jobofferManagementNo!!
            // the row's 想定年収 shows the offer's salary range, its 休日・休暇 the offer's yearly days off
            val row0 = rowList.getChildAt(0)
            // shownTexts walks the view tree depth first. It skips any view that is not shown,
            // together with its whole subtree, and collects TextView texts in layout order.
            fun shownTexts(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) } else emptyList()
            // The title's parent is the container that holds both the 想定年収 title and its value.
            val income = shownTexts(row0.findViewById<View>(R.id.assumed_annual_income_title).parent as View)
            assertTrue(income.toString(), income.any { it.contains("万円") })
            // The expected day count comes from the offer data itself. A count of 120, for
            // example, would make the last text 年間休日120日.
            val days = fragment.adapter!!.items[0].info.dayoffAnnualDayCount!!
            assertEquals(listOf("休", "休日・休暇", "年間休日${days}日"), shownTexts(row0.findViewById<View>(R.id.day_off_title).parent as View))
            val keep = rowList.getChildAt(0).findViewById<View>(R.id.bookmark_for_search)
            // A zero width would mean the button was never laid out, so a click on it would not
            // stand for a real tap.
            assertTrue("keep button shown", keep.isShown && keep.width > 0)
            keep.performClick()
            // The server is asked directly for folder 1 until it lists the number. The failure
            // message prints the folder's body.
            StandInServer.stepUntil({ folder(token, "1").contains(no) }, { "kept: " + folder(token, "1") })
            // The button reads as kept only after the server answers, so it is waited for after
            // the folder check.
            StandInServer.stepUntil({ (keep as android.widget.CompoundButton).isChecked }, { "keep not shown as kept" })
            // the row opens the offer; its 応募する and the confirm dialog's 応募する: the server lists it as applied
            rowList.getChildAt(0).findViewById<View>(R.id.joboffer_list_cell).performClick()
            // The detail screen is built from the intent that the row click started.
            val detailScreen = Robolectric.buildActivity(JobSearchGalsaNexListActivity::class.java, shadowOf(list).nextStartedActivity).setup()
            val detail = detailScreen.get()
            // all() returns the given fragments followed by all their descendants, so a fragment
            // at any depth is found.
            fun all(fs: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }
            // Several pages of this fragment type may be attached. Only the one whose apply button
            // is shown is used.
            fun page() = all(detail.supportFragmentManager.fragments).filterIsInstance<jp.co.solnevan.agent.pdt.android.fragment.job.GalsaNexFragment>().firstOrNull { it.view?.findViewById<View>(R.id.button_apply_cv)?.isShown == true }
            StandInServer.stepUntil({ page() != null }, { null })
            page()!!.requireView().findViewById<View>(R.id.button_apply_cv).performClick()
            // The confirm dialog is added to the page's child fragment manager under this tag.
            StandInServer.stepUntil({ page()!!.childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") != null }, { null })
            val confirm = page()!!.childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") as androidx.fragment.app.DialogFragment
            // Either button id may be the shown one. first picks the shown one and throws if
            // neither is shown.
            listOf(R.id.subscription_other, R.id.subscription_other_B).map { confirm.dialog!!.findViewById<View>(it) }.first { it.isShown }.performClick()
            // Folder 2 must now list the same number that was kept.
            StandInServer.stepUntil({ folder(token, "2").contains(no) }, { "applied: " + folder(token, "2") })
            // Only the started intent's target is checked here; the condition screen is not run.
            list.findViewById<View>(R.id.bg_research_button).performClick()
            assertEquals(JobSearchSubActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
            listOf(detailScreen, listScreen).forEach { it.pause().stop().destroy() } // back to the main screen
            // With the list and detail destroyed, the main screen is resumed in front again.
            mainScreen.resume()
            // a second company's list: 選択, its first offer's box, 選んだ求人に応募する, the confirm's 応募する: the server lists it as applied
            // the second company's row lies below the first company's offers: a finger drags the list up to it
            val c = corps()!!; val first = c.getChildAt(0).findViewById<TextView>(android.R.id.text1).text
            // Every event shares the down time t and sits on the list's horizontal middle.
            val t = android.os.SystemClock.uptimeMillis(); val x = c.width / 2f
            // The drag starts at 90% of the list's height.
            c.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, c.height * 0.9f, 0))
            // Eight moves, 10 ms apart, each 10% higher: i=1 goes to 0.8 of the height and i=8 to
            // 0.1 of it.
            for (i in 1..8) c.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, c.height * (0.9f - i * 0.1f), 0))
            // The finger lifts at 90 ms at the last move's height, which ends the drag.
            c.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, x, c.height * 0.1f, 0))
            // second() takes the first row of another company that is shown and whose bottom is
            // below the list's top edge, so it is not scrolled out. It reads the list captured in
            // c.
            fun second() = (0 until c.childCount).map { c.getChildAt(it).findViewById<TextView>(android.R.id.text2) }
                .firstOrNull { (it.parent as View).findViewById<TextView>(android.R.id.text1).text != first && it.isShown && it.bottom > 0 }
            StandInServer.stepUntil({ second() != null }, { "second company not shown" })
            second()!!.performClick()
            // The main screen pauses before the second company's list comes over it.
            mainScreen.pause()
            val toList2 = shadowOf(main).nextStartedActivity
            val list2Screen = Robolectric.buildActivity(JobSearchJobOfferListActivity::class.java, toList2).setup()
            val list2 = list2Screen.get()
            val fragment2 = list2.supportFragmentManager.findFragmentByTag("JobSearchJobOfferListFragment") as JobSearchJobOfferListFragment
            val rows2 = list2.findViewById<ListView>(android.R.id.list)
            StandInServer.stepUntil({ rows2.childCount > 0 }, { null })
            // The first offer's number is what must later appear in the applied folder.
            val no2 = fragment2.adapter!!.items[0].info.jobofferManagementNo!!
            // 選択 turns on selection mode, which gives the rows their check boxes.
            list2.findViewById<View>(R.id.buttonSelect).performClick()
            rows2.getChildAt(0).findViewById<View>(R.id.joboffer_list_check_box).performClick()
            val apply = list2.findViewById<View>(R.id.apply_selected_button)
            // The apply button appears only once an offer is chosen, so it is waited for.
            StandInServer.stepUntil({ apply.isShown && apply.width > 0 }, { "apply button not shown" })
            apply.performClick()
            // Here the confirm dialog sits on the list fragment's child fragment manager, not on a
            // detail page.
            StandInServer.stepUntil({ fragment2.childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") != null }, { null })
            val confirm2 = fragment2.childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") as androidx.fragment.app.DialogFragment
            listOf(R.id.subscription_other, R.id.subscription_other_B).map { confirm2.dialog!!.findViewById<View>(it) }.first { it.isShown }.performClick()
            StandInServer.stepUntil({ folder(token, "2").contains(no2) }, { "applied from the list: " + folder(token, "2") })
            // After the application, a completion dialog is added under its own tag.
            StandInServer.stepUntil({ fragment2.childFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_COMP") != null }, { "no completion dialog" })
            // the result list's 条件を変更 (keyword 和菓子) closes it, and the tab lists that search's companies
            list2.findViewById<View>(R.id.bg_research_button).performClick()
            // refine takes the second list as its caller, so the condition screen's answer goes to
            // that list.
            refine(list2Screen, shadowOf(list2).nextStartedActivity, "和菓子")
            // The result list closes itself after getting the refined conditions.
            assertTrue(list2.isFinishing)
            list2Screen.pause().stop().destroy()
            // The closed list's result is passed on to the main screen for the intent that opened
            // the list.
            shadowOf(main).receiveResult(toList2, shadowOf(list2).resultCode, shadowOf(list2).resultIntent)
            mainScreen.resume()
            // Only one company matches the 和菓子 search.
            StandInServer.stepUntil({ companies() == listOf("ミヤコフーズ") }, { "companies: " + companies() })
            // the company list's 条件を変更, then 条件をクリア, keyword 経理, 検索: the tab lists the companies for 経理 alone
            val research = (corps()!!.parent.parent as View).findViewById<View>(R.id.bg_research_button)
            assertTrue("条件を変更 shown", research.isShown && research.width > 0)
            research.performClick()
            // This time the main screen is the caller, so the refined result goes straight to the
            // tab.
            refine(mainScreen, shadowOf(main).nextStartedActivity, "経理")
            StandInServer.stepUntil({ companies() == listOf("中部エレクトリック") }, { "companies: " + companies() })
        } finally {
            mainScreen?.pause()?.stop()?.destroy() // its Compose cards would keep the looper busy for the next test
            // The Choreographer is unpaused and the conditions cleared, so the next test starts
            // with normal frames and no conditions.
            ShadowChoreographer.setPaused(false)
            clearSearchConditions()
        }
    }
}

