/*
 * Writes each finished edit of a skill row's title into code2.experienceAndSkillTitle of the row
 * that adapter.getItem returns for the stored position, then calls postWorkCareerEvent.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;


/**
 * スキルの見出しの入力を position の行に書き, 経歴書の変更を知らせる.
 */
public final class JobHistorySkillWatcher implements TextWatcher {

    public final JobHistorySkillArrayAdapter adapter;

    public final int position;

    public JobHistorySkillWatcher(JobHistorySkillArrayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        app.dto.CodeRequest item = adapter.getItem(position);
        // When no row is at that position, the edit is dropped: nothing is stored and no event is
        // posted.
        if (item == null) {
            return;
        }
        item.code2.experienceAndSkillTitle = s.toString();
        adapter.postWorkCareerEvent();
    }
}
