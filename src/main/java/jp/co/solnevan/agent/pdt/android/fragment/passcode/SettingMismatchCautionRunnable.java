package jp.co.solnevan.agent.pdt.android.fragment.passcode;

import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.passcode.PassCodeInputIndicator;

/**
 * Runnable that waits 300 ms, shows the passcode_setting_confirm_caution_mismatch text in the
 * given TextView, and then empties the entry held by the PassCodeInputIndicator.
 */
public final class SettingMismatchCautionRunnable implements Runnable {
  public final TextView caution;

  public final PassCodeInputIndicator indicator;

  public SettingMismatchCautionRunnable(TextView caution,
                                 PassCodeInputIndicator indicator) {
    this.caution = caution;
    this.indicator = indicator;
  }

  @Override
  public final void run() {
    // Short pause before the caution is shown and the input is reset
    try {
      Thread.sleep(300L);
    } catch (InterruptedException e) {}
    TextView caution = this.caution;
    caution.setText(R.string.passcode_setting_confirm_caution_mismatch);
    // 0 is View.VISIBLE, so the caution appears whatever its previous visibility was.
    caution.setVisibility(0);
    PassCodeInputIndicator indicator = this.indicator;
    // The stored inputs are emptied first, so the updateIndicators call below reflects no digits
    // entered.
    indicator.inputs.clear();
    indicator.updateIndicators();
  }
}
