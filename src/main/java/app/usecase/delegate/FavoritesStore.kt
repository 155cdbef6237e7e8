/*
 * Holds a lazily built AppCacheRepository for the profile screen, and the result type of a resume
 * status fetch.
 */
package app.usecase.delegate

import android.app.Activity
import app.contracts.BaseResponse
import app.repository.AppCacheRepository

/**
 * プロフィール画面が書類の提出状況を読むための依存 (経歴書モデルとログイン状態)。
 * 初めて読んだときに作る。
 */
class FavoritesStore(context: Activity) {

    /** 経歴書モデル (careerSheetModel) とログイン状態 (loginStateModel) を持つ */
    val careerSheetDependencies: Lazy<AppCacheRepository> = lazy { AppCacheRepository(context) }

    /** 履歴書の提出状況の取得結果 */
    enum class ResumeStatus { SUCCESS, ERROR, ERROR403 }

    /**
     * A data class, so two results with equal status and response compare equal.
     */
    data class ResumeStatusResult(val status: ResumeStatus, val response: BaseResponse)
}
