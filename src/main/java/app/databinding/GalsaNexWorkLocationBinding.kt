/*
 * Binds a GalsaNex job-offer record and a GalsaNexViewModel onto a work-location section that
 * holds up to three office locations, a comment block and a relocation line. Each setter stores
 * its value, ORs a bit into mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later snapshots and clears those bits and uses them to choose which views to
 * refresh. Map-icon visibility depends on both variables, while all text and the showing or hiding
 * of sub-sections depend only on the item. Text is built through
 * GalsaNexWorkLocationBindingAdapter formatters and TextBuffer, and the Boolean results of
 * ViewTextUtils helpers decide whether each row's text is written.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.bindingAdapter.GalsaNexWorkLocationBindingAdapter
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import app.net.StringUtils
import tags.BindingTags as DataBindings
import app.text3.TextBuffer
import app.text3.ViewTextUtils
import app.viewmodel2.GalsaNexViewModel

/**
 * Views come from the array filled by mapBindings; those cast and handed to GalsaNexSectionBinding
 * are picked by slot index, so those indices must agree with the slots assigned in sIdIndexes.
 */
class GalsaNexWorkLocationBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : GalsaNexSectionBinding(bindingComponent, root, bindings[6] as View, bindings[1] as ImageView, bindings[9] as View, bindings[3] as ImageView, bindings[32] as View, bindings[5] as View, bindings[29] as View, bindings[35] as View, bindings[2] as ImageView, bindings[20] as View, bindings[4] as View, bindings[17] as View, bindings[23] as View) {
  // Bit 0: viewModel changed, bit 1: item changed, bit 2: full rebind requested
  var mDirtyFlags: Long = -1
  /**
   * Root LinearLayout from slot 0; the ViewHolder is built from it on each pass, and its Context
   * is handed to the formatters.
   */
  val mRoot: LinearLayout

  /**
   * Public entry point: mapBindings walks root and fills an array of 41 slots using sIdIndexes, so
   * that count must stay at least one above the highest slot index read (40).
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 41, null, sIdIndexes)
  )

  /**
   * Clears the tags on the root and the three map icons, then tags the root with this binding
   * under the DataBindings.dataBinding key; mRoot must be assigned before its tag is touched.
   */
  init {
    this.mRoot = bindings[0] as LinearLayout
    this.mRoot.tag = null
    this.locationOneMapIcon.tag = null
    this.locationThreeMapIcon.tag = null
    this.locationTwoMapIcon.tag = null
    root.setTag(DataBindings.dataBinding, this)
    // Replaces the initial all-ones flag value with 4, which still passes both masks in
    // executeBindings, so the first pass refreshes every view.
    invalidateAll()
  }

