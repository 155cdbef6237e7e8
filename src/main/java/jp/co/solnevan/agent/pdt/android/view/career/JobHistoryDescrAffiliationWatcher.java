/*
 * Copies each finished edit of the affiliation field into item.screen.affiliationName and then
 * asks the adapter to refresh; the other two TextWatcher callbacks are empty.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;

import app.dto.ScreenRequest;

/**
 * 会社名の入力を職歴に書き, シートの再描画を知らせる.
 */
public final class JobHistoryDescrAffiliationWatcher implements TextWatcher {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public JobHistoryDescrAffiliationWatcher(JobHistoryDescrArrayAdapter adapter, ScreenRequest item) {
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
        // The name is stored before postRefreshEvent, so the DTO already holds the new text when
        // the refresh is posted.
        item.screen.affiliationName = s.toString();
        adapter.postRefreshEvent();
    }
}
