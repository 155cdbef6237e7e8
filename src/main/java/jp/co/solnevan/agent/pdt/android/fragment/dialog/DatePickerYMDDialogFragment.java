package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * 年・月・日を選ぶダイアログ。選んだ年, 月 (1〜12), 日をリスナー (親 Fragment か Activity) へ渡す。
 * 引数 "params" の "ARG_KEY_INPUT_YMD" (yyyy/MM/dd) があれば, その日付で開く。
 */
public class DatePickerYMDDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /*
     * 日付選択時のイベント通知用Listener Interface
     */
    public interface DateSetListener {
        void onDateSet(int year, int month, int dayOfMonth, int requestCode, int which);
    }

    private static final String
            ARG_KEY_PARAMS = "params",
            ARG_KEY_INPUT_YMD = "ARG_KEY_INPUT_YMD",
            ARG_KEY_POSITIVE_LABEL = "positiveLabel",
            ARG_KEY_NEGATIVE_LABEL = "negativeLabel",
            ARG_KEY_REQUEST_CODE = "request_code";

    public DateSetListener listener;

    private DatePicker picker;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final View view = View.inflate(getContext(), R.layout.view_date_picker_ymd, null);
        picker = view.findViewById(R.id.date_picker_ymd);

        final LocalDate initial = inputDate(args.getBundle(ARG_KEY_PARAMS));
        if (initial != null) {
            // DatePicker の月は 0 始まり
            picker.updateDate(initial.getYear(), initial.getMonthValue() - 1, initial.getDayOfMonth());
        }

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(args.getString(ARG_KEY_POSITIVE_LABEL), this)
                .setNegativeButton(args.getString(ARG_KEY_NEGATIVE_LABEL), this)
                .create();
    }

    @Nullable
    private static LocalDate inputDate(@Nullable Bundle params) {
        final String text = params != null ? params.getString(ARG_KEY_INPUT_YMD) : null;
        if (text == null) {
            return null;
        }
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.US));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * 親 Fragment があればそれを, なければ Activity をリスナーとする。
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        final Fragment parent = getParentFragment();
        if (parent instanceof DateSetListener) {
            listener = (DateSetListener) parent;
        } else if (context instanceof DateSetListener) {
            listener = (DateSetListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && listener != null) {
            // getMonth() は 0 始まりなので +1 して 1〜12 で渡す
            listener.onDateSet(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(),
                    requireArguments().getInt(ARG_KEY_REQUEST_CODE, -1), which);
        }
        dismiss();
    }
}
