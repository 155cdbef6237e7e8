// Stand-in for the "dorderia" SDK (not in the tree): opened by a tap on its notification; reports the tap, then opens the push's link or the app.
package com.dorderia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorderia.ab.MktoEventManager;

public class DorderiaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent tapped = getIntent();
        MktoEventManager manager = MktoEventManager.getManager(getApplicationContext());
        if (manager != null) {
            manager.pushTapped(tapped.getLongExtra("mkto.campaignId", 0L));
        }
        String action = tapped.getStringExtra("mkto.primary");
        Intent next = !TextUtils.isEmpty(action)
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(action))
                : getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (next != null && next.resolveActivity(getPackageManager()) != null) {
            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(next);
        }
        finish();
    }
}
