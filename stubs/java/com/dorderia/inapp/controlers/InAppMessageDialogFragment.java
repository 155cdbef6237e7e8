// Stand-in for the "dorderia" SDK (not in the tree): the dialog an in-app message shows in, its look made by the message's layout.
package com.dorderia.inapp.controlers;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorderia.inapp.models.InAppMessage;

@SuppressWarnings("deprecation")
public class InAppMessageDialogFragment extends DialogFragment {
    private static final String ARG_MESSAGE = "inapp_message";

    public static InAppMessageDialogFragment newInstance(InAppMessage message) {
        InAppMessageDialogFragment fragment = new InAppMessageDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InAppMessage message = getArguments() != null ? getArguments().getParcelable(ARG_MESSAGE) : null;
        View view = message != null ? InAppMessageView.populateView(getActivity(), inflater, this, message) : null;
        if (view == null) {
            dismissAllowingStateLoss();
        }
        return view;
    }
}
