/*
 * Binds a tab layout whose content comes from six included child bindings, all fed from one
 * GalsaNexViewModel. setGalsaNex stores the view model and sets a bit in mDirtyFlags, W0 sets
 * other bits when an observed object reports a change, and invalidateAll asks for a full rebind.
 * executeBindings later takes the flags, reads the view model's LiveData value, hands the item or
 * the view model to the children and then runs each child's own bindings. mDirtyFlags is shared by
 * these paths and is only read or changed under synchronized(this).
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel2.GalsaNexViewModel;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

/**
 * Binding for a layout holding six included child bindings. Lifecycle owner, invalidation, pending
 * checks and rebinds all pass from here to each child.
 */
public final class GalsaNexTabInformationBinding extends JobOfferTabsBinding {

  /**
   * The size is 7 because index 0 is the root container and the included layouts use slots 1 to 6.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

  /**
   * Bit layout: slot n in W0 sets 1 << n, so slots 0 to 6 give 0x1 to 0x40, with the LiveData in
   * slot 4 giving 0x10. 0x80 marks a new view model from setGalsaNex and 0x100 a full rebind. Zero
   * means nothing of this binding itself is pending.
   */
  public long mDirtyFlags;

  static {
    // The three arrays are parallel: the n-th name, slot and layout resource belong together.
    // Reordering one without the others pairs a slot with the wrong layout.
    INCLUDES.setIncludes(0, 
            new String[] {"view_joboffer_detail_recruitment_information", "view_joboffer_detail_working_conditions", "view_joboffer_detail_section_cv_in_tab_contents", "view_joboffer_detail_work_location", "view_joboffer_detail_welfare", "view_joboffer_detail_selection_content"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.view_joboffer_detail_recruitment_information, R.layout.view_joboffer_detail_working_conditions, R.layout.view_joboffer_detail_section_cv_in_tab_contents, R.layout.view_joboffer_detail_work_location, R.layout.view_joboffer_detail_welfare, R.layout.view_joboffer_detail_selection_content});
  }

