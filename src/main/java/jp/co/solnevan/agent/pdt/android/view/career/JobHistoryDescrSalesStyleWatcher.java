/*
 * Copies each finished edit of the sales style field into item.screen.salesStyle, shows
 * getHalfWidthCount's result in the given counter view, and asks the adapter to refresh. These are
 * the same three steps as the commodity watcher; only the DTO field differs.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import app.text3.TextFormatUtils;
import app.dto.ScreenRequest;

/**
 * 営業スタイルの入力を職歴に書き, 文字数を出し, シートの再描画を知らせる.
 */
public final class JobHistoryDescrSalesStyleWatcher implements TextWatcher {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public final TextView counterText;

    public JobHistoryDescrSalesStyleWatcher(JobHistoryDescrArrayAdapter adapter, ScreenRequest item, TextView counterText) {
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
        item.screen.salesStyle = s.toString();
        // The counter is updated on every edit, including one that empties the field, so it tracks
        // the text after each change.
        counterText.setText(TextFormatUtils.getHalfWidthCount(s.toString()));
        adapter.postRefreshEvent();
    }
}
