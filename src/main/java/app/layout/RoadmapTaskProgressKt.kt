/*
 * Draws the roadmap's task progress bar as classic Android views inside Compose, with one segment
 * per scheduled task, each made of a line view and a check icon. The factory inflates the base
 * binding once. Every update strips the segments added earlier, adds fresh guidelines, lines and
 * icons for the current schedule, then colours and shows them according to how many tasks are
 * done. Finally, lineBottom is re-anchored so that it runs from the last completed segment to
 * lineTop.
 */
package app.layout

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import app.databinding.RoadmapBase as ViewRoadmapBinding
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.roadmap.RoadmapTaskCircleView
import jp.co.solnevan.agent.pdt.android.view.roadmap.RoadmapTaskProgressView

/**
 * Roadmap画面の進捗部分用「タスクの進捗」レイアウト
 * [AndroidView]にてAndroidViewで構成されるレイアウトを指定。
 **/
@Composable
fun RoadmapTaskProgress(
    modifier: Modifier,
    schedule: Int,
    taskProgress: Int
) {
    // The factory runs once per view, while update runs again when it is recomposed with new
    // values, so all segment building lives in update.
    AndroidView(
        factory = { context ->
            val taskProgressView = RoadmapTaskProgressView(context)
            val binding = ViewRoadmapBinding.inflate(
                LayoutInflater.from(context),
                taskProgressView,
                true
            )
            taskProgressView.binding = binding
            taskProgressView
        },
        modifier = modifier,
        update = { view ->
            // The segments an earlier update added follow circleIcon, the layout's last view; they
            // are removed so that each update builds one set.
            with(view.binding) { root.removeViews(root.indexOfChild(circleIcon) + 1, root.childCount - root.indexOfChild(circleIcon) - 1) }
            // スケジュールの等分割でガイドラインを変更
            // linkViewsを2次元配列で保持
            val linkViews = arrayOfNulls<Array<View>>(schedule).apply {
                // With schedule 0 the array stays empty, both loops below do nothing, and
                // lineBottom stays anchored at startGuideline.
                if (schedule != 0) {
                    // Each segment takes an equal share of the width. Schedule 4 gives 0.25, so
                    // the first segment, built from the layout's own taskCircle and circleIcon,
                    // ends at endGuideline 0.25.
                    val taskProgressViewWidthPercent = (1f / schedule)
                    with(view.binding) {
                        endGuideline.setGuidelinePercent(taskProgressViewWidthPercent)
                        set(
                            0,
                            arrayOf(taskCircle, circleIcon)
                        )
                        for (a in 1 until schedule) {
                            val guideline = Guideline(view.context).apply {
                                id = View.generateViewId()
                                layoutParams =
                                    ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        orientation = ConstraintLayout.LayoutParams.VERTICAL
                                    }
                                // Segment a ends at share × (a + 1), so with schedule 4 the
                                // guidelines for a = 1, 2, 3 sit at 0.5, 0.75 and 1.0.
                                setGuidelinePercent(taskProgressViewWidthPercent * (a + 1))
                            }
                            // The guideline is added to root before lineView, whose endToStart
                            // refers to its id.
                            root.addView(guideline)
                            val lineView = RoadmapTaskCircleView(view.context).apply {
                                linePaint = Paint()
                                id = View.generateViewId()
                                layoutParams =
                                    ConstraintLayout.LayoutParams(
                                        view.resources.getDimension(R.dimen.dp_22).toInt(),
                                        view.resources.getDimension(R.dimen.dp_22).toInt()
                                    ).apply {
                                        // The line ends at this segment's guideline and is
                                        // top-aligned with taskCircle.
                                        endToStart = guideline.id
                                        topToTop = taskCircle.id
                                    }
                                contentDescription = null
                                setBackgroundColor(
                                    ContextCompat.getColor(
                                        view.context,
                                        R.color.base_white
                                    )
                                )
                            }
                            root.addView(lineView)
                            // The 10 dp check icon is centred on its line by tying all four of its
                            // edges to the line view.
                            val circleIconView = ImageView(view.context).apply {
                                id = View.generateViewId()
                                layoutParams =
                                    ConstraintLayout.LayoutParams(
                                        view.resources.getDimension(R.dimen.dp_10).toInt(),
                                        view.resources.getDimension(R.dimen.dp_10).toInt()
                                    ).apply {
                                        startToStart = lineView.id
                                        endToEnd = lineView.id
                                        topToTop = lineView.id
                                        bottomToBottom = lineView.id
                                    }
                                contentDescription = null
                                // ic_check is tinted with the blue theme colour so that the icon
                                // matches completed lines.
                                background = view.resources.getDrawable(R.drawable.ic_check, null)
                                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(
                                    view.context,
                                    R.color.font_blue_home_theme
                                ))
                            }
                            root.addView(circleIconView)
                            set(a, arrayOf(lineView, circleIconView))
                        }
                    }
                }
            }

            val progressList = Array(schedule) {false}
            var startConstraint = view.binding.startGuideline.id
            val progress: Int = if (taskProgress > schedule) {
                schedule
            } else {
                taskProgress
            }
            for (a in 0 until progress) {
                progressList[a] = true
                // After the loop, startConstraint holds the id of the last completed segment's
                // line view, and with nothing completed it stays startGuideline. linkViews[a] is
                // set for every index once schedule is nonzero, so the let always runs here.
                linkViews[a]?.let { startConstraint = it[0].id }
            }

            for (a in 0 until schedule) {
                (linkViews[a]?.get(0) as RoadmapTaskCircleView).apply {
                    // Index 0 of every pair, taskCircle included, must be a
                    // RoadmapTaskCircleView or the cast above throws.
                    if (progressList[a]) {
                        // Completed segments use setLineColor with the blue theme colour and
                        // pending ones use setPathLineColor with grey. invalidate then redraws the
                        // view in the new colour.
                        setLineColor(R.color.font_blue_home_theme)
                    } else {
                        setPathLineColor(R.color.font_grey_home_theme)
                    }
                    invalidate()
                }
                // The check icon is shown only on completed segments and is hidden on the others.
                linkViews[a]?.get(1)?.visibility =
                    if (progressList[a]) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            with(view.binding.lineBottom) {
                // The params are rebuilt from the current ones so that lineBottom runs from
                // startConstraint to lineTop.
                val layoutParams = ConstraintLayout.LayoutParams(layoutParams).apply {
                    // For example, schedule 4 with taskProgress 2 anchors lineBottom's start to
                    // the second segment's line view, whose end sits at guideline 0.5.
                    startToStart = startConstraint
                    endToEnd = view.binding.lineTop.id
                    topToBottom = view.binding.taskCircle.id
                    bottomToTop = view.binding.taskCircle.id
                }
                this.layoutParams = layoutParams
                requestLayout()
            }
        }
    )
}
