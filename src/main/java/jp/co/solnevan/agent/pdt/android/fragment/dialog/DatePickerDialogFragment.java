/*
 * Builds a year-and-month picker dialog from a custom layout, limited to January 1950 through
 * December of next year, opened at a year and month taken from the arguments, with button labels
 * from the arguments. onAttach resolves the listener from the parent fragment or else the host
 * activity. A positive click reads the picker, reports year, 1-based month, day, item index and
 * request code to that listener, and dismisses; the day spinner is hidden and the day starts at 1.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.co.solnevan.agent.pdt.android.R;

public class DatePickerDialogFragment  extends DialogFragment implements View.OnClickListener, DatePicker.OnDateChangedListener {
    public OnDateSelectedListener listener;

    /*
    * 日付選択時のイベント通知用Listener Interface
    * */
    public interface OnDateSelectedListener {
        @SuppressWarnings("unused")
        void onDateSelected(int year, int month, int day, int index, int requestCode);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // ダイアログに渡されたBundle
        final Bundle
                arg = (getArguments()!=null) ?
                        getArguments().getBundle(ARG_KEY_PARAMS) :
                        null;

        // 現在年
        final Calendar now = Calendar.getInstance();
        final int CURRENT_YEAR = now.get(Calendar.YEAR);
        // 年の最小値
        final Calendar minDateCalender = new GregorianCalendar();
        final int MIN_DATE_YEAR = 1950;
        final int MIN_DATE_MONTH = 0; // 1月
        // Calendar months are 0-based, so 0 is January; set keeps the time of day from now, so the
        // minimum is January 1 1950 at the current clock time.
        minDateCalender.set(MIN_DATE_YEAR, MIN_DATE_MONTH, 1);

        // 年の最大値
        final Calendar maxDateCalender = new GregorianCalendar();
        final int NEXT_YEAR = CURRENT_YEAR + 1;
        final int MAX_DATE_MONTH = 11; // 12月
        final int MAX_DATE_DAY = 1;
        // For a current year Y the maximum becomes December 1 of Y+1, which leaves all of Y+1's
        // months selectable.
        maxDateCalender.set(NEXT_YEAR, MAX_DATE_MONTH, MAX_DATE_DAY);

        boolean flgReline = false;
        // flgReline marks a device clock set before 1950; the maximum then moves to December 1
        // 1951 so it stays above the minimum, and the start date below ignores the arguments.
        if (CURRENT_YEAR < minDateCalender.get(Calendar.YEAR)) {
            // 現在の日時がPickerのレンジの最小値より小さい場合、MaxDateに最小値＋1年（西暦AAAA年）を設定する
            maxDateCalender.set(minDateCalender.get(Calendar.YEAR) + 1, MAX_DATE_MONTH, MAX_DATE_DAY);
            flgReline = true;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.PickerDialogTheme);
        final View view = View.inflate(getContext(), R.layout.view_work_career_date_pikcer, null );
        final DatePicker picker = (DatePicker)view.findViewById(R.id.work_career_picker_ym);

        // 最大日時のセット
        picker.setMaxDate(maxDateCalender.getTimeInMillis());
        // 最小日時のセット
        picker.setMinDate(minDateCalender.getTimeInMillis());

        // 現在日時をグレゴリオ暦への切替日時として設定
        final Date ja_g2j_b_date = new Date();
        final GregorianCalendar cal = (GregorianCalendar) Calendar.getInstance();
        cal.setGregorianChange(ja_g2j_b_date);

        // Without a params bundle, or after the pre-1950 fallback, the picker opens at January 1
        // 1950; init also registers this fragment as change listener, whose onDateChanged is
        // empty.
        if(flgReline || arg == null) {
            picker.updateDate(minDateCalender.get(Calendar.YEAR), MIN_DATE_MONTH, MAX_DATE_DAY);
            picker.init(minDateCalender.get(Calendar.YEAR), MIN_DATE_MONTH, MAX_DATE_DAY, this);

        } else {
            // 年・月フィールドの表示指定あり
            final int year =  arg.getInt(ARG_KEY_INPUT_YYYY, now.get(Calendar.YEAR));
            // Missing keys fall back to the current year and 0-based month; the stored month goes
            // straight to updateDate, so it must be 0-based, and a month reported as 3 (March) has
            // to be stored back as 2.
            final int month =  arg.getInt(ARG_KEY_INPUT_MM, now.get(Calendar.MONTH));

            picker.updateDate(year, month, MAX_DATE_DAY);
            picker.init(year, month, MAX_DATE_DAY, this);
        }

        // ダイアログのポジティブ・ネガティブなButtonのラベルを設定
        final String positiveLabel = (getArguments() != null) ? getArguments().getString(ARG_KEY_POSITIVE_LABEL) : null;
        // Either label is null when its key is absent, and setText(null) then leaves that button
        // with empty text.
        final String negativeLabel = (getArguments() != null) ? getArguments().getString(ARG_KEY_NEGATIVE_LABEL) : null;

        // ダイアログの「キャンセル」ボタンの設定
        final Button btnCancel = view.findViewById(R.id.work_career_picker_dialog_cancel);
        // ダイアログのポジティブボタンの設定
        final Button btnNext = view.findViewById(R.id.work_career_picker_dialog_other);

        // Both buttons may be absent from the layout; each present one routes clicks to onClick
        // below, which tells them apart by id.
        if( btnCancel != null ) {
            btnCancel.setText(negativeLabel);
            btnCancel.setOnClickListener(this);
        }
        if( btnNext != null ) {
            btnNext.setText(positiveLabel);
            btnNext.setOnClickListener(this);
        }

        // 日フィールドの表示非表示
        final int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        // The day spinner is found through the platform's internal id named day; hiding it leaves
        // only year and month on screen.
        picker.findViewById(dayId).setVisibility(View.GONE);

        // ダイアログの設定
        builder.setView(view);
        return builder.create();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Shown from a child fragment manager, the dialog reports to its parent, cast unchecked so
        // a parent lacking the interface throws ClassCastException; otherwise the activity must
        // implement it or attach fails with IllegalStateException.
        final Fragment fragment = getParentFragment();
        if (fragment == null) {
            // 親Fragmentがない場合は、Activityをリスナーとして取得する
            if (!(context instanceof OnDateSelectedListener)) {
                // DateSelectedListener が定義されていない場合
                throw new IllegalStateException();
            }
            listener = (OnDateSelectedListener) context;
        } else {
            // 親のFragmentのListenerを取得
            listener = (OnDateSelectedListener) fragment;
        }
    }

    /**
     * onDetachで任意のリスナーをNULL化しておく
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        // With listener null, a click arriving after detach skips the callback through the null
        // check in onClick.
        listener = null;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_career_picker_dialog_cancel:
                dismiss();
                return;

            case R.id.work_career_picker_dialog_other:
                // Without a dialog the click does nothing further.
                if (getDialog() == null) {
                    return;
                }
                // The picker is read back from the dialog rather than kept in a field, so the
                // values reported are those on screen at click time.
                final DatePicker picker = (DatePicker) getDialog().findViewById(R.id.work_career_picker_ym);
                if (picker != null && listener != null) {
                    // getMonth is 0-based, hence the +1: picking March reports month 3.
                    listener.onDateSelected(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(), getItemIndex(), getRequestCode());
                }
                // Dismissal happens even when the picker or listener is missing, in which case no
                // callback fires.
                dismiss();

                break;
        }
    }

    @Override
    public final void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
    }

    /**
     * ARG_KEY_PARAMS names a nested Bundle carrying item index and input year and month; the two
     * labels and the request code sit directly in the arguments.
     */
    private final static String
            ARG_KEY_ITEM_INDEX = "ARG_KEY_ITEM_INDEX",
            ARG_KEY_PARAMS = "params", // DatePickerDialogにDataを渡すキー

            ARG_KEY_INPUT_YYYY = "ARG_KEY_INPUT_YYYY",
            ARG_KEY_INPUT_MM = "ARG_KEY_INPUT_MM",

            ARG_KEY_POSITIVE_LABEL = "positiveLabel",
            ARG_KEY_NEGATIVE_LABEL = "negativeLabel",
            ARG_KEY_REQUEST_CODE = "request_code";

    /**
     * Returns -1 when the arguments, the params bundle or the index key is missing.
     */
    private int getItemIndex() {
        return getArguments() != null && getArguments().getBundle(ARG_KEY_PARAMS) != null ?
                getArguments().getBundle(ARG_KEY_PARAMS).getInt(ARG_KEY_ITEM_INDEX, -1) :
                -1;
    }

    /**
     * The containsKey check lets -1 mark an absent request code, since getInt alone would return 0
     * for a missing key.
     */
    private int getRequestCode() {
        return getArguments() != null && getArguments().containsKey(ARG_KEY_REQUEST_CODE) ?
                getArguments().getInt(ARG_KEY_REQUEST_CODE) :
                -1;
    }
}
