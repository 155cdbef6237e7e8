/*
 * Shows a non-cancelable dialog with a message and, when the click listener it registers fires,
 * starts LoginActivity in OnExpired mode on a fresh task and dismisses itself.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity;

/**
 * タイムアウトダイアログ
 */
public class AccessTokenExpiredDialogFragment extends BaseDialogFragment {

	/**
	 * The message may be null; setCancelable(false) keeps back presses and outside touches from
	 * closing the dialog.
	 */
	public static void showAccessTokenExpiredDialog(@NonNull final FragmentManager fm, @Nullable final String message) {
		final Bundle args = new Bundle();
		args.putString("message", message);
		final AccessTokenExpiredDialogFragment dialog = new AccessTokenExpiredDialogFragment();
		dialog.setArguments(args);
		dialog.setCancelable(false);
		dialog.show(fm, "AccessTokenExpiredDialogFragment");
	}

	@Override
	public final BaseDialogFragment.Builder K1(final BaseDialogFragment.Builder builder) {
		if (getArguments() != null) {
			// Bundle.getString returns the default for an absent key or a stored null, so
			// showAccessTokenExpiredDialog(fm, null) ends up showing the default 403 message text.
			builder.k = getArguments().getString("message", getString(R.string.message_api_error_403_default));
		}

		builder.b(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Context context = requireActivity();
				final Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("mode", LoginActivity.LoginMode.OnExpired);
				// NEW_TASK together with CLEAR_TASK removes the current task's activities before
				// login starts, so back navigation cannot return to them.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
				dismiss();
			}
		});

		return builder;

	}

}
