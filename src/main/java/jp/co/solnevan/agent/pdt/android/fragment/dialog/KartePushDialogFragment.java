/*
 * Builds a dialog whose content is a data-bound layout showing an optional title and a message,
 * with two button labels and two click handlers made from this fragment. Every text is read from
 * CharSequence arguments written by the nested Builder, and each accessor returns an empty string
 * for a missing key, so K1 never receives null text from them.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import compose.FragmentBuilder;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import app.databinding.PushDialogScrollBinding;

import jp.co.solnevan.agent.pdt.android.R;

import app.reception.ViewClickDispatcher;
import app.reception.ViewClickRouter;

public final class KartePushDialogFragment extends SimpleDialogFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    @SuppressWarnings("ConstantConditions")
    public final BaseDialogFragment.Builder K1(final BaseDialogFragment.Builder builder) {
        // The layout is inflated without a parent view; its root is handed to the builder below.
        final PushDialogScrollBinding title = (PushDialogScrollBinding) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()),
                R.layout.view_karte_push_dialog_content,
                null,
                false,
                null
        );

        // An empty or missing title hides the title view entirely; Q1 reads the arguments again on
        // each of its two calls.
        if (Q1().length() > 0) {
            title.titleText.setText(Q1());
        } else {
            title.titleText.setVisibility(View.GONE);
        }
        title.messageText.setText(N1());

        builder.l = title.getRoot();
        builder.e = P1();
        builder.f = new ViewClickDispatcher(6, this);
        builder.g = O1();
        builder.h = new ViewClickRouter(4, this);

        return builder;
    }

    @Nullable
    @Override
    public final CharSequence O1() {
        // requireArguments throws when the fragment was created without arguments; only a missing
        // or null key falls back to the empty string.
        final CharSequence string = requireArguments().getCharSequence("negative_button");
        return (string != null) ? string : "";
    }

    @Nullable
    @Override
    public final CharSequence P1() {
        final CharSequence string = requireArguments().getCharSequence("positive_button");
        return (string != null) ? string : "";
    }

    @Nullable
    @Override
    public final CharSequence Q1() {
        final CharSequence string = requireArguments().getCharSequence("title");
        return (string != null) ? string : "";
    }

    @NonNull
    @Override
    public final CharSequence N1() {
        final CharSequence string = requireArguments().getCharSequence("message");
        return (string != null) ? string : "";
    }

    @SuppressWarnings("unused")
    public static final class Builder extends FragmentBuilder {
        public CharSequence title;
        public CharSequence message;
        public String positiveButton;
        public String negativeButton;

        public Builder(final Context context, final FragmentManager fm, final Class<?> fragmentClass) {
            super(context, fm, fragmentClass);
        }

        @Override
        public final FragmentBuilder self() {
            return this;
        }

        @Override
        public final Bundle createArguments() {
            // positiveButton and negativeButton are Strings stored as CharSequence, matching the
            // getCharSequence reads in P1 and O1.
            final Bundle bundle = new Bundle();
            bundle.putCharSequence("title", title);
            bundle.putCharSequence("message", message);
            bundle.putCharSequence("positive_button", positiveButton);
            bundle.putCharSequence("negative_button", negativeButton);
            return bundle;
        }
    }
}