  /**
   * The flags are read and zeroed in one locked step, so a setter that runs while views are being
   * updated leaves its bit for the next pass instead of having it wiped.
   */
  override fun executeBindings() {
    var locationTwoMapIconVisibility: Int
    var locationThreeMapIconVisibility: Int
    var locationOneMapIconVisibility: Int
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags
      this.mDirtyFlags = 0
    }
    val viewModel = this.viewModel
    val item = this.item
    // Mask 7 covers all three bits, so any change, including one to the view model alone,
    // recomputes the three map-icon visibilities.
    if ((dirtyFlags and 7L) != 0L) {
      val officeName3: String? = if (item != null) item.prefName3 else null
      val cityName3: String? = if (item != null) item.cityName3 else null
      val location3: String? = if (item != null) item.streetAddress3 else null
      val officeName2: String? = if (item != null) item.prefName2 else null
      val cityName2: String? = if (item != null) item.cityName2 else null
      val location2: String? = if (item != null) item.streetAddress2 else null
      val officeName1: String? = if (item != null) item.prefName1 else null
      val cityName1: String? = if (item != null) item.cityName1 else null
      val location1: String? = if (item != null) item.streetAddress1 else null
      // 0 and 8 are View.VISIBLE and View.GONE. With a view model, an icon shows only when the
      // pref, city and street-address values of its slot are all non-null; for example prefName2
      // and streetAddress2 set but cityName2 null gives 8 for icon two, and a null item hides all
      // three. Without a view model every icon is made visible.
      if (viewModel != null) {
        locationThreeMapIconVisibility = if (officeName3 != null && cityName3 != null && location3 != null) 0 else 8
        locationTwoMapIconVisibility = if (officeName2 != null && cityName2 != null && location2 != null) 0 else 8
        locationOneMapIconVisibility = if (officeName1 != null && cityName1 != null && location1 != null) 0 else 8
      } else {
        locationOneMapIconVisibility = 0
        locationTwoMapIconVisibility = 0
        locationThreeMapIconVisibility = 0
      }
    } else {
      locationOneMapIconVisibility = 0
      locationTwoMapIconVisibility = 0
      locationThreeMapIconVisibility = 0
    }
    if ((dirtyFlags and 7L) != 0L) {
      this.locationOneMapIcon.visibility = locationOneMapIconVisibility
      this.locationThreeMapIcon.visibility = locationThreeMapIconVisibility
      this.locationTwoMapIcon.visibility = locationTwoMapIconVisibility
    }
    // Mask 6 means item or full rebind, so a change to the view model alone leaves all text
    // untouched; a null item or null Context also skips the block, and the views keep whatever
    // text they held before.
    if ((dirtyFlags and 6L) != 0L) {
      if (item != null) {
        val context = this.mRoot.context
        if (context != null) {
          // A new ViewHolder is created from mRoot on every pass to reach the section's child
          // views.
          val adapter = GalsaNexWorkLocationBindingAdapter.ViewHolder(this.mRoot)
          val locationOneOfficeNameLayout = adapter.locationOneOfficeNameLayout
          // The Boolean result of setVisibilityIfNotEmpty gates the write, so the office-name text
          // is set only when the helper returns true.
          if (ViewTextUtils.setVisibilityIfNotEmpty(locationOneOfficeNameLayout, item.officeName1)) {
            val locationOneOfficeName = adapter.locationOneOfficeName
            locationOneOfficeName.text = item.officeName1
          }
          val locationOneOfficeNameLayout1 = adapter.locationOneOfficeNameLayout
          // Read after the helper has run: when the office-name row ended up GONE, the pref
          // divider is hidden as well.
          if (locationOneOfficeNameLayout1.visibility == View.GONE) {
            val v = adapter.locationOnePrefDivider
            v.visibility = View.GONE
          }
          val locationOnePref = adapter.locationOnePref
          // For location one the formatted pref, city, address and station block is written with
          // no visibility check.
          locationOnePref.text = GalsaNexWorkLocationBindingAdapter.formatLocationBlock(item.prefName1, item.cityName1, item.streetAddress1, item.station1)
          // Location one's station text comes from formatWorkLocations with the whole item, unlike
          // locations two and three, which build theirs from three formatStationAccess lines.
          val officeDetailsNearestStation1 = GalsaNexWorkLocationBindingAdapter.formatWorkLocations(context, item)
          val locationOneNearestStationLayout = adapter.locationOneNearestStationLayout
          if (ViewTextUtils.setVisibilityIfNotEmpty(locationOneNearestStationLayout, officeDetailsNearestStation1)) {
            val locationOneNearestStation = adapter.locationOneNearestStation
            locationOneNearestStation.text = officeDetailsNearestStation1
          }
          val locationOneNearestStation = adapter.locationOneNearestStation
          // This write happens whatever the helper decided above, so the station view always ends
          // up holding the formatted text.
          locationOneNearestStation.text = GalsaNexWorkLocationBindingAdapter.formatWorkLocations(context, item)
          val locationOneSmokingEnv = adapter.locationOneSmokingEnv
          // joinLines combines the smoking-type name and memo; location one has no visibility rule
          // for this view and no parent-card collapse.
          locationOneSmokingEnv.text = GalsaNexWorkLocationBindingAdapter.joinLines(item.smokingTypeNameOfOffice1, item.smokingMemo1)
          val locationTwoOfficeNameLayout = adapter.locationTwoOfficeNameLayout
          if (ViewTextUtils.setVisibilityIfNotEmpty(locationTwoOfficeNameLayout, item.officeName2)) {
            val locationTwoOfficeName = adapter.locationTwoOfficeName
            locationTwoOfficeName.text = item.officeName2
          }
          val officeDetails2PrefLayout = GalsaNexWorkLocationBindingAdapter.formatLocationBlock(item.prefName2, item.cityName2, item.streetAddress2, item.station2)
          val locationTwoPrefLayout = adapter.locationTwoPrefLayout
          val locationTwoPrefLayoutDivider = adapter.locationTwoPrefLayoutDivider
          // bindVisibility receives the row layout, its divider and the text; when it returns true
          // the text is written, and the divider is hidden again if the office-name row is GONE,
          // leaving no divider with nothing above it to separate.
          if (ViewTextUtils.bindVisibility(locationTwoPrefLayout, locationTwoPrefLayoutDivider, officeDetails2PrefLayout)) {
            val locationTwoPref = adapter.locationTwoPref
            locationTwoPref.text = officeDetails2PrefLayout
            val locationTwoOfficeNameLayout1 = adapter.locationTwoOfficeNameLayout
            if (locationTwoOfficeNameLayout1.visibility == View.GONE) {
              val v = adapter.locationTwoPrefLayoutDivider
              v.visibility = View.GONE
            }
          }
          // Up to three railway-access entries for office 2, each from company, line, station and
          // walking-time values, are appended line by line; the takeTrimmed result then decides
          // the station row's visibility and supplies its text.
          val sb2 = TextBuffer()
          sb2.appendLine(GalsaNexWorkLocationBindingAdapter.formatStationAccess(item.railwayCompanyName1OfOffice2, item.railwayLineName1OfOffice2, item.stationName1OfOffice2, item.walkingTime1OfOffice2, context))
          sb2.appendLine(GalsaNexWorkLocationBindingAdapter.formatStationAccess(item.railwayCompanyName2OfOffice2, item.railwayLineName2OfOffice2, item.stationName2OfOffice2, item.walkingTime2OfOffice2, context))
          sb2.appendLine(GalsaNexWorkLocationBindingAdapter.formatStationAccess(item.railwayCompanyName3OfOffice2, item.railwayLineName3OfOffice2, item.stationName3OfOffice2, item.walkingTime3OfOffice2, context))
          val officeDetails2NearestStationLayout = sb2.takeTrimmed()
          val locationTwoNearestStationLayout = adapter.locationTwoNearestStationLayout
          val locationTwoNearestStationLayoutDivider = adapter.locationTwoNearestStationLayoutDivider
          if (ViewTextUtils.bindVisibility(locationTwoNearestStationLayout, locationTwoNearestStationLayoutDivider, officeDetails2NearestStationLayout)) {
            val locationTwoNearestStation = adapter.locationTwoNearestStation
            locationTwoNearestStation.text = officeDetails2NearestStationLayout
            val locationTwoPrefLayout1 = adapter.locationTwoPrefLayout
            // The station divider is hidden when the pref row is GONE, the same rule the pref row
            // applies against the office-name row.
            if (locationTwoPrefLayout1.visibility == View.GONE) {
              val v = adapter.locationTwoNearestStationLayoutDivider
              v.visibility = View.GONE
            }
          }
          val smokingEnv2 = GalsaNexWorkLocationBindingAdapter.joinLines(item.smokingTypeNameOfOffice2, item.smokingMemo2)
          val locationTwoSmokingEnv = adapter.locationTwoSmokingEnv
          locationTwoSmokingEnv.text = smokingEnv2
          // The card and its divider are reset to VISIBLE first because an earlier pass may have
          // hidden them; without this, a card once emptied would stay hidden after the item gains
          // data.
          adapter.locationTwoParentLayout.visibility = View.VISIBLE
          adapter.locationTwoParentDivider.visibility = View.VISIBLE
          val locationTwoOfficeNameLayout1 = adapter.locationTwoOfficeNameLayout
          // The location-two card collapses only when the office-name, pref and station rows are
          // all GONE and the smoking text equals the empty string per equalsNullSafe; any
          // non-empty part keeps it shown. It reads visibilities set earlier in this pass, so it
          // must stay after those rows are bound.
          if (locationTwoOfficeNameLayout1.visibility == View.GONE) {
            val locationTwoPrefLayout1 = adapter.locationTwoPrefLayout
            if (locationTwoPrefLayout1.visibility == View.GONE) {
              val locationTwoNearestStationLayout1 = adapter.locationTwoNearestStationLayout
              if (locationTwoNearestStationLayout1.visibility == View.GONE) {
                val locationTwoSmokingEnv1 = adapter.locationTwoSmokingEnv
                if (StringUtils.equalsNullSafe(locationTwoSmokingEnv1.text.toString(), "")) {
                  val locationTwoParentLayout = adapter.locationTwoParentLayout
                  locationTwoParentLayout.visibility = View.GONE
                  val v = adapter.locationTwoParentDivider
                  v.visibility = View.GONE
                }
              }
            }
          }
          // Location three repeats the location-two steps with its own fields, including the
          // reset-then-collapse of its card.
          val locationThreeOfficeNameLayout = adapter.locationThreeOfficeNameLayout
          if (ViewTextUtils.setVisibilityIfNotEmpty(locationThreeOfficeNameLayout, item.officeName3)) {
            val locationThreeOfficeName = adapter.locationThreeOfficeName
            locationThreeOfficeName.text = item.officeName3
          }
          val officeDetails3PrefLayout = GalsaNexWorkLocationBindingAdapter.formatLocationBlock(item.prefName3, item.cityName3, item.streetAddress3, item.station3)
          val locationThreePrefLayout = adapter.locationThreePrefLayout
          val locationThreePrefLayoutDivider = adapter.locationThreePrefLayoutDivider
          if (ViewTextUtils.bindVisibility(locationThreePrefLayout, locationThreePrefLayoutDivider, officeDetails3PrefLayout)) {
            val locationThreePref = adapter.locationThreePref
            locationThreePref.text = officeDetails3PrefLayout
            val locationThreeOfficeNameLayout1 = adapter.locationThreeOfficeNameLayout
            if (locationThreeOfficeNameLayout1.visibility == View.GONE) {
              val v = adapter.locationThreePrefLayoutDivider
              v.visibility = View.GONE
            }
          }
          val sb2nd = TextBuffer()
          sb2nd.appendLine(GalsaNexWorkLocationBindingAdapter.formatStationAccess(item.railwayCompanyName1OfOffice3, item.railwayLineName1OfOffice3, item.stationName1OfOffice3, item.walkingTime1OfOffice3, context))
          sb2nd.appendLine(GalsaNexWorkLocationBindingAdapter.formatStationAccess(item.railwayCompanyName2OfOffice3, item.railwayLineName2OfOffice3, item.stationName2OfOffice3, item.walkingTime2OfOffice3, context))
          sb2nd.appendLine(GalsaNexWorkLocationBindingAdapter.formatStationAccess(item.railwayCompanyName3OfOffice3, item.railwayLineName3OfOffice3, item.stationName3OfOffice3, item.walkingTime3OfOffice3, context))
          val officeDetails3NearestStationLayout = sb2nd.takeTrimmed()
          val locationThreeNearestStationLayout = adapter.locationThreeNearestStationLayout
          val locationThreeNearestStationLayoutDivider = adapter.locationThreeNearestStationLayoutDivider
          if (ViewTextUtils.bindVisibility(locationThreeNearestStationLayout, locationThreeNearestStationLayoutDivider, officeDetails3NearestStationLayout)) {
            val locationThreeNearestStation = adapter.locationThreeNearestStation
            locationThreeNearestStation.text = officeDetails3NearestStationLayout
            val locationThreePrefLayout1 = adapter.locationThreePrefLayout
            if (locationThreePrefLayout1.visibility == View.GONE) {
              val v = adapter.locationThreeNearestStationLayoutDivider
              v.visibility = View.GONE
            }
          }
          val smokingEnv3 = GalsaNexWorkLocationBindingAdapter.joinLines(item.smokingTypeNameOfOffice3, item.smokingMemo3)
          val locationThreeSmokingEnv = adapter.locationThreeSmokingEnv
          locationThreeSmokingEnv.text = smokingEnv3
          // Reset to VISIBLE before the collapse check below, for the same reason as location two.
          adapter.locationThreeParentLayout.visibility = View.VISIBLE
          adapter.locationThreeParentDivider.visibility = View.VISIBLE
          val locationThreeOfficeNameLayout1 = adapter.locationThreeOfficeNameLayout
          if (locationThreeOfficeNameLayout1.visibility == View.GONE) {
            val locationThreePrefLayout1 = adapter.locationThreePrefLayout
            if (locationThreePrefLayout1.visibility == View.GONE) {
              val locationThreeNearestStationLayout1 = adapter.locationThreeNearestStationLayout
              if (locationThreeNearestStationLayout1.visibility == View.GONE) {
                val locationThreeSmokingEnv1 = adapter.locationThreeSmokingEnv
                if (StringUtils.equalsNullSafe(locationThreeSmokingEnv1.text.toString(), "")) {
                  val locationThreeParentLayout = adapter.locationThreeParentLayout
                  locationThreeParentLayout.visibility = View.GONE
                  val v = adapter.locationThreeParentDivider
                  v.visibility = View.GONE
                }
              }
            }
          }
          // bizPlaceComment passes through a TextBuffer, so one takeTrimmed result both decides
          // the comment row's visibility and becomes its text.
          val comment = TextBuffer()
          comment.appendAll(item.bizPlaceComment)
          val officeDetailsBizPlaceComment = comment.takeTrimmed()
          val commentLayout = adapter.commentLayout
          val commentLayoutDivider = adapter.commentLayoutDivider
          if (ViewTextUtils.bindVisibility(commentLayout, commentLayoutDivider, officeDetailsBizPlaceComment)) {
            val commentText = adapter.comment
            commentText.text = officeDetailsBizPlaceComment
          }
          // The relocation view is always written: the buffer gets the type name, then appendAll
          // with two newline strings and the relocation comment, and its takeTrimmed result is the
          // text; no visibility rule applies.
          val relocation = adapter.relocation
          val sb3 = TextBuffer()
          sb3.append(item.relocationTypeName)
          sb3.appendAll("\n", "\n", item.relocationComment)
          relocation.text = sb3.takeTrimmed()
        }
      }
    }
  }

  /**
   * True while any dirty bit is set; reads under the same lock that the setters and
   * executeBindings use.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return this.mDirtyFlags != 0L
    }
  }

  /**
   * Assigns 4 rather than OR-ing, which drops any pending view-model or item bits; bit 2 alone
   * passes both masks (7 and 6), so nothing is lost. Example: flags 1 after setViewModel become 4,
   * and the next pass refreshes both icons and text.
   */
  override fun invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 4
    }
    requestRebind()
  }

  /**
   * Returns false for every field index and value, so only the two setters and invalidateAll ever
   * mark this binding dirty.
   */
  override fun W0(fieldIndex: Int, fieldId: Int, value: Any?): Boolean {
    return false
  }

  override fun setViewModel(viewModel: GalsaNexViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      // OR-ing keeps bits already pending, so setting the view model right after the item still
      // rebinds text in the same pass (2 or 1 gives 3, which passes mask 6).
      this.mDirtyFlags = this.mDirtyFlags or 1L
    }
    // BR id of the viewModel variable
    notifyPropertyChanged(8)
    requestRebind()
  }

  override fun setItem(item: GalsaNex?) {
    this.item = item
    synchronized(this) {
      // Bit 1 passes both masks, so a new item refreshes the icons and all text on the next pass.
      this.mDirtyFlags = this.mDirtyFlags or 2L
    }
    // BR id of the item variable
    notifyPropertyChanged(12)
    requestRebind()
  }

  companion object {

    /**
     * Maps each child view ID to its slot in the mapBindings array. Slots 4 through 40 are
     * registered here. Slot 0 is read as the root and slots 1 to 3 are cast to ImageView for the
     * superclass, so none of those are keyed by ID in this map. A new view needs an unused slot,
     * and any index above 40 means raising the 41 passed to mapBindings.
     */
    val sIdIndexes: SparseIntArray

    init {
      sIdIndexes = SparseIntArray()
      sIdIndexes.put(R.id.location_two_parent_divider, 4)
      sIdIndexes.put(R.id.location_three_parent_divider, 5)
      sIdIndexes.put(R.id.comment_layout_divider, 6)
      sIdIndexes.put(R.id.location_one_office_name_layout, 7)
      sIdIndexes.put(R.id.location_one_office_name, 8)
      sIdIndexes.put(R.id.location_one_pref_divider, 9)
      sIdIndexes.put(R.id.location_one_pref, 10)
      sIdIndexes.put(R.id.location_one_nearest_station_layout, 11)
      sIdIndexes.put(R.id.location_one_nearest_station, 12)
      sIdIndexes.put(R.id.location_one_smoking_env, 13)
      sIdIndexes.put(R.id.location_two_parent_layout, 14)
      sIdIndexes.put(R.id.location_two_office_name_layout, 15)
      sIdIndexes.put(R.id.location_two_office_name, 16)
      sIdIndexes.put(R.id.location_two_pref_layout_divider, 17)
      sIdIndexes.put(R.id.location_two_pref_layout, 18)
      sIdIndexes.put(R.id.location_two_pref, 19)
      sIdIndexes.put(R.id.location_two_nearest_station_layout_divider, 20)
      sIdIndexes.put(R.id.location_two_nearest_station_layout, 21)
      sIdIndexes.put(R.id.location_two_nearest_station, 22)
      sIdIndexes.put(R.id.location_two_smoking_env_layout_divider, 23)
      sIdIndexes.put(R.id.location_two_smoking_env_layout, 24)
      sIdIndexes.put(R.id.location_two_smoking_env, 25)
      sIdIndexes.put(R.id.location_three_parent_layout, 26)
      sIdIndexes.put(R.id.location_three_office_name_layout, 27)
      sIdIndexes.put(R.id.location_three_office_name, 28)
      sIdIndexes.put(R.id.location_three_pref_layout_divider, 29)
      sIdIndexes.put(R.id.location_three_pref_layout, 30)
      sIdIndexes.put(R.id.location_three_pref, 31)
      sIdIndexes.put(R.id.location_three_nearest_station_layout_divider, 32)
      sIdIndexes.put(R.id.location_three_nearest_station_layout, 33)
      sIdIndexes.put(R.id.location_three_nearest_station, 34)
      sIdIndexes.put(R.id.location_three_smoking_env_layout_divider, 35)
      sIdIndexes.put(R.id.location_three_smoking_env_layout, 36)
      sIdIndexes.put(R.id.location_three_smoking_env, 37)
      sIdIndexes.put(R.id.comment_layout, 38)
      sIdIndexes.put(R.id.comment, 39)
      sIdIndexes.put(R.id.relocation, 40)
    }
  }
}
