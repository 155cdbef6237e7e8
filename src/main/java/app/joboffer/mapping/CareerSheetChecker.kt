/*
 * Decides whether the career sheet and the resume count as submitted, and assembles the home to-do
 * list data from loaded responses. Both checks compare string flags with "1" through
 * StringUtils.equals. check only forwards to createTaskData, which keeps each response that
 * ActivityHelper.isSuccess accepts and passes null for a failed one.
 */
package app.joboffer.mapping

import app.contracts.CareerSheetStatusResponse
import app.contracts.ImageListResponse
import android.content.Context
import app.config.UtilizationTask
import app.contracts.ApplicationStatusResponse
import app.contracts.InterviewInfo
import app.contracts.RecommendSettingsResponse
import app.contracts.SearchConditionResponse
import app.net.StringUtils
import app.text3.TodoOptionFactory
import app.viewmodel2.HomeTodoListViewData
import helper.ActivityHelper

/**
 * 応募前に職務経歴書・履歴書が提出済みかを判定する
 */
object CareerSheetChecker {

    /** 履歴書として登録された書類の種別 */
    private const val IMAGE_TYPE_RESUME = "1"

    /** 職務経歴書の提出済みフラグが "1" なら提出済み */
    @JvmStatic
    fun isSubmittedCareerSheet(status: CareerSheetStatusResponse, images: ImageListResponse): Boolean =
        StringUtils.equals("1", status.careerSheetSubmitedFlag)

    /** 履歴書の提出済みフラグが "1" か、履歴書の書類が登録されていれば提出済み */
    @JvmStatic
    fun isSubmittedResume(status: CareerSheetStatusResponse, images: ImageListResponse): Boolean =
        StringUtils.equals("1", status.resumeSubmitedFlag) ||
            images.imageList.orEmpty().any { StringUtils.equals(IMAGE_TYPE_RESUME, it.imageType) }

    /**
     * 利用状況タスク (ホームのやることリスト) のデータを、読み込んだ応答から作る (ReadCacheTasksCoroutine)。
     * 取得に失敗した応答は無いものとして渡す (そのタスクは出ない)。
     */
    @JvmStatic
    fun check(
        activity: Context,
        dashboard: ApplicationStatusResponse,
        careerSheet: CareerSheetStatusResponse,
        images: ImageListResponse,
        wishList: RecommendSettingsResponse,
        segment: SearchConditionResponse?,
        interviewInfo: InterviewInfo,
        task: UtilizationTask,
    ): HomeTodoListViewData =
        createTaskData(activity, dashboard, careerSheet, images, wishList, segment, interviewInfo, task)

    /** やることリストのデータ: 表示するタスクの設定 (TodoOptionFactory) と、成功した応答. */
    @JvmStatic
    fun createTaskData(
        context: Context,
        d0: ApplicationStatusResponse,
        d2: CareerSheetStatusResponse,
        d3: ImageListResponse,
        d6: RecommendSettingsResponse,
        d4: SearchConditionResponse?,
        d5: InterviewInfo,
        progress: UtilizationTask,
    ): HomeTodoListViewData {
        val interviewInfo = d5.takeIf { ActivityHelper.isSuccess(it) }
        // The search condition goes in unchecked and may already be null; the other responses are
        // null when their call failed, and the last argument is always null here.
        return HomeTodoListViewData(
            interviewInfo,
            d2.takeIf { ActivityHelper.isSuccess(it) },
            d4,
            d0.takeIf { ActivityHelper.isSuccess(it) },
            d3.takeIf { ActivityHelper.isSuccess(it) },
            TodoOptionFactory.loadOptions(context, interviewInfo?.caInterviewInputDispFlg),
            null,
        )
    }
}
