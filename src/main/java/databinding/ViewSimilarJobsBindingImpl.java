/*
 * Forwards pending work to six included search rows, which are held in this class's own fields.
 * Setters and row changes each set a bit in dirtyFlags and ask for a rebind. executeBindings
 * clears the bits without reading them. It then goes through the rows in items() order,
 * registering each as field i and running its bindings, so every pass touches all six rows.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.contracts.CorpCountResponse;
import app.contracts.SearchConditionsResponse;
import app.databinding.GalsaNexBinding;
import app.databinding.TagCheckBaseBinding;
import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.AverageWidthLayout;
import jp.co.solnevan.agent.pdt.android.view.FlowLayout;

/**
 * Binding of layout view_similar_jobs: the similar-jobs search panel, whose flow layout (slot 1)
 * includes six view_similar_joboffer_search_item rows (slots 3 to 8). The mapper maps the views
 * and hands them in; each included row is observed, so a change in one rebinds the panel.
 */
public final class ViewSimilarJobsBindingImpl extends GalsaNexBinding {

    /**
     * There are 23 slots: 0 is the root and 3 to 8 are the rows included below into the flow
     * layout at slot 1. Slots 9 to 22 are the views with ids.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(23);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // All six rows share one layout. Their order here fixes which slot holds which row.
        includes.setIncludes(1, new String[] {"view_similar_joboffer_search_item", "view_similar_joboffer_search_item",
                        "view_similar_joboffer_search_item", "view_similar_joboffer_search_item",
                        "view_similar_joboffer_search_item", "view_similar_joboffer_search_item"},
                new int[] {3, 4, 5, 6, 7, 8},
                new int[] {R.layout.view_similar_joboffer_search_item, R.layout.view_similar_joboffer_search_item,
                        R.layout.view_similar_joboffer_search_item, R.layout.view_similar_joboffer_search_item,
                        R.layout.view_similar_joboffer_search_item, R.layout.view_similar_joboffer_search_item});
        viewsWithIds.put(R.id.similar_jobs_search_text, 9);
        viewsWithIds.put(R.id.similar_jobs_guideline, 10);
        viewsWithIds.put(R.id.similar_jobs_fourth_icon, 11);
        viewsWithIds.put(R.id.similar_jobs_third_width, 12);
        viewsWithIds.put(R.id.similar_jobs_third_icon, 13);
        viewsWithIds.put(R.id.similar_jobs_second_width, 14);
        viewsWithIds.put(R.id.similar_jobs_second_icon, 15);
        viewsWithIds.put(R.id.similar_jobs_first_width, 16);
        viewsWithIds.put(R.id.similar_jobs_next_icon, 17);
        viewsWithIds.put(R.id.similar_jobs_first_icon, 18);
        viewsWithIds.put(R.id.similar_jobs_footer, 19);
        viewsWithIds.put(R.id.similar_jobs_divider, 20);
        viewsWithIds.put(R.id.similar_jobs_header_icon, 21);
        viewsWithIds.put(R.id.similar_jobs_title, 22);
    }

    /**
     * Bits: 0x1 to 0x20 are the six rows (1 << field), 0x40 view model, 0x80 search model, 0x100
     * recruit model, 0x200 full pass. It starts at -1 and the constructor calls no invalidateAll,
     * so hasPendingBindings stays true until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout boundView0;
    public final FlowLayout boundView1;
    public final LinearLayout boundView2;
    public final TagCheckBaseBinding searchItem3;
    public final TagCheckBaseBinding searchItem4;
    public final TagCheckBaseBinding searchItem5;
    public final TagCheckBaseBinding searchItem6;
    public final TagCheckBaseBinding searchItem7;
    public final TagCheckBaseBinding searchItem8;
    private GalsaNexViewModel viewModel;
    private SearchConditionsResponse searchModel;
    private CorpCountResponse recruitModel;

    /**
     * Rows are bound to fields by parameter name, not by position. The first row parameter is
     * searchItem4 and the last is searchItem3, so callers must pass them in exactly this order.
     */
    public ViewSimilarJobsBindingImpl(DataBindingComponent component, View root, LinearLayout linearLayout2,
            ImageView imageView21, TextView textView22, View view20, TagCheckBaseBinding searchItem4,
            TagCheckBaseBinding searchItem7, ImageView imageView18, FlowLayout flowLayout1,
            TagCheckBaseBinding searchItem5, ImageView imageView15, AverageWidthLayout averageWidthLayout16,
            TagCheckBaseBinding searchItem8, ImageView imageView13, AverageWidthLayout averageWidthLayout14,
            TagCheckBaseBinding searchItem6, ImageView imageView11, AverageWidthLayout averageWidthLayout12,
            TagCheckBaseBinding searchItem3, ImageView imageView17, ConstraintLayout constraintLayout0) {
        super(component, root, linearLayout2, imageView21, textView22, view20, searchItem4, searchItem7, imageView18,
                flowLayout1, searchItem5, imageView15, averageWidthLayout16, searchItem8, imageView13,
                averageWidthLayout14, searchItem6, imageView11, averageWidthLayout12, searchItem3, imageView17,
                constraintLayout0);
        this.boundView0 = constraintLayout0;
        this.boundView1 = flowLayout1;
        this.boundView2 = linearLayout2;
        this.searchItem3 = searchItem3;
        this.searchItem4 = searchItem4;
        this.searchItem5 = searchItem5;
        this.searchItem6 = searchItem6;
        this.searchItem7 = searchItem7;
        this.searchItem8 = searchItem8;
    }

    /**
     * A fresh array in a fixed order. Its index is the field number used by onFieldChange and
     * updateRegistration, so searchItem3 is field 0 and searchItem8 is field 5.
     */
    private TagCheckBaseBinding[] items() {
        return new TagCheckBaseBinding[] {searchItem3, searchItem4, searchItem5, searchItem6, searchItem7, searchItem8};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x200, dropping any row bits, then invalidates every row so that each
            // redoes its own bindings.
            dirtyFlags = 0x200L;
        }
        for (TagCheckBaseBinding item : items()) {
            if (item != null) {
                item.invalidateAll();
            }
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits set, or if any row has pending work of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        for (TagCheckBaseBinding item : items()) {
            if (item != null && item.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(GalsaNexViewModel viewModel) {
        // Each setter stores its value, ORs in its bit under the lock and requests a rebind.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setSearchModel(SearchConditionsResponse searchModel) {
        this.searchModel = searchModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setRecruitModel(CorpCountResponse recruitModel) {
        this.recruitModel = recruitModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Rows get the same owner; null rows are skipped.
        for (TagCheckBaseBinding item : items()) {
            if (item != null) {
                item.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slots 0 to 5: the six included rows; any change of theirs dirties this panel
        if (localFieldId >= 0 && localFieldId < 6 && fieldId == 0) {
            // Worked example: a change in searchItem5, at index 2, arrives as field 2 and sets 1
            // << 2 = 0x4. Returning true makes the base class schedule a rebind. Fields 6 and
            // above, or a non-zero field id, return false.
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Every bit is cleared at the start. A row change that lands during the pass sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
        TagCheckBaseBinding[] items = items();
        for (int i = 0; i < items.length; i++) {
            // Registering row i as field i on each pass is what routes its later changes to
            // onFieldChange with that number. The row's bindings then run at once.
            updateRegistration(i, items[i]);
            executeBindingsOn(items[i]);
        }
    }
}
