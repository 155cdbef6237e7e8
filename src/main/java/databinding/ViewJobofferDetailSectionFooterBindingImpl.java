/*
 * Connects the job-offer detail footer to its four included bindings. The constructor maps the
 * views, makes this binding the children's container and schedules a full pass. Each setter stores
 * its variable, sets its bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock, hands values only to children whose mask is hit, then runs every child's own
 * bindings.
 */
package databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.contracts.CorpCountResponse;
import app.contracts.SearchConditionsResponse;
import app.databinding.GalsaNexBinding;
import app.databinding.ImageButtonBarBinding;
import app.databinding.ImageLinearBinding;
import app.databinding.MainBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.TitleOnlyBinding;
import app.dto.ParentItem;
import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

/**
 * Binding of layout view_joboffer_detail_section_footer: the footer of the job-offer detail, which
 * includes the LINE appeal (slot 1), the similar-jobs header (2) and panel (3) and the matching
 * feedback bar (4). The variables go to the included bindings that declare them; the matching feedback bar gets the
 * presenter and follows its evaluation state (presenter.feedbackState, observed as local field 0, bit 0x1); the LINE
 * appeal gets the presenter (its visibility and its tap).
 */
public final class ViewJobofferDetailSectionFooterBindingImpl extends MainBinding {

    /**
     * There are eleven slots: 0 is the root, 1 to 4 are the includes set below, and 5 to 10 are
     * the plain views. mapBindings fills one array of this size.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includes.setIncludes(0,
                new String[] {"view_joboffer_detail_appeal_to_line", "view_joboffer_detail_similar_jobs_header",
                        "view_similar_jobs", "view_joboffer_detail_matching_feedback"},
                new int[] {1, 2, 3, 4},
                new int[] {R.layout.view_joboffer_detail_appeal_to_line, R.layout.view_joboffer_detail_similar_jobs_header,
                        R.layout.view_similar_jobs, R.layout.view_joboffer_detail_matching_feedback});
        viewsWithIds.put(R.id.section_footer_logo, 5);
        viewsWithIds.put(R.id.section_footer_content, 6);
        viewsWithIds.put(R.id.section_footer_button, 7);
        viewsWithIds.put(R.id.section_footer_list, 8);
        viewsWithIds.put(R.id.section_footer_divider, 9);
        viewsWithIds.put(R.id.section_footer_bottom, 10);
    }

    /**
     * Bits: 0x1 feedback state, 0x10 presenter, 0x20 arguments, 0x40 item, 0x80 user, 0x100
     * jobOffer, 0x200 filter, 0x1000 full pass. It starts at -1, but the constructor's
     * invalidateAll replaces that with 0x1000.
     */
    public long dirtyFlags = -1L;

    public ViewJobofferDetailSectionFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ViewJobofferDetailSectionFooterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each cast must match what the layout maps at that slot, or construction throws
        // ClassCastException. The last argument is always null.
        super(bindingComponent, root, (ImageView) bindings[5], (RelativeLayout) bindings[6],
                (ImageLinearBinding) bindings[1], (Button) bindings[7], (RecyclerView) bindings[8],
                (TitleOnlyBinding) bindings[2], (GalsaNexBinding) bindings[3], (ImageButtonBarBinding) bindings[4],
                (View) bindings[9], (LinearLayout) bindings[10], (SingleTextBinding2) null);
        ((LinearLayout) bindings[0]).setTag(null);
        // A child whose container is set sends its rebind requests to this binding. Children
        // mapped as null are skipped.
        for (ViewDataBinding child : children()) {
            if (child != null) {
                child.mContainingBinding = this;
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    private ViewDataBinding[] children() {
        return new ViewDataBinding[] {headerLayout, titleBinding, jobOfferBinding, buttonBarBinding};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x1000 lies in all three masks of executeBindings, so
            // the next pass redoes every block, whatever else was set.
            dirtyFlags = 0x1000L;
        }
        for (ViewDataBinding child : children()) {
            if (child != null) {
                child.invalidateAll();
            }
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding child : children()) {
            if (child != null && child.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(GalsaNexViewModel presenter) {
        // The value is stored before its bit is marked, so a pass that sees the bit also sees the
        // value. Bit 0x10 lies in all three masks (0x1011, 0x1010 and 0x1250), so every child gets
        // the new presenter.
        mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setArguments(Bundle arguments) {
        mArguments = arguments;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setItem(CorpCountResponse item) {
        // 0x40 lies only in the 0x1250 mask, so the item reaches jobOfferBinding alone, as its
        // recruit model.
        mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    public void setUser(ParentItem user) {
        mUser = user;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setJobOffer(GalsaNex jobOffer) {
        mJobOffer = jobOffer;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setFilter(SearchConditionsResponse filter) {
        // 0x200 also reaches only jobOfferBinding, as its search model.
        mFilter = filter;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so their LiveData expressions observe under it.
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding child : children()) {
            if (child != null) {
                child.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the feedback LiveData, which executeBindings registers as field 0, is handled, and
        // only for field id 0. Anything else marks nothing and returns false.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Worked example: a new feedback value sets 0x1, and 0x1 & 0x1011 is non-zero. So this
        // block runs, while the header block (0x1010) and the panel block (0x1250) are skipped.
        if ((flags & 0x1011L) != 0 && buttonBarBinding != null) {
            LiveData<GalsaNexViewModel.EvaluationState> state = mPresenter != null ? mPresenter.getFeedbackState() : null;
            // Field 0 is registered again on each run, so the observed LiveData follows the
            // current presenter. With no presenter the state is null, and the handler also gets
            // null.
            updateLiveDataRegistration(0, state);
            buttonBarBinding.setViewModel(mPresenter);
            // This hands over the value at this moment. Later values come back through
            // onFieldChange as bit 0x1.
            buttonBarBinding.setHandler(state != null ? state.getValue() : null);
        }
        if ((flags & 0x1010L) != 0 && headerLayout != null) {
            headerLayout.setViewModel(mPresenter);
        }
        if ((flags & 0x1250L) != 0 && jobOfferBinding != null) {
            jobOfferBinding.setViewModel(mPresenter);
            jobOfferBinding.setSearchModel(mFilter);
            jobOfferBinding.setRecruitModel(mItem);
        }
        // Each child then runs its own pending bindings, in children() order.
        for (ViewDataBinding child : children()) {
            executeBindingsOn(child);
        }
    }
}
