/*
 * Shows a list of settings in which each SettingItem chooses its own row layout and fills the row
 * through a shared ItemViewHolder. A new row is inflated with the item's layout, ButterKnife fills
 * the holder's fields from it, and the holder is stored in the row's tag. A recycled row gives its
 * holder back from the tag. View types are the positions of layouts in ROW_LAYOUTS, so a row is
 * only reused for an item with the same layout.
 */
package jp.co.solnevan.agent.pdt.android.view.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import butterknife.BindView
import butterknife.ButterKnife
import jp.co.solnevan.agent.pdt.android.R
import app.settings.SettingItem

class SettingListAdapter(
    private val inflater: LayoutInflater,
    items: List<SettingItem>
) : BaseAdapter() {

    val items: List<SettingItem> = items

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    /**
     * The id is simply the position.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /** One view type per row layout: a recycled row always has the layout (and no leftover words) of its kind. */
    override fun getViewTypeCount(): Int = ROW_LAYOUTS.size

    /**
     * For example, an item using list_item_setting_internal_link gets view type 3.
     */
    override fun getItemViewType(i: Int): Int = ROW_LAYOUTS.indexOf(items[i].getLayoutResId())

    override fun getView(i: Int, view: View?, group: ViewGroup?): View {
        val item = items[i]
        var holder: ItemViewHolder
        val rowView: View? = if (view != null) {
            // The tag is always set when a row is inflated below, so a recycled row carries its
            // holder.
            holder = view.tag as ItemViewHolder
            view
        } else {
            // The row is inflated against the parent without being attached, so the parent's
            // layout parameters apply.
            val inflatedView = inflater.inflate(item.getLayoutResId(), group, false)
            holder = ItemViewHolder()
            ButterKnife.bind(holder, inflatedView!!)
            inflatedView.tag = holder
            inflatedView
        }
        // The item binds on both paths, so a recycled row is filled again with the current item's
        // data.
        item.bind(holder)
        return rowView!!
    }

    /**
     * Every field is nullable because one holder class serves all five layouts.
     */
    class ItemViewHolder {
        @JvmField
        @BindView(R.id.image_link_icon)
        var mImageLinkIcon: View? = null

        @JvmField
        @BindView(R.id.image_primary_text_icon)
        var mImagePrimaryTextIcon: View? = null

        @JvmField
        @BindView(R.id.layout_primary_and_secondary)
        var mLayoutPrimaryAndSecondary: View? = null

        @JvmField
        @BindView(R.id.layout_primary_only)
        var mLayoutPrimaryOnly: View? = null

        @JvmField
        @BindView(R.id.switch_checkbox)
        var mSwitchCheckBox: SwitchCompat? = null

        @JvmField
        @BindView(R.id.text_primary)
        var mTextPrimary: TextView? = null

        @JvmField
        @BindView(R.id.text_primary_only)
        var mTextPrimaryOnly: TextView? = null

        @JvmField
        @BindView(R.id.text_secondary)
        var mTextSecondary: TextView? = null

        @JvmField
        @BindView(R.id.text_version)
        var mTextVersion: TextView? = null
    }

    private companion object {
        /**
         * The order of this list fixes the view type numbers, and a SettingItem layout that is not
         * listed here gets type -1 from indexOf.
         */
        val ROW_LAYOUTS = listOf(
            R.layout.list_item_setting_checkbox, R.layout.list_item_setting_passcord_checkbox, R.layout.list_item_setting_link,
            R.layout.list_item_setting_internal_link, R.layout.list_item_setting_app_version
        )
    }
}
