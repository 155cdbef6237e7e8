/*
 * Builds a confirmation dialog from a custom layout and reports button taps to a
 * MessageDialogListener. The title, message, message gravity, button labels and cancelability come
 * from the fragment arguments. The nested Builder packs its fields into those arguments under the
 * keys that onCreateDialog reads. It shows the fragment through a host fragment's child manager or
 * an activity's support manager, and that choice decides where onAttach finds the listener. The
 * positive button passes the request code and an optional remove index before dismissing, the
 * negative button calls onCancelSelected, and each resume sends an analytics event.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsEvent;

import app.core.AnalyticsTracker;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * プランと職歴の管理のダイアログ
 */
public class WorkCareerMessageDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Resolved in onAttach and nulled in onDetach; onClick uses it without a null check, so clicks
	 * are expected only while the fragment is attached.
	 */
	public MessageDialogListener listener;

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		// A null parent is used because the view is handed to AlertDialog through setView below.
		@SuppressLint("InflateParams")
		final View customTitleView
				= inflater.inflate(R.layout.view_work_career_message_dialog, null);

		TextView title = customTitleView.findViewById(R.id.work_career_message_dialog_title);
		final TextView message = customTitleView.findViewById(R.id.work_career_message_dialog_message);
		final Button cancel = customTitleView.findViewById(R.id.work_career_message_dialog_cancel);
		final Button other  = customTitleView.findViewById(R.id.work_career_message_dialog_other);
		// The empty-string defaults mean a missing argument hides its text view or leaves its
		// button unwired below.
		String mTitle = "", mMessage = "", negativeLabel = "", positiveLabel = "";
		int gravity = Gravity.CENTER;
		boolean cancelable = false;

		final Bundle args = getArguments();
		if (args != null) {
			mTitle = args.getString("title", "");
		}
		if (args != null) {
			mMessage = args.getString("message", "");
		}
		if (args != null) {
			positiveLabel = args.getString("positiveLabel", "");
		}
		if (args != null) {
			negativeLabel = args.getString("negativeLabel", "");
		}
		if (args != null) {
			gravity = args.getInt("gravity", Gravity.CENTER);
		}
		if (args != null) {
			// A missing key yields false, so the dialog can't be cancelled unless the caller opts
			// in.
			cancelable = args.getBoolean("cancelable");
		}

		// Builder.show stores null for an unset title, and getString then returns the empty
		// default, so the title view is hidden.
		if (!TextUtils.isEmpty(mTitle)) {
			title.setText(mTitle);
		} else {
			title.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mMessage)) {
			message.setText(mMessage);
			// Through Builder, gravity is always present, so an unset Builder field stores 0
			// (Gravity.NO_GRAVITY) instead of the CENTER fallback.
			message.setGravity(gravity);
		} else {
			message.setVisibility(View.GONE);
		}

		// A button with no label is neither relabelled nor wired to onClick, so tapping it does
		// nothing.
		if (!TextUtils.isEmpty(negativeLabel)) {
			cancel.setText(negativeLabel);
			cancel.setOnClickListener(this);
		}

		if (!TextUtils.isEmpty(positiveLabel)) {
			other.setText(positiveLabel);
			other.setOnClickListener(this);
		}
		// Set on the fragment, so it governs whether back press or an outside touch can cancel the
		// dialog.
		setCancelable(cancelable);

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				requireActivity());
		builder.setView(customTitleView);
		final Dialog dialog = builder.create();
		// DialogFragment implements OnDismissListener, so dismissing the dialog reaches the
		// fragment's onDismiss.
		dialog.setOnDismissListener(this);
		return dialog;
	}

	@Override
	public final void onAttach(@NonNull final Context context) {
		super.onAttach(context);
		final Fragment parentFragment = this.getParentFragment();
		// A dialog shown on a fragment's child manager reports to that parent fragment; otherwise
		// the host context must implement the listener, or attaching throws IllegalStateException.
		if (parentFragment == null) {
			// ネストしていない場合は、contextが直接のイベントリスナーセット先になる
			if (context instanceof MessageDialogListener) {
				this.listener = (MessageDialogListener) context;
			} else {
				throw new IllegalStateException();
			}
		} else {
			this.listener = (MessageDialogListener) parentFragment;
		}
	}

	/**
	 * ダイアログ形式のメッセージ表示中でonClick処理実行。
	 */
	@Override
	public final void onClick(final View v) {
		if (v.getId() == R.id.work_career_message_dialog_other) {
			final MessageDialogListener listener = this.listener;
			// -1 when there are no arguments or no request_code; Builder always stores a value,
			// which defaults to -1.
			final int requestCode = getArguments() == null ? -1
					: getArguments().getInt("request_code", -1);
			int removeIndex = -1;
				if (getArguments() != null) {
					final Bundle args = getArguments().getBundle("params");
					// For example, params holding ARG_KEY_REMOVE_INDEX = 3 pass 3 to the listener;
					// without params or the key, removeIdx is -1.
					if (args != null && args.containsKey("ARG_KEY_REMOVE_INDEX")) {
						removeIndex = args.getInt("ARG_KEY_REMOVE_INDEX");
					}
				}

			listener.onOtherSelected(requestCode, removeIndex);
			// The listener is notified before dismiss, while the fragment is still attached and
			// listener is still set.
			dismiss();
		} else if (v.getId() == R.id.work_career_message_dialog_cancel) {
			final MessageDialogListener listener = this.listener;
			final int requestCode = getArguments() == null ? -1
					: getArguments().getInt("request_code", -1);
			listener.onCancelSelected();
			dismiss();
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	/**
	 * カスタムのビルダークラス。
	 */
	public static final class Builder {
		public final AppCompatActivity activity;
		public final Fragment fragment;
		/**
		 * The defaults of -1 and "default" are used when the caller does not set them, and the
		 * same tag serves either fragment manager.
		 */
		public int requestCode = -1;
		public String tag = "default";
		public Bundle params;
		public String title;
		public String message;
		public int gravity;
		public String positiveLabel;
		public String negativeLabel;
		public boolean cancelable;

		public <A extends AppCompatActivity & WorkCareerMessageDialogFragment.MessageDialogListener>
		Builder(final A listener) {
			this.activity = listener;
			this.fragment = null;
		}

		public <F extends Fragment & WorkCareerMessageDialogFragment.MessageDialogListener>
		Builder(final F listener) {
			this.fragment = listener;
			this.activity = null;
		}

		public final void setParams(final Bundle bundle) {
			// Copies the bundle, so later changes to the caller's bundle do not alter the dialog
			// arguments.
			this.params = new Bundle(bundle);
		}

		/**
		 * Each call creates a new dialog fragment; each constructor assigns one host and nulls the
		 * other, and a fragment host is checked first.
		 */
		public final void show() {
			final Bundle r = new Bundle();
			r.putInt("request_code", this.requestCode);
			r.putString("title", this.title);
			r.putString("message", this.message);
			r.putString("negativeLabel", this.negativeLabel);
			r.putString("positiveLabel", this.positiveLabel);
			r.putBoolean("cancelable", this.cancelable);
			r.putInt("gravity", this.gravity);

			if (this.params != null) {
				r.putBundle("params", this.params);
			}
			final WorkCareerMessageDialogFragment d = new WorkCareerMessageDialogFragment();
			d.setArguments(r);
			if (this.fragment != null) {
				// Showing on the child manager makes the host fragment the dialog's parent, which
				// is how onAttach picks it as listener.
				d.show(this.fragment.getChildFragmentManager(), this.tag);
			} else if (this.activity != null) {
				d.show(this.activity.getSupportFragmentManager(), tag);
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		final FragmentActivity activity = getActivity();
		// A new tracker is created and initialised on every resume, so the event is sent each time
		// the dialog returns to the foreground.
		final AnalyticsTracker tracker = new AnalyticsTracker();
		tracker.init(activity);
		tracker.track(AnalyticsEvent.SKET_INTRO_P, null);
	}

	/**
	 * ダイアログのイベントリスナー
	 */
	public interface MessageDialogListener {
		/**
		 * removeIdx is -1 when the params carry no remove index.
		 */
		void onOtherSelected(int requestCode, int removeIdx);
		void onCancelSelected();
	}
}
