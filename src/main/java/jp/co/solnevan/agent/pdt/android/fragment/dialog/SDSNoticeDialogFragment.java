/*
 * A two-button notice dialog whose texts come from arguments written by
 * NoticeBuilder.createArguments. The positive button adds the "negative_notice_number" argument to
 * a string set kept in the "notifiednomalalertnum" shared preferences, then dismisses. The
 * negative button calls onNegativeButtonClicked with the request code on each NoticeListener
 * returned by L1, then dismisses.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import compose.FragmentBuilder;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import listener.NoticeListener;

/**
 * 通知ダイアログ
 */
public class SDSNoticeDialogFragment extends SimpleDialogFragment {

    @Override
    public final BaseDialogFragment.Builder K1(final BaseDialogFragment.Builder builder) {
        builder.d = Q1();
        builder.k = N1();
        builder.e = P1();
        // Records this notice's number so the set lists every number the positive button was
        // pressed for.
        builder.f = v -> {
            SharedPreferences prefs = requireActivity().getSharedPreferences("notifiednomalalertnum", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // When the key is absent this returns the new HashSet passed as default, and the first
            // branch adds to it.
            Set<String> notifiednomalalert = prefs.getStringSet("notifiednomalalert", new HashSet<String>());
            if (notifiednomalalert.size() == 0) {
                // A missing number is stored as the text "null", because String.valueOf maps null
                // to that.
                notifiednomalalert.add(String.valueOf(getArguments() != null ? getArguments().getCharSequence("negative_notice_number") : ""));
                editor.putStringSet("notifiednomalalert", notifiednomalalert);
                // commit writes synchronously, so the value is saved before dismiss runs.
                editor.commit();
            } else {
                // Stored entries are copied into a new set before adding, so the set returned by
                // getStringSet stays as it is; a number already present is not added twice.
                Set<String> set = new HashSet<>(notifiednomalalert.size());
                set.addAll(notifiednomalalert);
                set.add(String.valueOf(getArguments() != null ? getArguments().getCharSequence("negative_notice_number") : ""));
                editor.putStringSet("notifiednomalalert", set);
                editor.commit();
            }

            dismiss();
        };
        builder.g = O1();
        // Listeners are notified before dismiss.
        builder.h = v -> {
            for (Iterator iterator = L1(NoticeListener.class).iterator(); iterator.hasNext(); ) {
                NoticeListener noticeListener = (NoticeListener) iterator.next();
                noticeListener.onNegativeButtonClicked(getRequestCode());
            }
            dismiss();
        };
        return builder;
    }

    /**
     * Each of these four getters returns "" when there are no arguments, and null when the key is
     * missing or its value is null.
     */
    @Override
    public final CharSequence Q1() {
        return getArguments() != null ? getArguments().getCharSequence("title") : "";
    }

    @Override
    public final CharSequence N1() {
        return getArguments() != null ? getArguments().getCharSequence("message") : "";
    }

    @Override
    public final CharSequence P1() {
        return getArguments() != null ? getArguments().getCharSequence("positive_button") : "";
    }

    @Override
    public final CharSequence O1() {
        return getArguments() != null ? getArguments().getCharSequence("negative_button") : "";
    }


    /**
     * createArguments builds the Bundle those getters read, and it always writes the negative
     * button text as null.
     */
    public static final class NoticeBuilder extends FragmentBuilder {

        public CharSequence title;
        public CharSequence message;
        public String positiveButton;
        public String negativeNoticeNumber;

        public NoticeBuilder(Context context, FragmentManager fragmentManager, Class clazz) {
            super(context, fragmentManager, clazz);
        }

        @Override
        public final Bundle createArguments() {
            Bundle args = new Bundle();
            args.putCharSequence("title", title);
            args.putCharSequence("message", message);
            args.putCharSequence("positive_button", positiveButton);
            args.putCharSequence("negative_button", null);
            args.putCharSequence("negative_notice_number", negativeNoticeNumber);
            return args;
        }

        @Override
        public final FragmentBuilder self() {
            return this;
        }
    }
}
