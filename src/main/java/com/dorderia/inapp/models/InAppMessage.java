/*
 * Turns a server JSON description of an in-app campaign into a display model, stores it, downloads
 * its asset files, decides whether it can be shown, and updates its stored state after it is shown
 * or acted on. The constructor reads the status first. A paused or stopped campaign is updated
 * through the shared data manager right away, and only an active one goes on to parse its version,
 * trigger, frequency, time window and layout. parseLayout picks which parts (background, image,
 * close button, buttons, texts) to build for each layout type. The raw JSON is kept so
 * saveInAppMessageInDB can store it and fetchFiles can read the layout again for downloads.
 * isAssetsAvailable then looks up those downloads by URL and campaign id, and fetchFiles and any
 * path reaching checkIfFileAvailable need a context set first.
 */
package com.dorderia.inapp.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorderia.Dorderia;
import com.dorderia.ab.MktoDataManager;
import com.dorderia.errors.MktoException;
import com.dorderia.inapp.controlers.InAppMessageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import storage.BookmarkFeedbackRatingViewModel;

/**
 * Class containing the model of InAppMessage
 * Includes methods to save in app message to database and display them
 *
 */
public final class InAppMessage implements Parcelable {

    /**
     * Read only for active messages and otherwise carried only through the parcel.
     */
    private int version;
    private InAppMessageView.LayoutType type;
    private String campaignId;
    private String displayTrigger;
    private Frequency displayFrequency;
    /**
     * Holds milliseconds since the epoch as a decimal string, converted from the server timestamp
     * in the constructor.
     */
    private String startTime;
    private String endTime;
    private Status status;
    /**
     * The whole JSON as received. saveInAppMessageInDB persists it and fetchFiles parses it again,
     * so it must stay in sync with the parsed fields.
     */
    private String inAppJsonString;
    /**
     * Null after the no-arg constructor or unparceling until setContext is called; the database
     * methods do nothing while it is null.
     */
    private Context context;

    /**
     * Layout parts stay null when the layout type does not use them or the JSON key is missing or
     * null.
     */
    InAppBackground background;
    InAppImage inAppImage;
    InAppCloseButton closeButton;
    InAppButton primaryButton;
    InAppButton secondaryButton;
    InAppText primaryText;
    InAppText secondaryText;

    /**
     * Leaves every field at its default; CREATOR uses it and then fills the fields from the
     * parcel.
     */
    public InAppMessage() {
    }

