/*
 * Saves the current job search criteria as a stored condition on the server and reports the
 * outcome as a toast. All criteria are read from AppPreferences. CorpSaveSelection holds the
 * new-job-mail choice that a checkbox listener writes, and save reads it once while building the
 * request. The call runs on the IO scheduler and hands the response to MarkSuccessStatus there. It
 * then moves to the main thread, where a success response calls onSaved, and every outcome posts a
 * ToastMessage on EventBus.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search

import android.app.Activity
import app.joboffer.cache.AppPreferences
import app.snackbar.ToastMessage
import app.usecase.delegate.MarkSuccessStatus
import helper.ActivityHelper
import io.reactivex.schedulers.Schedulers
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.network.service.JobSearchRestService
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition.JobCategory
import org.greenrobot.eventbus.EventBus
import scheduler.AndroidSchedulers

/** 企業別の検索結果から条件を保存するときの選択 (新着求人メールを受け取るか) */
class CorpSaveSelection {
    /** 新着求人メールのチェック (CorpCheckListener が書く) */
    @JvmField var value = false
    /**
     * A second name for value with no storage of its own, so writing either one is what save sends
     * as the mail flag.
     */
    var enabled: Boolean
        get() = value
        set(checked) { value = checked }
}

/**
 * いまの検索条件 (AppPreferences) を保存する。結果はトーストで知らせ, 保存できたら onSaved を呼ぶ。
 */
class CorpSaveRequester(private val activity: Activity, private val onSaved: () -> Unit = {}) {

    // saveTypeCode is sent as its decimal text, for example 3 becomes "3". The method returns at
    // once and the result arrives later on the main thread.
    fun save(selection: CorpSaveSelection, saveTypeCode: Int) {
        // The activity's application must be PDTApplication; any other Application type makes this
        // cast throw before anything is sent.
        val component = (activity.application as PDTApplication).applicationComponent
        val repository = component.jobSearchRepositoryProvider.get()
        val accessToken = component.accessTokenStoreProvider.get().getAccessToken()
        val p = AppPreferences
        // Criteria are read at call time, so later edits to AppPreferences do not change this
        // request. Railway lines are turned into a station map before sending.
        repository.apiClient.retrofit.create(JobSearchRestService::class.java).obsearvableJobSearchConditionSaveApi(
            AppUtils.getVersionCodeString(AppUtils.getPackageInfo(activity)), accessToken, saveTypeCode.toString(), null,
            if (selection.enabled) "1" else "0",
            p.getIds(JobCategory.JOBMASTERCATEGORYJOBCATEGORY), p.getIds(JobCategory.JOBMASTERCATEGORYJOBLOCATION),
            p.getIds(JobCategory.JOBMASTERCATEGORYJOBINDUSTRY),
            p.toRailwayStationMap(p.getRailwayLines(JobCategory.JOBMASTERCATEGORYRAILWAYLINE)), p.allFlag,
            p.annualIncome, null, p.academicBackground, p.keyword, p.isSearchTypeOfEmployment, p.isSearchNoRelocation,
            p.isSearchHoliday, p.isExpNoneSpecifFlag, p.isIndustryNoneSpecifFlag, p.isOvertimePayFlag,
            p.isFlexWorkingFlag, p.isCompanyHousingFlag, p.isFiveDayWorkWeekFlag, p.isLwpDayJoinSoonFlag,
            p.isFlextimeNoCoretimeFlag, p.isRetirementAllowanceFlag, p.isEmployeeOnlyParkingFlag,
            p.isCompanyCafeteriaFlag, p.isNurseryFlag, p.isWorkFromHomeFlag, p.isRemoteWorkFlag, p.isSideBusinessOkFlag,
            p.isTimeSavingFlag, p.isFreeClothesFlag, p.isStockOptionFlag, p.isCarCommuteFlag, p.isUturnIturnFlag,
            p.isQualificationSupportFlag, p.isTrainingSupportFlag, p.isChildcareSupportFlag,
            p.isSmokingEnvironment10Flag, p.isSmokingEnvironment20Flag, p.isSmokingEnvironment30Flag, p.walkingTime,
        )
            .subscribeOn(Schedulers.io())
            .doOnNext { MarkSuccessStatus(it) }
            .observeOn(AndroidSchedulers.getMainScheduler())
            .subscribe({ response ->
                val message = if (ActivityHelper.isSuccessResponse(response)) {
                    // onSaved runs only for a success response, and before the toast is posted.
                    onSaved()
                    activity.getString(R.string.jobsearch_corp_condition_saved)
                } else {
                    // Uses the error text ActivityHelper finds in the response, or else the
                    // generic internal-error string.
                    ActivityHelper.getErrorMessage(activity, response, activity.getString(R.string.message_search_condition_error_internal))
                }
                EventBus.getDefault().post(ToastMessage().apply { this.message = message; duration = 0 })
            }, {
                // A thrown error, such as a network failure, never calls onSaved and always shows
                // the generic message.
                EventBus.getDefault().post(ToastMessage().apply {
                    message = activity.getString(R.string.message_search_condition_error_internal)
                    duration = 0
                })
            })
    }
}
