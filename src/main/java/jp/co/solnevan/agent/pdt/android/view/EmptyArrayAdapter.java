package jp.co.solnevan.agent.pdt.android.view;

import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * 空用Adapter.
 *
 * @param <T> 要素の型
 */
public class EmptyArrayAdapter<T> extends ArrayAdapter<T> {

	 /** ラベル. */
	public String label;

	/**
	 * コンストラクタ.
	 *
	 * @param context コンテキスト
	 */
	public EmptyArrayAdapter(FragmentActivity context) {
		// Starts with its own empty list; items added later go into that list.
		super(context, 0,  new ArrayList<T>());
	}
}
