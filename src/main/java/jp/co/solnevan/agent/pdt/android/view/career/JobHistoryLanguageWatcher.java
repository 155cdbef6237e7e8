/*
 * Writes each finished edit of a language row's name field into option.option.languageName and
 * tells the adapter through notifyFormChanged; the other two callbacks are empty.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import app.dto.OptionRequest;

/**
 * 語学の言語名の入力を行に書き, 経歴書の変更を知らせる.
 */
public final class JobHistoryLanguageWatcher implements TextWatcher {

    public final JobHistoryLanguageArrayAdapter adapter;

    public final OptionRequest option;

    public JobHistoryLanguageWatcher(JobHistoryLanguageArrayAdapter adapter, OptionRequest option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The OptionRequest was given at construction, so the text always goes to that row's
        // option, whatever position its view later shows.
        option.option.languageName = s.toString();
        adapter.notifyFormChanged();
    }
}
