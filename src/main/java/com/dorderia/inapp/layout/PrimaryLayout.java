/*
 * Shared base for the in-app message layouts: the setters here read the InAppMessage model and
 * fill views found by fixed resource ids inside a view inflated by a subclass in setLayout. Text,
 * colors, shapes and close-button placement are applied at once. Button, background and image
 * bitmaps are loaded later through View.post, which turns the model's URL plus campaign id into a
 * local file and decodes it. Each element with an action gets an InAppEventHandler that holds the
 * message and the dialog fragment, so a tap opens the action and dismisses the dialog.
 */
package com.dorderia.inapp.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderia.R;
import com.dorderia.errors.MktoException;
import com.dorderia.inapp.controlers.InAppEventHandler;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.controlers.InAppMessageView;
import com.dorderia.inapp.models.InAppBackground;
import com.dorderia.inapp.models.InAppButton;
import com.dorderia.inapp.models.InAppCloseButton;
import com.dorderia.inapp.models.InAppImage;
import com.dorderia.inapp.models.InAppMessage;
import com.dorderia.inapp.models.InAppText;
import com.dorderia.inapp.views.CloseButton;
import com.dorderia.inapp.views.MktoDrawable;
import com.dorderia.inapp.views.ScalableImageView;

import java.io.File;

import util.BookmarkFeedbackRatingViewModel;
import util.Logger;

/**
 * The PrimaryLayout class defines a PrimaryLayout which is used as base class for all in-app
 * message layouts.
 */
public abstract class PrimaryLayout {
  // Context to be used for Drawables, LayoutParams, etc.
  protected Context context;
  /**
   * Source of every value styled here; it is also passed to each event handler, which updates its
   * state when an action is opened.
   */
  protected final InAppMessage inAppMessage;
  /**
   * Handed to each InAppEventHandler, which uses it to reach the activity that starts the link and
   * to dismiss the dialog.
   */
  private final InAppMessageDialogFragment inAppMessageDialogFragment;


  public PrimaryLayout(Context context,
      InAppMessageDialogFragment inAppMessageDialogFragment,
      InAppMessage inAppMessage) {

    this.context = context;
    this.inAppMessage = inAppMessage;
    this.inAppMessageDialogFragment = inAppMessageDialogFragment;
  }


  /**
   * Implementations return the root view, which InAppMessageView.populateView hands back as the
   * message view.
   */
  abstract public View setLayout(LayoutInflater inflater);

  /************************ SETTERS ***************************/

  abstract public void setView(View view);

