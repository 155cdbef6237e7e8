/*
 * Binds a JobHistoryLanguageViewHolder to a language row. The constructor fills the remove button,
 * name field and level text from their ids under source, throwing if one is missing or of another
 * class, and unbind nulls them again. unbind drops target first, so a second call throws.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public class JobHistoryLanguageArrayAdapter$JobHistoryLanguageViewHolder_ViewBinding implements Unbinder {
  public JobHistoryLanguageArrayAdapter.JobHistoryLanguageViewHolder target;

  public JobHistoryLanguageArrayAdapter$JobHistoryLanguageViewHolder_ViewBinding(
      JobHistoryLanguageArrayAdapter.JobHistoryLanguageViewHolder target, View source) {
    this.target = target;

    target.mLangRemoveButton = Utils.castView(Utils.findRequiredView(source, R.id.work_career_lang_remove_button, "field 'mLangRemoveButton'"), R.id.work_career_lang_remove_button, "field 'mLangRemoveButton'", ImageButton.class);
    target.mLangNameEdit = Utils.castView(Utils.findRequiredView(source, R.id.work_career_lang_name_edit, "field 'mLangNameEdit'"), R.id.work_career_lang_name_edit, "field 'mLangNameEdit'", EditText.class);
    target.mLangLevelText = Utils.castView(Utils.findRequiredView(source, R.id.work_career_lang_level_text, "field 'mLangLevelText'"), R.id.work_career_lang_level_text, "field 'mLangLevelText'", TextView.class);
  }

  @Override
  public void unbind() {
    JobHistoryLanguageArrayAdapter.JobHistoryLanguageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the holder no longer points at the row views and needs a new bind before its
    // fields are used again.
    target.mLangRemoveButton = null;
    target.mLangNameEdit = null;
    target.mLangLevelText = null;
  }
}
