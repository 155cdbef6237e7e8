/*
 * Connects a GalsaNexViewModel to three nested bindings by observing four LiveData sources,
 * turning their changes into dirty bits, and pushing the current values into the includes in one
 * pass. The public constructor lets mapBindings fill a 12-slot array, and the private constructor
 * casts those slots into the base fields, makes this binding the container of each include, and
 * invalidates everything. Input arrives three ways: setGalsaNex sets 0x80, invalidateAll sets
 * 0x100, and W0 sends a registered source's change to an onChange handler that sets that slot's
 * bit. executeBindings takes a snapshot of the bits and clears them under the lock, re-registers
 * and reads only the sources whose mask is hit, calls the include setters, and then flushes the
 * includes.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.contracts.CorpCountResponse;
import app.contracts.SearchConditionsResponse;
import app.dto.ParentItem;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexTabLayout;
import tags.BindingTags;
import app.viewmodel2.GalsaNexViewModel;

/**
 * Detail screen binding with three included bindings and four observed LiveData sources from
 * GalsaNexViewModel. Each observed source owns registration slot n and dirty bit 1 << n, and
 * these must stay in step across the handlers, W0 and executeBindings.
 */
public final class GalsaNexBasePageBindingImpl extends GalsaNexBasePageBinding {
   /**
    * Tells mapBindings which slot each included layout occupies, so the nested bindings come back
    * already built in the array.
    */
   public static final ViewDataBinding.IncludedLayouts includes;
   public static final SparseIntArray viewsWithIds;
   /**
    * Every bit is set until the constructor's invalidateAll replaces the value with 0x100.
    */
   public long dirtyFlags = -1L;

   static {
      // Twelve binding slots in all; slot 0 is the root RelativeLayout.
      ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(12);
      includes = layouts;
      // Layouts included in the view at slot 1 fill slots 3 and 4, and the layout in slot 2 fills
      // slot 5.
      layouts.setIncludes(
         1,
         new String[]{"view_joboffer_detail_main", "view_joboffer_detail_section_cv"},
         new int[]{3, 4},
         new int[]{R.layout.view_joboffer_detail_main, R.layout.view_joboffer_detail_section_cv}
      );
      includes.setIncludes(2, new String[]{"view_joboffer_detail_section_footer"}, new int[]{5}, new int[]{R.layout.view_joboffer_detail_section_footer});
      // Views reached by id take slots 6 to 11, after the includes.
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(R.id.joboffer_main_layout, 6);
      viewsWithIds.put(R.id.joboffer_detail_contents_tab_layout_wrapper, 7);
      viewsWithIds.put(R.id.joboffer_detail_contents_tab_layout, 8);
      viewsWithIds.put(R.id.joboffer_detail_contents_view, 9);
      viewsWithIds.put(R.id.container_footer_pager, 10);
      viewsWithIds.put(R.id.joboffer_main_layout_progress, 11);
   }

