/*
 * Shows a single-choice list dialog and reports the confirmed choice to a listener. The items, the
 * default selection and the button labels come from a "params" bundle in the fragment arguments.
 * onAttach finds the listener in the parent fragment or the hosting context before the dialog is
 * built. onClick records each tapped row in selectedItems, and the positive button passes that
 * index, with an optional language level, to onCategoryChosen. The selection survives recreation
 * through onSaveInstanceState, and dismissal calls onDismissed while a listener is attached.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 経験、スキルなど項目選択ダイアログ
 */
public class WorkCareerCategoryDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
		DialogInterface.OnDismissListener {

	/**
	 * 選択済みチェックボックス状態保持用
	 */
	public final ArrayList selectedItems;

	/**
	 * Set in onAttach and cleared in onDetach, so clicks or dismissals after detach reach no
	 * listener.
	 */
	public CategoryDialogListener listener;

	public WorkCareerCategoryDialogFragment() {
		this.selectedItems = new ArrayList();
	}

	@Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

		// Without arguments or a params bundle, the builder makes a dialog with no items or
		// buttons, and selectedItems stays empty.
		if (this.getArguments() != null) {
			final Bundle p = this.getArguments().getBundle("params");
			if (p != null) {
				// ダイアログに表示するアイテム名配列を保持
				final String[] mItems = p.getStringArray("CATEGORY_ITEMS_ARG_KEY");
				// ダイアログに表示するアイテムがラジオボタン時のデフォルトチェック位置をを保持
				final int mDefaultItem = p.getInt("CATEGORY_DEFAULT_ITEM_ARG_KEY");
				// 選択された項目をコレクションに保持
				this.selectedItems.add(savedInstanceState != null
						? savedInstanceState.getInt("selected_item", mDefaultItem) : mDefaultItem);
				// 選択肢のPositive、Negativeのラベルを保持
				final String positive = p.getString("CATEGORY_POSITIVE_ARG_KEY");
				final String negative = p.getString("CATEGORY_NEGATIVE_ARG_KEY");

				builder.setSingleChoiceItems(mItems, mDefaultItem, this);

				builder.setPositiveButton(positive, this);
				builder.setNegativeButton(negative, this);
			}
		}
		final Dialog dialog = builder.create();
		// Routes the dialog's dismissal to this fragment's onDismiss, which notifies the listener.
		dialog.setOnDismissListener(this);
		return dialog;
	}

	@Override
	public final void onAttach(@NonNull final Context context) {
		super.onAttach(context);
		final Fragment parentFragment = this.getParentFragment();
		// A nested dialog reports to its parent fragment; otherwise the context must implement the
		// listener, or attaching fails with IllegalStateException.
		if (parentFragment == null) {
			// ネストしていない場合は、contextが直接のイベントリスナーセット先になる
			if (context instanceof CategoryDialogListener) {
				this.listener = (CategoryDialogListener) context;
			} else {
				throw new IllegalStateException();
			}
		} else {
			// The cast is unchecked, so a parent fragment that does not implement
			// CategoryDialogListener raises ClassCastException here.
			this.listener = (CategoryDialogListener) parentFragment;
		}
	}

	/**
	 * ダイアログ表示中でチェックボックリスト選択時にリスナのメソッドを実行。
	 * <p>表示後に別のチェックボックス選択の変更を反映
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// which is BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2) for the buttons and a non-negative
		// row index for list taps, so the default branch handles row selection.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		case DialogInterface.BUTTON_POSITIVE:
			// リスナーが取得されていれば
			if (this.listener != null) {
				final CategoryDialogListener mRequestCode = this.listener;
				@SuppressWarnings("unused")
				int m = 0;
				if (this.getArguments() != null
						&& this.getArguments().containsKey("request_code")) {
					m = this.getArguments().getInt("request_code");
				}

				// The default branch keeps exactly one element and onCreateDialog seeds one when
				// params exist; for example, tapping row 2 and then confirming passes 2.
				final int item = (int) this.selectedItems.get(0);
				final int langLevel;
				final Bundle a = this.getArguments();
				if (a != null) {
					final Bundle p = a.getBundle("params");
					if (p != null) {
						// -1 stands for no language level, both when the key is missing and when
						// the arguments or params are absent.
						langLevel = p.getInt("LANGUAGE_LEVEL_ITEM_ARG_KEY", -1);
					} else {
						langLevel = -1;
					}
				} else {
					langLevel = -1;
				}

				mRequestCode.onCategoryChosen(item, langLevel);
			}
			break;
		default:
			// 選択状態をクリアし、選択された項目をリストに追加
			this.selectedItems.clear();
			final int id = which;
			this.selectedItems.add(id);
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The value is saved only when a selection exists; onCreateDialog reads it back as
		// "selected_item" and falls back to the default index.
		if (!this.selectedItems.isEmpty()) {
			outState.putInt("selected_item", (int) this.selectedItems.get(0));
		}
	}


	/**
	 * ダイアログが閉じられたらリスナーに通知する。
	 */
	@Override
	public final void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		if (this.listener != null) {
			final CategoryDialogListener mRequestCode = this.listener;
			@SuppressWarnings("unused")
			int m = 0;
			if (this.getArguments() != null
					&& this.getArguments().containsKey("request_code")) {
				m = this.getArguments().getInt("request_code");
			}

			mRequestCode.onDismissed();
		}
	}

	/**
	 * 経験、スキルなど項目選択ダイアログ用リスナークラス
	 */
	public interface CategoryDialogListener {
		/**
		 * Listener method.
		 * @param categoryId カテゴリーID
		 * @param langLevel 語学力
		 */
		void onCategoryChosen(int categoryId, int langLevel);

		/**
		 * AlertDialog dismisses itself after a button click, so after a positive click this
		 * follows onCategoryChosen.
		 */
		void onDismissed();
	}
}
