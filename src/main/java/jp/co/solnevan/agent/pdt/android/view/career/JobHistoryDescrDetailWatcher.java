/*
 * Copies each finished edit of a description's detail text into the bound ScreenRequest and then
 * notifies the owning JobHistoryDescrArrayAdapter twice, once through onItemChanged and once
 * through postRefreshEvent.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;

import app.dto.ScreenRequest;

public final class JobHistoryDescrDetailWatcher implements TextWatcher {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public JobHistoryDescrDetailWatcher(JobHistoryDescrArrayAdapter adapter, ScreenRequest item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The model is written before the adapter is called, so onItemChanged and the refresh
        // event already see the new text.
        item.screen.detail = s.toString();
        adapter.onItemChanged();
        adapter.postRefreshEvent();
    }
}
