/*
 * Activity that only sets activity_test_class_kotlin as its content view and has no other
 * behaviour.
 */
package com.sellara.calrolix.Stories;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sellara.calrolix.R;

public final class TestClassKotlin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_class_kotlin);
    }
}
