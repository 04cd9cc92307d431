/*
 * Shows one stored question with its birth profile, status, price and a card for each question
 * asked. onCreate picks a font-size theme and loads the question whose id comes from the "qID"
 * extra from SyncDatabase. It then parses the question's three JSON strings into profileJson,
 * questionJson and answerJson. bindProfile fills the header and populateAnswers builds the cards,
 * both reading those shared fields. An unpaid question opens PaymentDialogFragment at once, using
 * the question's data and the name already bound, and setupUI walks a view tree so touches outside
 * text inputs reach KeyboardHideListener.
 */
package com.sellara.calrolix.askastro;

import app.profile.AskedQuestion;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.AbstractActivity;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.utils.AvenirText;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

import askastro.EditToggleListener;
import askastro.KeyboardHideListener;
import askastro.PaymentDialogFragment;
import com.sellara.calrolix.view.activity.InsetsListener;

public class AskedQuestionView extends AbstractActivity {
    public AvenirText nameView, birthView, placeView, categoryView, statusView;
    public AvenirText priceView;
    /**
     * Count of questions in this record, copied from question.nQuestion; it bounds the card loop
     * in populateAnswers and, minus one, indexes categories.
     */
    public int categoryIndex;
    public int questionId;
    public LinearLayout rootLayout, answersContainer;
    public SharedPreferences defaultPreferences;
    public EditText emailInput;
    public View topDivider, bottomDivider;

    public AskedQuestion question;

    public SyncDatabase database;
    /**
     * Parsed once in onCreate and read by bindProfile and populateAnswers; each one left unparsed
     * when an earlier parse throws stays null.
     */
    public JSONObject profileJson, questionJson, answerJson;
    public String[] categories;
    public ImageView genderImage;
    public RelativeLayout statusLayout;
    public FancyButton submitButton;
    public FancyButton unpaidButton;
    /**
     * Local UTC offset in hours as text, such as "5.5", compared in onCreate when choosing the
     * price label.
     */
    public String timezoneOffset;

    /**
     * Question id used when the intent carries no "qID" extra.
     */
    public static final int DEFAULT_VALUE2 = 0;

    public boolean loaded = false;

