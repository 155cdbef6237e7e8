/*
 * Refreshes two shared caches from careerSheetModel, one for resume submission status and one for
 * image registration status. Each is refreshed only when it is missing or expired, and every
 * failed response is collected.
 */
package app.repository

import app.contracts.BaseResponse
import app.text3.Result
import helper.ActivityHelper
import java.time.LocalDateTime

/**
 * 履歴書提出状態を取得し、キャッシュを更新する
 */
suspend fun resumeSubmissionStatusFetchCoroutine(appCacheRepository: AppCacheRepository): Result<Unit, List<BaseResponse?>> {
    // Both caches are checked on every call, and a failure in one fetch does not skip the other.
    // With no failures, including when nothing was refetched, the result is Success(Unit).
    val errors = ArrayList<BaseResponse?>()

    // キャッシュが無いか有効期限切れの場合は再取得する
    val zeroTtlExpired =
        AppCacheRepository.zeroTtlCache.updatedAt?.plusMinutes(0L)?.isBefore(LocalDateTime.now()) ?: true
    // plusMinutes(0) makes any stored time earlier than now count as expired, so in practice this
    // cache is refetched on each call.
    if (zeroTtlExpired) {
        val response = appCacheRepository.careerSheetModel.getResumeSubmissionStatus(
            0L,
            appCacheRepository.loginStateModel.getAccessToken(),
        )

        // 正常に取得できた場合のみキャッシュする
        if (ActivityHelper.isErrorResponse(response) || !ActivityHelper.isValidResponse(response)) {
            errors.add(response)
        } else {
            // The caches are reached through AppCacheRepository itself rather than the passed
            // instance. The timestamp is set only on success, so a failure keeps the old value and
            // the next call retries.
            AppCacheRepository.zeroTtlCache.value = response
            AppCacheRepository.zeroTtlCache.updatedAt = LocalDateTime.now()
        }
    }

    // キャッシュが無いか取得から30分を過ぎた場合は再取得する
    val thirtyMinuteExpired =
        AppCacheRepository.thirtyMinuteCache.updatedAt?.plusMinutes(30L)?.isBefore(LocalDateTime.now()) ?: true
    // For example, with a cache stored at 10:00, a call at 10:29 keeps it and a call at 10:31
    // refetches. At exactly 10:30, isBefore is false, so the cache is kept.
    if (thirtyMinuteExpired) {
        val response = appCacheRepository.careerSheetModel.getImageRegistrationStatus(
            0L,
            appCacheRepository.loginStateModel.getAccessToken(),
        )

        // 正常に取得できた場合のみキャッシュする
        if (ActivityHelper.isErrorResponse(response) || !ActivityHelper.isValidResponse(response)) {
            errors.add(response)
        } else {
            AppCacheRepository.thirtyMinuteCache.value = response
            AppCacheRepository.thirtyMinuteCache.updatedAt = LocalDateTime.now()
        }
    }

    // エラーがある場合はエラーを返す
    return if (errors.isNotEmpty()) Result.Error(errors) else Result.Success(Unit)
}
