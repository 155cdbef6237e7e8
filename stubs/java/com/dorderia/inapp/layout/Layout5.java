// Stand-in for the "dorderia" SDK (not in the tree): in-app message layout 5: background, close mark, image, first button, title, text.
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public class Layout5 extends PrimaryLayout {
  public Layout5(Context context, InAppMessageDialogFragment fragment, InAppMessage inAppMessage) {
    super(context, fragment, inAppMessage);
  }

  @Override
  public View setLayout(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dorderia_inapp_message, null);
    setView(view);
    return view;
  }

  @Override
  public void setView(View view) {
    setBackgroundView(view);
    setCloseButtonView(view);
    setImageView(view);
    setPrimaryButton(view);
    setPrimaryTextView(view);
    setSecondaryTextView(view);
    view.findViewById(R.id.layout_secondary_button).setVisibility(View.GONE);
  }
}