    public InAppMessage(JSONObject jsonObject, Context context) throws ParseException, JSONException {
        // A null or empty object or a null context leaves an empty message with null fields and
        // throws nothing.
        if (jsonObject != null && jsonObject.length() != 0 && context != null) {
            this.context = context;
            inAppJsonString = jsonObject.toString();
            // getString throws JSONException when the key is missing, so "cid" and "status" are
            // required for any non-empty message.
            campaignId = jsonObject.getString("cid");
            status = parseStatus(jsonObject.getString("status"));
            // Side effects run here before the ACTIVE check: PAUSE pauses and STOP deletes the
            // stored campaign, and then the rest of the parse is skipped, leaving frequency, times
            // and type null.
            setStatus(status);
            if (status.equals(Status.ACTIVE)) {
                version = jsonObject.getInt("version");
                displayTrigger = jsonObject.getString("display_trigger");
                displayFrequency = getDisplayFrequency(jsonObject.getString("display_frequency"));
                // The quoted T and Z are literals, so the zone must be set to GMT by hand for the
                // parsed time to be read as UTC.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = format.parse(jsonObject.getString("start_time"));
                // getTime gives epoch milliseconds; for example an instant 1.5 seconds past the
                // epoch is stored as "1500", which isBeforeEndDateRange later reads back with
                // Long.parseLong.
                startTime = String.valueOf(date.getTime());
                date = format.parse(jsonObject.getString("end_time"));
                endTime = String.valueOf(date.getTime());
                JSONObject layoutObject = jsonObject.getJSONObject("layout");
                // Layout names are matched case-insensitively, and an unknown name throws
                // JSONException, which aborts the whole constructor.
                type = getLayoutType(layoutObject.getString("type"));
                parseLayout(type, layoutObject);
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including end time before start
     * time. Status and the raw JSON are not carried, so saveInAppMessageInDB skips a copy rebuilt
     * this way even after setContext.
     */
    public static final Creator<InAppMessage> CREATOR = new Creator<InAppMessage>() {
        @Override
        public InAppMessage createFromParcel(Parcel in) {

            InAppMessage inAppMessage = new InAppMessage();

            inAppMessage.version = in.readInt();
            inAppMessage.campaignId = in.readString();
            inAppMessage.displayTrigger = in.readString();

            // valueOf throws IllegalArgumentException if the string does not match an enum name,
            // so the writer must use name().
            inAppMessage.displayFrequency = Frequency.valueOf(in.readString());
            inAppMessage.endTime = in.readString();
            inAppMessage.startTime = in.readString();

            String layoutTypeEnum = in.readString();
            inAppMessage.type = InAppMessageView.LayoutType.valueOf(layoutTypeEnum);

            // Each part may come back null because writeToParcel writes null parts as they are;
            // the part's class loader is needed to rebuild the concrete type.
            inAppMessage.background = in.readParcelable(InAppBackground.class.getClassLoader());
            inAppMessage.inAppImage = in.readParcelable(InAppImage.class.getClassLoader());
            inAppMessage.closeButton = in.readParcelable(InAppCloseButton.class.getClassLoader());
            inAppMessage.primaryButton = in.readParcelable(InAppButton.class.getClassLoader());
            inAppMessage.secondaryButton = in.readParcelable(InAppButton.class.getClassLoader());
            inAppMessage.primaryText = in.readParcelable(InAppText.class.getClassLoader());
            inAppMessage.secondaryText = in.readParcelable(InAppText.class.getClassLoader());
            return inAppMessage;
        }

        @Override
        public InAppMessage[] newArray(int size) {
            return new InAppMessage[size];
        }
    };

    /**
     * used to indicate display frequency of in app
     */
    public enum Frequency {
        /**
         * getDisplayFrequency maps the server strings onto these values, and the two UNTIL_ACTION
         * values are the ones that an action disables.
         */
        ONCE, EVERY_TIME, ONCE_PER_SESSION, EVERY_TIME_UNTIL_ACTION, ONCE_PER_SESSION_UNTIL_ACTION
    }

    /**
     * Used to indicate status of in app
     */
    public enum Status {
        PAUSE, ACTIVE, STOP
    }

    /**
     * Used as status code for database values associated with inapp
     */

    private static final int ACTIVE = 0;

    /**
     * The values overlap, since ACTIVE and DISABLED are both 0 and ENABLED and PAUSED are both 1.
     * Their meaning comes only from the argument position they are passed in, as
     * saveInAppMessageInDB passes ENABLED and then ACTIVE.
     */
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    public static final int PAUSED = 1;
    public static final int PERMANENT_DISABLED = -1;


    /**
     * Matching ignores case, so "Active" is accepted; any other word throws, which aborts the
     * constructor before any side effect.
     */
    private Status parseStatus(String statusName) throws JSONException {
        Status status = null;
        if (statusName.equalsIgnoreCase("pause")) {
            status = Status.PAUSE;
        } else if (statusName.equalsIgnoreCase("stop")) {
            status = Status.STOP;
        } else if (statusName.equalsIgnoreCase("active")) {
            status = Status.ACTIVE;
        } else {
            throw new JSONException("'status' having invalid values");
        }
        return status;
    }

    /**
     * Unlike status and layout, this match is case-sensitive: "once" maps to ONCE but "Once"
     * throws JSONException.
     */
    public Frequency getDisplayFrequency(String frequencyName) throws JSONException {
        Frequency frequency = null;
        if (frequencyName.equals("once")) {
            frequency = Frequency.ONCE;
        } else if (frequencyName.equals("everytime")) {
            frequency = Frequency.EVERY_TIME;
        } else if (frequencyName.equals("once_per_session")) {
            frequency = Frequency.ONCE_PER_SESSION;
        } else if (frequencyName.equals("everytime_until_cta")) {
            frequency = Frequency.EVERY_TIME_UNTIL_ACTION;
        } else if (frequencyName.equals("once_per_session_until_cta")) {
            frequency = Frequency.ONCE_PER_SESSION_UNTIL_ACTION;
        } else {
            throw new JSONException("'displayFrequency' having invalid values");
        }
        return frequency;
    }

    /**
     * isNull is true both for a missing key and for a JSON null. getJSONObject throws if the value
     * is present but is not an object.
     */
    private InAppBackground setBackground(JSONObject jsonObject) throws JSONException {
        InAppBackground inAppBackground = null;
        if (!jsonObject.isNull("background")) {
            inAppBackground = new InAppBackground(jsonObject.getJSONObject("background"));
        }
        return inAppBackground;
    }

    private InAppCloseButton setCloseButton(JSONObject jsonObject) throws JSONException {
        InAppCloseButton inAppCloseButton = null;
        if (!jsonObject.isNull("close_button")) {
            inAppCloseButton = new InAppCloseButton(jsonObject.getJSONObject("close_button"));
        }
        return inAppCloseButton;
    }

    /**
     * Returns details of primary image in in app message
     *
     * @return InAppImage instance containing details of the in app message
     */

    public InAppImage getInAppImage() {
        return inAppImage;
    }

    /**
     * optJSONObject returns null instead of throwing for a non-object value, so the part
     * constructor receives null; the other button and text setters below follow the same pattern.
     */
    private InAppImage setImageView(JSONObject jsonObject) throws JSONException {
        InAppImage inAppImage = null;
        if (!jsonObject.isNull("image")) {
            inAppImage = new InAppImage(jsonObject.optJSONObject("image"));
        }
        return inAppImage;
    }

    private InAppButton setPrimaryButton(JSONObject jsonObject) throws JSONException {
        InAppButton inAppButton = null;
        if (!jsonObject.isNull("primary_button")) {
            inAppButton = new InAppButton(jsonObject.optJSONObject("primary_button"));
        }
        return inAppButton;
    }

    private InAppText setPrimaryText(JSONObject jsonObject) throws JSONException {
        InAppText inAppText = null;
        if (!jsonObject.isNull("primary_text")) {
            inAppText = new InAppText(jsonObject.optJSONObject("primary_text"));
        }
        return inAppText;
    }

    private InAppButton setSecondaryButton(JSONObject jsonObject) throws JSONException {
        InAppButton inAppButton = null;
        if (!jsonObject.isNull("secondary_button")) {
            inAppButton = new InAppButton(jsonObject.optJSONObject("secondary_button"));
        }
        return inAppButton;
    }

    private InAppText setSecondaryText(JSONObject jsonObject) throws JSONException {
        InAppText inAppText = null;
        if (!jsonObject.isNull("secondary_text")) {
            inAppText = new InAppText(jsonObject.optJSONObject("secondary_text"));
        }
        return inAppText;
    }

    /**
     * After fetching details of the in app message, re sets the status values given from the server
     *
     * @param pauseStateString ACTIVE or PAUSE or STOP
     */
    private void setStatus(Status pauseStateString) {
        // ACTIVE needs no database change here, since saving is done separately through
        // saveInAppMessageInDB.
        switch (pauseStateString) {
            case PAUSE:
                pauseInApp();
                break;
            case ACTIVE:
                break;
            case STOP:
                deleteInApp();
                break;
        }
    }

    /**
     * Method deletes in app message from database and schedules its stored files for deletion
     */
    public void deleteInApp() {
        // Without a context nothing happens, neither the database delete nor the file cleanup.
        if (this.context != null) {
            MktoDataManager.getSharedInstance(this.context).deleteInApp(campaignId);
            BookmarkFeedbackRatingViewModel viewModel = BookmarkFeedbackRatingViewModel.getInstance(this.context.getPackageName());
            String campaignId = this.campaignId;
            String directoryPath;
            // Locks the shared view model instance so basePath is read under the same lock that
            // checkIfFileAvailable uses.
            synchronized (viewModel) {
                directoryPath = String.format(BookmarkFeedbackRatingViewModel.directoryPathFormat, viewModel.basePath);
            }
            // stored files of a campaign are prefixed with its campaign id
            File directory = new File(directoryPath);
            // A missing or non-directory path skips the file cleanup, but the database row has
            // already been deleted.
            if (directory.exists() && directory.isDirectory()) {
                File[] files = directory.listFiles();
                for (File file : files) {
                    if (file.getName().startsWith(String.valueOf(campaignId))) {
                        // deleteOnExit only marks the file; it is removed when the virtual machine
                        // shuts down normally, not now.
                        file.deleteOnExit();
                    }
                }
            }
        }
    }

    /**
     * Method sets in app message in database as paused
     */
    public void pauseInApp() {
        // Without a context the pause is silently skipped.
        if (this.context != null) {
            MktoDataManager.getSharedInstance(this.context).pauseInApp(campaignId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used to make data persistant to database
     */

    synchronized public void saveInAppMessageInDB() {
        // All seven values must be non-null or nothing is saved. This excludes paused or stopped
        // messages, which have no frequency, and unparceled copies, which have no JSON.
        if (this.context != null && this.displayFrequency != null && this.inAppJsonString != null && this.campaignId != null && this.displayTrigger != null && this.startTime != null && this.endTime != null) {
            // The frequency is stored by enum name, for example "ONCE_PER_SESSION", so renaming a
            // Frequency constant changes what is stored.
            MktoDataManager.getSharedInstance(this.context).saveInAppMessage(inAppJsonString, campaignId,
                    displayTrigger, startTime, endTime, ENABLED, ACTIVE, this.displayFrequency.name());
        }
    }


    /**
     * Needs a non-null context, since it reads the package name without checking.
     */
    private boolean checkIfFileAvailable(String imageUrl) {
        BookmarkFeedbackRatingViewModel viewModel = BookmarkFeedbackRatingViewModel.getInstance(this.context.getPackageName());
        String campaignId = this.campaignId;
        boolean exists;
        synchronized (viewModel) {
            // String.valueOf turns a null campaign id into "null", which is not empty, so this
            // test only rejects an empty campaign id.
            if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(String.valueOf(campaignId))) {
                exists = viewModel.getFileForURIAndCampaign(imageUrl, String.valueOf(campaignId)).exists();
            } else {
                exists = false;
            }
        }
        return exists;
    }

    /**
     * A null part or a missing or null "uri" key does nothing; otherwise the download is keyed by
     * URL and campaign id, the same pair checkIfFileAvailable looks up later.
     */
    private void fetchFile(JSONObject object) throws Exception, MktoException {
        String fileUrl = null;
        if (object != null) {
            if (!object.isNull("uri"))
                fileUrl = object.getString("uri");
            if (fileUrl != null)
                BookmarkFeedbackRatingViewModel.getInstance(this.context.getPackageName()).getFileForURIAndCampaignFromServer(fileUrl, this.campaignId);
        }

    }

    /**
     * Reads the stored JSON again rather than the parsed fields, and needs a context and a
     * non-null inAppJsonString with a "layout" object.
     */
    public void fetchFiles() throws Exception, MktoException {
        //Prefetch assets
        JSONObject jsonObject = new JSONObject(this.inAppJsonString);
        JSONObject layout = jsonObject.getJSONObject("layout");
        // Only the background, image and the two buttons are downloaded, which are the same parts
        // isAssetsAvailable checks; the close button and texts are not fetched.
        if (!layout.isNull("background")) {
            JSONObject object = layout.getJSONObject("background");
            fetchFile(object);
        }
        if (!layout.isNull("image")) {
            JSONObject object = layout.getJSONObject("image");
            fetchFile(object);
        }
        if (!layout.isNull("primary_button")) {
            JSONObject object = layout.getJSONObject("primary_button");
            fetchFile(object);
        }
        if (!layout.isNull("secondary_button")) {
            JSONObject object = layout.getJSONObject("secondary_button");
            fetchFile(object);
        }
    }

    /**
     * Gives unparceled or empty-constructed messages the context they need before any database or
     * file method can act.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Returns campaign id of in app message
     *
     * @return campaign id as string
     */

    public String getCampaignId() {
        return campaignId;
    }


    /**
     * Returns layout type of in app message
     *
     * @return LAYOUT_1 to LAYOUT_6
     */

    public InAppMessageView.LayoutType getType() {
        return type;
    }


    /**
     * Returns status of in app message
     *
     * @return PAUSE or ACTIVE or STOP
     */

    public Status getStatus() {
        return status;
    }


    /**
     * Returns layout details of background of in app message
     *
     * @return InAppBackground instance containing layout details of in app message background
     */

    public
    InAppBackground getBackground() {
        return background;
    }

    /**
     * Returns layout details of close button of in app message
     *
     * @return InAppCloseButton instance containing layout details of in app message close button
     */
    public
    InAppCloseButton getCloseButton() {
        return closeButton;
    }

    /**
     * Returns layout details of primary button of in app message
     *
     * @return InAppButton instance containing layout details if primary button of in app message
     */

    public
    InAppButton getPrimaryButton() {
        return primaryButton;
    }

    /**
     * Returns layout details of secondary button of in app message
     *
     * @return InAppButton instance containing layout details if secondary button of in app message
     */

    public
    InAppButton getSecondaryButton() {
        return secondaryButton;
    }

    /**
     * Returns layout details of primary text of in app message
     *
     * @return InAppText instance containing layout details if primary text of in app message
     */

    public
    InAppText getPrimaryText() {
        return primaryText;
    }

    /**
     * Returns layout details of secondary text of in app message
     *
     * @return InAppText instance containing layout details if secondary text of in app message
     */

    public
    InAppText getSecondaryText() {
        return secondaryText;
    }


    /**
     * Used to updated database and makes in app message permanently disable
     */
    public void updateStateOnInAppAction() {
        // Only the two UNTIL_ACTION frequencies are disabled on an action, and the in-app list is
        // refreshed only when that happens.
        if (this.context != null) {
            if (this.displayFrequency == Frequency.ONCE_PER_SESSION_UNTIL_ACTION || this.displayFrequency == Frequency.EVERY_TIME_UNTIL_ACTION) {
                MktoDataManager.getSharedInstance(this.context).markInAppPermanentDisable(campaignId);
                Dorderia.updateInAppList(this.context);
            }
        }
    }

    /**
     * Used to updated database and make in app message disable if frequency is once or once per session
     */
    public void updateStateOnInAppShown() {
        // Per-session frequencies get markInAppDisable and ONCE gets markInAppPermanentDisable.
        // EVERY_TIME and EVERY_TIME_UNTIL_ACTION cause no database change here, but the list is
        // still refreshed whenever a context is present.
        if (this.context != null) {
            MktoDataManager approveMrktoDataManager = MktoDataManager.getSharedInstance(this.context);
            if (this.displayFrequency == Frequency.ONCE_PER_SESSION_UNTIL_ACTION ||
                    this.displayFrequency == Frequency.ONCE_PER_SESSION) {
                approveMrktoDataManager.markInAppDisable(campaignId);
            }
            if (this.displayFrequency == Frequency.ONCE)
                approveMrktoDataManager.markInAppPermanentDisable(campaignId);
            Dorderia.updateInAppList(this.context);
        }
    }


    /**
     * Accepts "layout1" to "layout6" in any case, for example "LAYOUT3" gives LAYOUT_3.
     */
    private InAppMessageView.LayoutType getLayoutType(String layoutName) throws JSONException {
        InAppMessageView.LayoutType type = null;
        if (layoutName.equalsIgnoreCase("layout1")) {
            type = InAppMessageView.LayoutType.LAYOUT_1;
        } else if (layoutName.equalsIgnoreCase("layout2")) {
            type = InAppMessageView.LayoutType.LAYOUT_2;
        } else if (layoutName.equalsIgnoreCase("layout3")) {
            type = InAppMessageView.LayoutType.LAYOUT_3;
        } else if (layoutName.equalsIgnoreCase("layout4")) {
            type = InAppMessageView.LayoutType.LAYOUT_4;
        } else if (layoutName.equalsIgnoreCase("layout5")) {
            type = InAppMessageView.LayoutType.LAYOUT_5;
        } else if (layoutName.equalsIgnoreCase("layout6")) {
            type = InAppMessageView.LayoutType.LAYOUT_6;
        } else {
            throw new JSONException("'layout type' having invalid values");
        }
        return type;
    }


    /**
     * Decides which parts each layout reads: 1 and 5 take background, close button, image, primary
     * button and both texts; 2 takes background, image, close and primary button; 3 takes both
     * buttons and both texts but no image; 4 takes background, image and close; 6 takes all seven.
     * Parts a layout does not use stay null even if they are in the JSON.
     */
    private void parseLayout(InAppMessageView.LayoutType type, JSONObject object) throws JSONException {
        switch (type) {
            case LAYOUT_1:
                background = setBackground(object);
                closeButton = setCloseButton(object);
                inAppImage = setImageView(object);
                primaryButton = setPrimaryButton(object);
                primaryText = setPrimaryText(object);
                secondaryText = setSecondaryText(object);
                break;
            case LAYOUT_2:
                background = setBackground(object);
                inAppImage = setImageView(object);
                closeButton = setCloseButton(object);
                primaryButton = setPrimaryButton(object);
                break;
            case LAYOUT_3:
                background = setBackground(object);
                closeButton = setCloseButton(object);
                primaryButton = setPrimaryButton(object);
                secondaryButton = setSecondaryButton(object);
                primaryText = setPrimaryText(object);
                secondaryText = setSecondaryText(object);
                break;
            case LAYOUT_4:
                background = setBackground(object);
                inAppImage = setImageView(object);
                closeButton = setCloseButton(object);
                break;
            case LAYOUT_5:
                background = setBackground(object);
                inAppImage = setImageView(object);
                closeButton = setCloseButton(object);
                primaryButton = setPrimaryButton(object);
                primaryText = setPrimaryText(object);
                secondaryText = setSecondaryText(object);
                break;
            case LAYOUT_6:
                background = setBackground(object);
                inAppImage = setImageView(object);
                closeButton = setCloseButton(object);
                primaryButton = setPrimaryButton(object);
                secondaryButton = setSecondaryButton(object);
                primaryText = setPrimaryText(object);
                secondaryText = setSecondaryText(object);
                break;
        }
    }


    //compare variable endTime (milliseconds) with the current date
    public boolean isBeforeEndDateRange() {
        // A message with no end time, such as a paused one, counts as out of range.
        if (endTime == null) {
            return false;
        } else if (TextUtils.isEmpty(endTime)) {
            return false;
        }
        Date date = new Date(Long.parseLong(endTime));
        Date currentDate = new Date();
        // The comparison uses the device clock, and before is strict, so at the exact end
        // millisecond this returns false.
        return currentDate.before(date);
    }

    /**
     * Method used to check whether the assets[image, background, button] associated with the in app message is downloaded or not
     *
     * @return true if available else false
     */
    public boolean isAssetsAvailable() {

        // Layouts 1 to 3 need a background. A URL takes precedence, so a set URL whose file is not
        // yet downloaded fails even when a color is also given; with no URL a color is enough. For
        // example, in layout 3 an empty URL with color "#FFFFFF" passes.
        if (this.type == InAppMessageView.LayoutType.LAYOUT_1 || this.type == InAppMessageView.LayoutType.LAYOUT_2 ||
                this.type == InAppMessageView.LayoutType.LAYOUT_3) {
            if (this.background == null)
                return false;
            if (!TextUtils.isEmpty(this.background.getUrl())) {
                if (!checkIfFileAvailable(this.background.getUrl())) {
                    return false;
                }
            } else if (TextUtils.isEmpty(this.background.getColor())) {
                return false;
            }
        }

        // Every layout except 3 needs an image with a non-empty URL whose file has been
        // downloaded.
        if (this.type == InAppMessageView.LayoutType.LAYOUT_1 || this.type == InAppMessageView.LayoutType.LAYOUT_2 ||
                this.type == InAppMessageView.LayoutType.LAYOUT_4 || this.type == InAppMessageView.LayoutType.LAYOUT_5 ||
                this.type == InAppMessageView.LayoutType.LAYOUT_6) {
            if (this.inAppImage == null)
                return false;
            if (TextUtils.isEmpty(this.inAppImage.getUrl()))
                return false;
            if (!checkIfFileAvailable(this.inAppImage.getUrl()))
                return false;
        }

        // Buttons are optional and are checked only when they carry a URL; the close button and
        // texts are never checked.
        if (this.primaryButton != null) {
            if (!TextUtils.isEmpty(this.primaryButton.getUrl())) {
                if (!checkIfFileAvailable(this.primaryButton.getUrl()))
                    return false;
            }
        }

        if (this.secondaryButton != null) {
            if (!TextUtils.isEmpty(this.secondaryButton.getUrl())) {
                if (!checkIfFileAvailable(this.secondaryButton.getUrl()))
                    return false;
            }
        }
        return true;
    }

    /**
     * The write order must match CREATOR exactly. Since name() is called on frequency and type,
     * only fully parsed active messages can be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeString(this.campaignId);
        dest.writeString(this.displayTrigger);
        dest.writeString(this.displayFrequency.name());
        dest.writeString(this.endTime);
        dest.writeString(this.startTime);
        dest.writeString(this.type.name());
        dest.writeParcelable(this.background, 1);
        dest.writeParcelable(this.inAppImage, 1);
        dest.writeParcelable(this.closeButton, 1);
        dest.writeParcelable(this.primaryButton, 1);
        dest.writeParcelable(this.secondaryButton, 1);
        dest.writeParcelable(this.primaryText, 1);
        dest.writeParcelable(this.secondaryText, 1);
    }
}
