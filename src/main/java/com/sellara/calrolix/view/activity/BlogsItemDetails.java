/*
 * Shows one blog post. onCreate inflates the layout, checks that every required child view exists,
 * builds an AppBarListBinding, and asks BlogViewModel to fetch the post named by the "id" extra.
 * The post arrives as JSON text, and showContent renders it into several views: the header image,
 * the upper-cased tag label, the long subtitle text view (title, introduction, sections,
 * conclusion) and a horizontal list of follow-up posts built from ReportItem objects through
 * MenuAdapter. showContent does nothing until both transitionEnded and contentLoaded are true.
 * onResult, from ResultCallback, switches the same screen to another post: it resets the app bar
 * and scroll position before fetching the new id.
 */
package com.sellara.calrolix.view.activity;

import app.binding.AppBarListBinding;
import app.binding.MultiRootBinding;
import app.astrology.ui.ScreenObserver;
import app.home.seeall.MenuAdapter;
import app.home.seeall.ReportItem;
import app.home.seeall.ResultCallback;
import app.payment2.BlogViewModel;
import app.click.ClickListenerHandler;
import app.home.seeall.BlogTagColors;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sellara.calrolix.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultCallback so that choosing a follow-up post reloads this activity in place
 * through onResult instead of opening a new one.
 */
public class BlogsItemDetails extends AppCompatActivity implements ResultCallback {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Obtained in onCreate. fetchBlogPost is called on it both at start-up and from onResult, and
     * its blogPost data is observed there.
     */
    public BlogViewModel viewModel;

    /**
     * Assigned only after every required view is found. showContent and onResult use it without
     * null checks, so both depend on onCreate having completed.
     */
    public AppBarListBinding binding;

    public boolean isCollapsed = false;

    /**
     * showContent renders only when both flags are true; onResult clears contentLoaded before
     * requesting the next post.
     */
    public boolean transitionEnded = false, contentLoaded = false;

