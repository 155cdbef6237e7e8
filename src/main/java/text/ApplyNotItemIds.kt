package text

import app.text3.SubscriptionMessages
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto

/** 興味なしにした求人の管理番号を並べた文字列 ([SubscriptionMessages.joinApplyNotItemIds] の拡張の形) */
fun List<JobofferApplyNotItemDto>?.joinNotItemIds(): String? = SubscriptionMessages.joinApplyNotItemIds(this)
