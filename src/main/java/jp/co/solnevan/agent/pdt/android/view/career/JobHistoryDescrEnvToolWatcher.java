/*
 * Copies each finished edit of the environment and tools field into item.screen.envTool, reports
 * whether the field is filled, and then asks the adapter to refresh.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import analytics.CareerItemTypes.ItemType;
import app.net.StringUtils;
import app.dto.ScreenRequest;

/**
 * 使用した言語・環境の入力を職歴に書き, 入力済みかを知らせ, シートの再描画を知らせる.
 */
public final class JobHistoryDescrEnvToolWatcher implements TextWatcher {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public JobHistoryDescrEnvToolWatcher(JobHistoryDescrArrayAdapter adapter, ScreenRequest item) {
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
        item.screen.envTool = s.toString();
        // Sends ITEM_ENV_TOOL with StringUtils.isNotEmpty of the text, so clearing the field
        // reports false. It goes through the adapter's static postItemEvent rather than this
        // adapter instance.
        JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_ENV_TOOL, StringUtils.isNotEmpty(s.toString()));
        adapter.postRefreshEvent();
    }
}
