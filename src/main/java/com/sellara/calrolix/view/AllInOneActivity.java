package com.sellara.calrolix.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the home screen and the newer (Compose) screens. The remote promo dialog that
 * DialogShowTask shows through showDialog joins it once app.dialogs is in the build.
 */
public class AllInOneActivity extends AppCompatActivity {
}
