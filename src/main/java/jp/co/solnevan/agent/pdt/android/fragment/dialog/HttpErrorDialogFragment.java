/*
 * Sets a message taken from the arguments and registers a listener that just dismisses the dialog
 * on click.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.view.View;

import com.avast.android.dialogs.core.BaseDialogFragment;

/**
 * HTTPエラーダイアログ
 */
public class HttpErrorDialogFragment extends BaseDialogFragment {

	public static final int REQUEST_CODE = 0;

	@Override
	public final BaseDialogFragment.Builder K1(final BaseDialogFragment.Builder builder) {
		// Without arguments no message is set on the builder.
		if (getArguments() != null) {
			builder.k = getArguments().getString("message");
		}

		builder.b(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return builder;
	}
}
