/*
 * Handles the representative work field. Each finished edit copies the full text into
 * item.screen.repWork, shows getHalfWidthCount's result in the holder's work counter, reports
 * ITEM_REP_WORK as filled or not, and asks the adapter to refresh. It is the only watcher here
 * that takes all four steps.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import analytics.CareerItemTypes.ItemType;
import app.net.StringUtils;
import app.text3.TextFormatUtils;
import app.dto.ScreenRequest;

/**
 * 代表的な業務経験の入力を職歴に書き, 文字数を出し, 入力済みかを知らせ, シートの再描画を知らせる.
 */
public final class JobHistoryDescrWorkCounterWatcher implements TextWatcher {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public final JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder holder;

    public JobHistoryDescrWorkCounterWatcher(JobHistoryDescrArrayAdapter adapter, ScreenRequest item, JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        item.screen.repWork = s.toString();
        holder.mRepWorkCounterText.setText(TextFormatUtils.getHalfWidthCount(s.toString()));
        // Filled means StringUtils.isNotEmpty of the text, so typing one character sends true and
        // deleting it again sends false.
        JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_REP_WORK, StringUtils.isNotEmpty(s.toString()));
        adapter.postRefreshEvent();
    }
}
