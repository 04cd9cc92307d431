/*
 * Takes background results delivered as Android Messages and draws each one into a single screen's
 * views. The final int kind decides, in handleMessage, which fragment type target is cast to and
 * which renderer runs. Every renderer first dereferences the weak target and returns quietly when
 * the fragment or its view is gone. It then reads message.what as a status code whose meaning
 * differs by screen (105; 0, 1 and 3; 111 and 999; 100 and 101) and treats message.obj as a JSON
 * string. Most renderers rebuild rows sized from the "font_size_type" preference, while a few only
 * post a runnable to the UI thread.
 */
package app.astro.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sellara.calrolix.utils.AvenirText;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import app.calrolix.ui.ManglikDialogListener;
import app.calrolix.ui.ManglikFragment;
import app.calrolix.ui.PitraDoshaDialogListener;
import app.calrolix.ui.PitraDoshaFragment;
import app.calrolix.ui.SadhesatiDialogListener;
import app.calrolix.ui.SadhesatiFragment;
import app.bitmap.CalrolixAppHelper;
import app.listeners.MultiClickListener;
import app.daltetix.AshtakootFragment;
import app.daltetix.AstroDetailsFragment;
import app.daltetix.ChartFragment;
import app.daltetix.DashakootFragment;
import app.daltetix.MatchingLoadingFragment;
import calrolix.daily.DailyNakshatraFragment;
import calrolix.daily.LoadingDialogRunnable;
import app.hora.AdvancedPanchangFragment;
import app.hora.ChaughadiyaBinder;
import app.hora.HoraSchedule;
import app.hora.LagnaTableFragment;
import app.hora.MuhurtaFragment;
import app.analytics.tasks.ActionRunnable;
import app.analytics.tasks.DispatchRunnable;
import app.dasha.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared handler that delivers background results to the screen selected by {@code kind}.
 * The screen is held weakly so a finished screen is simply skipped.
 */
public final class ResultHandler extends Handler {
    /**
     * Raw weak reference to the screen being updated, cast back in each branch to the type its
     * kind expects. Every typed constructor sets it, but the int constructor leaves it null, so a
     * caller using that constructor must assign target before the first message arrives or
     * this.target.get() throws NullPointerException. Because the reference is weak, the fragment
     * can be collected while work is pending, and get() then returns null, which each branch of
     * handleMessage checks before touching views.
     */
    public WeakReference target;
    /**
     * Selects the switch case in handleMessage. Each value from 0 to 19 has a case, and any other
     * value makes handleMessage do nothing. The value is fixed at construction, so one handler
     * instance serves one screen type for its whole life, and reusing an instance for another
     * screen means creating a new handler.
     */
    public final int kind;

    /**
     * Builds a handler for a kind that has no typed constructor here, such as 0 to 8, 17 and 18.
     * The caller supplies target afterwards, and its referent has to be the exact class that the
     * matching case casts to, or the first handled message throws ClassCastException.
     */
    public ResultHandler(int kind) {
        // The no-argument Handler constructor binds to the Looper of the thread that constructs
        // it, so messages are handled on that thread. Every branch touches views, so the handler
        // must be created on the main thread, and on a thread without a Looper this constructor
        // throws RuntimeException.
        super();
        this.kind = kind;
    }

    /**
     * Each typed constructor pins kind to the case that casts target back to the same class. The
     * pairs are Ashtakoot 9, AstroDetails 10, Chart 11, Dashakoot 12, MatchManglik 13,
     * MatchingLoading 14, DailyNakshatra 15, Muhurta 16 and Hora 19. Changing
     * a number on one side only leads to a ClassCastException when the first message is handled.
     */
    public ResultHandler(AshtakootFragment ashtakootFragment) {
        super();
        this.kind = 9;
        // The fragment is held only through this weak reference, so a message queued for this
        // handler does not by itself keep the fragment reachable after the screen is gone.
        target = new WeakReference<>(ashtakootFragment);
    }

    public ResultHandler(AstroDetailsFragment astroDetailsFragment) {
        super();
        this.kind = 10;
        target = new WeakReference<>(astroDetailsFragment);
    }

    public ResultHandler(ChartFragment chartFragment) {
        super();
        this.kind = 11;
        target = new WeakReference<>(chartFragment);
    }

    public ResultHandler(DashakootFragment dashakootFragment) {
        super();
        this.kind = 12;
        target = new WeakReference<>(dashakootFragment);
    }

    /**
     * Fully qualified because the imported ManglikFragment from app.calrolix.ui is a different
     * class, the one that kind 6 casts to in handleManglikMessage. Kind 13 reaches
     * handleMatchConclusionMessage, which casts back to this app.daltetix type, so the two must
     * not be swapped when choosing a constructor or kind.
     */
    public ResultHandler(app.daltetix.ManglikFragment matchManglikFragment) {
        super();
        this.kind = 13;
        target = new WeakReference<>(matchManglikFragment);
    }

    public ResultHandler(MatchingLoadingFragment matchingLoadingFragment) {
        super();
        this.kind = 14;
        target = new WeakReference<>(matchingLoadingFragment);
    }

    public ResultHandler(DailyNakshatraFragment dailyNakshatraFragment) {
        super();
        this.kind = 15;
        target = new WeakReference<>(dailyNakshatraFragment);
    }

    public ResultHandler(MuhurtaFragment muhurtaFragment) {
        super();
        this.kind = 16;
        target = new WeakReference<>(muhurtaFragment);
    }

    /**
     * Fully qualified because app.hora.ChartFragment is not the imported app.daltetix
     * ChartFragment. Kind 19 reaches handleResultCallbackMessage, which casts to the app.hora
     * class, whereas kind 11 casts to the imported one in handleChartMessage.
     */
    public ResultHandler(app.hora.ChartFragment horaFragment) {
        super();
        this.kind = 19;
        target = new WeakReference<>(horaFragment);
    }

