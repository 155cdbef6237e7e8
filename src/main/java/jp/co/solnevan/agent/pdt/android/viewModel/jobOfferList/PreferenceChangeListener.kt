/*
 * Reloads the saved post search results whenever any shared preference changes, whatever its key.
 * It runs a coroutine in the view model's scope and posts any non-null results to the view model's
 * live data.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.component.TrackingSenderHolder
import kotlinx.coroutines.launch

internal class PreferenceChangeListener(
    private val viewModel: JobOfferPostListViewModel,
    private val useCase: TrackingSenderHolder
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // 保存済みの検索結果を再読み込みする
        viewModel.viewModelScope.launch {
            val results = useCase.getPostSearchResults()
            // A null result leaves the current list untouched.
            if (results != null) {
                viewModel.jobOfferPostListLiveData.postValue(results)
            }
        }
    }
}
