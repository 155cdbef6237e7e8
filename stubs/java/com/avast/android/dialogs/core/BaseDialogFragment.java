// Stand-in for the avast styled dialogs (not served): a DialogFragment whose subclass fills a Builder (K1) with title, message, view and buttons.
package com.avast.android.dialogs.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final String ARG_REQUEST_CODE = "request_code";
    public static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    /** build: fills the builder the dialog is made from. */
    public abstract Builder K1(Builder builder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = K1(new Builder(requireContext())).create();
        Bundle args = getArguments();
        dialog.setCanceledOnTouchOutside(args != null && args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    /** The request code the dialog was shown with: the target's, else the one in its arguments. */
    @SuppressWarnings("deprecation")
    public int getRequestCode() {
        if (getTargetFragment() != null) {
            return getTargetRequestCode();
        }
        Bundle args = getArguments();
        return args != null ? args.getInt(ARG_REQUEST_CODE, 0) : 0;
    }

    /** getDialogListeners: the target fragment, else the parent fragment, and the activity, where they are of the type. */
    @SuppressWarnings({"deprecation", "unchecked"})
    public <T> List<T> L1(Class<T> listenerType) {
        List<T> listeners = new ArrayList<>();
        Fragment owner = getTargetFragment() != null ? getTargetFragment() : getParentFragment();
        if (owner != null && listenerType.isInstance(owner)) {
            listeners.add((T) owner);
        }
        if (getActivity() != null && listenerType.isInstance(getActivity())) {
            listeners.add((T) getActivity());
        }
        return listeners;
    }

    /** What the dialog shows: d title, k message, l a view of its own, e/f positive and g/h negative button text and click. */
    public static class Builder {
        private final Context context;
        public CharSequence d;
        public CharSequence e;
        public View.OnClickListener f;
        public CharSequence g;
        public View.OnClickListener h;
        public CharSequence k;
        public View l;

        public Builder(Context context) {
            this.context = context;
        }

        /** An "OK" positive button with this click. */
        public Builder b(View.OnClickListener listener) {
            e = context.getString(android.R.string.ok);
            f = listener;
            return this;
        }

        /**
         * This stub builds the dialog on the platform AlertDialog, unlike the avast library, which
         * inflates its own styled dialog layout.
         */
        Dialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(d)) {
                builder.setTitle(d);
            }
            if (!TextUtils.isEmpty(k)) {
                builder.setMessage(k);
            }
            if (l != null) {
                builder.setView(l);
            }
            if (!TextUtils.isEmpty(e)) {
                builder.setPositiveButton(e, null);
            }
            if (!TextUtils.isEmpty(g)) {
                builder.setNegativeButton(g, null);
            }
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(shown -> {
                // The fragment's own click decides when the dialog closes.
                if (f != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(f);
                }
                if (h != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(h);
                }
            });
            return dialog;
        }
    }
}
