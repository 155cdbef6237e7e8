// Stand-in for the "dorderia" SDK (not in the tree): in-app message layout 3: background, close mark, first button, second button, title, text.
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public class Layout3 extends PrimaryLayout {
  public Layout3(Context context, InAppMessageDialogFragment fragment, InAppMessage inAppMessage) {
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
    setPrimaryButton(view);
    setSecondaryButton(view);
    setPrimaryTextView(view);
    setSecondaryTextView(view);
    view.findViewById(R.id.layout_image).setVisibility(View.GONE);
  }
}
