/*
 * Sets a message taken from the arguments and registers a DialogClickListener made from 4 and this
 * fragment.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.os.BaseBundle;

import com.avast.android.dialogs.core.BaseDialogFragment;

import app.reception.DialogClickListener;

public final class JobSearchConditionHistorySearchKeywordAlertDialogFragment extends BaseDialogFragment {

	public static final int REQUEST_CODE = 0;

	@Override
	public final BaseDialogFragment.Builder K1(final BaseDialogFragment.Builder builder) {
		// Missing arguments leave the message unset rather than failing.
		final BaseBundle arguments = getArguments();
		if (arguments != null) {
			builder.k = arguments.getString("message");
		}

		builder.b(new DialogClickListener(4, this));

		return builder;
	}
}
