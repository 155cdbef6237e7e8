/*
 * Shows one image per page from a list of drawable resource IDs. Each page is a plain cropped
 * ImageView that is created when the pager asks for it and removed when the pager drops it.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * ログイン前の訴求ページ: [images] の画像を 1 ページに 1 枚ずつ表示する.
 */
class AppealPagerAdapter(private val context: Context, private val images: List<Int>) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(images[position])
        }
        container.addView(view)
        // The view itself is the page key, which is why isViewFromObject can compare the two
        // directly.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
