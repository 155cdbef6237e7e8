/*
 * A ViewPager adapter that shows one tutorial image per entry in pages, in list order.
 * instantiateItem inflates a fresh layout for each page, binds its image view through a
 * ButterKnife holder, sets the drawable from the entry's resource id, adds the view to the
 * container and returns that view as the page key. isViewFromObject compares against that key, and
 * destroyItem removes the same view from the container.
 */
package jp.co.solnevan.agent.pdt.android.view.job

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import butterknife.BindView
import butterknife.ButterKnife
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.WelcomeTutorialDialogFragment

class WelcomeTutorialPagerAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Filled by the owner; its size is the page count.
     */
    val pages: ArrayList<WelcomeTutorialDialogFragment.PageImage> = ArrayList()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.view_pager_welcome_tutorial, null)
        val holder = ViewHolder()
        // The holder lives only for this call, since the image is set right away and nothing keeps
        // it.
        ButterKnife.bind(holder, view!!)
        holder.welcomeTutorialImage!!.setImageDrawable(
                context.resources.getDrawable(
                        pages[position].drawableResId, null))
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    class ViewHolder {
        @BindView(R.id.welcome_tutorial_image)
        @JvmField
        var welcomeTutorialImage: ImageView? = null
    }
}
