/*
 * Writes each finished edit of a qualification row's name into item.type.qualificationName, then
 * posts a new CareerFormHolder on the default EventBus. Unlike the other row watchers, the change
 * notice goes straight to the bus rather than through an adapter method.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.text.Editable;
import android.text.TextWatcher;
import app.dto.TypeRequest;

/**
 * 資格名の入力を行に書き, 経歴書の変更を知らせる.
 */
public final class JobHistoryQualificationWatcher implements TextWatcher {

    public final JobHistoryQualificationArrayAdapter adapter;

    public final TypeRequest item;

    public JobHistoryQualificationWatcher(JobHistoryQualificationArrayAdapter adapter, TypeRequest item) {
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
        item.type.qualificationName = s.toString();
        // A fresh CareerFormHolder is posted on each edit, so subscribers receive one event per
        // change.
        org.greenrobot.eventbus.EventBus.getDefault().post(new jp.co.solnevan.agent.pdt.android.fragment.career.CareerFormHolder());
    }
}
