/*
 * Keeps one job history row's achievement text in step with its edit field. Each finished edit
 * copies the whole text into item.screen.achievement, shows getHalfWidthCount's result in the
 * holder's achievement counter, and then asks the adapter to refresh. The other two TextWatcher
 * callbacks do nothing.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import app.text3.TextFormatUtils;
import app.dto.ScreenRequest;

/**
 * 実績の入力を職歴に書き, 文字数を出し, シートの再描画を知らせる.
 */
public final class JobHistoryDescrAchievementWatcher implements TextWatcher {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public final JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder holder;

    public JobHistoryDescrAchievementWatcher(JobHistoryDescrArrayAdapter adapter, ScreenRequest item, JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder holder) {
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
        // The full text replaces the field on every edit, so clearing the box stores an empty
        // string rather than null.
        item.screen.achievement = s.toString();
        holder.mAchievementCounterText.setText(TextFormatUtils.getHalfWidthCount(s.toString()));
        adapter.postRefreshEvent();
    }
}
