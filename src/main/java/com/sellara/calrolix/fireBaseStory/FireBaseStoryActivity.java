/*
 * Screen that shows a story passed in through its launching Intent. It loads an image URL into an
 * image view with Glide and writes a title and ten description strings into the form binding's
 * text views. It then attaches listeners to the button and the card.
 */
package com.sellara.calrolix.fireBaseStory;

import app.astro.ui.ClickRouter;

import app.binding.SettingsFormBinding;

import app.listeners.MultiClickListener;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class FireBaseStoryActivity extends AppCompatActivity {

    public SettingsFormBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each extra may be absent, in which case getStringExtra returns null. setText(null) then
        // leaves that TextView empty rather than failing.
        String title = getIntent().getStringExtra("title");
        String desc1 = getIntent().getStringExtra("desc1");
        String desc2 = getIntent().getStringExtra("desc2");
        String desc3 = getIntent().getStringExtra("desc3");
        String desc4 = getIntent().getStringExtra("desc4");
        String desc5 = getIntent().getStringExtra("desc5");
        String desc6 = getIntent().getStringExtra("desc6");
        String desc7 = getIntent().getStringExtra("desc7");
        String desc8 = getIntent().getStringExtra("desc8");
        String desc9 = getIntent().getStringExtra("desc9");
        String desc10 = getIntent().getStringExtra("desc10");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        String landingFor = getIntent().getStringExtra("LANDING_FOR");

        Glide.with(this).load(imgUrl).into((ImageView) binding.iconView);

        binding.titleText.setText(title);
        binding.subtitleText.setText(desc1);
        binding.detailText.setText(desc2);
        ((TextView) binding.hint).setText(desc3);
        binding.valueText.setText(desc4);
        ((TextView) binding.amountText).setText(desc5);
        ((TextView) binding.statusText).setText(desc6);
        ((TextView) binding.infoText).setText(desc7);
        ((TextView) binding.noteText).setText(desc8);
        ((TextView) binding.footerText).setText(desc9);
        ((TextView) binding.caption).setText(desc10);

        // The LANDING_FOR extra and this activity go to the button's listener. The card's listener
        // receives only the activity and a fixed code.
        binding.button.setOnClickListener(new MultiClickListener(0, this, landingFor));

        binding.card.setOnClickListener(new ClickRouter(this, 5));
    }
}
