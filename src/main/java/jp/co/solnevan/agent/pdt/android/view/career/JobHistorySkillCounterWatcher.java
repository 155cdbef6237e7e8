/*
 * Handles a skill row's detail field by position. Each finished edit shows getHalfWidthCount's
 * result in the holder's counter, looks up the row with adapter.getItem, stores the text in
 * code2.experienceAndSkillDetail, and calls postWorkCareerEvent. The row is looked up at edit
 * time, not held.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import app.text3.TextFormatUtils;

/**
 * スキルの詳細の入力を position の行に書き, 文字数を出して経歴書の変更を知らせる.
 */
public final class JobHistorySkillCounterWatcher implements TextWatcher {

    public final JobHistorySkillArrayAdapter adapter;

    public final int position;

    public final JobHistorySkillArrayAdapter.JobHistorySkillViewHolder holder;

    public JobHistorySkillCounterWatcher(JobHistorySkillArrayAdapter adapter, int position, JobHistorySkillArrayAdapter.JobHistorySkillViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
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
        // The counter is set before the lookup, so it still updates when no row exists at the
        // position.
        holder.mSkillCounterText.setText(TextFormatUtils.getHalfWidthCount(s.toString()));
        app.dto.CodeRequest item = adapter.getItem(position);
        // When there is no row at this position, nothing is stored and no event is posted.
        if (item == null) {
            return;
        }
        item.code2.experienceAndSkillDetail = s.toString();
        adapter.postWorkCareerEvent();
    }
}
