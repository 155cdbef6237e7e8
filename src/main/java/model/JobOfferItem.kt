package model

/**
 * 類似求人検索の条件の 1 項目 (SimilarJobofferSearchItemViewHolder が持ち、
 * GalsaNexFooterContentsCustomBindingAdapter.bind が渡す)。
 */
class JobOfferItem