  /**
   * Passes every view and child binding straight to the superclass and sets no flag itself.
   */
  public GalsaNexTabInformationBinding(Object bindingComponent, View root, LinearLayout container, FiveViewBinding fiveView, ItemCardBinding itemCard, ModelItemBindingBase modelItem, ModelViewBinding modelView, GalsaNexSectionBinding detailSection, OfferActionBase offerAction) {
    super(bindingComponent, root, container, fiveView, itemCard, modelItem, modelView, detailSection, offerAction);
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Take the flags and clear them under the lock. A change flagged while this pass runs then
    // sets fresh bits and needs another pass, so it is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The view model is read once into a local, so the whole pass uses one view model. A later
    // setGalsaNex sets 0x80 again and so needs another pass.
    GalsaNexViewModel viewModel = this.galsaNex;
    GalsaNex item = null;
    LiveData<GalsaNex> viewModelGetGalsaNexLiveData = null;

    // 0x190 = 0x100 (invalidateAll) | 0x80 (setGalsaNex) | 0x10 (LiveData value changed).
    // Any of these means the LiveData is read again.
    if ((dirtyFlags & 0x190L) != 0) {

            if (viewModel != null) {
                // read viewModel.getGalsaNexLiveData()
                viewModelGetGalsaNexLiveData = viewModel.getGalsaNexLiveData();
            }
        // This runs even when viewModel is null, so slot 4 stops observing the previous LiveData.
        // In that case item stays null.
        updateLiveDataRegistration(4, viewModelGetGalsaNexLiveData);


            if (viewModelGetGalsaNexLiveData != null) {
                // read viewModel.getGalsaNexLiveData().getValue()
                item = viewModelGetGalsaNexLiveData.getValue();
            }
    }
    // Children receive null when either the view model or its LiveData value is null.
    if ((dirtyFlags & 0x190L) != 0) {

        // tabFour, tabFive and tabSix take the item through setters with other names. All five
        // receive the same value, which may be null.
        this.tabOne.setModel(item);
        this.tabThree.setModel(item);
        this.tabFour.setViewModel(item);
        this.tabFive.setItem(item);
        this.tabSix.bindItem(item);
    }
    // 0x180 leaves out the LiveData bit 0x10. A new LiveData value does not replace the view
    // model, so it is not passed again.
    if ((dirtyFlags & 0x180L) != 0) {

        // Example: after only a LiveData change the flags are 0x10. 0x10 & 0x190 is non-zero, so
        // the item setters above run, but 0x10 & 0x180 is 0, so this block is skipped. After
        // setGalsaNex the flags are 0x80 and both blocks run.
        this.tabTwo.setViewModel(viewModel);
        this.tabFive.setViewModel(viewModel);
    }
    // Children run after their variables are set above, so they bind this pass's values.
    executeBindingsOn(tabOne);
    // When only bits outside both masks are set, such as 0x2 from a child's change, no setter runs
    // and only these calls rebind the children with their current values.
    executeBindingsOn(tabSix);
    executeBindingsOn(tabTwo);
    executeBindingsOn(tabFive);
    executeBindingsOn(tabFour);
    executeBindingsOn(tabThree);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own flags are read under the lock, and the children are asked after it is released. They are
    // asked in the same order as in the other forwarding methods, and the first pending one ends
    // the search.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (tabOne.hasPendingBindings()) {
        return true;
    }
    if (tabSix.hasPendingBindings()) {
        return true;
    }
    if (tabTwo.hasPendingBindings()) {
        return true;
    }
    if (tabFive.hasPendingBindings()) {
        return true;
    }
    if (tabFour.hasPendingBindings()) {
        return true;
    }
    if (tabThree.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only the full-rebind bit 0x100 is set, and both masks in executeBindings include it.
        // Bits 0x1 to 0x80 are dropped here.
        mDirtyFlags = 0x100L;
    }
    // Each child is also marked for a full rebind, so the executeBindingsOn calls in the next pass
    // rebind them entirely. requestRebind comes last, after every flag is set.
    tabOne.invalidateAll();
    tabSix.invalidateAll();
    tabTwo.invalidateAll();
    tabFive.invalidateAll();
    tabFour.invalidateAll();
    tabThree.invalidateAll();
    requestRebind();
  }

  /**
   * Dispatches a change callback by the slot in which the object was registered. It returns true
   * only for slots 0 to 6 with field id 0, when a bit was set; any other slot or field id returns
   * false and leaves the flags unchanged.
   */
  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeDetailSection((GalsaNexSectionBinding) object, fieldId);
      case 1 :
        return onChangeFiveView((FiveViewBinding) object, fieldId);
      case 2 :
        return onChangeModelView((ModelViewBinding) object, fieldId);
      case 3 :
        return onChangeModelItem((ModelItemBindingBase) object, fieldId);
      case 4 :
        // The cast relies on executeBindings registering the view model's LiveData in slot 4.
        return onChangeViewModelGalsaNexLiveData((LiveData<GalsaNex>) object, fieldId);
      case 5 :
        return onChangeOfferAction((OfferActionBase) object, fieldId);
      case 6 :
        return onChangeItemCard((ItemCardBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each onChange method sets its own bit (0x1 to 0x40) only for field id 0. Of these bits, only
   * 0x10 appears in the executeBindings masks.
   */
  private boolean onChangeDetailSection(GalsaNexSectionBinding detailSection, int fieldId) {
    switch (fieldId) {
      // field id 0 means that every property changed
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeFiveView(FiveViewBinding fiveView, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeModelView(ModelViewBinding modelView, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeModelItem(ModelItemBindingBase modelItem, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeViewModelGalsaNexLiveData(LiveData<GalsaNex> ViewModelGalsaNexLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeOfferAction(OfferActionBase offerAction, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeItemCard(ItemCardBinding itemCard, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
    }
    return false;
  }

  /**
   * The same owner, null included, goes first to the superclass and then to every child, so
   * LiveData observed here and in the children follows one lifecycle.
   */
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tabOne.setLifecycleOwner(lifecycleOwner);
    tabSix.setLifecycleOwner(lifecycleOwner);
    tabTwo.setLifecycleOwner(lifecycleOwner);
    tabFive.setLifecycleOwner(lifecycleOwner);
    tabFour.setLifecycleOwner(lifecycleOwner);
    tabThree.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setGalsaNex(@Nullable GalsaNexViewModel GalsaNex) {
    this.galsaNex = GalsaNex;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    // Listeners are notified with id 8 before the rebind is requested. The next executeBindings
    // pass sees 0x80 and gives the new view model to the children.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
}
