/*
 * Drives the rows of a language-skill list, each an OptionRequest whose option holds a language
 * name and level. getView shows the name in an editable field with a 14-character length filter
 * and a watcher tied to the row's item. It shows the level, or a hint in the hint color when the
 * level is blank. Clicks on the remove button and on the level text go to the two listeners given
 * to the constructor, with the row's item as each view's tag. notifyFormChanged posts a
 * CareerFormHolder event on the default EventBus.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.res.Resources;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.contracts.ResumeInfo;

import app.dto.OptionRequest;

import app.text3.LimitLengthFilter;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import app.career.ui.ItemListAdapter;
import app.net.StringUtils;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.CareerFormHolder;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment;

/**
 * 下層画面(言語スキル) ADAPTER.
 */
public final class JobHistoryLanguageArrayAdapter extends ItemListAdapter<OptionRequest> {

    public final LayoutInflater inflater;
    public final Resources resources;
    public final View.OnClickListener removeClickListener;
    /**
     * Built from a LanguageEditClickListener, so that type has to be a View.OnClickListener; one
     * instance handles the level text of all rows.
     */
    public final View.OnClickListener levelClickListener;

    /**
     * Constructor.
     */
    public JobHistoryLanguageArrayAdapter(FragmentActivity context, WorkCareerSheetFragment.ItemClickListener
            listener, WorkCareerSheetFragment.LanguageEditClickListener listener1) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.resources = getContext().getResources();
        this.removeClickListener = listener;
        this.levelClickListener = listener1;
    }

    /**
     * Posts a career form change event.
     */
    public final void notifyFormChanged() {
        EventBus.getDefault().post(new CareerFormHolder());
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        JobHistoryLanguageViewHolder viewHolder;
        // Listeners are attached only when a row is inflated; a recycled row brings its holder in
        // via its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_work_career_lang_layout,
                    parent, false);
            viewHolder = new JobHistoryLanguageViewHolder();
            ButterKnife.bind(viewHolder, convertView);
            viewHolder.mLangRemoveButton.setOnClickListener(removeClickListener);
            viewHolder.mLangLevelText.setOnClickListener(levelClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JobHistoryLanguageViewHolder) convertView.getTag();
        }
        OptionRequest option = getItem(position);
        if (option == null)
            return convertView;
        {
            ResumeInfo.LanguageStudy languageStudy = option.option;
            //key name
            if (languageStudy != null && languageStudy.languageName != null) {
                viewHolder.mLangNameEdit.setText(languageStudy.languageName);
            } else {
                viewHolder.mLangNameEdit.setText("");
            }
            // 言語名 length
            InputFilter[] limitLength = new InputFilter[]{
                    new LimitLengthFilter(
                            getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                            getContext().getResources().getString(R.string.work_career_dialog_length_over, 14),
                            14)
            };
            // setFilters replaces the field's filters with this single LimitLengthFilter, built
            // with the validation title, the length message for 14 and the limit 14.
            viewHolder.mLangNameEdit.setFilters(limitLength);

            // The watcher is built for this row's item and attached after the setText above, so
            // that text is not passed to it.
            JobHistoryLanguageWatcher watcher = new JobHistoryLanguageWatcher(this, option);
            viewHolder.mLangNameEdit.addTextChangedListener(watcher);

            //key value
            if (languageStudy != null && StringUtils.hasText(languageStudy.languageLevel)) {
                viewHolder.mLangLevelText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.font_black));
                viewHolder.mLangLevelText.setText(languageStudy.languageLevel);
            } else {
                // 言語レベル_labelViewColor set
                viewHolder.mLangLevelText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.work_career_text_color_hint));
                viewHolder.mLangLevelText.setText(getContext().getResources().getString(R.string.label_work_career_sheet_language_hint));
            }
        }
        // The tags let the shared listeners find the item of the clicked row.
        viewHolder.mLangRemoveButton.setTag(option);
        viewHolder.mLangLevelText.setTag(option);
        return convertView;
    }

    public class JobHistoryLanguageViewHolder {
        @BindView(R.id.work_career_lang_remove_button)
        public ImageButton mLangRemoveButton;
        @BindView(R.id.work_career_lang_name_edit)
        public EditText mLangNameEdit;
        @BindView(R.id.work_career_lang_level_text)
        public TextView mLangLevelText;
    }
}
