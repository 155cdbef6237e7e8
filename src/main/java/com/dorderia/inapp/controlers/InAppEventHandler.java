package com.dorderia.inapp.controlers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.dorderia.ab.MktoDataManager;
import com.dorderia.ab.MktoEventManager;
import com.dorderia.inapp.models.InAppMessage;

import util.Logger;

/**
 * The InAppEventHandler class is responsible for handling actions performed on an
 * in-app message dialog.
 */
public class InAppEventHandler implements View.OnClickListener {
  String action;
  private final InAppMessageDialogFragment inAppMessageDialogFragment;
  private final InAppMessage inApp;

  public InAppEventHandler(String action, InAppMessage inApp,
      InAppMessageDialogFragment inAppMessageDialogFragment) {
    this.action = action;
    this.inAppMessageDialogFragment = inAppMessageDialogFragment;
    this.inApp = inApp;
  }


  /**
   * Opens the action as a URL unless it is "close", then dismisses the dialog in either case.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
  private void performAction(View view) {
    // Any exception below is logged and swallowed, and the finally block still runs.
    try {
      // nothing to open when the event is close
      if(!action.equalsIgnoreCase("close")) {

        // check if action has Link scheme
        if(!action.contains("://")) {
          action = "http://"+action;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));

        intent.setData(Uri.parse(action));
        // resolveActivity returns null when no installed app handles the URI; starting it anyway
        // would throw ActivityNotFoundException.
        if(intent.resolveActivity(inAppMessageDialogFragment.getActivity().getPackageManager()) != null) {
          inAppMessageDialogFragment.getActivity().startActivity(intent);
        }

        // State update and tap event run for every non-close action, even when no activity could
        // open the link.
        inApp.updateStateOnInAppAction();

        MktoEventManager.getManager(null).inAppTapped(inApp.getCampaignId());
      }
    } catch(Exception e) {
        Logger.error("Failed to perform action received from In-App Message.");
    } finally {
      // Runs on close, success and failure alike. Allowing state loss lets the dismiss go through
      // even after the host has saved its state.
      inAppMessageDialogFragment.dismissAllowingStateLoss();
    }
  }


  public static void updateInAppSession(Context context){
    MktoDataManager.getSharedInstance(context).updateAllInAppSession();
  }

  @Override
  public void onClick(View v) {
    if((action != null || inAppMessageDialogFragment != null)) {
      performAction(v);
    } else {
        Logger.error("Failed to perform Action because of null Value");
    }
  }

}
