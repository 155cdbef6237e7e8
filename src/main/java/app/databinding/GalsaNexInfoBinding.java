/*
 * Feeds the value of the view model's jobOffer LiveData into two included layout bindings: the
 * header gets it through setJobOffer and the footer through setViewModel. setViewModel or
 * invalidateAll marks this binding dirty. executeBindings then reads the LiveData, registers it at
 * index 2 so later value changes reach W0, pushes the value to both children and runs their
 * pending bindings. Invalidation, pending checks and the lifecycle owner are forwarded to the
 * children so they stay in step.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public final class GalsaNexInfoBinding extends ListContainerBinding {
  /**
   * Records that the root, at index 0, includes two layouts placed at binding slots 1 and 2.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  /**
   * The bits are 0x1 header changed, 0x2 footer changed, 0x4 jobOffer value changed, 0x8 view
   * model replaced and 0x10 full invalidation. The field starts at 0, so nothing is pending until
   * a setter or invalidateAll runs.
   */
  public long mDirtyFlags;

  static {
    sIncludes.setIncludes(0, new String[]{"view_joboffer_detail_company_information", "view_joboffer_detail_sales_result_disclosure"},
        new int[]{1, 2},
        new int[]{R.layout.view_joboffer_detail_company_information,
            R.layout.view_joboffer_detail_sales_result_disclosure});
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GalsaNexViewModel viewModel = this.viewModel;
    // Mask 0x1c covers 0x4, 0x8 and 0x10. For example, after setViewModel the flags are 0x8, and
    // 0x8 & 0x1c is non-zero, so the LiveData is read again. A header change alone (0x1) skips the
    // read, and with a null view model both children receive null.
    long viewModelFlags = dirtyFlags & 0x1cL;
    GalsaNex viewModelJobOfferValue = null;

    if (viewModelFlags != 0) {
      androidx.lifecycle.MutableLiveData<GalsaNex> viewModelJobOffer;
      if (viewModel != null) {
        // read viewModel.jobOffer
        viewModelJobOffer = viewModel.getJobOffer();
      } else {
        viewModelJobOffer = null;
      }
      // This runs even with null, so the registration at index 2 follows the current view model.
      // Index 2 is the case that W0 routes to onChangeViewModelJobOffer.
      updateLiveDataRegistration(2, viewModelJobOffer);

      if (viewModelJobOffer != null) {
        // read viewModel.jobOffer.value
        viewModelJobOfferValue = viewModelJobOffer.getValue();
      }
    }
    if (viewModelFlags != 0) {
      this.headerLayout.setJobOffer(viewModelJobOfferValue);
      this.footerLayout.setViewModel(viewModelJobOfferValue);
    }
    this.headerLayout.executePendingBindings();
    this.footerLayout.executePendingBindings();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    if (footerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 16L;
    }
    headerLayout.invalidateAll();
    footerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    // Dispatches by registration index: 0 is the header, 1 the footer and 2 the jobOffer LiveData.
    // Each handler marks its bit only for fieldId 0 and returns whether it did.
    switch (localFieldId) {
      case 0 : {
        return onChangeHeaderLayout((JobDetailBinding) object, fieldId);
      }
      case 1 : {
        return onChangeFooterLayout((FourViewBinding) object, fieldId);
      }
      case 2 : {
        return onChangeViewModelJobOffer((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeHeaderLayout(JobDetailBinding HeaderLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooterLayout(FourViewBinding FooterLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelJobOffer(androidx.lifecycle.MutableLiveData ViewModelJobOffer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerLayout.setLifecycleOwner(lifecycleOwner);
    footerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setViewModel(GalsaNexViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  public GalsaNexInfoBinding(Object bindingComponent, View root, LinearLayout companyInfoLayout,
      JobDetailBinding headerLayout, FourViewBinding footerLayout) {
    super(bindingComponent, root, companyInfoLayout, headerLayout, footerLayout);
  }
}
