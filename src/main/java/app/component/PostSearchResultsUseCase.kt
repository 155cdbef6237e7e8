package app.component

/** 検索でヒットした求人を残す窓口 (submitList): TrackingSenderHolder と同じもの */
typealias PostSearchResultsUseCase = TrackingSenderHolder
