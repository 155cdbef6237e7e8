// Stand-in for the avast styled dialogs (not served): a dialog of title, message and two buttons read from its arguments.
package com.avast.android.dialogs.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import compose.FragmentBuilder;

import java.util.List;

public class SimpleDialogFragment extends BaseDialogFragment {
    /** The request code a dialog gets when none is set. */
    public static int t = FragmentBuilder.DEFAULT_REQUEST_CODE;

    /**
     * This stub has no neutral button, unlike avast's SimpleDialogFragment, which can also show
     * one.
     */
    @Override
    public Builder K1(Builder builder) {
        builder.d = Q1();
        builder.k = N1();
        builder.e = P1();
        builder.f = v -> {
            for (IPositiveButtonDialogListener listener : getPositiveButtonDialogListeners()) {
                listener.onPositiveButtonClicked(getRequestCode());
            }
            dismiss();
        };
        builder.g = O1();
        builder.h = v -> {
            for (INegativeButtonDialogListener listener : getNegativeButtonDialogListeners()) {
                listener.onNegativeButtonClicked(getRequestCode());
            }
            dismiss();
        };
        return builder;
    }

    /** getMessage */
    public CharSequence N1() {
        return argument("message");
    }

    /** getNegativeButtonText */
    public CharSequence O1() {
        return argument("negative_button");
    }

    /** getPositiveButtonText */
    public CharSequence P1() {
        return argument("positive_button");
    }

    /** getTitle */
    public CharSequence Q1() {
        return argument("title");
    }

    public List<IPositiveButtonDialogListener> getPositiveButtonDialogListeners() {
        return L1(IPositiveButtonDialogListener.class);
    }

    public List<INegativeButtonDialogListener> getNegativeButtonDialogListeners() {
        return L1(INegativeButtonDialogListener.class);
    }

    private CharSequence argument(String key) {
        Bundle args = getArguments();
        return args != null ? args.getCharSequence(key) : null;
    }

    public static class SimpleDialogBuilder extends FragmentBuilder {
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public CharSequence negativeButtonText;

        public SimpleDialogBuilder(Context context, FragmentManager fragmentManager, Class<?> fragmentClass) {
            super(context, fragmentManager, fragmentClass);
        }

        @Override
        public FragmentBuilder self() {
            return this;
        }

        @Override
        public Bundle createArguments() {
            Bundle args = new Bundle();
            args.putCharSequence("title", title);
            args.putCharSequence("message", message);
            args.putCharSequence("positive_button", positiveButtonText);
            args.putCharSequence("negative_button", negativeButtonText);
            return args;
        }
    }
}
