/*
 * Serializable request for applying, so it can travel in a Bundle or Intent. jobofferManagementNos
 * reads secondCode and gives an empty string when it is null.
 */
package app.dto.request

import analytics.ViewTransitionType
import java.io.Serializable

/**
 * 求人応募 API のリクエスト. firstCode はアクセストークン, secondCode は応募する求人管理番号 (カンマ区切り),
 * thirdCode は応募時のコメント. 結果の表示用に遷移元と呼び出し元の値も持つ.
 */
class SubscriptionRequestDto : Serializable {
    var appVersion: String? = null
    var firstCode: String? = null
    var secondCode: String? = null
    var thirdCode: String? = null
    var viewTransitionType: ViewTransitionType? = null
    var flag: Boolean = false
    var extra: String? = null

    /** 類似求人のプッシュから開いた詳細での応募か (エラー表示の画面名を分ける)。 */
    var isPushSimilarSimilarJoboffer: Boolean = false

    /** 応募する求人管理番号 (カンマ区切り)。 */
    val jobofferManagementNos: String
        get() = secondCode.orEmpty()
}
