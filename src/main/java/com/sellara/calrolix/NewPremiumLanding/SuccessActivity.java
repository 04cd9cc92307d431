/*
 * Shows the outcome of a payment as a full-screen message. onCreate picks a text-size theme and
 * reads the boolean "status" and optional "fromTalk" extras. It then fills the title, message,
 * icon, button and background with green success styling or red failure styling. The single action
 * button is wired to a ClickHandler built with this activity.
 */
package com.sellara.calrolix.NewPremiumLanding;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.sellara.calrolix.R;
import com.sellara.calrolix.service.AnalyticsApplication;
import com.sellara.calrolix.utils.AvenirText;
import com.sellara.calrolix.view.ClickHandler;
import com.sellara.calrolix.view.activity.InsetsListener;

import mehdi.sakout.fancybuttons.FancyButton;

public class SuccessActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public AvenirText titleView;
    public AvenirText messageView;
    public FancyButton actionButton;
    public ImageView iconView;
    public RelativeLayout rootLayout;
    public boolean isFromTalk = false;
    public boolean isSuccess;
    public SharedPreferences preferences;

    @Override
    public final void onBackPressed() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState){
        preferences = PreferenceManager.getDefaultSharedPreferences(SuccessActivity.this);
        // Tests Large, Small, Regular, then ExtraLarge in that order, each met by the "Theme"
        // extra or the font_size_type preference (default Regular). This runs before
        // super.onCreate so the theme is set before the activity is created.
        if("Large".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Large".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeLarge);
        }else if("Small".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Small".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeSmall);
        }else if("Regular".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "Regular".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeRegular);
        } else if("ExtraLarge".equalsIgnoreCase(getIntent().getStringExtra("Theme")) || "ExtraLarge".equalsIgnoreCase(preferences.getString("font_size_type", "Regular"))){
            setTheme(R.style.AppThemeXLarge);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_success_layout);
        if (getIntent() != null) {
            // The launching intent must carry extras, since getExtras() is used without a check; a
            // missing "status" reads as false and shows the failure layout.
            isSuccess = getIntent().getExtras().getBoolean("status");

            // fromTalk keeps its false default unless the extra is present.
            if(getIntent().hasExtra("fromTalk")) {
                isFromTalk = getIntent().getExtras().getBoolean("fromTalk");
            }
        }

        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvMsg);
        actionButton = findViewById(R.id.actionButton);
        iconView = findViewById(R.id.iv_icon);
        rootLayout = findViewById(R.id.background);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(28));
        // Both success paths share the green colours, icon and OK label and differ only in the
        // message: successful_talk when fromTalk is true, payment_status_success otherwise.
        if (isSuccess) {
            if (isFromTalk) {
                this.titleView.setText(getResources().getString(R.string.payment_type_success));
                // This message is loaded through AnalyticsApplication.appContext rather than this
                // activity's own resources.
                this.messageView.setText(AnalyticsApplication.appContext.getResources().getString(R.string.successful_talk));
                this.messageView.setTextColor(Color.parseColor("#e1fbe5"));
                this.actionButton.setText(getResources().getString(R.string.ok));
                this.iconView.setImageResource(R.drawable.about_pay11);
                this.actionButton.setBackgroundColor(Color.parseColor("#29a329"));
                rootLayout.setBackgroundColor(Color.parseColor("#00bc50"));

            } else {
                this.titleView.setText(getResources().getString(R.string.payment_type_success));
                this.messageView.setText(getResources().getString(R.string.payment_status_success));
                this.messageView.setTextColor(Color.parseColor("#e1fbe5"));
                this.actionButton.setText(getResources().getString(R.string.ok));
                this.iconView.setImageResource(R.drawable.about_pay11);
                this.actionButton.setBackgroundColor(Color.parseColor("#29a329"));
                rootLayout.setBackgroundColor(Color.parseColor("#00bc50"));

            }
        } else {
            // Failure uses a red background and button, a retry label and its own icon.
            this.titleView.setText(getResources().getString(R.string.payment_type_failed));
            this.messageView.setText(getResources().getString(R.string.payment_status_failed));
            this.messageView.setTextColor(Color.parseColor("#ffe2e3"));
            this.actionButton.setText(getResources().getString(R.string.retry));
            this.iconView.setImageResource(R.drawable.about_pay21);
            this.actionButton.setBackgroundColor(Color.parseColor("#FF6243"));
            rootLayout.setBackgroundColor(Color.parseColor("#FF6243"));
        }
        // In both outcomes the button's click goes to a ClickHandler given this activity and 8.
        this.actionButton.setOnClickListener(new ClickHandler(this, 8));

    }

}