  /**
   * Configures button from backend with values
   * @param buttons
   * @param button
   */
  private void setButton(final InAppButton buttons, final Button button) {


    // styling the text starts
    SpannableString content = new SpannableString(buttons.getText());
    // Each flag spans the whole text; the bold and italic StyleSpans stack, so both can apply
    // together.
    if (buttons.isUnderline()) {
      content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
    }
    if (buttons.isBold()) {
      content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, content.length(), 0);
    }
    if (buttons.isItalic()) {
      content.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, content.length(), 0);
    }
    // styling the text ends

    button.setText(content);
    // The size goes straight to setTextSize(float), so it is read in scaled pixels.
    button.setTextSize(buttons.getSize());
    // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, and
    // nothing in this method catches it, so the error reaches the caller.
    button.setTextColor(Color.parseColor(buttons.getTextColor()));


    // if action is present then listener is attached to the button of the view.
    if(buttons.getAction() != null){
      // A button without an action gets no listener, so tapping it neither opens anything nor
      // closes the dialog.
      button.setOnClickListener(new InAppEventHandler(buttons.getAction(), inAppMessage,
              inAppMessageDialogFragment));
    }

    // setting the background image of the button if there is one.
    if (buttons.getUrl() != null) {

      // With an image URL the solid-color branch below is skipped, so the button keeps the
      // inflated layout's background until this posted task runs on the UI thread after the method
      // has returned.
      button.post(new Runnable() {
        @Override public void run() {

           // MktoException extends Throwable, not Exception, so it needs its own catch clause;
           // either failure is only logged.
           try{

            File file =
                  BookmarkFeedbackRatingViewModel.getInstance(context.getPackageName()).getFile(buttons.getUrl(), inAppMessage
                        .getCampaignId());
            // A missing file or a bitmap that fails to decode leaves the button's current
            // background in place.
            if(file != null && file.exists())
            {

            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if(bitmap != null) {

              MktoDrawable mDrawableBuilder =
                    new MktoDrawable(bitmap);
              button.setBackground(mDrawableBuilder);
            }
            }

          } catch(Exception e) {
            Logger.error(e.getMessage());
          } catch(MktoException e) {
                  Logger.error(e.getMessage());
          }
        }
      });
    }else {
      /*----------------------------------- setting the button  ---------------------------------*/
      GradientDrawable buttonRect = new GradientDrawable();
      // Without an image URL the button gets a filled rectangle in the model's color, which must
      // be a color string that parseColor accepts.
      buttonRect.setColor(Color.parseColor(buttons.getColor()));

      if (buttons.isBorder()) {
        // The border is a fixed 2-pixel white stroke; GradientDrawable stroke widths are in
        // pixels.
        buttonRect.setStroke(2, Color.WHITE);
      }
      // The fill and the gradient overlay both get their corner radius from the button style, so
      // the two layers share one shape.
      setButtonStyle(buttonRect, buttons);

      LayerDrawable layers;
      // LayerDrawable draws its layers in array order, so the gradient is placed second to be
      // drawn over the solid fill.
      if (buttons.isGradient()) {
        GradientDrawable buttonGradient = getGradient();
        setButtonStyle(buttonGradient, buttons);
        layers = new LayerDrawable(new Drawable[]{buttonRect, buttonGradient});
      } else {
        layers = new LayerDrawable(new Drawable[]{buttonRect});
      }

      // apply the changes to the button
      button.setBackground(layers);
    }
  }

  /**
   * Configures text with values Backend with values
   * @param inAppText
   * @param textView
   */
  private void setTextView(InAppText inAppText, TextView textView) {

    //setting the alignmet style of the text
    if(inAppText.getAlignment().equalsIgnoreCase("start")){
      // "start", "center" and "end" map to LEFT, CENTER and RIGHT, and any other value falls back
      // to CENTER; a null alignment throws at the first equalsIgnoreCase.
      textView.setGravity(Gravity.LEFT);
    }else if(inAppText.getAlignment().equalsIgnoreCase("center")){
      textView.setGravity(Gravity.CENTER);
    }else if(inAppText.getAlignment().equalsIgnoreCase("end")){
      textView.setGravity(Gravity.RIGHT);
    }else{
      textView.setGravity(Gravity.CENTER);
    }


    // styling the text starts
    SpannableString content = new SpannableString(inAppText.getText());
    if (inAppText.isUnderline()) {
      content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
    }
    if (inAppText.isBold()) {
      content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, content.length(), 0);
    }
    if (inAppText.isItalic()) {
      content.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, content.length(), 0);
    }

    textView.setText(content);
    textView.setTextSize(inAppText.getSize());
    // Larger text is allowed fewer lines; for example, size 24 gives at most 2 lines.
    textView.setMaxLines(calculateTextViewLines(inAppText.getSize()));
    textView.setTextColor(Color.parseColor(inAppText.getColor()));


    // Text without an action gets no listener, so it does not react to taps.
    if(inAppText.getAction() != null) {
      textView.setOnClickListener(new InAppEventHandler(inAppText.getAction(), inAppMessage,
            inAppMessageDialogFragment));
    }
  }

  /**
   * Picks the maximum line count from the text size: above 30 gives 1, 21 to 30 gives 2, and 20 or
   * less gives 3; for example, 30 gives 2 and 31 gives 1.
   */
  public int calculateTextViewLines(int size) {
    int line;
    if(size > 30) {
      line = 1;
    } else if(size > 20) {
      line = 2;
    } else {
      line = 3;
    }
    return line;
  }

  public GradientDrawable getGradient() {
    // Colors come from the gradient_start and gradient_end resources and run top to bottom, so
    // every gradient button uses the same pair.
    final int gradientColors[] = {context.getResources().getColor(R.color.gradient_start),
        context.getResources().getColor(R.color.gradient_end)};
    GradientDrawable mGradient =
        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
    mGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    return mGradient;
  }

  public ViewGroup.LayoutParams getLayoutParamsForClosebutton(
      CloseButton closeButton) {
    // The close button must sit in a RelativeLayout or this cast throws; its existing params are
    // changed in place and returned.
    RelativeLayout.LayoutParams mLayoutParams =
        (RelativeLayout.LayoutParams) closeButton.getLayoutParams();

    // Style 5 on layouts 1 to 3 pins the button to the top corner of layout_content with zero
    // margins; every other layout and style pins it to the parent's top corner.
    InAppMessageView.LayoutType layoutType = inAppMessage.getType();
    String closeButtonAlignment = inAppMessage.getCloseButton().getLayoutAlignment();

    // ads the close button to the top of the image
    if((layoutType == InAppMessageView.LayoutType.LAYOUT_1
        || layoutType == InAppMessageView.LayoutType.LAYOUT_2
        || layoutType == InAppMessageView.LayoutType.LAYOUT_3)
        && (inAppMessage.getCloseButton().getStyle() == InAppCloseButton.Style.STYLE5)) {

      // Only "start" selects the start side; every other alignment value puts the button on the
      // end side.
      if (closeButtonAlignment.equalsIgnoreCase("start")) {
        mLayoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_LEFT), R.id.layout_content);
        mLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.layout_content);
      } else {
        mLayoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_RIGHT), R.id.layout_content);
        mLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.layout_content);
      }

      // Set the margin of the closebutton to 0 for below layouts
      mLayoutParams.setMargins(0, 0, 0, 0);
      // Start and end margins are cleared as well as left and right, so no relative margin from
      // the inflated layout is left on the button.
      mLayoutParams.setMarginEnd(0);
      mLayoutParams.setMarginStart(0);


    } else {

      // Default behaviour for the other layouts.
      if (closeButtonAlignment.equalsIgnoreCase("start")) {
        mLayoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_PARENT_LEFT));
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      } else {
        mLayoutParams.addRule(resolveLayoutAlignCompat(RelativeLayout.ALIGN_PARENT_RIGHT));
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      }
    }
    return mLayoutParams;

  }

  // maps left/right alignment rules to their start/end counterparts
  public int resolveLayoutAlignCompat(int align) {
    int resolveAlign;

    // Left and right rules become start and end so the close button mirrors in right-to-left
    // layouts; for example, ALIGN_PARENT_RIGHT becomes ALIGN_PARENT_END, while ALIGN_TOP passes
    // through unchanged.
    switch(align) {
      case RelativeLayout.ALIGN_LEFT:
        resolveAlign = RelativeLayout.ALIGN_START;
        break;
      case RelativeLayout.ALIGN_RIGHT:
        resolveAlign = RelativeLayout.ALIGN_END;
        break;
      case RelativeLayout.ALIGN_PARENT_LEFT:
        resolveAlign = RelativeLayout.ALIGN_PARENT_START;
        break;
      case RelativeLayout.ALIGN_PARENT_RIGHT:
        resolveAlign = RelativeLayout.ALIGN_PARENT_END;
        break;
      default:
        resolveAlign = align;
    }

    return resolveAlign;
  }

  public void setBackgroundView(View view) {
    // The inflated layout must contain a view with id layout_background, and the model must return
    // a background object, or the calls below throw.
    View background = view.findViewById(R.id.layout_background);
    InAppBackground inAppBackground = inAppMessage.getBackground();

    /*---------------------------------background ---------------------------------*/
    // draw a colored background when the backend sends a color
    if(!TextUtils.isEmpty(inAppBackground.getColor())) {
      GradientDrawable background_grad = new GradientDrawable();
      background_grad.setShape(GradientDrawable.RECTANGLE);
      background_grad.setColor(Color.parseColor(inAppBackground.getColor()));
      background_grad.setCornerRadius(Logger.dpToPx(inAppBackground.getRadius()));
      background_grad.setStroke(inAppBackground.getBorderWidth(),
          Color.parseColor(inAppBackground.getBorderColor()));
      background.setBackground(background_grad);

      // margin is provided in case the background is shown with a border
      ViewGroup.MarginLayoutParams mLayoutParams =
          (RelativeLayout.LayoutParams) background.getLayoutParams();
      // The inset equals the border width on every side; for example, a width of 4 gives a 4-pixel
      // margin all round.
      mLayoutParams.setMargins(inAppBackground.getBorderWidth(), inAppBackground.getBorderWidth(),
          inAppBackground.getBorderWidth(), inAppBackground.getBorderWidth());
    }
    // The image branch runs independently of the color branch, so when both are set the decoded
    // bitmap replaces the colored drawable once the posted task runs.
    if(!TextUtils.isEmpty(inAppBackground.getUrl())) {
      background.post(new Runnable() {
        @Override public void run() {
          try {
            File file =
                BookmarkFeedbackRatingViewModel.getInstance(context.getPackageName()).getFile(inAppBackground.getUrl(), inAppMessage
                      .getCampaignId());
            // A missing file or a failed decode keeps whatever background is already set, such as
            // the colored one from above.
            if(file != null && file.exists()) {
              Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
              if(bitmap != null) {
                MktoDrawable mDrawableBuilder =
                    new MktoDrawable(bitmap);
                mDrawableBuilder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mDrawableBuilder.setBorderColor(Color.parseColor(inAppBackground.getBorderColor()));
                mDrawableBuilder.setBorderWidth(Logger.dpToPx(inAppBackground.getBorderWidth()));
                mDrawableBuilder.setCornerRadius(Logger.dpToPx(inAppBackground.getRadius()));
                background.setBackground(mDrawableBuilder);
              }
            }
          } catch(Exception e) {
            Logger.error(e.getLocalizedMessage());
          } catch(MktoException e) {
                  Logger.error(e.getMessage());
            }
        }
      });
    }
    // With an action the whole background area becomes a tap target that opens the action and
    // dismisses the dialog.
    if (inAppBackground.getAction() != null) {
      //Background now has action listener as its view
      background.setOnClickListener(new InAppEventHandler(inAppBackground.getAction(), inAppMessage,
              inAppMessageDialogFragment));
    }

  }

  public void setButtonStyle(GradientDrawable buttonDrawable, InAppButton inAppButton) {
    // STYLE1, STYLE2 and STYLE3 give corner radii of 0, 8 and 28 dp; any other style keeps the
    // drawable's current radius.
    switch(inAppButton.getStyle()) {
      case STYLE1:
        // fully rectangular
        buttonDrawable.setCornerRadius(Logger.dpToPx(0));
        break;
      case STYLE2:
        // slightly rounded rectangular
        buttonDrawable.setCornerRadius(Logger.dpToPx(8));
        break;
      case STYLE3:
        // fully rounded corner
        buttonDrawable.setCornerRadius(Logger.dpToPx(28));
        break;
      default:
        // do nothing to defaults;
        break;
    }
  }

  /**
   * The view must hold a CloseButton with id layout_close_button; its placement comes from
   * getLayoutParamsForClosebutton, and its style and tint come from the model.
   */
  public void setCloseButtonView(View m_InAppInterstitialView) {
    // Handle Close element
    final CloseButton closeButton = (CloseButton) m_InAppInterstitialView.findViewById(R.id.layout_close_button);

    // align it left or right
    ViewGroup.LayoutParams mLayoutParams = getLayoutParamsForClosebutton(closeButton);

    closeButton.setLayoutParams(mLayoutParams);

    closeButton.setStyle(inAppMessage.getCloseButton().getStyle());

    closeButton.setTint(Color.parseColor(inAppMessage.getCloseButton().getColor()));

    // The close button always gets a handler: an action of "close" makes the handler only dismiss
    // the dialog, and any other value is opened as a link before dismissing.
    closeButton.setOnClickListener(new InAppEventHandler(inAppMessage.getCloseButton().getAction(), inAppMessage,
        inAppMessageDialogFragment));
  }

  public void setImageView(View m_InAppInterstitialView) {
    final ImageView inAppImageView = (ImageView) m_InAppInterstitialView.findViewById(R.id.layout_image);
    final InAppImage inAppImage = inAppMessage.getInAppImage();

    /*---------------------------------inAppImage styling---------------------------------*/

    int padding;
    // The background's border width is added to the image's own margin so the image sits inside
    // that border; for example, if the two convert to 20 and 4 pixels, the left, top and right
    // margins are 24, and the bottom margin is 0.
    if(inAppMessage.getBackground() != null){
      // the image is moved in by the border width of the background
      padding = (int) Logger.dpToPx(inAppMessage.getBackground().getBorderWidth());
    }else{
      padding = 0;
    }
    ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) inAppImageView.getLayoutParams();

    int margin = (int) Logger.dpToPx(inAppImage.getMargin()) + padding;
    mLayoutParams.setMargins(margin, margin, margin, 0);
    inAppImageView.setLayoutParams(mLayoutParams);

    inAppImageView.setBackgroundColor(Color.TRANSPARENT);


  /*----------------------------------  setting the scale type of the image -----------------------------*/
    if(inAppImage.getScaleType() != null) {
      if(inAppImageView instanceof ScalableImageView) {
        ((ScalableImageView) inAppImageView).setScale(inAppImage.getScaleType());
      } else {
        inAppImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      }
    } else {
      inAppImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    // The decode is posted like the others; here a file that exists but fails to decode clears the
    // image, while a missing file leaves the layout's own image in place.
    inAppImageView.post(new Runnable() {
      @Override public void run() {

        try{

          File file =
              BookmarkFeedbackRatingViewModel.getInstance(context.getPackageName()).getFile(inAppImage.getUrl(), inAppMessage
                    .getCampaignId());
          if(file != null && file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if(bitmap != null) {
              MktoDrawable mDrawableBuilder =
                  new MktoDrawable(bitmap);
              mDrawableBuilder.setScaleType(ImageView.ScaleType.CENTER_CROP);

              mDrawableBuilder.setBorderColor(Color.parseColor(inAppImage.getBorderColor()));
              // Border width and radius go to the drawable as given, with no dpToPx call, while
              // the border color must parse or the catch below only logs it.
              mDrawableBuilder.setBorderWidth(inAppImage.getBorderWidth());
              mDrawableBuilder.setCornerRadius(inAppImage.getRadius());
              inAppImageView.setImageDrawable(mDrawableBuilder);

            }else {
              inAppImageView.setImageDrawable(null);
            }
          }
      } catch(Exception e) {
        Logger.error(e.getMessage());
        } catch(MktoException e) {
          Logger.error(e.getMessage());
        }
      }
    });



    // The click listener is set right away, so the image reacts to taps before its bitmap has
    // loaded.
    if(inAppImage.getAction() != null) {
      inAppImageView.setOnClickListener(new InAppEventHandler(inAppImage.getAction(), inAppMessage,
          inAppMessageDialogFragment));
    }
  }


  /**
   * The four setters below each look up a fixed view id and hand the model part to setTextView or
   * setButton; a layout without that id gives a null view, and the setter then throws.
   */
  public void setPrimaryTextView(View m_InAppInterstitialView) {
    final TextView messageTextView =
        (TextView) m_InAppInterstitialView.findViewById(R.id.layout_primary_text);
    InAppText inAppText = inAppMessage.getPrimaryText();
    setTextView(inAppText, messageTextView);
  }

  public void setPrimaryButton(View m_InAppInterstitialView) {
    final Button actionButton =
        (Button) m_InAppInterstitialView.findViewById(R.id.layout_primary_button);
    final InAppButton inAppButton = inAppMessage.getPrimaryButton();
    setButton(inAppButton, actionButton);
  }


  public void setSecondaryTextView(View m_InAppInterstitialView) {
    final TextView secondaryTextView =
        (TextView) m_InAppInterstitialView.findViewById(R.id.layout_secondary_text);
    // The secondary text follows the same alignment, styling, line-limit and action rules as the
    // primary text.
    final InAppText secondaryText = inAppMessage.getSecondaryText();
    setTextView(secondaryText, secondaryTextView);

  }

  public void setSecondaryButton(View m_InAppInterstitialView) {
    final Button cancelButton =
        (Button) m_InAppInterstitialView.findViewById(R.id.layout_secondary_button);

    // The secondary button follows the same image, color, style and action rules as the primary
    // one.
    setButton(inAppMessage.getSecondaryButton(), cancelButton);
  }
}
