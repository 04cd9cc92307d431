/*
 * Shows the Google sign-in state on a ProfileListFragment by filling its header and footer views
 * each time the observed value changes. With an account it marks the fragment logged in and sets
 * the display name, email and photo, or a default avatar when there is no photo. With null it
 * shows sign-up prompts and the default avatar in both places. Every mode casts the value to
 * GoogleSignInAccount and the target to ProfileListFragment.
 */
package com.sellara.calrolix.view.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.R;

import java.util.HashMap;


/**
 * Observer shared by LandingPageOne and ProfileListFragment; the mode selects which value is handled.
 */
public final class LandingPageObserver implements Observer {
    /**
     * Takes a GoogleSignInAccount for a ProfileListFragment target. (Modes 0 to 2, for
     * LandingPageOne's prices and image, are in LandingPageObserverLibraryRoles: LandingPageOne
     * observes them itself.) A target that does not match its mode throws ClassCastException.
     */
    public final int mode;
    /**
     * Typed as Object and cast on each change, so a wrong target only fails once a value arrives.
     */
    public final Object target;

    public LandingPageObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // The switch has only a default branch, so every mode value gets the sign-in handling.
        switch (this.mode) {
            default: {
                GoogleSignInAccount account = (GoogleSignInAccount) value;
                ProfileListFragment fragment = (ProfileListFragment) this.target;
                // A null value is the signed-out case.
                if (account != null) {
                    try {
                        // Set before any view work, so the flag stays true even if a later view or
                        // Glide call throws.
                        fragment.isLoggedIn = true;
                        String email = account.getEmail();
                        String displayName = account.getDisplayName();
                        Uri photoUri = account.getPhotoUrl();
                        fragment.email = email;
                        fragment.binding.labelText.setText(displayName);
                        ((TextView) fragment.binding.captionView).setText(fragment.email);
                        try {
                            // Disk caching is turned off only for the default-avatar loads; the
                            // photo URI loads keep Glide's default cache settings.
                            DiskCacheStrategy imageOptions = DiskCacheStrategy.NONE;
                            if (photoUri != null) {
                                // Glide's load(Uri) handles android.resource photo URIs itself.
                                RequestBuilder<Drawable> photoRequest = Glide.with(fragment.activity).asDrawable().load(photoUri);
                                photoRequest.into((ImageView) fragment.binding.iconView);
                            } else {
                                Drawable drawable = ContextCompat.getDrawable(fragment.activity, R.drawable.default_avatar);
                                Glide.with(fragment.activity).asDrawable().load(drawable).apply(new RequestOptions().diskCacheStrategy(imageOptions)).into((ImageView) fragment.binding.iconView);
                            }
                            // The footer repeats the header: the same display name, and the same
                            // photo or avatar loaded into badgeView.
                            fragment.binding.footerText.setText(displayName);
                            if (photoUri != null) {
                                RequestBuilder<Drawable> photoRequest = Glide.with(fragment.activity).asDrawable().load(photoUri);
                                photoRequest.into((ImageView) fragment.binding.badgeView);
                                return;
                            }
                            Drawable drawable = ContextCompat.getDrawable(fragment.activity, R.drawable.default_avatar);
                            Glide.with(fragment.activity).asDrawable().load(drawable).apply(new RequestOptions().diskCacheStrategy(imageOptions)).into((ImageView) fragment.binding.badgeView);
                        } catch (Exception e) {
                            // Image failures are only logged; text already set stays on screen.
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The resource id is handed to Glide directly, so no drawable is looked up on
                    // this path.
                    Integer avatar = R.drawable.default_avatar;
                    try {
                        fragment.binding.footerText.setText("Sign Up/Log In");
                        Glide.with(fragment.activity).load(avatar).into((ImageView) fragment.binding.badgeView);
                        // Cleared only after the footer text and badge load succeed, so if either
                        // throws, isLoggedIn keeps its earlier value.
                        fragment.isLoggedIn = false;
                        fragment.binding.labelText.setText("Sign Up/Log In");
                        ((TextView) fragment.binding.captionView).setText("Login for more services");
                        Glide.with(fragment.activity).load(avatar).into((ImageView) fragment.binding.iconView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
