// Stand-in for the "dorderia" SDK (not in the tree): in-app message layout 4: background, close mark, image.
package com.dorderia.inapp.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.R;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

public class Layout4 extends PrimaryLayout {
  public Layout4(Context context, InAppMessageDialogFragment fragment, InAppMessage inAppMessage) {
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
    view.findViewById(R.id.layout_primary_button).setVisibility(View.GONE);
    view.findViewById(R.id.layout_secondary_button).setVisibility(View.GONE);
    view.findViewById(R.id.layout_primary_text).setVisibility(View.GONE);
    view.findViewById(R.id.layout_secondary_text).setVisibility(View.GONE);
  }
}