    public final void populateAnswers() {
        // Clearing first lets this run again without duplicating cards.
        answersContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParamsMatchWrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams cardViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardViewParam.setMargins(0, 5, 0, 12);

        // Card i reads the keys "SPID-i" and "QUESTION-i", plus "ANS-i" once answered; with
        // categoryIndex 3 the suffixes run from 0 to 2.
        for (int i = 0; i < categoryIndex; i++) {
            CardView cardView = new CardView(AskedQuestionView.this);
            LinearLayout linearLayout = new LinearLayout(AskedQuestionView.this);

            ViewGroup.LayoutParams layoutCardViewWrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardView.setLayoutParams(layoutCardViewWrap);
            cardView.setPreventCornerOverlap(true);
            // Padding, radius, margins and spacer height here are raw pixels, not dp, while text
            // sizes are in sp.
            cardView.setRadius(6);
            cardView.setCardElevation(0);
            cardView.setCardBackgroundColor(Color.parseColor("#F3F3F3"));

            ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams(layoutCardViewWrap);
            linearLayout.setLayoutParams(viewGroupParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            TextView category = new TextView(AskedQuestionView.this);
            category.setLayoutParams(layoutParamsMatchWrap);
            category.setPadding(16, 16, 16, 20);
            category.setTextSize(16);
            category.setBackgroundColor(Color.parseColor("#263238"));
            category.setTextColor(Color.parseColor("#FFFFFF"));

            TextView questionView = new TextView(AskedQuestionView.this);
            questionView.setLayoutParams(layoutParamsMatchWrap);
            questionView.setPadding(16, 16, 16, 14);
            questionView.setTextSize(15);
            questionView.setTextColor(Color.parseColor("#666666"));

            TextView answerView = new TextView(AskedQuestionView.this);
            answerView.setLayoutParams(layoutParamsMatchWrap);
            answerView.setPadding(16, 10, 16, 30);
            answerView.setTextSize(15);
            answerView.setLineSpacing(1.2f, 1.2f);
            answerView.setTextColor(Color.parseColor("#444444"));

            try {
                // Status is matched case-insensitively: only "answered" reads the answer key,
                // "Unpaid" shows the unpaid notice, and any other status shows the waiting
                // message.
                if (question.status.equalsIgnoreCase("answered"))
                    answerView.setText(answerJson.getString("ANS-" + i));
                else if (question.status.equalsIgnoreCase("Unpaid"))
                    answerView.setText(getResources().getString(R.string.error_unpaid_question));
                else
                    answerView.setText(getResources().getString(R.string.text_waiting_for_answer));
                // If any key is missing, the JSONException skips the rest of this pass, so this
                // card and its spacer are never added while later cards still are.
                String questionCategory = questionJson.getString("SPID-" + i);
                String questionString = questionJson.getString("QUESTION-" + i);
                // The category text is rendered as HTML, whereas the question gets " ?" appended
                // as plain text.
                category.setText(Html.fromHtml(questionCategory));
                questionView.setText(questionString + " ?");
                linearLayout.addView(category);
                linearLayout.addView(questionView);
                linearLayout.addView(answerView);
                cardView.addView(linearLayout);
                View v = new View(AskedQuestionView.this);
                // A 30-pixel blank view after each card spaces the list.
                ViewGroup.LayoutParams paramsSpace = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30);
                v.setLayoutParams(paramsSpace);
                answersContainer.addView(cardView);
                answersContainer.addView(v);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public final void bindProfile() {
        try {
            // A missing key stops binding there, leaving later fields such as place or the gender
            // icon unset.
            nameView.setText(profileJson.getString("name"));
            String dob = profileJson.getString("dob");
            String tob = profileJson.getString("tob");
            birthView.setText(dob + " | " + tob);
            placeView.setText(profileJson.getString("place"));

            int gender = profileJson.getInt("gender");

            // Gender 0 shows the male icon; any other number shows the female one.
            if (gender == 0)
                genderImage.setImageResource(R.drawable.ic_male);
            else
                genderImage.setImageResource(R.drawable.ic_female);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showPaymentDialog() {
        // The amount travels as a string, while serverId and id stay ints in the arguments bundle.
        String amount = Integer.toString(question.amount);
        String phone = question.mobile;
        String email = question.email;
        // The name is read from the on-screen view, so bindProfile must run first, as onCreate
        // does.
        String name = nameView.getText().toString();
        int signIt = question.serverId;
        int orderId = question.id;

        DialogFragment newFragment = new PaymentDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        bundle.putString("email", email);
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putInt("serverId", signIt);
        bundle.putInt("id", orderId);
        newFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        newFragment.show(fm, "UnpaidDialog");
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened, using the window token of the given
        // view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(AskedQuestionView.this);
        // The theme must be set before super.onCreate and inflation to take effect. Names are
        // tried in the order Large, Small, Regular, ExtraLarge, and either the intent extra or the
        // stored preference can match, so the first match wins: extra "Small" with stored "Large"
        // gives LargeTheme. With neither set, the preference default "Regular" selects
        // RegularTheme.
        if("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.LargeTheme);
        } else if ("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Small".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.SmallTheme);
        } else if ("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "Regular".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.RegularTheme);
        } else if ("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) ||
                "ExtraLarge".equalsIgnoreCase(defaultPreferences.getString("font_size_type", "Regular"))) {
            setTheme(R.style.ExtraLargeTheme);
        }
        super.onCreate(savedInstanceState);
        // The layout is inflated into contentFrame inherited from AbstractActivity rather than set
        // as the content view.
        getLayoutInflater().inflate(R.layout.activity_asked_question_view, contentFrame);
        // local UTC offset in hours
        TimeZone timezone = Calendar.getInstance().getTimeZone();
        // The offset in milliseconds divided by 3600000.0 keeps fractions: 19800000 ms gives 5.5,
        // which String.valueOf turns into "5.5"; a zero offset gives "0.0".
        double d = (timezone.getOffset(new Date().getTime()) / 3600000.0);
        timezoneOffset = String.valueOf(d);


        getSupportActionBar().setElevation(0);
        Resources res = getResources();
        categories = res.getStringArray(R.array.categories);
        unpaidButton = findViewById(R.id.unpaid_button);
        questionId = getIntent().getIntExtra("qID", DEFAULT_VALUE2);

        nameView = findViewById(R.id.name);
        birthView = findViewById(R.id.birth);
        placeView = findViewById(R.id.place);

        categoryView = findViewById(R.id.category);

        priceView = findViewById(R.id.price);
        statusView = findViewById(R.id.status);
        rootLayout = findViewById(R.id.linear_layout_root);
        genderImage = findViewById(R.id.gender_icon);
        answersContainer = findViewById(R.id.answers_container);

        emailInput = findViewById(R.id.email);
        topDivider=findViewById(R.id.topView);
        bottomDivider = findViewById(R.id.bottomView);

        statusLayout = findViewById(R.id.relativeLayout);
        submitButton = findViewById(R.id.done_button);

        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(16));

        database = new SyncDatabase(this);
        // The database is opened only for this read and closed before any field of question is
        // used.
        database.openReadable();
        question = database.getQuestion(questionId);
        database.close();

        categoryIndex = question.nQuestion;

        // nQuestion must be at least 1 and no more than the length of categories; for example 2
        // shows categories[1].
        categoryView.setText(categories[categoryIndex - 1]);
        // The prefix follows the amount: 150 shows "Rs.150/-" and 99 shows "$99/-".
        if (timezoneOffset.equalsIgnoreCase("5.5")) {
            if (question.amount > 100)
                priceView.setText("Rs." + question.amount + "/-");
            else
                priceView.setText("$" + question.amount + "/-");
        } else {
            if (question.amount > 100)
                priceView.setText("Rs." + question.amount + "/-");
            else
                priceView.setText("$" + question.amount + "/-");
        }

        // Unpaid questions get amber text, yellow dividers and the raw status word; any other
        // status shows the approved label in green with a tick background.
        if (question.status.equalsIgnoreCase("unpaid")) {
            statusView.setTextColor(Color.parseColor("#da954d"));
            topDivider.setBackground(getResources().getDrawable(R.drawable.divider_yellow));
            bottomDivider.setBackground(getResources().getDrawable(R.drawable.divider_yellow));
            statusView.setText(question.status);

        } else {
            statusView.setText(getResources().getString(R.string.status_approved));
            statusView.setTextColor(Color.parseColor("#00bc50"));
            topDivider.setBackground(getResources().getDrawable(R.drawable.divider_green));
            bottomDivider.setBackground(getResources().getDrawable(R.drawable.divider_green));
            statusLayout.setBackground(getResources().getDrawable(R.drawable.greenish_tick));
        }
        // All three JSON strings are parsed before anything is bound, so a malformed one skips the
        // profile, cards, email and payment dialog together.
        try {
            profileJson = new JSONObject(question.profileJson);
            questionJson = new JSONObject(question.categoryJson);
            answerJson = new JSONObject(question.answerJson);
            bindProfile();
            populateAnswers();

            emailInput.setText(question.email);
            if (question.status.equalsIgnoreCase("unpaid")) {
                // An unpaid question opens the payment dialog as soon as the screen is created and
                // reveals the unpaid button.
                showPaymentDialog();
                unpaidButton.setVisibility(View.VISIBLE);
                unpaidButton.setOnClickListener(new EditToggleListener(AskedQuestionView.this, 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set outside the try, so the submit button is wired even when parsing failed; it shares
        // EditToggleListener with the unpaid button, told apart by the int argument.
        submitButton.setOnClickListener(new EditToggleListener(AskedQuestionView.this, 1));


    }

    public void setupUI(View view) {
        // Every view except an EditText gets a KeyboardHideListener, ViewGroups included, and
        // children are visited recursively, so the whole tree under the given view is covered.
        if (!(view instanceof EditText))
            view.setOnTouchListener(new KeyboardHideListener(
                    AskedQuestionView.this));

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
