/*
 * Fills a saved-job list row from a SubscriptionJobOfferData: the business-place text, corporate
 * name, job heading and salary text. It hides the business-place and salary view groups when their
 * text is empty. setSummary stores the item and raises dirty bit 0x1, invalidateAll raises 0x2,
 * and either one requests a rebind. executeBindings then takes and clears the bits, and if 0x1 or
 * 0x2 was set it writes texts and visibilities to the views the base class holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import bookmark.SubscriptionJobOfferData;

import jp.co.solnevan.agent.pdt.android.R;

import calvizo.core.view.EllipsizingTextView;

public final class BookmarkItemBinding extends JobOfferSummaryBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bit 0x1 means a new item was set and 0x2 means a full invalidation, and executeBindings does
     * work only when one of them is set.
     */
    public long mDirtyFlags;

    // The views the base class holds, under this layout's names
    private final TextView bookmarkCompName = title;
    private final ImageView bookmarkCompNameIcon = icon;
    private final TextView bookmarkContractName = subtitle;
    private final TextView bookmarkItemCorpName = summaryText;
    private final TextView bookmarkItemJobTitle = detailText;
    private final TextView bookmarkPay = label;
    private final ImageView chevron = arrowIcon;
    private final TextView footerLabel = footerText;

    static {
        VIEW_IDS.put(R.id.bookmark, 9);
        VIEW_IDS.put(R.id.contents_guideline, 10);
    }

    /**
     * Passes the views straight to the base class, and the alias fields above are filled from
     * those base fields only after this super call returns.
     */
    public BookmarkItemBinding(Object bindingComponent, View root, TextView headerText, ImageView headerIcon, TextView headerLabel, ImageButton imageButton, EllipsizingTextView bodyText, ConstraintLayout parent, EllipsizingTextView detailText, TextView bonusLabel, ImageView arrowIcon, TextView footerText) {
        super(bindingComponent, root, headerText, headerIcon, headerLabel, imageButton, bodyText, parent, detailText, bonusLabel, arrowIcon, footerText);
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setSummary that arrives while
        // binding runs leaves a fresh bit and starts another pass, so its change is not wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the item once so every view is filled from the same object, and a null item leaves
        // all four strings null.
        SubscriptionJobOfferData item = viewModel;
        String itemBizPlaceContents = null;
        String itemCorpName = null;
        String itemSalaryContents = null;
        String itemJobHeading = null;
        int bizPlaceContentsVisibility = 0;
        int salaryContentsVisibility = 0;


        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                itemBizPlaceContents = item.getBizPlaceContents();
                itemCorpName = item.getCorpName();
                itemSalaryContents = item.getSalaryContents();
                itemJobHeading = item.getJobHeading();
            }


            // A null string counts as length 0, so null and empty text are treated alike. For
            // example, a business-place text of "" gives length 0, hasBizPlaceContents false and
            // View.GONE.
            int bizPlaceContentsLength = (itemBizPlaceContents != null) ? itemBizPlaceContents.length() : 0;
            int salaryContentsLength = (itemSalaryContents != null) ? itemSalaryContents.length() : 0;
            boolean hasBizPlaceContents = bizPlaceContentsLength > 0;
            boolean hasSalaryContents = salaryContentsLength > 0;
            // record which visibility branch was taken
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasBizPlaceContents) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSalaryContents) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // VISIBLE needs at least one character, and GONE otherwise takes the views out of the
            // layout.
            bizPlaceContentsVisibility = hasBizPlaceContents ? View.VISIBLE : View.GONE;
            salaryContentsVisibility = hasSalaryContents ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The business-place text goes to bookmarkCompName, and its visibility is shared with
            // bookmarkCompNameIcon and bookmarkContractName. The salary text goes to bookmarkPay,
            // and its visibility is shared with chevron and footerLabel.
            adapters.BindingAdapters.setText(this.bookmarkCompName, itemBizPlaceContents);
            this.bookmarkCompName.setVisibility(bizPlaceContentsVisibility);
            this.bookmarkCompNameIcon.setVisibility(bizPlaceContentsVisibility);
            this.bookmarkContractName.setVisibility(bizPlaceContentsVisibility);
            adapters.BindingAdapters.setText(this.bookmarkItemCorpName, itemCorpName);
            adapters.BindingAdapters.setText(this.bookmarkItemJobTitle, itemJobHeading);
            adapters.BindingAdapters.setText(this.bookmarkPay, itemSalaryContents);
            this.bookmarkPay.setVisibility(salaryContentsVisibility);
            this.chevron.setVisibility(salaryContentsVisibility);
            this.footerLabel.setVisibility(salaryContentsVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void setSummary(@Nullable SubscriptionJobOfferData viewModel) {
        // Stores the item in the base field that executeBindings reads, then raises bit 0x1 under
        // the lock before notifying property 2 and scheduling the rebind, so the scheduled pass
        // sees both the item and the bit.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
