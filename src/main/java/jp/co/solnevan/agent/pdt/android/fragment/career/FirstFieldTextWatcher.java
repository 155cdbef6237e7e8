/*
 * Keeps the fragment's jobHistorySummary in step with one text field and posts follow-up notices
 * on each edit; only afterTextChanged does any work.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.text3.TextFormatUtils;

import org.greenrobot.eventbus.EventBus;

public final class FirstFieldTextWatcher implements TextWatcher {
    public final TextView textView;
    public final WorkCareerSheetFragment fragment;

    public FirstFieldTextWatcher(WorkCareerSheetFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        final String text1Value = s.toString();
        // The count string returned by TextFormatUtils goes straight into the paired TextView, so
        // the count display is redone on every edit.
        final String charCount = TextFormatUtils.getHalfWidthCount(text1Value);
        textView.setText(charCount);


        //インメモリのform情報を更新する
        fragment.responseDto.jobHistorySummary = text1Value;

        // Order after the form write: list refresh, then a FlagTextEvent whose true flag marks
        // this field (SecondFieldTextWatcher sends false), then the history update.
        WorkCareerSheetFragment.postListRefresh();

        //入力内容が変わった事を通知する
        EventBus.getDefault().post(new WorkCareerSheetFragment.FlagTextEvent(true, text1Value));

        WorkCareerSheetFragment.postHistoryUpdate();
    }
}
