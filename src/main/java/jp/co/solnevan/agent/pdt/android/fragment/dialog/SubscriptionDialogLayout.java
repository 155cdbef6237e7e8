/*
 * A LinearLayout row that looks up its text view once inflation finishes, so code that fills the
 * row can set its text through rowText.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

public class SubscriptionDialogLayout extends LinearLayout {

	public TextView rowText;

	public SubscriptionDialogLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		rowText = (TextView) findViewById(R.id.subscription_dialog_row_txt);
	}
}