   public GalsaNexBasePageBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The 12 here must equal the IncludedLayouts size, because the private constructor indexes
      // slots 0 to 11.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
   }

   private GalsaNexBasePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts are positional, so each index must match the slot set in the static tables; the
      // footer include at slot 5 is the MainBinding.
      super(bindingComponent, root, (MainBinding)bindings[5], (LinearLayout)bindings[1], (GalsaNexTabLayout)bindings[8], (LinearLayout)bindings[7], (ViewPager2)bindings[9], (FilterBarBinding)bindings[4], (LinearLayout)bindings[6], (LinearLayout)bindings[11], (DetailPanelBinding)bindings[3]);
      // Each include gets this binding as its container, so its rebind requests are routed here.
      ViewDataBinding binding = this.jobOfferHeader;
      if (binding != null) {
         binding.mContainingBinding = this;
      }

      // Slot 1 was located by its tag during mapping, so the tag is cleared once the view is
      // captured.
      this.headerLayout.setTag(null);
      binding = this.bottomBar;
      if (binding != null) {
         binding.mContainingBinding = this;
      }

      binding = this.bottomActionBar;
      if (binding != null) {
         binding.mContainingBinding = this;
      }

      ((RelativeLayout)bindings[0]).setTag(null);
      ((LinearLayout)bindings[2]).setTag(null);
      // Tags the root so the binding can later be found from the view.
      root.setTag(BindingTags.dataBinding, this);
      // Schedules the first full bind.
      this.invalidateAll();
   }

   /**
    * Slot 6, bit 0x40. Only fieldId 0, a change of the whole object, marks this dirty, and
    * returning true asks for a rebind. No setter in executeBindings reads this bit, so it only
    * keeps hasPendingBindings true until the next pass.
    */
   private boolean onChangeBottomActionBar(MainBinding binding, int fieldId) {
      // All seven handlers share this shape. A fieldId of 0 sets one bit under the lock and
      // returns true; any other fieldId sets nothing and returns false, so no rebind is requested.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x40L;
         }

         return true;
      }
   }

   /**
    * Slot 0, bit 0x1, for the search conditions.
    */
   private boolean onChangeGalsaNex1(LiveData<SearchConditionsResponse> data, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x1L;
         }
         return true;
      }
   }

   /**
    * Slot 1, bit 0x2, for the corp count.
    */
   private boolean onChangeGalsaNex2(LiveData<CorpCountResponse> data, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x2L;
         }
         return true;
      }
   }

   /**
    * Slot 2, bit 0x4, for the parent item.
    */
   private boolean onChangeGalsaNex3(LiveData<ParentItem> data, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x4L;
         }
         return true;
      }
   }

   /**
    * Slot 3, bit 0x8; like 0x10 and 0x40, this bit gates no setter.
    */
   private boolean onChangeGalsaNex4(DetailPanelBinding binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x8L;
         }
         return true;
      }
   }

   /**
    * Slot 4, bit 0x10.
    */
   private boolean onChangeGalsaNex5(FilterBarBinding binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x10L;
         }
         return true;
      }
   }

   /**
    * Slot 5, bit 0x20, for the job offer.
    */
   private boolean onChangeGalsaNex6(LiveData<GalsaNex> data, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 0x20L;
         }
         return true;
      }
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Reading and clearing under the lock means a change that arrives mid-pass sets fresh bits
      // and triggers another pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Read after the flags are cleared, so a setGalsaNex call that races with this pass sets
      // 0x80 again and is picked up on the next pass.
      GalsaNexViewModel viewModel = this.mGalsaNex;
      // Only this local starts as null, because the 0x1A0 branch assigns it only when the LiveData
      // exists; every other value is assigned on each path.
      GalsaNex jobOffer = null;
      Bundle arguments;
      CorpCountResponse corpCount;
      ParentItem parentItem;
      SearchConditionsResponse searchConditions;
      // Bits 0-6 mark changed observed fields, 0x80 a new view model and 0x100 a full rebind.
      if ((0x1A7L & dirty) != 0L) {
         // For example, 0x181 = 0x100 | 0x80 | 0x1, so this block runs on a full rebind, a new
         // view model, or a search conditions change.
         if ((dirty & 0x181L) != 0L) {
            LiveData<?> searchConditionsData;
            if (viewModel != null) {
               // The value of this field is itself the LiveData to observe, hence the cast.
               searchConditionsData = (LiveData<?>)viewModel.searchConditionsData.getValue();
            } else {
               searchConditionsData = null;
            }

            // Points slot 0 at the current LiveData so its changes arrive through W0 as
            // localFieldId 0. With a null view model, null is passed here.
            this.updateLiveDataRegistration(0, searchConditionsData);
            // The value is null until the source emits, and that null is then pushed to the header
            // as the filter.
            if (searchConditionsData != null) {
               searchConditions = (SearchConditionsResponse)searchConditionsData.getValue();
            } else {
               searchConditions = null;
            }
         } else {
            searchConditions = null;
         }

         // Arguments come straight from the view model and are not observed, so they refresh only
         // on bit 0x80 or 0x100.
         arguments = (dirty & 0x180L) != 0L && viewModel != null ? viewModel.arguments : null;
         // 0x182 is 0x100 | 0x80 | 0x2. A corp count change alone re-reads the count, while the
         // search conditions stay null and are not pushed, because 0x181 is not hit.
         if ((dirty & 0x182L) != 0L) {
            LiveData<?> corpCountData;
            if (viewModel != null) {
               // As with the search conditions, the field's value is the LiveData that gets
               // observed, so a new inner LiveData is only picked up when this branch runs again.
               corpCountData = (LiveData<?>)viewModel.corpCountData.getValue();
            } else {
               corpCountData = null;
            }

            this.updateLiveDataRegistration(1, corpCountData);
            if (corpCountData != null) {
               corpCount = (CorpCountResponse)corpCountData.getValue();
            } else {
               corpCount = null;
            }
         } else {
            corpCount = null;
         }

         if ((dirty & 0x184L) != 0L) {
            LiveData<ParentItem> parentItemData;
            if (viewModel != null) {
               // Unlike the other sources, this field is the LiveData itself, so no getValue
               // unwrap is needed before registering.
               parentItemData = viewModel.parentItemData;
            } else {
               parentItemData = null;
            }

            // Slot 2 must stay paired with bit 0x4 and with case 2 in W0.
            this.updateLiveDataRegistration(2, parentItemData);
            if (parentItemData != null) {
               parentItem = parentItemData.getValue();
            } else {
               parentItem = null;
            }
         } else {
            parentItem = null;
         }

         if ((dirty & 0x1A0L) != 0L) {
            LiveData<GalsaNex> jobOfferData;
            if (viewModel != null) {
               // Obtained through a method call on each pass that hits 0x20, 0x80 or 0x100, and
               // the registration in slot 5 moves to whatever the call returns.
               jobOfferData = viewModel.jobOfferData();
            } else {
               jobOfferData = null;
            }

            // Slot 5 must match case 5 in W0 and bit 0x20.
            this.updateLiveDataRegistration(5, jobOfferData);
            if (jobOfferData != null) {
               jobOffer = jobOfferData.getValue();
            }
         }
      } else {
         // With no source, view model or rebind bit set, every value stays null and none of the
         // setters below runs.
         jobOffer = null;
         parentItem = null;
         searchConditions = null;
         corpCount = null;
         arguments = null;
      }

      // A null view model is still pushed, so the includes drop their reference to it.
      if ((dirty & 0x180L) != 0L) {
         // All four model setters share one mask, so a new model reaches every include together;
         // arguments are null here when the model is null.
         this.jobOfferHeader.setPresenter(viewModel);
         this.jobOfferHeader.setArguments(arguments);
         this.bottomBar.setViewModel(viewModel);
         this.bottomActionBar.setOfferModel(viewModel);
      }

      if ((0x182L & dirty) != 0L) {
         // For example, a snapshot of 0x2 pushes only the newly read count, and the header's other
         // values keep what earlier passes gave them.
         this.jobOfferHeader.setItem(corpCount);
      }

      if ((0x184L & dirty) != 0L) {
         this.jobOfferHeader.setUser(parentItem);
      }

      if ((0x1A0L & dirty) != 0L) {
         // The job offer goes to the header and the bottom action bar together, and a null offer
         // clears both.
         this.jobOfferHeader.setJobOffer(jobOffer);
         this.bottomActionBar.setDetailModel(jobOffer);
      }

      if ((dirty & 0x181L) != 0L) {
         this.jobOfferHeader.setFilter(searchConditions);
      }

      // Runs the includes now so the values set above reach their views in this same pass.
      this.bottomActionBar.executePendingBindings();
      this.bottomBar.executePendingBindings();
      this.jobOfferHeader.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      // The binding is pending if it or any include still has dirty bits.
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Each include keeps its own flags, so pending work in any one of them makes this binding
      // pending.
      if (this.bottomActionBar.hasPendingBindings()) {
         return true;
      }

      if (this.bottomBar.hasPendingBindings()) {
         return true;
      }

      if (this.jobOfferHeader.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Plain assignment drops the other bits. Since 0x100 is in every mask, all setters run on
         // the next pass.
         this.dirtyFlags = 256L;
      }

      // Includes keep their own flags, so they are invalidated too.
      this.bottomActionBar.invalidateAll();
      this.bottomBar.invalidateAll();
      this.jobOfferHeader.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void setGalsaNex(GalsaNexViewModel viewModel) {
      // The field is written before the bit is set, so the pass requested below reads the new
      // model.
      this.mGalsaNex = viewModel;
      synchronized(this) {
         // 0x80 is the model bit. Unlike invalidateAll, this ORs the bit in, so bits already
         // pending are kept.
         this.dirtyFlags |= 128L;
      }

      // 8 is the property id reported to this binding's observers.
      this.notifyPropertyChanged(8);
      this.requestRebind();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // Forwarding the owner lets LiveData in the includes observe under the same lifecycle.
      super.setLifecycleOwner(lifecycleOwner);
      this.bottomActionBar.setLifecycleOwner(lifecycleOwner);
      this.bottomBar.setLifecycleOwner(lifecycleOwner);
      this.jobOfferHeader.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   @SuppressWarnings("unchecked")
   public final boolean W0(int localFieldId, int fieldId, Object object) {
      // localFieldId is the registration slot. Each case casts the object to the type that slot is
      // expected to hold and passes fieldId on unchanged.
      switch(localFieldId) {
      case 0:
         return this.onChangeGalsaNex1((LiveData<SearchConditionsResponse>)object, fieldId);
      case 1:
         return this.onChangeGalsaNex2((LiveData<CorpCountResponse>)object, fieldId);
      case 2:
         return this.onChangeGalsaNex3((LiveData<ParentItem>)object, fieldId);
      case 3:
         return this.onChangeGalsaNex4((DetailPanelBinding)object, fieldId);
      case 4:
         return this.onChangeGalsaNex5((FilterBarBinding)object, fieldId);
      case 5:
         return this.onChangeGalsaNex6((LiveData<GalsaNex>)object, fieldId);
      case 6:
         return this.onChangeBottomActionBar((MainBinding)object, fieldId);
      // Slot 7 and any other id mark nothing and report no change.
      case 7:
      default:
         return false;
      }
   }
}
