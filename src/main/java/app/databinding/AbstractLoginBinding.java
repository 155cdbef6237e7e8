/*
 * Abstract data-binding base for the login screen that only holds final references to its views:
 * the scroll container, toolbar, logo, id and password fields, auto-login toggle, login button and
 * three link rows. A subclass finds the views in the inflated layout and hands them to the
 * constructor once. Nothing here binds values or reacts to changes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.agent.pdt.android.view.RoundedToggleButton;

public abstract class AbstractLoginBinding extends androidx.databinding.ViewDataBinding {

    public final RoundedToggleButton autoLoginCheck;
    public final Button loginButton;
    public final AppCompatEditText loginIdInput;
    public final AppCompatEditText passwordInput;
    public final LinearLayout forgetPasswordLink;
    public final LinearLayout smartphoneSiteLink;
    public final LinearLayout privacyPolicyLink;
    public final ImageView logoImage;
    public final ScrollView scrollView;
    public final Toolbar toolbar;

    /**
     * Parameters arrive in a different order from the fields, with privacyPolicyLink before
     * smartphoneSiteLink, so a caller must pass the two link rows in that order or they end up
     * swapped.
     */
    public AbstractLoginBinding(Object _bindingComponent, View _root, ScrollView scrollView,Button loginButton, RoundedToggleButton autoLoginCheck, AppCompatEditText loginIdInput,
                                   AppCompatEditText passwordInput, LinearLayout forgetPasswordLink, LinearLayout privacyPolicyLink, LinearLayout smartphoneSiteLink, ImageView logoImage, Toolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.scrollView = scrollView;
        this.loginButton = loginButton;
        this.autoLoginCheck = autoLoginCheck;
        this.loginIdInput = loginIdInput;
        this.passwordInput = passwordInput;
        this.forgetPasswordLink = forgetPasswordLink;
        this.privacyPolicyLink = privacyPolicyLink;
        this.smartphoneSiteLink = smartphoneSiteLink;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
    }
}
