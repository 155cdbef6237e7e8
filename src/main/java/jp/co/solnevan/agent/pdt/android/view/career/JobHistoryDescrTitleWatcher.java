/*
 * Keeps a description's title in step with its EditText. Each finished edit is stored in the bound
 * ScreenRequest, the character counter beside the field is redrawn, and the owning
 * JobHistoryDescrArrayAdapter is notified, in that order.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.dto.ScreenRequest;

import app.text3.TextFormatUtils;

public final class JobHistoryDescrTitleWatcher implements TextWatcher {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public final TextView counterText;

    public JobHistoryDescrTitleWatcher(JobHistoryDescrArrayAdapter adapter, ScreenRequest item, TextView counterText) {
        this.adapter = adapter;
        this.item = item;
        this.counterText = counterText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        item.screen.title = s.toString();
        // The counter is recomputed from the whole current text on every edit rather than adjusted
        // by the size of the change, so pastes and deletions give the same count as typing.
        String strCount = TextFormatUtils.getHalfWidthCount(s.toString());
        counterText.setText(strCount);
        adapter.onItemChanged();
        adapter.postRefreshEvent();
    }
}
