/*
 * Builds the content view for an in-app message by choosing one of six layout classes from the
 * message's layout type and letting that class inflate and fill the view. The caller gets the
 * finished view, or null when the context is null or building fails. Failures are logged as
 * warnings and never thrown to the caller.
 */
package com.dorderia.inapp.controlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorderia.inapp.layout.Layout1;
import com.dorderia.inapp.layout.Layout2;
import com.dorderia.inapp.layout.Layout3;
import com.dorderia.inapp.layout.Layout4;
import com.dorderia.inapp.layout.Layout5;
import com.dorderia.inapp.layout.Layout6;
import com.dorderia.inapp.models.InAppMessage;

import util.Logger;

public class InAppMessageView {
  public static View populateView(Context context, LayoutInflater inflater, InAppMessageDialogFragment inApp, InAppMessage inAppMessage) {
    InAppMessageView.LayoutType layoutType;
    View view = null;

    // A null context returns null before the message is read at all.
    if(context == null) {
      return  view;
    }

    try{

    layoutType = inAppMessage.getType();

    // A null layout type makes the enum switch throw NullPointerException, which the catch below
    // logs, so the method returns null.
    switch(layoutType) {
      case LAYOUT_1:
        view = new Layout1(context, inApp, inAppMessage).setLayout(inflater);
        break;
      case LAYOUT_2:
        view = new Layout2(context, inApp, inAppMessage).setLayout(inflater);
        break;
      case LAYOUT_3:
        view = new Layout3(context, inApp, inAppMessage).setLayout(inflater);
        break;
      case LAYOUT_4:
        view = new Layout4(context, inApp, inAppMessage).setLayout(inflater);
        break;
      case LAYOUT_5:
        view = new Layout5(context, inApp, inAppMessage).setLayout(inflater);
        break;
      case LAYOUT_6:
        view = new Layout6(context, inApp, inAppMessage).setLayout(inflater);
        break;
      default:
        break;
    }

    }catch (Exception e){
         Logger.w(e.getMessage());
    }
    return view;
  }

  /**
   * Each constant maps to exactly one layout class in populateView; a new constant needs its own
   * case there, or the default leaves the view null.
   */
  public static enum LayoutType {
    // type of the inapp layout
    LAYOUT_1, LAYOUT_2, LAYOUT_3, LAYOUT_4, LAYOUT_5, LAYOUT_6;
  }
}
