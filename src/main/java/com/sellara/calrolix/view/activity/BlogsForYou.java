/*
 * Lists saved blog entries in a horizontal row and opens a detail screen for the one chosen.
 * onCreate checks that each required child view exists, builds the binding, and reads the
 * "blog_list" JSON array from the default SharedPreferences into ReportItem objects. MenuAdapter
 * then shows those items in the second RecyclerView. After that, a request to the blog home
 * endpoint is started with an ActivityLauncher tied to this activity. onResult, the ResultCallback
 * entry point, starts BlogsItemDetails with the chosen id.
 */
package com.sellara.calrolix.view.activity;

import app.launcher.ActivityLauncher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.VariantRootBinding;
import app.home.seeall.MenuAdapter;
import app.home.seeall.ReportItem;
import app.home.seeall.ResultCallback;
import app.support3.PostRequestTask;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sellara.calrolix.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlogsForYou extends AppCompatActivity implements ResultCallback {
    public VariantRootBinding binding;
    public ActionBar actionBar;

    public SharedPreferences preferences;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.variant_root, null, false);
        // i holds the ID being checked, so the exception names the first missing view; the app
        // bar, collapsing layout, createMatchButton and toolbar are checked but not kept.
        int i = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appBar);
        if (appBar != null) {
            i = R.id.collapsingView;
            CollapsingToolbarLayout collapsingView = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, R.id.collapsingView);
            if (collapsingView != null) {
                i = R.id.createMatchButton;
                TextView createMatchButton = (TextView) ViewBindings.findChildViewById(inflate, R.id.createMatchButton);
                if (createMatchButton != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                    if (progressBar != null) {
                        i = R.id.listView;
                        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.listView);
                        if (listView != null) {
                            i = R.id.secondView;
                            RecyclerView secondView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.secondView);
                            if (secondView != null) {
                                i = R.id.toolbar;
                                ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (toolbar != null) {
                                    CoordinatorLayout layout = (CoordinatorLayout) inflate;
                                    // Only the root, progress bar and the two lists are passed to
                                    // the binding.
                                    this.binding = new VariantRootBinding(layout,progressBar,listView,secondView,0);
                                    setContentView(layout);
                                    // Must be set before the "blog_list" read below.
                                    this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
                                    this.actionBar = getSupportActionBar();
                                    ActionBar actionBar = this.actionBar;
                                    if (actionBar != null) {
                                        actionBar.setTitle(R.string.latest_blog);
                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                    }
                                    ArrayList blogItems = new ArrayList();
                                    try {
                                        // If the key is absent or its value is not a JSON array,
                                        // the constructor throws, and the outer catch leaves the
                                        // list empty.
                                        JSONArray blog_list = new JSONArray(preferences.getString("blog_list", ""));
                                        // Each entry needs "id", "tag", "title" and "img" strings;
                                        // if one is missing, getString throws and the inner catch
                                        // skips only that entry. For example, with
                                        // [{"id":"a","tag":"t","title":"x","img":"i"},{"id":"b"}],
                                        // only the first is added.
                                        for (int i2 = 0; i2 < blog_list.length(); i2++) {
                                            try {
                                                blogItems.add(new ReportItem(blog_list.getJSONObject(i2).getString("id"), 10, blog_list.getJSONObject(i2).getString("tag"), blog_list.getJSONObject(i2).getString("title"), blog_list.getJSONObject(i2).getString("img")));
                                            } catch (JSONException unused) {
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    @SuppressLint("WrongConstant") MenuAdapter homeAdapter = new MenuAdapter(this, blogItems);
                                    // Horizontal and not reversed, so the first stored entry sits
                                    // at the left.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                                    ((RecyclerView) this.binding.secondView).setLayoutManager(linearLayoutManager);
                                    ((RecyclerView) this.binding.secondView).setAdapter(homeAdapter);
                                    homeAdapter.notifyDataSetChanged();
                                    // The request input is an empty JSONObject, and the
                                    // ActivityLauncher passed with it holds this activity.
                                    new PostRequestTask("https://api.example/blog/home", new ActivityLauncher(this, 25)).execute(new JSONObject());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the int ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * BlogsItemDetails opens on top without finishing this list, so back returns here.
     */
    @Override
    public final void onResult(Bundle bundle, String id) {
        // bundle (the shared-element transition) is passed as start options, not as extras; id and
        // the "transition" mark reach BlogsItemDetails as extras.
        startActivity(new Intent(this, BlogsItemDetails.class).putExtra("id", id).putExtra("transition", true), bundle);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the web view screen, up simply finishes, because this screen has no history of
        // its own to step back through.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
