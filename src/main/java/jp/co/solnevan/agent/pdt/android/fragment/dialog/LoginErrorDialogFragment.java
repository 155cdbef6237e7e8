/*
 * Sets a login error message from the arguments and registers a DialogClickListener made from 5
 * and this fragment; the nested Builder writes that single message argument.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import compose.FragmentBuilder;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import app.reception.DialogClickListener;

/**
 * ログインエラーダイアログ
 */
public final class LoginErrorDialogFragment extends SimpleDialogFragment {

    public static final int REQUEST_CODE = 0;

    @Override
    @SuppressWarnings("ConstantConditions")
    public final BaseDialogFragment.Builder K1(final BaseDialogFragment.Builder builder) {
        // requireArguments throws when the dialog was created without arguments, so it must be
        // built through Builder or given a Bundle; a missing message key yields null.
        builder.k = requireArguments().getString("message");
        builder.b(new DialogClickListener(5, this));
        return builder;
    }

    @SuppressWarnings("unused")
    public static final class Builder extends FragmentBuilder {
        public String message;

        public Builder(final Context context, final FragmentManager fm, final Class<?> fragmentClass) {
            super(context, fm, fragmentClass);
        }

        @Override
        public final FragmentBuilder self() {
            return this;
        }

        @Override
        public final Bundle createArguments() {
            // The message key must match the one read in K1.
            final Bundle bundle = new Bundle();
            bundle.putString("message", message);
            return bundle;
        }
    }
}
