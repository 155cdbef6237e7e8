/*
 * A LinearLayout that inflates R.layout.view_roadmap into itself through data binding and keeps
 * the generated RoadmapBase binding. Only the two-argument constructor inflates the layout and
 * sets binding.
 */
package jp.co.solnevan.agent.pdt.android.view.roadmap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.RoadmapBase
import jp.co.solnevan.agent.pdt.android.R

class RoadmapTaskProgressView : LinearLayout {

    lateinit var binding: RoadmapBase

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_roadmap, this, true, null)
    }

    constructor(context: Context?) : super(context)


}
