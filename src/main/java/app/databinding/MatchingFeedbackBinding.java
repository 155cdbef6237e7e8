/*
 * Binds a five-button rating bar whose three layouts change visibility with an evaluation state
 * set through setHandler. Each button gets a ClickCallback carrying a fixed id from 1 to 5, and
 * onClick turns that id into the matching Rating on the current view model. executeBindings
 * recomputes the visibilities only when the state has changed or after a full invalidation, and it
 * attaches listeners only after a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import callback.ClickCallback;
import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.R;

public final class MatchingFeedbackBinding extends ImageButtonBarBinding implements ClickCallback.Listener {
  /**
   * These ids map to slots 8 to 11. mapBindings fills them, but the constructor passes only slots
   * 0 to 7 to the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * There is one callback per button. The number in a field name does not match its id:
   * mCallback12 carries 1.
   */
  public final ClickCallback mCallback15;

  public final ClickCallback mCallback13;

  public final ClickCallback mCallback16;

  public final ClickCallback mCallback14;

  public final ClickCallback mCallback12;

  /**
   * The bits are 0x1 state set, 0x2 view model set and 0x4 full invalidation. The -1 start is
   * replaced by 4 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.matching_feedback_text, 8);
    sViewsWithIds.put(R.id.text_matching_feedback_lower, 9);
    sViewsWithIds.put(R.id.text_matching_feedback_middle, 10);
    sViewsWithIds.put(R.id.text_matching_feedback_higher, 11);
  }

  public MatchingFeedbackBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private MatchingFeedbackBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 2 to 6 are the five buttons in order, and the three layouts follow as slots 1, 0 and
    // 7.
    super(bindingComponent, root, (ImageButton) bindings[2], (ImageButton) bindings[3], (ImageButton) bindings[4], (ImageButton) bindings[5], (ImageButton) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (LinearLayout) bindings[7]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.fifthButton.setTag(null);
    this.firstLayout.setTag(null);
    this.secondLayout.setTag(null);
    this.thirdLayout.setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    mCallback15 = new ClickCallback(this, 4);
    mCallback13 = new ClickCallback(this, 2);
    mCallback16 = new ClickCallback(this, 5);
    mCallback14 = new ClickCallback(this, 3);
    mCallback12 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    GalsaNexViewModel.EvaluationState viewModelEvaluationState = this.handler;
    // Mask 0x5 covers a new state (0x1) and a full invalidation (0x4). Only then are the
    // visibilities computed and applied.
    long evaluationStateFlags = dirtyFlags & 0x5L;
    boolean showReason = true;
    int reasonVisibility = View.VISIBLE;
    boolean notEvaluated;
    int evaluatedVisibility;
    int disabledVisibility;
    if (evaluationStateFlags != 0L) {
      boolean evaluated = viewModelEvaluationState == GalsaNexViewModel.EvaluationState.EVALUATED;
      notEvaluated = viewModelEvaluationState == GalsaNexViewModel.EvaluationState.NOT_EVALUATED;
      boolean disabled = viewModelEvaluationState == GalsaNexViewModel.EvaluationState.DISABLED;
      if (evaluationStateFlags != 0L) {
        dirtyFlags |= evaluated ? 64L : 32L;
      }
      if ((dirtyFlags & 0x5L) != 0L) {
        if (notEvaluated) {
          dirtyFlags |= 0x10L;
        } else {
          // Bit 0x8 marks any state other than NOT_EVALUATED, and the REASON test below reads it.
          dirtyFlags |= 0x8L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0L) {
        dirtyFlags |= disabled ? 1024L : 512L;
      }
      // The third layout shows only for EVALUATED, and the second hides only for DISABLED.
      evaluatedVisibility = evaluated ? View.VISIBLE : View.GONE;
      disabledVisibility = disabled ? View.GONE : View.VISIBLE;
    } else {
      // These defaults are never applied, because the visibility step below also requires mask
      // 0x5.
      evaluatedVisibility = View.VISIBLE;
      disabledVisibility = View.VISIBLE;
      notEvaluated = false;
    }
    // The REASON state is only checked when the state is not NOT_EVALUATED
    boolean reason = (dirtyFlags & 0x8L) != 0L && viewModelEvaluationState == GalsaNexViewModel.EvaluationState.REASON;
    long visibilityFlags = dirtyFlags & 0x5L;
    if (visibilityFlags != 0L) {
      // The first layout therefore shows for NOT_EVALUATED or REASON and hides otherwise. For
      // example, a null state gives first GONE, second VISIBLE and third GONE, while DISABLED
      // hides all three.
      if (!notEvaluated) {
        showReason = reason;
      }
      if (visibilityFlags != 0L) {
        dirtyFlags |= showReason ? 256L : 128L;
      }
      reasonVisibility = showReason ? View.VISIBLE : View.GONE;
    }
    // Listeners are attached only on a full rebind. A new view model needs no rebind because the
    // callbacks read this.viewModel at click time.
    if ((dirtyFlags & 0x4L) != 0) {
      // mCallback12 to mCallback16 carry ids 1 to 5, so the first through fifth buttons rate ONE
      // to FIVE.
      this.firstButton.setOnClickListener(mCallback12);
      this.secondButton.setOnClickListener(mCallback13);
      this.thirdButton.setOnClickListener(mCallback14);
      this.fourthButton.setOnClickListener(mCallback15);
      this.fifthButton.setOnClickListener(mCallback16);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.firstLayout.setVisibility(reasonVisibility);
      this.secondLayout.setVisibility(disabledVisibility);
      this.thirdLayout.setVisibility(evaluatedVisibility);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void onClick(View callbackArg, int closeImageButtonCount) {
    // localize variables for thread safety
    if (closeImageButtonCount == 1) {
      GalsaNexViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.setRating(GalsaNexViewModel.Rating.ONE);
      }
    } else if (closeImageButtonCount == 2) {
      GalsaNexViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.setRating(GalsaNexViewModel.Rating.TWO);
      }
    } else if (closeImageButtonCount == 3) {
      GalsaNexViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.setRating(GalsaNexViewModel.Rating.THREE);
      }
    } else if (closeImageButtonCount == 4) {
      GalsaNexViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.setRating(GalsaNexViewModel.Rating.FOUR);
      }
    } else if (closeImageButtonCount == 5) {
      GalsaNexViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.setRating(GalsaNexViewModel.Rating.FIVE);
      }
    }
  }

  @Override
  public final void setHandler(GalsaNexViewModel.EvaluationState Handler) {
    // Bit 0x1 alone is enough to recompute and apply all three visibilities on the next pass,
    // without reattaching the listeners.
    this.handler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void setViewModel(GalsaNexViewModel ViewModel) {
    // Bit 0x2 lies outside both masks that executeBindings reads, so this only schedules a pass
    // that changes no views.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }
}
