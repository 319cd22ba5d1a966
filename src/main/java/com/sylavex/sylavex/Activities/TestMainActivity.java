/*
 * Shows the activity_test_main layout and does nothing else; it holds no state and binds no views.
 */
package com.sylavex.sylavex.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylavex.sylavex.R;

public class TestMainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_main);
    }
}
