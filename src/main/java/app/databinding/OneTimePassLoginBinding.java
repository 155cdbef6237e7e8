/*
 * Binding for a login form with a toolbar, password field, auto-login checkbox and button, whose
 * views are passed in already resolved. It observes no data: invalidateAll sets dirtyFlags to 1
 * and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.agent.pdt.android.R;

public final class OneTimePassLoginBinding extends FormInputBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * This starts at 0 because the constructor neither sets it nor invalidates. hasPendingBindings
   * stays false until invalidateAll runs.
   */
  public long dirtyFlags;

  public OneTimePassLoginBinding(Object bindingComponent, View root, CheckBox autoLoginCheckBox,
      EditText loginPassword, LinearLayout oneTimePassLoginMain, Button oneTimePassLoginPositive,
      TextView formDescription, TextView formNotice, TextView text, Toolbar toolbar) {
    super(bindingComponent, root, autoLoginCheckBox, loginPassword, oneTimePassLoginMain, oneTimePassLoginPositive, formDescription, formNotice, text, toolbar);

  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  static {
    // Eight view ids map to slots 1 through 8. The constructor above takes its views as arguments
    // and does not read this table.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.one_time_pass_login_mail_text, 2);
    viewIdMap.put(R.id.edittext_login_password, 3);
    viewIdMap.put(R.id.check_auto_login, 4);
    viewIdMap.put(R.id.label_caution_auto_login, 5);
    viewIdMap.put(R.id.one_time_pass_login_button, 6);
    viewIdMap.put(R.id.one_time_pass_login_create_text, 7);
    viewIdMap.put(R.id.one_time_pass_login_contact_text, 8);
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }
}
