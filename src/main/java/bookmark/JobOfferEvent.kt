package bookmark

import app.core.ApiRepository
import app.core.JobSearchRepository

/**
 * キープ (フォルダ移動) の結果。求人と、検索・おすすめ求人とで応答の形が違う
 */
sealed class JobOfferEvent {
    /** 求人のキープ結果 */
    data class JobOffer(val event: ApiRepository.ResultHolder) : JobOfferEvent()

    /** 検索結果・おすすめ求人のキープ結果 */
    data class JobOfferSearch(val event: JobSearchRepository.ErrorResult) : JobOfferEvent()
}
