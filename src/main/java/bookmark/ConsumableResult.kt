package bookmark

/** 一度だけ受け取る結果 (興味なしの結果、JobOfferPostJFListViewModel.applyNotResultState) */
typealias ConsumableResult<T> = common.LiveDataEvents.Event<T>
