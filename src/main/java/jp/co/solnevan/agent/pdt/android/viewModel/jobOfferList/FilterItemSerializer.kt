/*
 * Returns null when nothing is stored under the key. Callers must check the API level first,
 * because this typed overload exists only from API 33.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.joboffer.detail.JobOfferFilterState

/**
 * 画面回転時に保存した編集中のフィルタ条件を読み出す (API 33 以降の型付き getSerializable)
 */
object FilterItemSerializer {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun read(bundle: Bundle): JobOfferFilterState? =
        bundle.getSerializable("EXTRA_FILTER_LIST_ITEM_KEY", JobOfferFilterState::class.java)
}
