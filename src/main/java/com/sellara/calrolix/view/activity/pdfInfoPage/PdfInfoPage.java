/*
 * Sets up an info screen with a collapsing toolbar, a rating, a list and tabs, using a font-size
 * theme. onCreate picks the theme from the intent's "Theme" extra, falling back to the saved
 * "font_size_type" preference, and applies it before super.onCreate. It then inflates the layout,
 * confirms each required child view exists, keeps a binding and makes the toolbar the action bar.
 * If any required view is absent it throws instead, naming the first one missing.
 */
package com.sellara.calrolix.view.activity.pdfInfoPage;

import app.binding.GroupBinding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class PdfInfoPage extends AppCompatActivity {
   public GroupBinding binding;
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Preferences are read before super.onCreate because the theme has to be chosen before the
        // activity creates its views.
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext());

        // Theme as per selected Settings
        String theme = getIntent().getStringExtra("Theme");
        // The extra is used only when it names one of the four sizes in any letter case; e.g.
        // "large" is kept, while null or "Huge" falls back to the preference, which itself
        // defaults to "Regular".
        if (theme == null || !theme.matches("(?i)Large|Small|Regular|ExtraLarge")) {
            theme = preferences.getString("font_size_type", "Regular");
        }
        // If the stored preference holds none of the four names, no branch matches and the
        // activity keeps its default theme.
        if ("Large".equalsIgnoreCase(theme)) {
            setTheme(2132084065);
        } else if ("Small".equalsIgnoreCase(theme)) {
            setTheme(2132084067);
        } else if ("Regular".equalsIgnoreCase(theme)) {
            setTheme(2132084066);
        } else if ("ExtraLarge".equalsIgnoreCase(theme)) {
            setTheme(2132084064);
        }

        // setTheme runs before super.onCreate so the chosen theme applies to every view inflated
        // afterwards.
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131624036, null, false);
        // As in each lookup below, missingId is set just before the check so the exception reports
        // the first view not found.
        int missingId = 2131427544;
        // Most of these views are only checked for presence; only the root, the tab divider and
        // the toolbar go into the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131427544) != null) {
            missingId = 2131427956;
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131427956) != null) {
                missingId = 2131428429;
                if ((RecyclerView) ViewBindings.findChildViewById(view, 2131428429) != null) {
                    missingId = 2131428594;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131428594) != null) {
                        missingId = 2131429332;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131429332) != null) {
                            missingId = 2131429632;
                            if ((RatingBar) ViewBindings.findChildViewById(view, 2131429632) != null) {
                                missingId = 2131430004;
                                if ((TabLayout) ViewBindings.findChildViewById(view, 2131430004) != null) {
                                    missingId = 2131430005;
                                    View tabDivider = ViewBindings.findChildViewById(view, 2131430005);
                                    if (tabDivider != null) {
                                        missingId = 2131430158;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131430158);
                                        if (toolbar != null) {
                                            missingId = 2131430286;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131430286) != null) {
                                                missingId = 2131430291;
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131430291) != null) {
                                                    CoordinatorLayout layout = (CoordinatorLayout) view;
                                                    // The binding takes the root, the tab divider, the
                                                    // toolbar and the value 3 as it stands.
                                                    binding = new GroupBinding(layout, tabDivider, toolbar, 3);
                                                    setContentView(layout);
                                                    // The binding stores the toolbar in iconView; it
                                                    // becomes the action bar only after setContentView.
                                                    setSupportActionBar((Toolbar) binding.iconView);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(missingId);
        // The message names the missing view by the resource name looked up from missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
