/*
 * Contract for the saved-search screen's presenter: the three fetch methods return nullable
 * Observables, so callers must handle null before subscribing.
 */
package app.presenter

import app.contracts.ActionResultResponse
import app.contracts.MailSettingResponse
import app.contracts.SavedSearchResponse
import app.dto.JobSearchCondition
import io.reactivex.Observable
import request.DeleteConditionRequest
import request.MailSettingRequest

/**
 * 保存した検索条件の画面が呼ぶ処理 (削除・一覧・メール設定の取得と、条件の反映)
 */
interface FragmentPresenter {
    /**
     * Takes a DeleteConditionRequest and emits an ActionResultResponse.
     */
    fun fetchSearchConditions(deleteConditionRequest: DeleteConditionRequest): Observable<ActionResultResponse>?

    fun fetchSegments(): Observable<SavedSearchResponse>?

    fun fetchMasterData(mailSettingRequest: MailSettingRequest): Observable<MailSettingResponse>?

    fun showDialog(condition: JobSearchCondition)
}