    /**
     * blogId comes from the "id" extra and stays null when the intent has no extras. showContent
     * has a parameter also named content, so inside that method the name means the argument, not
     * this field.
     */
    public String blogId, content;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached; setContentView installs it later, once every
        // lookup below has succeeded.
        View rootView = getLayoutInflater().inflate(2131623985, null, false);
        // id reported when a required view is missing
        int missingId = 2131427546;
        // Each lookup first stores its id in missingId. When a lookup returns null, control falls
        // out of the nested ifs to the throw at the end, and the message names that view.
        bindViews:
        {
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, 2131427546);
            if (appBar != null) {
                missingId = 2131427956;
                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, 2131427956) != null) {
                    missingId = 2131428588;
                    View headerView = ViewBindings.findChildViewById(rootView, 2131428588);
                    if (headerView != null) {
                        ConstraintLayout headerLayout = (ConstraintLayout) headerView;
                        // The header's own children are looked up inside headerView, not rootView.
                        // A missing one is tracked in headerMissingId and reported by the throw
                        // just after this nest.
                        int headerMissingId = 2131428667;
                        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(headerView, 2131428667);
                        if (headerImage != null) {
                            headerMissingId = 2131428672;
                            if ((CardView) ViewBindings.findChildViewById(headerView, 2131428672) != null) {
                                headerMissingId = 2131430031;
                                if ((TextView) ViewBindings.findChildViewById(headerView, 2131430031) != null) {
                                    // Only the header layout and its image go into the binding;
                                    // the header's card and text view are checked for presence
                                    // only.
                                    MultiRootBinding content = new MultiRootBinding(headerLayout, headerImage, 0);
                                    missingId = 2131428676;
                                    CardView card = (CardView) ViewBindings.findChildViewById(rootView, 2131428676);
                                    if (card != null) {
                                        missingId = 2131428766;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131428766);
                                        if (title != null) {
                                            missingId = 2131428837;
                                            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131428837);
                                            if (progress != null) {
                                                missingId = 2131429302;
                                                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131429302);
                                                if (subtitle != null) {
                                                    missingId = 2131429647;
                                                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131429647);
                                                    if (list != null) {
                                                        missingId = 2131429748;
                                                        NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131429748);
                                                        if (scroll != null) {
                                                            missingId = 2131430030;
                                                            TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131430030);
                                                            if (label != null) {
                                                                missingId = 2131430157;
                                                                if ((Toolbar) ViewBindings.findChildViewById(rootView, 2131430157) != null) {
                                                                    missingId = 2131430159;
                                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131430159) != null) {
                                                                        missingId = 2131430160;
                                                                        TextView caption = (TextView) ViewBindings.findChildViewById(rootView, 2131430160);
                                                                        if (caption != null) {
                                                                            // Assumes the inflated layout's root is a
                                                                            // CoordinatorLayout; otherwise this cast throws
                                                                            // ClassCastException.
                                                                            CoordinatorLayout root = (CoordinatorLayout) rootView;
                                                                            binding = new AppBarListBinding(root, appBar, content, card, title,
                                                                                    progress, subtitle, list, scroll, label, caption);

                                                                            setContentView(root);

                                                                            // Pads the root by the system-bar insets. While the
                                                                            // keyboard is open, its inset replaces the bottom
                                                                            // value so content stays above it. For example, with
                                                                            // a system bottom inset of 48 and an IME bottom of
                                                                            // 800, the bottom padding becomes 800.
                                                                            ViewCompat.setOnApplyWindowInsetsListener(binding.root, (v, windowInsets) -> {

                                                                                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                                                                                Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());

                                                                                if (ime.bottom > 0)
                                                                                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, ime.bottom);
                                                                                else
                                                                                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

                                                                                // Consuming the insets stops them from reaching
                                                                                // child views, so the children do not add the same
                                                                                // padding again.
                                                                                return WindowInsetsCompat.CONSUMED;
                                                                            });

                                                                            // ViewModelProviders scopes the view model to this
                                                                            // activity, so the same instance survives
                                                                            // configuration changes.
                                                                            viewModel = ViewModelProviders.of(this).get(BlogViewModel.class);


                                                                            Bundle extras = getIntent().getExtras();
                                                                            if (extras != null) {
                                                                                blogId = extras.getString("id");
                                                                            }

                                                                            // Runs even when blogId is still null, which happens
                                                                            // when no extras were supplied.
                                                                            viewModel.fetchBlogPost(blogId);

                                                                            setEnterSharedElementCallback(new SharedElementEndCallback(this));
                                                                            // Only the list taps start this screen with a shared-element
                                                                            // transition; without one its end callback never comes.
                                                                            transitionEnded = !getIntent().getBooleanExtra("transition", false);
                                                                            binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

                                                                            binding.card.setOnClickListener(new ClickListenerHandler(this, 10));

                                                                            viewModel.blogPost.observe(this, new ScreenObserver(this, 3));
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
                                    // Reached when the header and all its children were found but
                                    // a later lookup failed. It skips the header-specific throw
                                    // and goes to the final throw, which uses missingId.
                                    break bindViews;
                                }
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(headerView.getResources().getResourceName(headerMissingId)));
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Expects JSON with "key", "post_title", "post_image", "next" and a "post" object holding
     * "introduction", "paragraphs" (each with "sub_heading" and "sub_para") and "conclusion". A
     * missing key throws partway through, leaving whatever was already appended on screen.
     */
    public final void showContent(String content) {
        // Blog Detail ready?
        if (transitionEnded && contentLoaded) {
            binding.progress.setVisibility(View.GONE);
            // The subtitle is filled only by append calls below. Clearing it first stops a second
            // post, loaded through onResult, from stacking onto the previous one.
            binding.subtitle.setText("");
            // A null content leaves the progress bar hidden and the subtitle empty.
            if (content != null) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String tag = jsonObject.getString("key");
                    binding.caption.setText(getResources().getString(R.string.message_blogs_item_header));
                    JSONArray paraArray = jsonObject.getJSONObject("post").getJSONArray("paragraphs");
                    binding.label.setText(HtmlCompat.fromHtml(""+tag.toUpperCase(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    // The label colour comes from BlogTagColors for the raw tag. If
                    // Color.parseColor cannot read the value it throws IllegalArgumentException,
                    // which the outer catch for Exception handles.
                    binding.label.setTextColor(Color.parseColor(BlogTagColors.forTag(tag)));
                    binding.subtitle.append(HtmlCompat.fromHtml("<h1>"+jsonObject.getString("post_title")+"</h1>\n", HtmlCompat.FROM_HTML_MODE_LEGACY));
                    JSONArray introduction = jsonObject.getJSONObject("post").getJSONArray("introduction");
                    // Each introduction entry is rendered as HTML followed by a line break.
                    for (int j = 0; j <introduction.length(); j++)
                        binding.subtitle.append(HtmlCompat.fromHtml(introduction.getString(j)+"<br/>", HtmlCompat.FROM_HTML_MODE_LEGACY));


                    // The image path from the JSON is appended to a fixed base address. Glide then
                    // loads it asynchronously into the header image held in binding.content.
                    Glide.with(this).load("https://content.example" + jsonObject.getString("post_image")).into((ImageView) binding.content.contentView);
                    binding.content.contentView.requestLayout();
                    for (int i = 0; i <paraArray.length(); i++) {
                        JSONObject paragraph = paraArray.getJSONObject(i);
                        // A section heading is added only when sub_heading is non-blank after
                        // trimming; for example, a heading of "  " adds nothing, and only that
                        // section's sub_para lines appear.
                        if (!paragraph.getString("sub_heading").trim().isEmpty())
                            binding.subtitle.append(HtmlCompat.fromHtml("<br/><h2>"+paragraph.getString("sub_heading")+"</h2>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                        for (int j = 0; j <paragraph.getJSONArray("sub_para").length(); j++)
                            binding.subtitle.append(HtmlCompat.fromHtml(paragraph.getJSONArray("sub_para").getString(j)+"<br/>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                    }

                    // The conclusion heading and its lines are added only when the conclusion
                    // array has at least one element.
                    if (!(jsonObject.getJSONObject("post").getJSONArray("conclusion").length()<=0)) {
                        binding.subtitle.append(HtmlCompat.fromHtml("<br/><h2>Conclusion<h2/>\n", HtmlCompat.FROM_HTML_MODE_LEGACY));
                        JSONArray conclusion = jsonObject.getJSONObject("post").getJSONArray("conclusion");
                        for (int j = 0; j <conclusion.length(); j++)
                            binding.subtitle.append(HtmlCompat.fromHtml(conclusion.getString(j), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    }
                    // Failures while building the follow-up list are caught here, so the article
                    // text already appended stays in place.
                    try {
                        ArrayList<ReportItem> items = new ArrayList<>();
                        // The old adapter is removed and the heading hidden first, so a post with
                        // no "next" items shows no leftover list from the previous post.
                        binding.list.setAdapter(null);
                        binding.title.setVisibility(View.GONE);
                        JSONObject root = new JSONObject(content);
                        // A missing "next" array throws here, and the catch below leaves the list
                        // empty and its heading hidden.
                        JSONArray blockItems = root.getJSONArray("next");
                        if (blockItems.length() > 0) {
                            binding.title.setVisibility(View.VISIBLE);
                            for (int itemIdx = 0; itemIdx < blockItems.length(); itemIdx++) {
                                // A malformed entry is skipped without losing the others. For
                                // example, with three entries where the second lacks "img", the
                                // list shows two items.
                                try {
                                    items.add(new ReportItem(blockItems.getJSONObject(itemIdx).getString("id"), 10, blockItems.getJSONObject(itemIdx).getString("tag"), blockItems.getJSONObject(itemIdx).getString("title"), blockItems.getJSONObject(itemIdx).getString("img")));
                                } catch (JSONException error) {
                                    error.printStackTrace();
                                }
                            }
                            MenuAdapter adapter = new MenuAdapter(this, items);
                            // The follow-up posts scroll sideways, in normal (not reversed) order.
                            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                            binding.list.setLayoutManager(manager);
                            binding.list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else binding.title.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public final void onResult(Bundle data, String reportId) {
        //noinspection ConstantConditions
        binding.appBar.setExpanded(true, true);
        // The app bar is expanded with animation and the scroll view jumps to the top, so the new
        // post starts from its header.
        binding.scroll.fullScroll(View.FOCUS_UP);
        // While this is false, showContent ignores any content it is given.
        contentLoaded = false;
        viewModel.fetchBlogPost(reportId);
    }
}
