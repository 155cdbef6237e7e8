/*
 * Abstract binding for a roadmap item view with a circle icon, a task circle view, top and bottom
 * lines, two guidelines and an inner ConstraintLayout. It also provides a static inflate helper
 * for view_roadmap.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.roadmap.RoadmapTaskCircleView;

public abstract class RoadmapBase
  extends ViewDataBinding
{
  public final ImageView circleIcon;
  public final Guideline endGuideline;
  public final View lineBottom;
  public final View lineTop;
  /**
   * Despite its name, this is separate from the rootView passed to ViewDataBinding; it holds
   * whatever ConstraintLayout the subclass supplies.
   */
  public final ConstraintLayout root;
  public final Guideline startGuideline;
  public final RoadmapTaskCircleView taskCircle;
  
  public RoadmapBase(Object bindingComponent, View rootView, ConstraintLayout root, ImageView circleIcon, RoadmapTaskCircleView taskCircle, View lineTop, View lineBottom, Guideline startGuideline, Guideline endGuideline)
  {
    super(0, rootView, bindingComponent);
    this.root = root;
    this.circleIcon = circleIcon;
    this.taskCircle = taskCircle;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  /** Inflates view_roadmap (into root when attachToRoot). */
  public static RoadmapBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to RoadmapBase, so a layout bound to another class throws
    // ClassCastException here.
    return DataBindingUtil.inflate(inflater, R.layout.view_roadmap, root, attachToRoot);
  }
}
