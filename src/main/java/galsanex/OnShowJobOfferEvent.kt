package galsanex

import android.app.Activity
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex

/**
 * 指定の求人を表示するアクション
 */
data class OnShowJobOfferEvent(
    val activity: Activity,
    val responseDto: GalsaNex,
    val cache: Boolean,
    val isRecommend: Boolean,
    val isSimilar: Boolean,
    val isNotSendSiteCatalystState: Boolean
)