    /**
     * Renders the eleven-row points table for kind 12. On what 105 it parses the response, and
     * every name in DashakootFragment.gunaNames must map to an object holding total_points and
     * received_points as numeric values. Each row gets a label, the two scores, a pass-or-fail
     * icon and a divider underneath. Any other what leaves the table empty, because the container
     * is cleared before the status is looked at.
     */
    private final void handleGunaMessage(Message message) {
        DashakootFragment dashakootFragment = (DashakootFragment) this.target.get();
        if (dashakootFragment != null && dashakootFragment.getView() != null) {
            String[] labels = new String[11];
            Resources resources = dashakootFragment.getResources();
            // Cleared before the status check, so a non-105 message leaves the table empty, and a
            // JSONException partway through the loop leaves only the rows built before the failing
            // key rather than the previous result.
            ViewGroup container = (LinearLayout) dashakootFragment.getView().findViewById(2131428084);
            container.removeAllViews();
            // Labels are filled by position, and label i is shown beside the points of
            // gunaNames[i] in the loop below. Reordering either list without the other puts a
            // label next to another entry's points, and both must hold at least 11 entries or the
            // loop indexes past the end.
            labels[0] = resources.getString(2132017576);
            labels[1] = resources.getString(2132017786);
            labels[2] = resources.getString(2132019642);
            labels[3] = resources.getString(2132018681);
            labels[4] = resources.getString(2132018683);
            labels[5] = resources.getString(2132018677);
            labels[6] = resources.getString(2132019541);
            labels[7] = resources.getString(2132019537);
            labels[8] = resources.getString(2132018092);
            labels[9] = resources.getString(2132018886);
            labels[10] = resources.getString(2132019457);
            if (message.what == 105) {
                String response = (String) message.obj;
                try {
                    if (dashakootFragment.getActivity() != null) {
                        // When this handler runs on the main thread, runOnUiThread executes
                        // ActionRunnable code 11 immediately, before the response is parsed, so
                        // that action happens even when the JSON turns out to be malformed.
                        dashakootFragment.getActivity().runOnUiThread(new ActionRunnable(dashakootFragment, 11));
                        JSONObject jsonObject = new JSONObject(response);
                        // One LayoutParams instance is shared by the total and received columns of
                        // every row, each with weight 1.0 against the label's 1.3. Editing this
                        // object after the loop would change all of those columns at once.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                        for (int index = 0; index < 11; index++) {
                            String[] gunaNames = DashakootFragment.gunaNames;
                            // Each entry object is looked up twice, once per field. A name missing
                            // from the response throws JSONException, which ends the loop and
                            // keeps the rows already added.
                            String totalPoints = jsonObject.getJSONObject(gunaNames[index]).getString("total_points");
                            String receivedPoints = jsonObject.getJSONObject(gunaNames[index]).getString("received_points");
                            // Rows are created fresh on every message with the fragment's activity
                            // as context, so nothing from an earlier result is reused.
                            LinearLayout row = new LinearLayout(dashakootFragment.getActivity());
                            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            AvenirText labelText = new AvenirText(dashakootFragment.getActivity());
                            // AvenirText takes a short font key: the label column always uses
                            // "grm" and the two score columns use "grbk", the same split used by
                            // the other tables in this class.
                            labelText.setFontPath("grm");
                            labelText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.3F));
                            // The font_size_type preference picks 17, 13 or 15 sp for Large, Small
                            // or Regular, compared case-insensitively, with Regular assumed when
                            // the key is unset. Any other stored value skips all three branches
                            // and keeps the text view's default size. The same three-way choice is
                            // repeated for each column below.
                            if ("Large".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                labelText.setTextSize(17.0F);
                            } else if ("Small".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                labelText.setTextSize(13.0F);
                            } else if ("Regular".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                labelText.setTextSize(15.0F);
                            }
                            int labelPadding = DashakootFragment.itemPadding;
                            labelText.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
                            labelText.setText(labels[index]);
                            AvenirText totalText = new AvenirText(dashakootFragment.getActivity());
                            totalText.setFontPath("grbk");
                            totalText.setLayoutParams(layoutParams);
                            totalText.setGravity(Gravity.CENTER);
                            int totalPadding = DashakootFragment.itemPadding;
                            totalText.setPadding(totalPadding, totalPadding, totalPadding, totalPadding);
                            if ("Large".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                totalText.setTextSize(17.0F);
                            } else if ("Small".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                totalText.setTextSize(13.0F);
                            } else if ("Regular".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                totalText.setTextSize(15.0F);
                            }
                            totalText.setText(totalPoints);
                            AvenirText receivedText = new AvenirText(dashakootFragment.getActivity());
                            receivedText.setFontPath("grbk");
                            receivedText.setLayoutParams(layoutParams);
                            receivedText.setGravity(Gravity.CENTER);
                            int receivedPadding = DashakootFragment.itemPadding;
                            receivedText.setPadding(receivedPadding, receivedPadding, receivedPadding, receivedPadding);
                            if ("Large".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                receivedText.setTextSize(17.0F);
                            } else if ("Small".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                receivedText.setTextSize(13.0F);
                            } else if ("Regular".equalsIgnoreCase(dashakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                receivedText.setTextSize(15.0F);
                            }
                            receivedText.setText(receivedPoints);
                            ImageView imageView = new ImageView(dashakootFragment.getActivity());
                            // The icon cell is 24 dp tall, converted through
                            // CalrolixAppHelper.dpToPx and truncated to whole pixels, with
                            // wrap-content width and weight 1.0 so it shares row width with the
                            // score columns; setAdjustViewBounds then keeps the drawable's aspect
                            // ratio within that height.
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    (int) CalrolixAppHelper.dpToPx(24.0F, dashakootFragment.getActivity()), 1.0F);
                            iconParams.gravity = Gravity.CENTER;
                            imageView.setLayoutParams(iconParams);
                            // Scores are parsed as doubles and truncated toward zero, so "1.5"
                            // becomes 1. A non-numeric value throws NumberFormatException, which
                            // the JSONException handler below does not catch.
                            int total = (int) Double.parseDouble(totalPoints);
                            // With total 8 and received 3, total / 2 is 4 and 3 < 4 picks the
                            // first drawable; with total 7 and received 3, integer division gives
                            // 3, 3 < 3 is false and the second drawable is shown. A full score
                            // always takes the second drawable, including a total of 0 with 0
                            // received.
                            int received = (int) Double.parseDouble(receivedPoints);
                            // less than half of the points counts as a failed match
                            int icon = total != received && received < total / 2 ? 2131230968 : 2131231249;
                            imageView.setAdjustViewBounds(true);
                            imageView.setImageResource(icon);
                            // Index 10 is the last of the eleven rows. It gets the highlighted
                            // background, extra vertical padding and bold score text; style 1
                            // passed to setTypeface is Typeface.BOLD, and the explicit SP size of
                            // 16 replaces the preference-based size set earlier for these two
                            // columns.
                            if (index == 10) {
                                row.setBackgroundColor(Color.parseColor("#ffcc00"));
                                row.setPadding(0, (int) CalrolixAppHelper.dpToPx(10.0F, dashakootFragment.getActivity()), 0,
                                        (int) CalrolixAppHelper.dpToPx(12.0F, dashakootFragment.getActivity()));
                                totalText.setTypeface(null, 1);
                                totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                receivedText.setTypeface(null, 1);
                                receivedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            }
                            // Child order fixes the column order: label, total, received, icon.
                            row.addView(labelText);
                            row.addView(totalText);
                            row.addView(receivedText);
                            row.addView(imageView);
                            // A one-pixel grey divider follows every row, including the
                            // highlighted last one, so the container ends up with 22 children for
                            // a full table.
                            View divider = new View(dashakootFragment.getActivity());
                            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            divider.setBackgroundColor(Color.parseColor("#cccccc"));
                            container.addView(row);
                            container.addView(divider);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Renders the nine-row table for kind 9 the same way the eleven-row table is built, with keys
     * from AshtakootFragment.ASHTAKOOT_NAMES and labels from nine resource strings that must stay
     * in the same order. Unlike that table, both score columns also get a text appearance style
     * before the preference size, and the highlighted last row is index 8.
     */
    private final void handleAshtakootaMessage(Message message) {
        AshtakootFragment ashtakootFragment = (AshtakootFragment) this.target.get();
        if (ashtakootFragment != null && ashtakootFragment.getView() != null) {
            String[] labels = new String[9];
            Resources resources = ashtakootFragment.getResources();
            // As in the eleven-row table, clearing happens before the 105 check, so a failure
            // status shows an empty table rather than stale scores.
            ViewGroup container = (LinearLayout) ashtakootFragment.getView().findViewById(2131427571);
            container.removeAllViews();
            labels[0] = resources.getString(2132019506);
            labels[1] = resources.getString(2132019537);
            labels[2] = resources.getString(2132019393);
            labels[3] = resources.getString(2132019642);
            labels[4] = resources.getString(2132018093);
            labels[5] = resources.getString(2132017786);
            labels[6] = resources.getString(2132017363);
            labels[7] = resources.getString(2132018270);
            labels[8] = resources.getString(2132019457);
            if (message.what == 105) {
                String response = (String) message.obj;
                try {
                    if (ashtakootFragment.getActivity() != null) {
                        // Code 10 selects this screen's ActionRunnable action, and it runs before
                        // parsing just as code 11 does for the eleven-row table.
                        ashtakootFragment.getActivity().runOnUiThread(new ActionRunnable(ashtakootFragment, 10));
                        JSONObject jsonObject = new JSONObject(response);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                        for (int index = 0; index < 9; index++) {
                            String[] names = AshtakootFragment.ASHTAKOOT_NAMES;
                            String totalPoints = jsonObject.getJSONObject(names[index]).getString("total_points");
                            String receivedPoints = jsonObject.getJSONObject(names[index]).getString("received_points");
                            LinearLayout row = new LinearLayout(ashtakootFragment.getActivity());
                            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            AvenirText labelText = new AvenirText(ashtakootFragment.getActivity());
                            labelText.setFontPath("grm");
                            labelText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.3F));
                            if ("Large".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                labelText.setTextSize(17.0F);
                            } else if ("Small".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                labelText.setTextSize(13.0F);
                            } else if ("Regular".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                labelText.setTextSize(15.0F);
                            }
                            int labelPadding = AshtakootFragment.itemPadding;
                            labelText.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
                            labelText.setText(labels[index]);
                            AvenirText totalText = new AvenirText(ashtakootFragment.getActivity());
                            totalText.setFontPath("grbk");
                            // The style is applied first and the preference size afterwards, so
                            // the style's text size is overwritten whenever font_size_type holds
                            // one of the three known values, while its other attributes such as
                            // colour remain.
                            totalText.setTextAppearance(ashtakootFragment.getActivity(), 2132084089);
                            totalText.setLayoutParams(layoutParams);
                            totalText.setGravity(Gravity.CENTER);
                            int totalPadding = AshtakootFragment.itemPadding;
                            totalText.setPadding(totalPadding, totalPadding, totalPadding, totalPadding);
                            if ("Large".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                totalText.setTextSize(17.0F);
                            } else if ("Small".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                totalText.setTextSize(13.0F);
                            } else if ("Regular".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                totalText.setTextSize(15.0F);
                            }
                            totalText.setText(totalPoints);
                            AvenirText receivedText = new AvenirText(ashtakootFragment.getActivity());
                            receivedText.setFontPath("grbk");
                            receivedText.setTextAppearance(ashtakootFragment.getActivity(), 2132084089);
                            receivedText.setLayoutParams(layoutParams);
                            receivedText.setGravity(Gravity.CENTER);
                            int receivedPadding = AshtakootFragment.itemPadding;
                            receivedText.setPadding(receivedPadding, receivedPadding, receivedPadding, receivedPadding);
                            if ("Large".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                receivedText.setTextSize(17.0F);
                            } else if ("Small".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                receivedText.setTextSize(13.0F);
                            } else if ("Regular".equalsIgnoreCase(ashtakootFragment.prefs.getString("font_size_type", "Regular"))) {
                                receivedText.setTextSize(15.0F);
                            }
                            receivedText.setText(receivedPoints);
                            ImageView imageView = new ImageView(ashtakootFragment.getActivity());
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    (int) CalrolixAppHelper.dpToPx(24.0F, ashtakootFragment.getActivity()), 1.0F);
                            iconParams.gravity = Gravity.CENTER;
                            imageView.setLayoutParams(iconParams);
                            // Same threshold as the eleven-row table. For instance total 3 with
                            // received 1 gives 3 / 2 = 1 and 1 < 1 is false, so a one-of-three
                            // score still shows the second drawable.
                            int total = (int) Double.parseDouble(totalPoints);
                            int received = (int) Double.parseDouble(receivedPoints);
                            // less than half of the points counts as a failed match
                            int icon = total != received && received < total / 2 ? 2131230968 : 2131231249;
                            imageView.setAdjustViewBounds(true);
                            imageView.setImageResource(icon);
                            // Index 8 is the ninth and last row. The loop bound 9, this index and
                            // the size of the labels array all have to change together if
                            // ASHTAKOOT_NAMES gains or loses an entry.
                            if (index == 8) {
                                row.setBackgroundColor(Color.parseColor("#ffcc00"));
                                row.setPadding(0, (int) CalrolixAppHelper.dpToPx(10.0F, ashtakootFragment.getActivity()), 0,
                                        (int) CalrolixAppHelper.dpToPx(12.0F, ashtakootFragment.getActivity()));
                                totalText.setTypeface(null, 1);
                                totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                receivedText.setTypeface(null, 1);
                                receivedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            }
                            row.addView(labelText);
                            row.addView(totalText);
                            row.addView(receivedText);
                            row.addView(imageView);
                            View divider = new View(ashtakootFragment.getActivity());
                            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            divider.setBackgroundColor(Color.parseColor("#cccccc"));
                            container.addView(row);
                            container.addView(divider);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills kind 10's comparison table with sixteen rows, each holding the male value, a centred
     * label and the female value. On what 105 both male_astro_details and female_astro_details
     * must exist and contain every key listed below; a missing one throws JSONException, which
     * stops the loop and leaves the rows built so far.
     */
    private final void handleAstroDetailsMessage(Message message) {
        AstroDetailsFragment astroDetailsFragment = (AstroDetailsFragment) this.target.get();
        if (astroDetailsFragment != null && astroDetailsFragment.getView() != null) {
            ViewGroup container = (LinearLayout) astroDetailsFragment.getView().findViewById(2131430025);
            // The progress bar is hidden and the container emptied before the status check, so
            // every message ends the loading state, whether or not it carries data.
            astroDetailsFragment.progressBar.setVisibility(View.GONE);
            container.removeAllViews();
            Resources resources = astroDetailsFragment.getResources();
            if (message.what == 105) {
                String response = (String) message.obj;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Keys are matched exactly as the payload spells them, including "Naksahtra",
                    // "NaksahtraLord" and the lowercase entries. keys and labels are parallel
                    // arrays of sixteen, and the loop bound 16 is hard-coded to that length.
                    String[] keys = {"Varna", "Vashya", "Yoni", "Gan", "Nadi", "SignLord", "Naksahtra", "NaksahtraLord",
                            "Charan", "Yog", "Karan", "Tithi", "yunja", "tatva", "name_alphabet", "paya"};
                    String[] labels = {resources.getString(2132019506), resources.getString(2132019537),
                            resources.getString(2132019642), resources.getString(2132017786),
                            resources.getString(2132018270), resources.getString(2132018844),
                            resources.getString(2132018273), resources.getString(2132018271),
                            resources.getString(2132017328), resources.getString(2132019637),
                            resources.getString(2132017329), resources.getString(2132019418),
                            resources.getString(2132017333), resources.getString(2132017332),
                            resources.getString(2132017330), resources.getString(2132017331)};
                    // Both objects are fetched before the loop, so a response lacking either one
                    // draws no rows at all.
                    JSONObject maleDetails = jsonObject.getJSONObject("male_astro_details");
                    JSONObject femaleDetails = jsonObject.getJSONObject("female_astro_details");
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                    for (int index = 0; index < 16; index++) {
                        LinearLayout row = new LinearLayout(astroDetailsFragment.getActivity());
                        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        // Odd indices 1, 3, 5 and so on get the translucent grey background, so
                        // the tint starts on the second row.
                        if (index % 2 != 0) {
                            row.setBackgroundColor(Color.parseColor("#80e5e5e5"));
                        }
                        AvenirText maleText = new AvenirText(astroDetailsFragment.getActivity());
                        maleText.setFontPath("grbk");
                        maleText.setLayoutParams(layoutParams);
                        int malePadding = AstroDetailsFragment.paddingPx;
                        maleText.setPadding(malePadding, malePadding, malePadding, malePadding);
                        // The two value columns sit against the centre label.
                        maleText.setGravity(Gravity.END);
                        if ("Large".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            maleText.setTextSize(17.0F);
                        } else if ("Small".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            maleText.setTextSize(13.0F);
                        } else if ("Regular".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            maleText.setTextSize(15.0F);
                        }
                        // Both value columns share this colour, while the centre label uses a
                        // different colour resource.
                        maleText.setTextColor(resources.getColor(2131100093));
                        // getString turns numbers and booleans in the payload into text, so a
                        // numeric value such as 3 is shown as "3"; only a key missing from the
                        // object throws.
                        maleText.setText(maleDetails.getString(keys[index]));
                        AvenirText labelText = new AvenirText(astroDetailsFragment.getActivity());
                        // The label column has weight 1.2 against 1.0 for each value column, so in
                        // a row of total weight 3.2 it takes 37.5 percent of the width.
                        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2F);
                        labelText.setFontPath("grm");
                        labelText.setLayoutParams(labelParams);
                        int labelPadding = AstroDetailsFragment.paddingPx;
                        labelText.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
                        labelText.setGravity(Gravity.CENTER);
                        labelText.setTextColor(resources.getColor(2131099694));
                        if ("Large".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            labelText.setTextSize(17.0F);
                        } else if ("Small".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            labelText.setTextSize(13.0F);
                        } else if ("Regular".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            labelText.setTextSize(15.0F);
                        }
                        labelText.setText(labels[index]);
                        AvenirText femaleText = new AvenirText(astroDetailsFragment.getActivity());
                        femaleText.setFontPath("grbk");
                        femaleText.setLayoutParams(layoutParams);
                        int femalePadding = AstroDetailsFragment.paddingPx;
                        femaleText.setPadding(femalePadding, femalePadding, femalePadding, femalePadding);
                        femaleText.setGravity(Gravity.START);
                        femaleText.setTextColor(resources.getColor(2131100093));
                        if ("Large".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            femaleText.setTextSize(17.0F);
                        } else if ("Small".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            femaleText.setTextSize(13.0F);
                        } else if ("Regular".equalsIgnoreCase(astroDetailsFragment.preferences.getString("font_size_type", "Regular"))) {
                            femaleText.setTextSize(15.0F);
                        }
                        femaleText.setText(femaleDetails.getString(keys[index]));
                        row.addView(maleText);
                        row.addView(labelText);
                        row.addView(femaleText);
                        container.addView(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For kind 13, fills a two-person comparison. For each person it sets a donut from
     * percentage_manglik_after_cancellation, yes or no for is_present and
     * is_mars_manglik_cancelled, and the manglik_report text; then it writes the conclusion report
     * and colours the conclusion card by the conclusion's match flag. Only what 105 is handled,
     * and a JSONException stops at the first missing field, keeping whatever was already set.
     */
    private final void handleMatchConclusionMessage(Message message) {
        app.daltetix.ManglikFragment matchManglikFragment = (app.daltetix.ManglikFragment) this.target.get();
        if (matchManglikFragment != null && matchManglikFragment.getView() != null) {
            Resources resources = matchManglikFragment.getResources();
            View view = matchManglikFragment.getView();
            // yes and no are looked up once and reused for all four flag texts.
            String yes = resources.getString(2132019635);
            String no = resources.getString(2132018317);
            TextView maleManglikText = (AvenirText) view.findViewById(2131428894);
            TextView maleCancelledText = (AvenirText) view.findViewById(2131428891);
            TextView maleReportText = (AvenirText) view.findViewById(2131428899);
            DonutProgress maleProgress = (DonutProgress) view.findViewById(2131428898);
            TextView femaleManglikText = (AvenirText) view.findViewById(2131428448);
            TextView femaleCancelledText = (AvenirText) view.findViewById(2131428446);
            TextView femaleReportText = (AvenirText) view.findViewById(2131428453);
            DonutProgress femaleProgress = (DonutProgress) view.findViewById(2131428452);
            TextView conclusionText = (AvenirText) view.findViewById(2131428463);
            // The cast means the element with this id must be an AvenirText in the layout, even
            // though only its background colour is changed here.
            View conclusionCard = (AvenirText) view.findViewById(2131427974);
            if (message.what == 105) {
                try {
                    String response = (String) message.obj;
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject male = jsonObject.getJSONObject("male");
                    JSONObject female = jsonObject.getJSONObject("female");
                    JSONObject conclusion = jsonObject.getJSONObject("conclusion");
                    // The male and female objects are stored on the fragment before any view is
                    // updated, so they stay set even if a later field turns out to be missing.
                    matchManglikFragment.maleReport = male;
                    matchManglikFragment.femaleReport = female;
                    // The percentage is read as a double and truncated, so 62.5 shows as 62 on the
                    // donut.
                    maleProgress.setProgress((int) male.getDouble("percentage_manglik_after_cancellation"));
                    if (male.getBoolean("is_present")) {
                        maleManglikText.setText(yes);
                    } else {
                        maleManglikText.setText(no);
                    }
                    if (male.getBoolean("is_mars_manglik_cancelled")) {
                        maleCancelledText.setText(yes);
                    } else {
                        maleCancelledText.setText(no);
                    }
                    maleReportText.setText(male.getString("manglik_report"));
                    femaleProgress.setProgress((int) female.getDouble("percentage_manglik_after_cancellation"));
                    if (female.getBoolean("is_present")) {
                        femaleManglikText.setText(yes);
                    } else {
                        femaleManglikText.setText(no);
                    }
                    if (female.getBoolean("is_mars_manglik_cancelled")) {
                        femaleCancelledText.setText(yes);
                    } else {
                        femaleCancelledText.setText(no);
                    }
                    femaleReportText.setText(female.getString("manglik_report"));
                    conclusionText.setText(conclusion.getString("report"));
                    // A true match uses the first card colour and returns; false falls through to
                    // the second colour. Both paths return, so nothing after the card colouring
                    // runs.
                    if (conclusion.getBoolean("match")) {
                        conclusionCard.setBackgroundColor(resources.getColor(2131100095));
                        return;
                    }
                    conclusionCard.setBackgroundColor(resources.getColor(2131100096));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * For kind 14, shows the matching summary: the ashtakoota received points out of 36, yes or no
     * for the manglik, rajju_dosha and vedha_dosha statuses, and the conclusion's match_report.
     * Each positive status shows the same drawable that the point tables use for a passing score,
     * and each negative one the drawable used for a below-half score. Only what 105 is handled.
     */
    private final void handleMatchSummaryMessage(Message message) {
        MatchingLoadingFragment matchingLoadingFragment = (MatchingLoadingFragment) this.target.get();
        if (matchingLoadingFragment != null && matchingLoadingFragment.getView() != null) {
            String yes = matchingLoadingFragment.getResources().getString(2132019635);
            String no = matchingLoadingFragment.getResources().getString(2132018317);
            View view = matchingLoadingFragment.getView();
            TextView verdictText = (AvenirText) view.findViewById(2131428921);
            TextView ashtakootaText = (AvenirText) view.findViewById(2131427570);
            TextView manglikText = (AvenirText) view.findViewById(2131428908);
            TextView rajjuText = (AvenirText) view.findViewById(2131429630);
            TextView vedhaText = (AvenirText) view.findViewById(2131430320);
            ImageView ashtakootaImage = (ImageView) view.findViewById(2131427569);
            ImageView manglikImage = (ImageView) view.findViewById(2131428906);
            ImageView rajjuImage = (ImageView) view.findViewById(2131429629);
            ImageView vedhaImage = (ImageView) view.findViewById(2131430319);
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) CalrolixAppHelper.dpToPx(24.0F, matchingLoadingFragment.getActivity())).gravity = Gravity.CENTER;
            if (message.what == 105) {
                try {
                    // Posted before parsing, as in the point tables, with action code 12, so it
                    // runs even if the response turns out to be malformed.
                    matchingLoadingFragment.getActivity().runOnUiThread(new ActionRunnable(matchingLoadingFragment, 12));
                    String response = (String) message.obj;
                    JSONObject jsonObject = new JSONObject(response);
                    // All five fields are read before any view changes, so a response missing one
                    // of them leaves the whole summary untouched.
                    String receivedPoints = jsonObject.getJSONObject("ashtakoota").getString("received_points");
                    String manglikStatus = jsonObject.getJSONObject("manglik").getString("status");
                    String rajjuStatus = jsonObject.getJSONObject("rajju_dosha").getString("status");
                    String vedhaStatus = jsonObject.getJSONObject("vedha_dosha").getString("status");
                    String matchReport = jsonObject.getJSONObject("conclusion").getString("match_report");
                    // The received points are shown exactly as sent, so "28" appears as "28/36"
                    // and "28.5" as "28.5/36".
                    ashtakootaText.setText(receivedPoints + "/36");
                    if (jsonObject.getJSONObject("ashtakoota").getBoolean("status")) {
                        ashtakootaImage.setImageResource(2131231249);
                    } else {
                        ashtakootaImage.setImageResource(2131230968);
                    }
                    // ashtakoota's status is read as a boolean, but these three are read with
                    // getString and compared with the literal "true", so a JSON true or the string
                    // "true" both count as yes, and anything else, including "True", counts as no.
                    if ("true".equals(manglikStatus)) {
                        manglikText.setText(yes);
                        manglikImage.setImageResource(2131231249);
                    } else {
                        manglikText.setText(no);
                        manglikImage.setImageResource(2131230968);
                    }
                    if ("true".equals(rajjuStatus)) {
                        rajjuText.setText(yes);
                        rajjuImage.setImageResource(2131231249);
                    } else {
                        rajjuText.setText(no);
                        rajjuImage.setImageResource(2131230968);
                    }
                    if ("true".equals(vedhaStatus)) {
                        vedhaText.setText(yes);
                        vedhaImage.setImageResource(2131231249);
                    } else {
                        vedhaText.setText(no);
                        vedhaImage.setImageResource(2131230968);
                    }
                    verdictText.setText(matchReport);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * For kind 11, checks only that the response is a JSON array and then hands the raw string to
     * DispatchRunnable code 11 on the fragment's activity. Any what other than 105 is ignored. A
     * response that is a JSON object rather than an array throws JSONException here, so nothing is
     * dispatched.
     */
    private final void handleChartMessage(Message message) {
        ChartFragment chartFragment = (ChartFragment) this.target.get();
        if (chartFragment != null && chartFragment.getView() != null && message.what == 105) {
            try {
                String response = (String) message.obj;
                // only validates that the payload is a JSON array
                new JSONArray(response);
                // The string itself is passed on, not the array parsed on the line above.
                chartFragment.activity.runOnUiThread(new DispatchRunnable(11, chartFragment, response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For a KpHoroscopeFragment target (kind 3), what 1 renders the houseSignificator array as one
     * row per house with a house label and four level columns. What 0 shows a cancellable
     * two-button dialog whose buttons are handled by KpFragmentClickListener codes 0 and 1. Other
     * what values do nothing.
     */
    private final void handleHouseSignificatorsMessage(Message message) {
        KpHoroscopeFragment fragment = (KpHoroscopeFragment) this.target.get();
        if (fragment != null && fragment.getView() != null) {
            int what = message.what;
            if (what != 0) {
                if (what == 1) {
                    try {
                        fragment.progressBar.setVisibility(View.GONE);
                        JSONArray jsonArray = new JSONObject((String) message.obj).getJSONArray("houseSignificator");
                        // Re-parsing the array from its own text yields an independent copy with
                        // the same contents, and the loop reads only from that copy.
                        JSONArray significators = new JSONArray(jsonArray.toString());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.3F);
                        // The four header texts get LevelHelpClickListener codes 0 to 3 every time
                        // data arrives, replacing any listeners set by an earlier message.
                        fragment.detailText1.setOnClickListener(new LevelHelpClickListener(fragment, 0));
                        fragment.detailText2.setOnClickListener(new LevelHelpClickListener(fragment, 1));
                        fragment.detailText3.setOnClickListener(new LevelHelpClickListener(fragment, 2));
                        fragment.detailText4.setOnClickListener(new LevelHelpClickListener(fragment, 3));
                        fragment.container.removeAllViews();
                        int index = 0;
                        // index is incremented mid-loop, after the zebra check and before the
                        // house label is written, so the first element is labelled house 1 and the
                        // tinted rows are the second, fourth and so on.
                        while (index < significators.length()) {
                            AvenirText level4Text = new AvenirText(fragment.getActivity());
                            AvenirText houseText = new AvenirText(fragment.getActivity());
                            AvenirText level1Text = new AvenirText(fragment.getActivity());
                            AvenirText level2Text = new AvenirText(fragment.getActivity());
                            AvenirText level3Text = new AvenirText(fragment.getActivity());
                            JSONObject jsonObject = significators.getJSONObject(index);
                            LinearLayout row = new LinearLayout(fragment.getActivity());
                            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // Rows are padded with the fragment's smallSpacing on the sides and
                            // topSpacing above and below.
                            int smallSpacing = fragment.smallSpacing;
                            int topSpacing = fragment.topSpacing;
                            row.setPadding(smallSpacing, topSpacing, smallSpacing, topSpacing);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            if (index % 2 == 1) {
                                row.setBackgroundColor(Color.parseColor("#f3f3f3"));
                            }
                            houseText.setFontPath("grbk");
                            houseText.setLayoutParams(labelParams);
                            houseText.setTextColor(Color.parseColor("#2d2d2d"));
                            // This table uses explicit SP sizes of 16, 12 and 14 for Large, Small
                            // and Regular, one step smaller than the point tables; any other
                            // preference value keeps the default size.
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                houseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                houseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                houseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            index++;
                            Resources resources = fragment.activity.getResources();
                            houseText.setText(resources.getString(2132017883) + " " + index);
                            JSONArray level1 = jsonObject.getJSONArray("level1");
                            // join writes string elements in quoted JSON form and the replace
                            // strips every double quote, so ["Sun","Mars"] becomes Sun and Mars on
                            // two lines, while an empty array shows "-". The same conversion is
                            // applied to level2, level3 and level4.
                            String level1Value = level1.length() > 0 ? level1.join("\n").replace("\"", "") : "-";
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            level1Text.setFontPath("grbk");
                            level1Text.setLayoutParams(layoutParams);
                            level1Text.setTextColor(Color.parseColor("#2d2d2d"));
                            level1Text.setText(level1Value);
                            JSONArray level2 = jsonObject.getJSONArray("level2");
                            String level2Value = level2.length() > 0 ? level2.join("\n").replace("\"", "") : "-";
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            level2Text.setFontPath("grbk");
                            level2Text.setLayoutParams(layoutParams);
                            level2Text.setTextColor(Color.parseColor("#2d2d2d"));
                            level2Text.setText(level2Value);
                            JSONArray level3 = jsonObject.getJSONArray("level3");
                            String level3Value = level3.length() > 0 ? level3.join("\n").replace("\"", "") : "-";
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            level3Text.setFontPath("grbk");
                            level3Text.setLayoutParams(layoutParams);
                            level3Text.setTextColor(Color.parseColor("#2d2d2d"));
                            level3Text.setText(level3Value);
                            JSONArray level4 = jsonObject.getJSONArray("level4");
                            String level4Value = level4.length() > 0 ? level4.join("\n").replace("\"", "") : "-";
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level4Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level4Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                level4Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            level4Text.setFontPath("grbk");
                            level4Text.setLayoutParams(layoutParams);
                            level4Text.setTextColor(Color.parseColor("#2d2d2d"));
                            level4Text.setText(level4Value);
                            row.addView(houseText);
                            row.addView(level1Text);
                            row.addView(level2Text);
                            row.addView(level3Text);
                            row.addView(level4Text);
                            fragment.container.addView(row);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } else {
                // The failure dialog is built on getContext() and is cancellable, so dismissing it
                // outside the buttons triggers neither listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setMessage(fragment.activity.getResources().getString(2132017651));
                builder.setCancelable(true);
                builder.setPositiveButton(fragment.activity.getResources().getString(2132017835), new KpFragmentClickListener(fragment, 0));
                builder.setNegativeButton(fragment.activity.getResources().getString(2132018720), new KpFragmentClickListener(fragment, 1));
                builder.create().show();
            }
        }
    }

    /**
     * For kind 4, what 1 reads aspects.planet_aspects and renders one row per aspect with the
     * aspecting planet, type, aspected planet and orb columns. What 0 shows a two-button dialog
     * handled by KpCompactClickListener codes 0 and 1. The progress bar is hidden only after both
     * JSON lookups succeed, so a malformed response leaves it visible.
     */
    private final void handleAspectsMessage(Message message) {
        KpCompactFragment fragment = (KpCompactFragment) this.target.get();
        if (fragment != null && fragment.getView() != null) {
            int what = message.what;
            if (what != 0) {
                if (what == 1) {
                    try {
                        JSONObject aspects = new JSONObject((String) message.obj).getJSONObject("aspects");
                        // Converting the aspects object to text and parsing it again gives a
                        // separate copy; planet_aspects must be an array inside it, or the whole
                        // message is dropped through the catch below.
                        JSONArray jsonArray = new JSONObject(aspects.toString()).getJSONArray("planet_aspects");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                        // The orb column gets weight 0.5 while the three name columns get 1.0
                        // each, so in a row of total weight 3.5 the orb takes one seventh of the
                        // width.
                        LinearLayout.LayoutParams orbParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5F);
                        fragment.progressBar.setVisibility(View.GONE);
                        // Cleared only after parsing succeeded, so a malformed response keeps the
                        // previously drawn aspects.
                        fragment.container.removeAllViews();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            AvenirText aspectingText = new AvenirText(fragment.activity);
                            AvenirText typeText = new AvenirText(fragment.activity);
                            AvenirText aspectedText = new AvenirText(fragment.activity);
                            AvenirText orbText = new AvenirText(fragment.activity);
                            LinearLayout row = new LinearLayout(fragment.activity);
                            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            int smallSpacing = fragment.smallSpacing;
                            int topSpacing = fragment.topSpacing;
                            row.setPadding(smallSpacing, topSpacing, smallSpacing, topSpacing);
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            if (index % 2 == 1) {
                                row.setBackgroundColor(Color.parseColor("#f3f3f3"));
                            }
                            aspectingText.setFontPath("grbk");
                            aspectingText.setLayoutParams(layoutParams);
                            aspectingText.setTextColor(Color.parseColor("#2d2d2d"));
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                aspectingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                aspectingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                aspectingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            typeText.setFontPath("grbk");
                            typeText.setLayoutParams(layoutParams);
                            typeText.setTextColor(Color.parseColor("#2d2d2d"));
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            aspectedText.setFontPath("grbk");
                            aspectedText.setLayoutParams(layoutParams);
                            aspectedText.setTextColor(Color.parseColor("#2d2d2d"));
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                aspectedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                aspectedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                aspectedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            orbText.setFontPath("grbk");
                            orbText.setLayoutParams(orbParams);
                            orbText.setTextColor(Color.parseColor("#2d2d2d"));
                            if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                orbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                            } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                orbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                            } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                orbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                            }
                            // Each setText is followed by its addView, so a missing key stops the
                            // method after part of this row was built. That partial row is never
                            // added to the container, and rows added in earlier iterations stay.
                            aspectingText.setText(jsonObject.getString("aspecting_planet"));
                            row.addView(aspectingText);
                            typeText.setText(jsonObject.getString("type"));
                            row.addView(typeText);
                            aspectedText.setText(jsonObject.getString("aspected_planet"));
                            row.addView(aspectedText);
                            orbText.setText(jsonObject.getString("orb"));
                            row.addView(orbText);
                            fragment.container.addView(row);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                builder.setMessage(fragment.activity.getResources().getString(2132017651));
                builder.setCancelable(true);
                builder.setPositiveButton(fragment.activity.getResources().getString(2132017835), new KpCompactClickListener(fragment, 0));
                builder.setNegativeButton(fragment.activity.getResources().getString(2132018720), new KpCompactClickListener(fragment, 1));
                builder.create().show();
            }
        }
    }

    /**
     * For kind 2, what 1 stores the houses array on the fragment as responseArray and inflates one
     * row layout per house, filling the house number, sign with degree, and the sign, nakshatra,
     * sub and sub-sub lords. The container is not cleared in this method, so a second data message
     * adds its rows after those already present. What 0 shows a two-button dialog handled by
     * HoroscopeDialogClickListener codes 0 and 1.
     */
    private final void handleHousesMessage(Message message) {
        KpInfoFragment kpInfoFragment = (KpInfoFragment) this.target.get();
        if (kpInfoFragment != null && kpInfoFragment.getView() != null) {
            int what = message.what;
            if (what != 0) {
                if (what == 1) {
                    try {
                        kpInfoFragment.pb.setVisibility(View.GONE);
                        JSONArray houses = new JSONObject((String) message.obj).getJSONArray("houses");
                        // responseArray is replaced with a fresh copy of the houses array before
                        // any row is drawn, so code reading that field sees this response even if
                        // drawing fails later.
                        kpInfoFragment.responseArray = new JSONArray(houses.toString());
                        int index = 0;
                        while (index < kpInfoFragment.responseArray.length()) {
                            // inflate with attachToRoot false gives the row layout params suited
                            // to the container without adding it; the explicit addView at the end
                            // of the loop attaches it.
                            View row = LayoutInflater.from(kpInfoFragment.getActivity()).inflate(2131624942, kpInfoFragment.container, false);
                            View rowParent = (LinearLayout) row.findViewById(2131429305);
                            // The tint test uses index before it is incremented below, so the
                            // second, fourth and later rows get the grey background.
                            if (index % 2 != 0) {
                                rowParent.setBackgroundColor(Color.parseColor("#f3f3f3"));
                            }
                            Object[] signArgs = new Object[2];
                            Object[] degreeArgs = new Object[3];
                            JSONObject house = kpInfoFragment.responseArray.getJSONObject(index);
                            String signName = house.getString("sign_name");
                            // The key is spelled "norm_degee" in the payload and is read as a
                            // double. Worked example: 15.7625 gives degrees 15, minutesValue
                            // 45.75, minutes 45 and seconds (int)(0.75 * 60) = 45, each part then
                            // passed through KpInfoFragment.padTwoDigits before formatting.
                            double degree = house.getDouble("norm_degee");
                            int degrees = (int) degree;
                            double minutesValue = (degree - degrees) * 60.0;
                            int minutes = (int) minutesValue;
                            degreeArgs[0] = KpInfoFragment.padTwoDigits(degrees);
                            degreeArgs[1] = KpInfoFragment.padTwoDigits(minutes);
                            degreeArgs[2] = KpInfoFragment.padTwoDigits((int) ((minutesValue - minutes) * 60.0));
                            signArgs[0] = signName;
                            // The format appends degree, minute and second signs to the three
                            // parts, and signArgs[1] starts with a newline, so the combined text
                            // is the sign name, a space, a line break and then the angle, for
                            // example 15°45′45″ on the second line.
                            signArgs[1] = "\n" + String.format("%1$s\u00b0%2$s\u2032%3$s\u2033", degreeArgs);
                            String signWithDegree = String.format("%1$s %2$s", signArgs);
                            String signLord = house.getString("sign_lord");
                            String nakshatraLord = house.getString("nakshatra_lord");
                            String subLord = house.getString("sub_lord");
                            String subSubLord = house.getString("sub_sub_lord");
                            AvenirText houseNoText = (AvenirText) row.findViewById(2131428636);
                            houseNoText.setFontPath("grm");
                            // Incremented here, after the tint test and before the house number is
                            // written, so numbering runs from 1.
                            index++;
                            AvenirText degreeText = (AvenirText) row.findViewById(2131429858);
                            degreeText.setFontPath("grbk");
                            AvenirText signLordText = (AvenirText) row.findViewById(2131429875);
                            signLordText.setFontPath("grbk");
                            AvenirText nakshatraLordText = (AvenirText) row.findViewById(2131429168);
                            nakshatraLordText.setFontPath("grbk");
                            AvenirText subLordText = (AvenirText) row.findViewById(2131429737);
                            subLordText.setFontPath("grbk");
                            AvenirText subSubLordText = (AvenirText) row.findViewById(2131429914);
                            subSubLordText.setFontPath("grbk");
                            // Hindi names are shown in full, other languages as two-letter abbreviations
                            if (kpInfoFragment.currentDate.equalsIgnoreCase("hi")) {
                                // Both branches set the house number and degree text the same way;
                                // only the four lord columns differ, full names in one branch and
                                // their first two characters in the other.
                                houseNoText.setText("" + index);
                                degreeText.setText(signWithDegree);
                                signLordText.setText(signLord);
                                nakshatraLordText.setText(nakshatraLord);
                                subLordText.setText(subLord);
                                subSubLordText.setText(subSubLord);
                            } else {
                                houseNoText.setText("" + index);
                                degreeText.setText(signWithDegree);
                                // substring(0, 2) requires every lord name to have at least two
                                // characters; a shorter one throws
                                // StringIndexOutOfBoundsException, which the JSONException handler
                                // does not catch.
                                signLordText.setText(signLord.substring(0, 2));
                                nakshatraLordText.setText(nakshatraLord.substring(0, 2));
                                subLordText.setText(subLord.substring(0, 2));
                                subSubLordText.setText(subSubLord.substring(0, 2));
                            }
                            kpInfoFragment.container.addView(row);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(kpInfoFragment.activity);
                builder.setMessage(kpInfoFragment.activity.getResources().getString(2132017651));
                builder.setCancelable(true);
                builder.setPositiveButton(kpInfoFragment.activity.getResources().getString(2132017835), new HoroscopeDialogClickListener(kpInfoFragment, 0));
                builder.setNegativeButton(kpInfoFragment.activity.getResources().getString(2132018720), new HoroscopeDialogClickListener(kpInfoFragment, 1));
                builder.create().show();
            }
        }
    }

    /**
     * For kind 7, what 1 and what 3 run identical code: the result layout is shown and the
     * conclusion text set, then is_pitri_dosha_present picks between listing rules_matched with
     * their count on a #ffd6cc report background, or hiding the rules area with a count of 0 on
     * #d6f5d6. What 0 shows a failure dialog only while getActivity() is non-null, and any other
     * what does nothing.
     */
    private final void handlePitriDoshaMessage(Message message) {
        PitraDoshaFragment pitraDoshaFragment = (PitraDoshaFragment) this.target.get();
        if (pitraDoshaFragment != null) {
            View view = pitraDoshaFragment.getView();
            if (view != null) {
                View resultLayout = (RelativeLayout) view.findViewById(2131428608);
                AvenirText reportText = (AvenirText) view.findViewById(2131427973);
                TextView presentText = (AvenirText) view.findViewById(2131429525);
                TextView rulesCountText = (AvenirText) view.findViewById(2131429714);
                View possibilitiesTitle = (AvenirText) view.findViewById(2131428922);
                ImageView statusImage = (ImageView) view.findViewById(2131428443);
                View progressBar = (ProgressBar) view.findViewById(2131428837);
                View rulesLayout = (LinearLayout) view.findViewById(2131428286);
                LinearLayout rulesContainer = (LinearLayout) view.findViewById(2131429713);
                // Padding and extra line spacing are converted from 16 dp and 1.5 dp once per
                // message and shared by every rule row built below.
                int padding = (int) CalrolixAppHelper.dpToPx(16.0F, pitraDoshaFragment.getContext());
                float lineSpacing = CalrolixAppHelper.dpToPx(1.5F, pitraDoshaFragment.getContext());
                int what = message.what;
                if (what != 0) {
                    if (what == 1) {
                        try {
                            resultLayout.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = new JSONObject((String) message.obj);
                            // The full parsed payload is written to logcat under the tag
                            // PitraDoshaFrag on every data message.
                            Log.d("PitraDoshaFrag", "handleMessage: " + jsonObject.toString());
                            reportText.setText(jsonObject.getString("conclusion"));
                            if (jsonObject.getBoolean("is_pitri_dosha_present")) {
                                progressBar.setVisibility(View.GONE);
                                rulesLayout.setVisibility(View.VISIBLE);
                                JSONArray rules = jsonObject.getJSONArray("rules_matched");
                                presentText.setText(pitraDoshaFragment.host.getResources().getString(2132019635));
                                // The count is the number of matched rule strings, so a
                                // three-element array shows "3", and the rules container is
                                // emptied first so a repeated message does not duplicate entries.
                                rulesCountText.setText("" + rules.length());
                                rulesContainer.removeAllViews();
                                for (int index = 0; index < rules.length(); index++) {
                                    AvenirText ruleText = new AvenirText(pitraDoshaFragment.getContext());
                                    ruleText.setText(rules.getString(index));
                                    ruleText.setPadding(padding, padding, padding, padding);
                                    ruleText.setTextColor(Color.parseColor("#2d2d2d"));
                                    // setLineSpacing adds the converted 1.5 dp to each line and
                                    // multiplies line height by 1.5.
                                    ruleText.setLineSpacing(lineSpacing, 1.5F);
                                    if ("Large".equalsIgnoreCase(pitraDoshaFragment.prefs.getString("font_size_type", "Regular"))) {
                                        ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                                    } else if ("Small".equalsIgnoreCase(pitraDoshaFragment.prefs.getString("font_size_type", "Regular"))) {
                                        ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    } else if ("Regular".equalsIgnoreCase(pitraDoshaFragment.prefs.getString("font_size_type", "Regular"))) {
                                        ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    }
                                    // Here even indices are tinted, so the first rule gets the
                                    // grey background, the reverse of the KP tables where the
                                    // second row is tinted.
                                    if (index % 2 == 0) {
                                        ruleText.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                    }
                                    rulesContainer.addView(ruleText);
                                }
                                statusImage.setImageResource(2131231623);
                                reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                                return;
                            }
                            // In the absent case both the layout holding the rules and the rules
                            // container itself are hidden, and the count is set to "0" rather than
                            // read from the payload.
                            rulesLayout.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            possibilitiesTitle.setVisibility(View.GONE);
                            presentText.setText(pitraDoshaFragment.host.getResources().getString(2132018317));
                            rulesCountText.setText("0");
                            rulesContainer.setVisibility(View.GONE);
                            statusImage.setImageResource(2131231644);
                            reportText.setBackgroundColor(Color.parseColor("#d6f5d6"));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // What 3 repeats the what 1 branch line for line; a change to one has to be
                    // copied to the other to keep both statuses rendering alike.
                    if (what == 3) {
                        try {
                            resultLayout.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = new JSONObject((String) message.obj);
                            Log.d("PitraDoshaFrag", "handleMessage: " + jsonObject.toString());
                            reportText.setText(jsonObject.getString("conclusion"));
                            if (jsonObject.getBoolean("is_pitri_dosha_present")) {
                                progressBar.setVisibility(View.GONE);
                                rulesLayout.setVisibility(View.VISIBLE);
                                JSONArray rules = jsonObject.getJSONArray("rules_matched");
                                presentText.setText(pitraDoshaFragment.host.getResources().getString(2132019635));
                                rulesCountText.setText("" + rules.length());
                                rulesContainer.removeAllViews();
                                for (int index = 0; index < rules.length(); index++) {
                                    AvenirText ruleText = new AvenirText(pitraDoshaFragment.getContext());
                                    ruleText.setText(rules.getString(index));
                                    ruleText.setPadding(padding, padding, padding, padding);
                                    ruleText.setTextColor(Color.parseColor("#2d2d2d"));
                                    ruleText.setLineSpacing(lineSpacing, 1.5F);
                                    if ("Large".equalsIgnoreCase(pitraDoshaFragment.prefs.getString("font_size_type", "Regular"))) {
                                        ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                                    } else if ("Small".equalsIgnoreCase(pitraDoshaFragment.prefs.getString("font_size_type", "Regular"))) {
                                        ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    } else if ("Regular".equalsIgnoreCase(pitraDoshaFragment.prefs.getString("font_size_type", "Regular"))) {
                                        ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    }
                                    if (index % 2 == 0) {
                                        ruleText.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                    }
                                    rulesContainer.addView(ruleText);
                                }
                                statusImage.setImageResource(2131231623);
                                reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                                return;
                            }
                            rulesLayout.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            possibilitiesTitle.setVisibility(View.GONE);
                            presentText.setText(pitraDoshaFragment.host.getResources().getString(2132018317));
                            rulesCountText.setText("0");
                            rulesContainer.setVisibility(View.GONE);
                            statusImage.setImageResource(2131231644);
                            reportText.setBackgroundColor(Color.parseColor("#d6f5d6"));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else if (pitraDoshaFragment.getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(pitraDoshaFragment.getContext());
                    builder.setMessage(pitraDoshaFragment.getActivity().getResources().getString(2132017651));
                    builder.setCancelable(true);
                    builder.setPositiveButton(pitraDoshaFragment.host.getResources().getString(2132017835), new PitraDoshaDialogListener(pitraDoshaFragment, 0));
                    builder.setNegativeButton(pitraDoshaFragment.host.getResources().getString(2132018720), new PitraDoshaDialogListener(pitraDoshaFragment, 1));
                    builder.create().show();
                }
            }
        }
    }

    /**
     * For kind 8, what 1 and what 3 both hide the progress bar, show the result layout and fill
     * the consideration date, a yes or no for is_saturn_retrograde, the moon and Saturn signs and
     * the is_undergoing_sadhesati text, with sadhesati_status choosing the report background. What
     * 0 shows the failure dialog only when the fragment has an activity and is not detached. Other
     * what values do nothing.
     */
    private final void handleSadheSatiMessage(Message message) {
        SadhesatiFragment sadhesatiFragment = (SadhesatiFragment) this.target.get();
        if (sadhesatiFragment != null) {
            View view = sadhesatiFragment.getView();
            if (view != null) {
                View resultLayout = (RelativeLayout) view.findViewById(2131428608);
                AvenirText reportText = (AvenirText) view.findViewById(2131427973);
                TextView considerationDateText = (AvenirText) view.findViewById(2131428004);
                TextView saturnRetroText = (AvenirText) view.findViewById(2131428713);
                TextView moonSignText = (AvenirText) view.findViewById(2131428999);
                TextView saturnSignText = (AvenirText) view.findViewById(2131429730);
                ImageView statusImage = (ImageView) view.findViewById(2131428443);
                View progressBar = (ProgressBar) view.findViewById(2131428837);
                int what = message.what;
                if (what != 0) {
                    if (what != 1) {
                        if (what == 3) {
                            try {
                                progressBar.setVisibility(View.GONE);
                                resultLayout.setVisibility(View.VISIBLE);
                                String response = (String) message.obj;
                                JSONObject jsonObject = new JSONObject(response);
                                Log.d("SadheSatiFrag", "handleMessage: " + jsonObject);
                                considerationDateText.setText(jsonObject.getString("consideration_date"));
                                if (jsonObject.getBoolean("is_saturn_retrograde")) {
                                    saturnRetroText.setText(sadhesatiFragment.getResources().getString(2132019635));
                                } else {
                                    saturnRetroText.setText(sadhesatiFragment.getResources().getString(2132018317));
                                }
                                moonSignText.setText(jsonObject.getString("moon_sign"));
                                saturnSignText.setText(jsonObject.getString("saturn_sign"));
                                // is_undergoing_sadhesati is read with getString, so it is
                                // displayed as text; a JSON boolean there would appear as "true"
                                // or "false".
                                reportText.setText(jsonObject.getString("is_undergoing_sadhesati"));
                                // The status image is set only in the true case; when false it
                                // keeps whatever drawable it already had, from the layout or an
                                // earlier message.
                                if (jsonObject.getBoolean("sadhesati_status")) {
                                    statusImage.setImageResource(2131231623);
                                    reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                                } else {
                                    reportText.setBackgroundColor(Color.parseColor("#d6f5d6"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            progressBar.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.VISIBLE);
                            String response = (String) message.obj;
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("SadheSatiFrag", "handleMessage: " + jsonObject);
                            considerationDateText.setText(jsonObject.getString("consideration_date"));
                            if (jsonObject.getBoolean("is_saturn_retrograde")) {
                                saturnRetroText.setText(sadhesatiFragment.getResources().getString(2132019635));
                            } else {
                                saturnRetroText.setText(sadhesatiFragment.getResources().getString(2132018317));
                            }
                            moonSignText.setText(jsonObject.getString("moon_sign"));
                            saturnSignText.setText(jsonObject.getString("saturn_sign"));
                            reportText.setText(jsonObject.getString("is_undergoing_sadhesati"));
                            if (jsonObject.getBoolean("sadhesati_status")) {
                                statusImage.setImageResource(2131231623);
                                reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                            } else {
                                reportText.setBackgroundColor(Color.parseColor("#d6f5d6"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (sadhesatiFragment.getActivity() != null && !sadhesatiFragment.isDetached()) {
                    Context context = sadhesatiFragment.getContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(sadhesatiFragment.host.getResources().getString(2132017651));
                    builder.setCancelable(true);
                    builder.setPositiveButton(sadhesatiFragment.host.getResources().getString(2132017835), new SadhesatiDialogListener(sadhesatiFragment, 0));
                    builder.setNegativeButton(sadhesatiFragment.host.getResources().getString(2132018720), new SadhesatiDialogListener(sadhesatiFragment, 1));
                    builder.create().show();
                }
            }
        }
    }

    /**
     * For kind 6, every message first hides both rule titles and empties both rule containers, a
     * failure status included. On what 1 or 3 it sets the report, status and percentage texts;
     * when is_present is true it lists manglik_present_rule's based_on_aspect and based_on_house
     * rules, otherwise it reveals the no-dosha layout. What 0 shows a failure dialog when the
     * fragment has an activity.
     */
    private final void handleManglikMessage(Message message) {
        ManglikFragment manglikFragment = (ManglikFragment) this.target.get();
        if (manglikFragment != null) {
            View view = manglikFragment.getView();
            if (view != null) {
                View resultLayout = (RelativeLayout) view.findViewById(2131428608);
                AvenirText reportText = (AvenirText) view.findViewById(2131428905);
                TextView statusText = (AvenirText) view.findViewById(2131428909);
                TextView percentageText = (AvenirText) view.findViewById(2131428907);
                View aspectTitle = (AvenirText) view.findViewById(2131427582);
                View houseTitle = (AvenirText) view.findViewById(2131428638);
                ImageView statusImage = (ImageView) view.findViewById(2131428443);
                // Resetting before the status check means a what 0 failure also removes rules left
                // from an earlier successful message.
                aspectTitle.setVisibility(View.GONE);
                houseTitle.setVisibility(View.GONE);
                View progressBar = (ProgressBar) view.findViewById(2131428837);
                ViewGroup aspectContainer = (LinearLayout) view.findViewById(2131427581);
                ViewGroup houseContainer = (LinearLayout) view.findViewById(2131428635);
                View noDoshaLayout = (LinearLayout) view.findViewById(2131429652);
                aspectContainer.removeAllViews();
                houseContainer.removeAllViews();
                // Converted once per message and shared by every rule row in both lists.
                int padding = (int) CalrolixAppHelper.dpToPx(16.0F, manglikFragment.getContext());
                float lineSpacing = CalrolixAppHelper.dpToPx(1.5F, manglikFragment.getContext());
                int what = message.what;
                if (what != 0) {
                    if (what == 1) {
                        try {
                            resultLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject((String) message.obj);
                            boolean present = jsonObject.getBoolean("is_present");
                            // The percentage keeps the payload's text with "%" appended, so 25
                            // becomes "25%" and 12.5 becomes "12.5%"; no truncation happens here,
                            // unlike the donut on the matching screen.
                            String percentage = jsonObject.getString("percentage_manglik_after_cancellation") + "%";
                            String report = jsonObject.getString("manglik_report");
                            String status = jsonObject.getString("manglik_status");
                            reportText.setText(report);
                            statusText.setText(status);
                            percentageText.setText(percentage);
                            if (present) {
                                JSONObject presentRule = jsonObject.getJSONObject("manglik_present_rule");
                                JSONArray basedOnAspect = presentRule.getJSONArray("based_on_aspect");
                                JSONArray basedOnHouse = presentRule.getJSONArray("based_on_house");
                                // An empty based_on_aspect array leaves its title hidden and adds
                                // nothing, and the same holds for based_on_house below, so a
                                // present dosha with two empty arrays shows only the texts and the
                                // status image.
                                if (basedOnAspect.length() > 0) {
                                    aspectTitle.setVisibility(View.VISIBLE);
                                    for (int index = 0; index < basedOnAspect.length(); index++) {
                                        AvenirText ruleText = new AvenirText(manglikFragment.getContext());
                                        ruleText.setText(basedOnAspect.getString(index));
                                        ruleText.setPadding(padding, padding, padding, padding);
                                        ruleText.setTextColor(Color.parseColor("#2d2d2d"));
                                        ruleText.setLineSpacing(lineSpacing, 1.5F);
                                        if ("Large".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                                        } else if ("Small".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                        } else if ("Regular".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                        }
                                        if (index % 2 == 0) {
                                            ruleText.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                        }
                                        aspectContainer.addView(ruleText);
                                        reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                                    }
                                }
                                if (basedOnHouse.length() > 0) {
                                    houseTitle.setVisibility(View.VISIBLE);
                                    for (int index = 0; index < basedOnHouse.length(); index++) {
                                        AvenirText ruleText = new AvenirText(manglikFragment.getContext());
                                        ruleText.setText(basedOnHouse.getString(index));
                                        ruleText.setPadding(padding, padding, padding, padding);
                                        ruleText.setTextColor(Color.parseColor("#2d2d2d"));
                                        ruleText.setLineSpacing(lineSpacing, 1.5F);
                                        if ("Large".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                                        } else if ("Small".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                        } else if ("Regular".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                        }
                                        if (index % 2 == 0) {
                                            ruleText.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                        }
                                        houseContainer.addView(ruleText);
                                    }
                                }
                                statusImage.setImageResource(2131231623);
                                reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            noDoshaLayout.setVisibility(View.VISIBLE);
                            statusImage.setImageResource(2131231644);
                            reportText.setBackgroundColor(Color.parseColor("#d6f5d6"));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // What 3 repeats the what 1 branch line for line, so both statuses have to be
                    // edited together.
                    if (what == 3) {
                        try {
                            resultLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject((String) message.obj);
                            boolean present = jsonObject.getBoolean("is_present");
                            String percentage = jsonObject.getString("percentage_manglik_after_cancellation") + "%";
                            String report = jsonObject.getString("manglik_report");
                            String status = jsonObject.getString("manglik_status");
                            reportText.setText(report);
                            statusText.setText(status);
                            percentageText.setText(percentage);
                            if (present) {
                                JSONObject presentRule = jsonObject.getJSONObject("manglik_present_rule");
                                JSONArray basedOnAspect = presentRule.getJSONArray("based_on_aspect");
                                JSONArray basedOnHouse = presentRule.getJSONArray("based_on_house");
                                if (basedOnAspect.length() > 0) {
                                    aspectTitle.setVisibility(View.VISIBLE);
                                    for (int index = 0; index < basedOnAspect.length(); index++) {
                                        AvenirText ruleText = new AvenirText(manglikFragment.getContext());
                                        ruleText.setText(basedOnAspect.getString(index));
                                        ruleText.setPadding(padding, padding, padding, padding);
                                        ruleText.setTextColor(Color.parseColor("#2d2d2d"));
                                        ruleText.setLineSpacing(lineSpacing, 1.5F);
                                        if ("Large".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                                        } else if ("Small".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                        } else if ("Regular".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                        }
                                        if (index % 2 == 0) {
                                            ruleText.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                        }
                                        aspectContainer.addView(ruleText);
                                        reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                                    }
                                }
                                if (basedOnHouse.length() > 0) {
                                    houseTitle.setVisibility(View.VISIBLE);
                                    for (int index = 0; index < basedOnHouse.length(); index++) {
                                        AvenirText ruleText = new AvenirText(manglikFragment.getContext());
                                        ruleText.setText(basedOnHouse.getString(index));
                                        ruleText.setPadding(padding, padding, padding, padding);
                                        ruleText.setTextColor(Color.parseColor("#2d2d2d"));
                                        ruleText.setLineSpacing(lineSpacing, 1.5F);
                                        if ("Large".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                                        } else if ("Small".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                        } else if ("Regular".equalsIgnoreCase(manglikFragment.prefs.getString("font_size_type", "Regular"))) {
                                            ruleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                        }
                                        if (index % 2 == 0) {
                                            ruleText.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                        }
                                        houseContainer.addView(ruleText);
                                    }
                                }
                                statusImage.setImageResource(2131231623);
                                reportText.setBackgroundColor(Color.parseColor("#ffd6cc"));
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            noDoshaLayout.setVisibility(View.VISIBLE);
                            statusImage.setImageResource(2131231644);
                            reportText.setBackgroundColor(Color.parseColor("#d6f5d6"));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                } else if (manglikFragment.getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(manglikFragment.getContext());
                    builder.setMessage(manglikFragment.host.getResources().getString(2132017651));
                    builder.setCancelable(true);
                    builder.setPositiveButton(manglikFragment.host.getResources().getString(2132017835), new ManglikDialogListener(manglikFragment, 0));
                    builder.setNegativeButton(manglikFragment.host.getResources().getString(2132018720), new ManglikDialogListener(manglikFragment, 1));
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Dispatches on kind, not on message.what. Kinds 0, 1 and 5 render inline and the rest call a
     * private renderer, and every case returns so none falls through. The chosen code then
     * interprets message.what itself.
     */
    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            // Kind 0 expects a KpSignificatorsFragment. What 1 and what 0 both hide the progress
            // view held in binding.firstView; what 1 then hands the response to populate, and what
            // 0 shows a two-button dialog handled by HomeOrRetryClickListener codes 0 and 1.
            case 0: {
                KpSignificatorsFragment significatorsFragment = (KpSignificatorsFragment) this.target.get();
                if (significatorsFragment != null && significatorsFragment.getView() != null) {
                    int what = message.what;
                    if (what != 0) {
                        if (what == 1) {
                            ((ProgressBar) significatorsFragment.binding.firstView).setVisibility(View.GONE);
                            significatorsFragment.planetRows.clear();
                            // lastResponse is assigned before populate runs, so the fragment keeps
                            // the latest raw response even if populate fails, and planetRows is
                            // cleared first so populate starts from an empty list.
                            KpSignificatorsFragment.populate(significatorsFragment, significatorsFragment.lastResponse = (String) message.obj);
                        }
                    } else {
                        ((ProgressBar) significatorsFragment.binding.firstView).setVisibility(View.GONE);
                        Context context = significatorsFragment.getContext();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(significatorsFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(significatorsFragment.activity.getResources().getString(2132017835), new HomeOrRetryClickListener(significatorsFragment, 0));
                        builder.setNegativeButton(significatorsFragment.activity.getResources().getString(2132018720), new HomeOrRetryClickListener(significatorsFragment, 1));
                        builder.create().show();
                    }
                }
                return;
            }
            // Kind 1 expects a KpResultFragment and, on what 1, renders aspects.house_aspects as
            // rows of planet, aspect type, house and orb; what 0 shows a two-button dialog handled
            // by ProfileDialogClickListener codes 0 and 1.
            case 1: {
                KpResultFragment houseAspectsFragment = (KpResultFragment) this.target.get();
                if (houseAspectsFragment != null && houseAspectsFragment.getView() != null) {
                    int what = message.what;
                    if (what != 0) {
                        if (what == 1) {
                            try {
                                houseAspectsFragment.pb.setVisibility(View.GONE);
                                String response = (String) message.obj;
                                JSONArray jsonArray = new JSONObject(response).getJSONObject("aspects")
                                        .getJSONArray("house_aspects");
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                                LinearLayout.LayoutParams orbParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5F);
                                // Cleared only after the house_aspects array was found, so a
                                // malformed response keeps the previous rows on screen.
                                houseAspectsFragment.container.removeAllViews();
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(index);
                                    FragmentActivity activity = houseAspectsFragment.getActivity();
                                    LinearLayout row = new LinearLayout(activity);
                                    AvenirText planetText = new AvenirText(houseAspectsFragment.getActivity());
                                    AvenirText typeText = new AvenirText(houseAspectsFragment.getActivity());
                                    AvenirText houseText = new AvenirText(houseAspectsFragment.getActivity());
                                    AvenirText orbText = new AvenirText(houseAspectsFragment.getActivity());
                                    row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    int paddingSmall = houseAspectsFragment.paddingSmall;
                                    int paddingLarge = houseAspectsFragment.paddingLarge;
                                    row.setPadding(paddingSmall, paddingLarge, paddingSmall, paddingLarge);
                                    row.setOrientation(LinearLayout.HORIZONTAL);
                                    // Rows at odd indices, the second, fourth and so on, get the
                                    // grey background.
                                    if (index % 2 == 1) {
                                        row.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                    }
                                    planetText.setFontPath("grbk");
                                    planetText.setLayoutParams(layoutParams);
                                    planetText.setTextColor(Color.parseColor("#2d2d2d"));
                                    if ("Large".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        planetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        planetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        planetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    typeText.setFontPath("grbk");
                                    typeText.setLayoutParams(layoutParams);
                                    typeText.setTextColor(Color.parseColor("#2d2d2d"));
                                    if ("Large".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    // natal_house_id is zero-based in the payload and shown
                                    // one-based in parentheses after the house name, so id 0 with
                                    // natal_house "X" displays "X(1)". It is read outside the
                                    // inner try, so a missing id aborts the whole loop through the
                                    // outer catch, while a missing string field only skips this
                                    // row.
                                    int houseNumber = jsonObject.getInt("natal_house_id") + 1;
                                    houseText.setFontPath("grbk");
                                    houseText.setLayoutParams(layoutParams);
                                    houseText.setTextColor(Color.parseColor("#2d2d2d"));
                                    if ("Large".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        houseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        houseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        houseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    orbText.setFontPath("grbk");
                                    orbText.setLayoutParams(orbParams);
                                    orbText.setTextColor(Color.parseColor("#2d2d2d"));
                                    if ("Large".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        orbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        orbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(houseAspectsFragment.preferences.getString("font_size_type", "Regular"))) {
                                        orbText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    // The inner try lets the loop continue past a row with a
                                    // missing field, and the row joins the container only after
                                    // all four fields succeeded.
                                    try {
                                        planetText.setText(jsonObject.getString("natal_planet"));
                                        row.addView(planetText);
                                        typeText.setText(jsonObject.getString("type"));
                                        row.addView(typeText);
                                        houseText.setText(jsonObject.getString("natal_house") + "(" + houseNumber + ")");
                                        row.addView(houseText);
                                        orbText.setText(jsonObject.getString("orb"));
                                        row.addView(orbText);
                                        houseAspectsFragment.container.addView(row);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Activity activity = houseAspectsFragment.activity;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(houseAspectsFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(houseAspectsFragment.activity.getResources().getString(2132017835), new ProfileDialogClickListener(houseAspectsFragment, 0));
                        builder.setNegativeButton(houseAspectsFragment.activity.getResources().getString(2132018720), new ProfileDialogClickListener(houseAspectsFragment, 1));
                        builder.create().show();
                    }
                }
                return;
            }
            case 2:
                this.handleHousesMessage(message);
                return;
            case 3:
                this.handleHouseSignificatorsMessage(message);
                return;
            case 4:
                this.handleAspectsMessage(message);
                return;
            // Kind 5 expects a KpDetailFragment and, on what 1, renders planetSignificator as one
            // row per planet: a name taken from the twelve resource strings by position, level1
            // and level2 as plain strings, and level3 and level4 joined with commas. What 0 shows
            // a two-button dialog handled by KpDetailClickListener codes 0 and 1.
            case 5: {
                KpDetailFragment fragment = (KpDetailFragment) this.target.get();
                if (fragment != null && fragment.getView() != null) {
                    int what = message.what;
                    if (what != 0) {
                        if (what == 1) {
                            try {
                                fragment.progressBar.setVisibility(View.GONE);
                                JSONArray jsonArray = new JSONObject((String) message.obj).getJSONArray("planetSignificator");
                                JSONArray significators = new JSONArray(jsonArray.toString());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.3F);
                                // The four header texts get HelpClickListener codes 0 to 3 each
                                // time data arrives, replacing earlier listeners.
                                fragment.detailText1.setOnClickListener(new HelpClickListener(fragment, 0));
                                fragment.detailText2.setOnClickListener(new HelpClickListener(fragment, 1));
                                fragment.detailText3.setOnClickListener(new HelpClickListener(fragment, 2));
                                fragment.detailText4.setOnClickListener(new HelpClickListener(fragment, 3));
                                // Names are picked by array position, so the payload's
                                // planetSignificator order must match this list and hold at most
                                // twelve entries; a thirteenth element would index past the end
                                // and throw ArrayIndexOutOfBoundsException, which is not a
                                // JSONException.
                                String[] planetNames = {fragment.getResources().getString(2132019368), fragment.getResources().getString(2132018190),
                                        fragment.getResources().getString(2132018128), fragment.getResources().getString(2132018176),
                                        fragment.getResources().getString(2132017940), fragment.getResources().getString(2132019550),
                                        fragment.getResources().getString(2132018766), fragment.getResources().getString(2132018673),
                                        fragment.getResources().getString(2132017949), fragment.getResources().getString(2132019496),
                                        fragment.getResources().getString(2132018287), fragment.getResources().getString(2132018608)};
                                // Cleared only after the array was found and the names built, so a
                                // malformed response leaves the previous table in place.
                                fragment.container.removeAllViews();
                                for (int index = 0; index < significators.length(); index++) {
                                    JSONObject jsonObject = significators.getJSONObject(index);
                                    LinearLayout row = new LinearLayout(fragment.getActivity());
                                    row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    int smallSpacing = fragment.smallSpacing;
                                    int topSpacing = fragment.topSpacing;
                                    row.setPadding(smallSpacing, topSpacing, smallSpacing, topSpacing);
                                    row.setOrientation(LinearLayout.HORIZONTAL);
                                    if (index % 2 == 1) {
                                        row.setBackgroundColor(Color.parseColor("#f3f3f3"));
                                    }
                                    AvenirText planetText = new AvenirText(fragment.getActivity());
                                    planetText.setFontPath("grbk");
                                    if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        planetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        planetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        planetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    planetText.setLayoutParams(labelParams);
                                    planetText.setTextColor(Color.parseColor("#2d2d2d"));
                                    planetText.setText(planetNames[index]);
                                    // level1 and level2 are read as strings, so an array value
                                    // there would be shown in its JSON text form.
                                    String level1Value = jsonObject.getString("level1");
                                    String level2Value = jsonObject.getString("level2");
                                    AvenirText level1Text = new AvenirText(fragment.getActivity());
                                    level1Text.setFontPath("grbk");
                                    if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    level1Text.setLayoutParams(layoutParams);
                                    level1Text.setTextColor(Color.parseColor("#2d2d2d"));
                                    level1Text.setText(level1Value);
                                    AvenirText level2Text = new AvenirText(fragment.getActivity());
                                    level2Text.setFontPath("grbk");
                                    if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    level2Text.setLayoutParams(layoutParams);
                                    level2Text.setTextColor(Color.parseColor("#2d2d2d"));
                                    level2Text.setText(level2Value);
                                    JSONArray level3 = jsonObject.getJSONArray("level3");
                                    // Quotes are not stripped here: join writes string elements in
                                    // quoted JSON form, so ["A","B"] shows with its quotation
                                    // marks and a comma between, while numeric elements appear
                                    // bare; an empty array shows "-".
                                    String level3Value = level3.length() > 0 ? level3.join(", ") : "-";
                                    AvenirText level3Text = new AvenirText(fragment.getActivity());
                                    level3Text.setFontPath("grbk");
                                    View level2View = level2Text;
                                    if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    level3Text.setLayoutParams(layoutParams);
                                    level3Text.setTextColor(Color.parseColor("#2d2d2d"));
                                    level3Text.setText(level3Value);
                                    JSONArray level4 = jsonObject.getJSONArray("level4");
                                    String level4Value = level4.length() > 0 ? level4.join(", ") : "-";
                                    AvenirText level4Text = new AvenirText(fragment.getActivity());
                                    level4Text.setFontPath("grbk");
                                    if ("Large".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level4Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                                    } else if ("Small".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level4Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                                    } else if ("Regular".equalsIgnoreCase(fragment.preferences.getString("font_size_type", "Regular"))) {
                                        level4Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                                    }
                                    level4Text.setLayoutParams(layoutParams);
                                    level4Text.setTextColor(Color.parseColor("#2d2d2d"));
                                    level4Text.setText(level4Value);
                                    // Each view is detached from any previous parent before being
                                    // added; a view created in this iteration has none, so the add
                                    // goes ahead directly.
                                    if (planetText.getParent() != null) {
                                        ((ViewGroup) planetText.getParent()).removeView(planetText);
                                    }
                                    row.addView(planetText);
                                    row.addView(level1Text);
                                    if (level2View.getParent() != null) {
                                        ((ViewGroup) level2View.getParent()).removeView(level2View);
                                    }
                                    row.addView(level2View);
                                    row.addView(level3Text);
                                    row.addView(level4Text);
                                    fragment.container.addView(row);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                        builder.setMessage(fragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(fragment.activity.getResources().getString(2132017835), new KpDetailClickListener(fragment, 0));
                        builder.setNegativeButton(fragment.activity.getResources().getString(2132018720), new KpDetailClickListener(fragment, 1));
                        builder.create().show();
                    }
                }
                return;
            }
            // Kinds 6, 7 and 8 take fragments from app.calrolix.ui; each answers what 0 with a
            // dialog and treats what 1 and what 3 as data.
            case 6:
                this.handleManglikMessage(message);
                return;
            case 7:
                this.handlePitriDoshaMessage(message);
                return;
            case 8:
                this.handleSadheSatiMessage(message);
                return;
            case 9:
                this.handleAshtakootaMessage(message);
                return;
            case 10:
                this.handleAstroDetailsMessage(message);
                return;
            case 11:
                this.handleChartMessage(message);
                return;
            case 12:
                this.handleGunaMessage(message);
                return;
            case 13:
                this.handleMatchConclusionMessage(message);
                return;
            case 14:
                this.handleMatchSummaryMessage(message);
                return;
            // Kinds 15 to 19 use other status codes than 105: 111 and 999 for kind 15, 100 and 101
            // for kinds 16 and 19, 1 and 101 for kind 17, and 100 for kind 18, so a sender must
            // use the codes of the screen it targets.
            case 15:
                this.handlePredictionsMessage(message);
                return;
            case 16:
                this.handleMuhurtaMessage(message);
                return;
            case 17:
                this.handleDailyRoutineMessage(message);
                return;
            case 18:
                this.handleCallbackMessage(message);
                return;
            case 19:
                this.handleResultCallbackMessage(message);
                return;
        }
    }

    /**
     * For kind 15, posts LoadingDialogRunnable code 0 as soon as the fragment, its view and its
     * activity exist. What 999 fills six texts from prediction's health, emotions, personal_life,
     * profession, luck and travel keys, and what 111 shows a toast and posts code 1. Any other
     * what runs only the code 0 runnable, and a parse failure on 999 shows the same toast without
     * posting code 1.
     */
    private void handlePredictionsMessage(Message message) {
        DailyNakshatraFragment dailyNakshatraFragment = (DailyNakshatraFragment) this.target.get();
        if (dailyNakshatraFragment != null) {
            View rootView = dailyNakshatraFragment.getView();
            if (rootView != null && dailyNakshatraFragment.getActivity() != null) {
                // Runs before any status check, so every message that gets this far triggers code
                // 0.
                dailyNakshatraFragment.activity.runOnUiThread(new LoadingDialogRunnable(dailyNakshatraFragment, 0));
                TextView healthTv = (AvenirText) rootView.findViewById(2131428600);
                TextView emotionsTv = (AvenirText) rootView.findViewById(2131428302);
                TextView personalLifeTv = (AvenirText) rootView.findViewById(2131428415);
                TextView professionTv = (AvenirText) rootView.findViewById(2131429560);
                TextView luckTv = (AvenirText) rootView.findViewById(2131428864);
                TextView travelTv = (AvenirText) rootView.findViewById(2131430201);
                int what = message.what;
                if (what != 111) {
                    if (what == 999) {
                        String response = (String) message.obj;
                        try {
                            // All six texts are set in order, so a missing key leaves the earlier
                            // ones updated and the rest unchanged before the toast appears.
                            JSONObject predictionObj = new JSONObject(response).getJSONObject("prediction");
                            healthTv.setText(predictionObj.getString("health"));
                            emotionsTv.setText(predictionObj.getString("emotions"));
                            personalLifeTv.setText(predictionObj.getString("personal_life"));
                            professionTv.setText(predictionObj.getString("profession"));
                            luckTv.setText(predictionObj.getString("luck"));
                            travelTv.setText(predictionObj.getString("travel"));
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(dailyNakshatraFragment.getActivity(), dailyNakshatraFragment.getResources().getString(2132018860), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    Toast.makeText(dailyNakshatraFragment.getActivity(), dailyNakshatraFragment.getResources().getString(2132018860), Toast.LENGTH_SHORT).show();
                    dailyNakshatraFragment.getActivity().runOnUiThread(new LoadingDialogRunnable(dailyNakshatraFragment, 1));
                }
            }
        }
    }

    /**
     * For kind 19, what 100 posts a HoraSchedule built from the response, the root view and the
     * fragment, and what 101 posts ActionRunnable code 28. Other codes, and any message arriving
     * while the fragment has no activity, are ignored.
     */
    private void handleResultCallbackMessage(Message message) {
        app.hora.ChartFragment horaFragment = (app.hora.ChartFragment) this.target.get();
        if (horaFragment != null) {
            View rootView = horaFragment.getView();
            if (rootView != null) {
                int what = message.what;
                if (what != 100) {
                    if (what == 101 && horaFragment.getActivity() != null) {
                        horaFragment.getActivity().runOnUiThread(new ActionRunnable(horaFragment, 28));
                        return;
                    }
                } else {
                    String response = (String) message.obj;
                    try {
                        if (horaFragment.getActivity() != null) {
                            // Catching JSONException here compiles only because the HoraSchedule
                            // constructor declares it, so a failure while building it prints the
                            // trace and posts nothing.
                            horaFragment.getActivity().runOnUiThread(new HoraSchedule(response, rootView, horaFragment));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * For kind 18, only what 100 is handled: it posts a BackgroundTask carrying this handler, the
     * fragment, its root view, the raw response and code 12, and only while the fragment has an
     * activity. The value is stored as a plain Fragment, but the cast still requires an
     * AdvancedPanchangFragment.
     */
    private void handleCallbackMessage(Message message) {
        Fragment advancedPanchangFragment = (AdvancedPanchangFragment) this.target.get();
        if (advancedPanchangFragment != null) {
            View rootView = advancedPanchangFragment.getView();
            if (rootView != null && message.what == 100) {
                String response = (String) message.obj;
                if (advancedPanchangFragment.getActivity() != null) {
                    advancedPanchangFragment.getActivity().runOnUiThread(new BackgroundTask(this, advancedPanchangFragment, rootView, response, 12));
                }
            }
        }
    }

    /**
     * For kind 17, builds a table of lagna periods. On what 1 the response must be a top-level
     * JSON array whose elements hold lagna, start_time and end_time, and each element becomes a
     * row with the name, two badges and the start and end times. What 101 posts ActionRunnable
     * code 27 when the fragment has an activity.
     */
    private void handleDailyRoutineMessage(Message message) {
        LagnaTableFragment lagnaTableFragment = (LagnaTableFragment) this.target.get();
        if (lagnaTableFragment == null) {
            return;
        }
        // calendar is read from the fragment once and used for every row's comparison, so all rows
        // test against the single moment that field holds.
        Calendar calendar = lagnaTableFragment.calendar;
        // The fragment must be resumed, not just attached, before anything is drawn; a message
        // arriving while it is paused is dropped.
        if (!lagnaTableFragment.isResumed()) {
            return;
        }
        View rootView = lagnaTableFragment.getView();
        if (rootView == null) {
            return;
        }
        ViewGroup panchangIndexLayout = (LinearLayout) rootView.findViewById(2131430021);
        Context activity = lagnaTableFragment.getActivity();
        // dp values are converted through CalrolixAppHelper.dpToPx and truncated to whole pixels,
        // so a result of 31.5 becomes 31.
        int spacingSmall = (int) CalrolixAppHelper.dpToPx(12.0F, activity);
        int spacingTiny = (int) CalrolixAppHelper.dpToPx(4.0F, activity);
        CalrolixAppHelper.dpToPx(8.0F, activity);
        int paddingLarge = (int) CalrolixAppHelper.dpToPx(10.0F, activity);
        LinearLayout.LayoutParams equalWeightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        LinearLayout.LayoutParams panchangWeightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2F);
        ViewGroup.MarginLayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
        // 45 by 45 is in raw pixels, not dp, so the arrow's physical size varies with screen
        // density, unlike the dp-based spacings above.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(45, 45, 0.3F);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        imageParams.setMargins(spacingTiny, spacingTiny, spacingTiny, spacingTiny);
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One shared instance is applied to the lagna name and both badges in every row; with zero
        // width and weight 1.0 the two badges split their sub-row evenly, and the lagna name takes
        // 1.0 against the arrow's 0.3.
        ViewGroup.MarginLayoutParams subLayoutTextviewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        subLayoutTextviewParams.setMargins(0, spacingTiny, spacingTiny, spacingTiny);
        int what = message.what;
        // Any what other than 1 or 101 does nothing.
        if (what != 1) {
            if (what == 101 && lagnaTableFragment.getActivity() != null) {
                lagnaTableFragment.getActivity().runOnUiThread(new ActionRunnable(lagnaTableFragment, 27));
            }
        } else {
            try {
                // Unlike the other renderers the payload is a bare array rather than an object,
                // and the table is cleared only after it parses, so a malformed response keeps the
                // previous rows.
                JSONArray lagnaRows = new JSONArray((String) message.obj);
                panchangIndexLayout.removeAllViews();
                for (int i = 0; i < lagnaRows.length(); i++) {
                    JSONObject lagnaRow = lagnaRows.getJSONObject(i);
                    LinearLayout mainLayout = new LinearLayout(activity);
                    mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mainLayout.setGravity(Gravity.CENTER_VERTICAL);
                    mainLayout.setLayoutParams(textViewParams);
                    mainLayout.setPadding(spacingTiny, paddingLarge, spacingSmall, paddingLarge);
                    mainLayout.removeAllViews();
                    LinearLayout mainSubLayout = new LinearLayout(activity);
                    mainSubLayout.setOrientation(LinearLayout.VERTICAL);
                    mainSubLayout.setLayoutParams(panchangWeightParams);
                    mainSubLayout.setPadding(spacingTiny, spacingTiny, spacingTiny, spacingTiny);
                    LinearLayout subLayoutLagnaType = new LinearLayout(activity);
                    subLayoutLagnaType.setOrientation(LinearLayout.HORIZONTAL);
                    subLayoutLagnaType.setLayoutParams(textViewParams);
                    LinearLayout subLayoutLagna = new LinearLayout(activity);
                    subLayoutLagna.setOrientation(LinearLayout.HORIZONTAL);
                    subLayoutLagna.setLayoutParams(textViewParams);
                    // Odd indices get the grey background, so tinting starts on the second row.
                    if (i % 2 == 1) {
                        mainLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
                    }
                    if (mainSubLayout.getParent() != null) {
                        ((ViewGroup) mainSubLayout.getParent()).removeView(mainSubLayout);
                    }
                    AvenirText txtPanchang_Lagna = new AvenirText(activity);
                    txtPanchang_Lagna.setText(lagnaRow.getString("lagna"));
                    txtPanchang_Lagna.setFontPath("grm");
                    if ("Large".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchang_Lagna.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                    } else if ("Small".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchang_Lagna.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    } else if ("Regular".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchang_Lagna.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                    }
                    txtPanchang_Lagna.setLayoutParams(subLayoutTextviewParams);
                    txtPanchang_Lagna.setTextColor(Color.parseColor("#2d2d2d"));
                    ImageView imgNextArrow = new ImageView(activity);
                    imgNextArrow.setLayoutParams(iconParams);
                    imgNextArrow.setImageResource(2131231256);
                    // The arrow drawable is tinted black regardless of its own colours.
                    ImageViewCompat.setImageTintList(imgNextArrow,
                            ColorStateList.valueOf(Color.parseColor("#000000")));
                    AvenirText txtPanchangLagnaType = new AvenirText(activity);
                    // The first badge shows its text in capitals in white on the background chosen
                    // below; the second badge starts with its own background resource and colour.
                    txtPanchangLagnaType.setAllCaps(true);
                    txtPanchangLagnaType.setFontPath("grbk");
                    txtPanchangLagnaType.setGravity(Gravity.CENTER);
                    txtPanchangLagnaType.setLayoutParams(subLayoutTextviewParams);
                    if ("Large".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchangLagnaType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                    } else if ("Small".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchangLagnaType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
                    } else if ("Regular".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchangLagnaType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                    }
                    txtPanchangLagnaType.setTextColor(Color.parseColor("#FFFFFF"));
                    txtPanchangLagnaType.setPadding(spacingTiny, spacingTiny, spacingTiny, spacingTiny);
                    AvenirText lagnaTypeTextView = new AvenirText(activity);
                    lagnaTypeTextView.setFontPath("grbk");
                    lagnaTypeTextView.setGravity(Gravity.CENTER);
                    if ("Large".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        lagnaTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                    } else if ("Small".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        lagnaTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
                    } else if ("Regular".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        lagnaTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                    }
                    lagnaTypeTextView.setTextColor(ContextCompat.getColor(activity, 2131101309));
                    lagnaTypeTextView.setPadding(spacingTiny, spacingTiny, spacingTiny, spacingTiny);
                    lagnaTypeTextView.setBackgroundResource(2131231873);
                    lagnaTypeTextView.setLayoutParams(subLayoutTextviewParams);
                    // The lagna text is compared against twelve localized names in order, and the
                    // first match sets both badges. Across the twelve cases the first badge's text
                    // and background repeat every four names and the second badge's every three,
                    // so each pairing of the two occurs exactly once. Two comparisons trim the
                    // lagna first and the rest need an exact match; a name that matches none
                    // leaves both badges without text.
                    if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132018445))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132019586));
                        txtPanchangLagnaType.setBackgroundResource(2131231908);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132018265));
                        lagnaTypeTextView.setBackgroundResource(2131231503);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132017290))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017760));
                        txtPanchangLagnaType.setBackgroundResource(2131231139);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017423));
                        lagnaTypeTextView.setBackgroundResource(2131231415);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132019394))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017599));
                        txtPanchangLagnaType.setBackgroundResource(2131231042);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017769));
                        lagnaTypeTextView.setBackgroundResource(2131231140);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132017797))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017258));
                        txtPanchangLagnaType.setBackgroundResource(2131230906);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132018265));
                        lagnaTypeTextView.setBackgroundResource(2131231503);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132017419))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132019586));
                        txtPanchangLagnaType.setBackgroundResource(2131231908);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017423));
                        lagnaTypeTextView.setBackgroundResource(2131231415);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132017999))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017760));
                        txtPanchangLagnaType.setBackgroundResource(2131231139);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017769));
                        lagnaTypeTextView.setBackgroundResource(2131231140);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132019567))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017599));
                        txtPanchangLagnaType.setBackgroundResource(2131231042);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132018265));
                        lagnaTypeTextView.setBackgroundResource(2131231503);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132018000))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017258));
                        txtPanchangLagnaType.setBackgroundResource(2131230906);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017423));
                        lagnaTypeTextView.setBackgroundResource(2131231415);
                    } else if (lagnaRow.getString("lagna").trim().equals(activity.getResources().getString(2132018774))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132019586));
                        txtPanchangLagnaType.setBackgroundResource(2131231908);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017769));
                        lagnaTypeTextView.setBackgroundResource(2131231140);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132018756))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017760));
                        txtPanchangLagnaType.setBackgroundResource(2131231139);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132018265));
                        lagnaTypeTextView.setBackgroundResource(2131231503);
                    } else if (lagnaRow.getString("lagna").equals(activity.getResources().getString(2132017421))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017599));
                        txtPanchangLagnaType.setBackgroundResource(2131231042);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017423));
                        lagnaTypeTextView.setBackgroundResource(2131231415);
                    } else if (lagnaRow.getString("lagna").trim().equals(activity.getResources().getString(2132017286))) {
                        txtPanchangLagnaType.setText(activity.getResources().getString(2132017258));
                        txtPanchangLagnaType.setBackgroundResource(2131230906);
                        lagnaTypeTextView.setText(activity.getResources().getString(2132017769));
                        lagnaTypeTextView.setBackgroundResource(2131231140);
                    }
                    subLayoutLagnaType.addView(txtPanchangLagnaType);
                    subLayoutLagnaType.addView(lagnaTypeTextView);
                    // start_time and end_time are split on spaces and only parts 0 and 1 are used,
                    // so each must contain a space or indexing part 1 throws; a value such as
                    // "06:12 AM" gives "06:12" and "AM", shown on two lines and joined again with
                    // one space for the comparison.
                    String[] timeArray = lagnaRow.getString("start_time").split(" ");
                    String[] endtimeArray = lagnaRow.getString("end_time").split(" ");
                    // The current time string passed to isTimeBefore is built without zero
                    // padding, so 9:05:07 becomes "9:5:7". A row counts as current when the call
                    // with the start time returns false and the call with the end time returns
                    // true.
                    subLayoutLagna.addView(txtPanchang_Lagna);
                    // the lagna running right now gets the arrow and opens its details
                    if (!LagnaTableFragment.isTimeBefore(lagnaTableFragment, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND), timeArray[0] + " " + timeArray[1])
                            && LagnaTableFragment.isTimeBefore(lagnaTableFragment, calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND), endtimeArray[0] + " " + endtimeArray[1])) {
                        String lagna = lagnaRow.getString("lagna");
                        // Only the current row gets a click listener, and MultiClickListener code
                        // 1 receives the fragment and this row's lagna name.
                        mainLayout.setOnClickListener(new MultiClickListener(1, lagnaTableFragment, lagna));
                        subLayoutLagna.addView(imgNextArrow);
                    }
                    mainSubLayout.addView(subLayoutLagna);
                    mainSubLayout.addView(subLayoutLagnaType);
                    mainLayout.addView(mainSubLayout);
                    AvenirText txtPanchang_StartTime = new AvenirText(activity);
                    if ("Large".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchang_StartTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                    } else if ("Small".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchang_StartTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    } else if ("Regular".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        txtPanchang_StartTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    }
                    // Time and its second part are stacked on two lines in the start column, and
                    // the end column below does the same with end_time.
                    txtPanchang_StartTime.setText(timeArray[0] + "\n" + timeArray[1]);
                    txtPanchang_StartTime.setFontPath("grbk");
                    // The additive spacing of 1.3 is in pixels, not dp, unlike the rule lists,
                    // which convert 1.5 dp first, and line height is multiplied by 1.3.
                    txtPanchang_StartTime.setLineSpacing(1.3F, 1.3F);
                    txtPanchang_StartTime.setLayoutParams(equalWeightParams);
                    txtPanchang_StartTime.setTextColor(Color.parseColor("#2d2d2d"));
                    mainLayout.addView(txtPanchang_StartTime);
                    AvenirText endTimeTextView = new AvenirText(activity);
                    endTimeTextView.setText(endtimeArray[0] + "\n" + endtimeArray[1]);
                    endTimeTextView.setFontPath("grbk");
                    if ("Large".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        endTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                    } else if ("Small".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        endTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    } else if ("Regular".equalsIgnoreCase(lagnaTableFragment.preferences.getString("font_size_type", "Regular"))) {
                        endTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    }
                    endTimeTextView.setLayoutParams(equalWeightParams);
                    endTimeTextView.setLineSpacing(1.3F, 1.3F);
                    endTimeTextView.setTextColor(Color.parseColor("#2d2d2d"));
                    mainLayout.addView(endTimeTextView);
                    // The whole row is added only after all its children, so a JSONException from
                    // a missing field leaves that row out and keeps earlier ones.
                    panchangIndexLayout.addView(mainLayout);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For kind 16, what 100 posts a ChaughadiyaBinder built from the response, the root view and
     * the fragment, and what 101 posts ActionRunnable code 26 when the fragment has an activity.
     * Other codes are ignored.
     */
    private void handleMuhurtaMessage(Message message) {
        // Every incoming message is logged under the tag data_print before any checks, including
        // messages for a screen that is already gone.
        Log.d("data_print", "handleMessage: " + message);
        MuhurtaFragment muhurtaFragment = (MuhurtaFragment) this.target.get();
        if (muhurtaFragment != null) {
            View rootView = muhurtaFragment.getView();
            if (rootView != null) {
                int what = message.what;
                if (what != 100) {
                    if (what == 101 && muhurtaFragment.getActivity() != null) {
                        muhurtaFragment.getActivity().runOnUiThread(new ActionRunnable(muhurtaFragment, 26));
                    }
                } else {
                    String response = (String) message.obj;
                    try {
                        // Catching JSONException here compiles only because the ChaughadiyaBinder
                        // constructor declares it; if construction fails, nothing is posted and
                        // the trace is printed.
                        muhurtaFragment.getActivity().runOnUiThread(new ChaughadiyaBinder(response, rootView, muhurtaFragment));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Parses str as a decimal int and puts "0" in front of any value below 10, so "7" gives "07",
     * "07" gives "07" and "12" gives "12". A negative such as "-3" is also below 10 and gives
     * "0-3". Leading zeros in the input are dropped by the parse, and non-numeric text throws
     * NumberFormatException.
     */
    public static String padTwoDigits(String str) {
        int parseInt = Integer.parseInt(str);
        if (parseInt < 10) {
            str = "0";
        } else {
            str = "";
        }
        return str + parseInt;
    }

    /**
     * ritu.getClass() throws NullPointerException for null before the switch is reached. Matching
     * is case-sensitive. The roman names get an English season in parentheses, the escaped names
     * all get one shared escaped suffix, and anything else returns an empty string.
     */
    public static String seasonLabel(ResultHandler handler, String ritu) {
        ritu.getClass();
        switch (ritu) {
            // For example "Hemant" returns "Hemant (Fall)", while "hemant" or "Hemant " with a
            // trailing space match no case and return "".
            case "Hemant":
                return ritu.concat(" (Fall)");
            case "\u0935\u0930\u094d\u0937\u093e":
            case "\u0936\u093f\u0936\u093f\u0930":
            case "\u0939\u0947\u092e\u0902\u0924":
            case "\u0936\u0930\u0926":
            case "\u0935\u0938\u0902\u0924":
            case "\u0917\u094d\u0930\u0940\u0937\u094d\u092e":
                return ritu.concat(" \u090b\u0924\u0941");
            case "Sharad":
                return ritu.concat(" (Autumn)");
            case "Varsha":
                return ritu.concat(" (Monsoon)");
            case "Vasant":
                return ritu.concat(" (Spring)");
            case "Shishir":
                return ritu.concat(" (Winter)");
            case "Grishm":
                return ritu.concat(" (Summer)");
            default:
                return "";
        }
    }

    /**
     * Joins hour, minute and second, each passed through padTwoDigits, with colons, so
     * {"hour":7,"minute":5,"second":30} gives "07:05:30". getString turns numeric JSON values into
     * text, so numbers and numeric strings both work. A missing key returns "", but a non-numeric
     * value throws NumberFormatException out of this method, because only JSONException is caught.
     */
    public static String formatTime(ResultHandler handler, JSONObject time) {
        try {
            return String.format("%1$s:%2$s:%3$s", new Object[]{padTwoDigits(time.getString("hour")), padTwoDigits(time.getString("minute")), padTwoDigits(time.getString("second"))});
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A scheme of 0 reads the amanta name, and every other value reads purnimanta. With adhik_status
     * true the name becomes "<name> (Adhik)". A missing key returns an empty string.
     */
    public static String formatMonthName(ResultHandler handler, JSONObject hinduMonth, int scheme) {
        String key;
        try {
            // adhik_status is read before the name, so a month object without it returns "" even
            // when the requested name is present. For example
            // {"amanta":"A","purnimanta":"P","adhik_status":true} with scheme 1 gives "P (Adhik)",
            // and with scheme 0 gives "A (Adhik)".
            boolean adhik = hinduMonth.getBoolean("adhik_status");
            if (scheme == 0) {
                key = "amanta";
            } else {
                key = "purnimanta";
            }
            String string = hinduMonth.getString(key);
            if (adhik) {
                return String.format("%1$s (Adhik)", string);
            }
            return string;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Maps a tithi number to the address of a numbered moon image: 1 to 29 each select their own
     * image, and every other value, 30 as well as 0, negatives or anything above 30, selects the
     * thirtieth.
     */
    public static String moonImageUrl(ResultHandler handler, int tithiNumber) {
        switch (tithiNumber) {
            case 1:
                return "https://images.example/img/app-images/moon_1.png";
            case 2:
                return "https://images.example/img/app-images/moon_2.png";
            case 3:
                return "https://images.example/img/app-images/moon_3.png";
            case 4:
                return "https://images.example/img/app-images/moon_4.png";
            case 5:
                return "https://images.example/img/app-images/moon_5.png";
            case 6:
                return "https://images.example/img/app-images/moon_6.png";
            case 7:
                return "https://images.example/img/app-images/moon_7.png";
            case 8:
                return "https://images.example/img/app-images/moon_8.png";
            case 9:
                return "https://images.example/img/app-images/moon_9.png";
            case 10:
                return "https://images.example/img/app-images/moon_10.png";
            case 11:
                return "https://images.example/img/app-images/moon_11.png";
            case 12:
                return "https://images.example/img/app-images/moon_12.png";
            case 13:
                return "https://images.example/img/app-images/moon_13.png";
            case 14:
                return "https://images.example/img/app-images/moon_14.png";
            case 15:
                return "https://images.example/img/app-images/moon_15.png";
            case 16:
                return "https://images.example/img/app-images/moon_16.png";
            case 17:
                return "https://images.example/img/app-images/moon_17.png";
            case 18:
                return "https://images.example/img/app-images/moon_18.png";
            case 19:
                return "https://images.example/img/app-images/moon_19.png";
            case 20:
                return "https://images.example/img/app-images/moon_20.png";
            case 21:
                return "https://images.example/img/app-images/moon_21.png";
            case 22:
                return "https://images.example/img/app-images/moon_22.png";
            case 23:
                return "https://images.example/img/app-images/moon_23.png";
            case 24:
                return "https://images.example/img/app-images/moon_24.png";
            case 25:
                return "https://images.example/img/app-images/moon_25.png";
            case 26:
                return "https://images.example/img/app-images/moon_26.png";
            case 27:
                return "https://images.example/img/app-images/moon_27.png";
            case 28:
                return "https://images.example/img/app-images/moon_28.png";
            case 29:
                return "https://images.example/img/app-images/moon_29.png";
            default:
                return "https://images.example/img/app-images/moon_30.png";
        }
    }

    /**
     * target must hold a live AdvancedPanchangFragment. A cleared reference or any other type
     * throws. The resource string has to take two arguments, filled in order with name and endTime.
     */
    public static String formatWithResource(ResultHandler handler, String name, String endTime) {
        // String.format ignores surplus arguments but throws MissingFormatArgumentException if the
        // resource string asks for a third one, and a null name or endTime is rendered as "null".
        return String.format(((AdvancedPanchangFragment) handler.target.get()).activity.getResources().getString(2132019495), new Object[]{name, endTime});
    }

}
