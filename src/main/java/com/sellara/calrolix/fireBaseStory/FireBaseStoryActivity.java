package com.sellara.calrolix.fireBaseStory;

import app.astro.ui.ClickRouter;

import app.binding.SettingsFormBinding;

import app.listeners.MultiClickListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class FireBaseStoryActivity extends AppCompatActivity {

    public SettingsFormBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any view below is used.
        binding = SettingsFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Any extra the caller left out comes back null; each text view then shows empty text, and
        // Glide gets a null image URL.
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

        Glide.getRetriever(this).get(this).load(imgUrl).into(binding.storyImage);

        binding.titleText.setText(title);
        binding.descText1.setText(desc1);
        binding.descText2.setText(desc2);
        binding.descText3.setText(desc3);
        binding.descText4.setText(desc4);
        binding.descText5.setText(desc5);
        binding.descText6.setText(desc6);
        binding.descText7.setText(desc7);
        binding.descText8.setText(desc8);
        binding.descText9.setText(desc9);
        binding.descText10.setText(desc10);

        // landingFor goes to the listener as given and may be null when the intent has no
        // LANDING_FOR extra.
        binding.actionButton.setOnClickListener(new MultiClickListener(0, this, landingFor));

        binding.cardView.setOnClickListener(new ClickRouter(this, 5));
    }
}
