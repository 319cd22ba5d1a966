package com.sylavex.sylavex.Activities;

import android.os.Bundle;

import b.b.b.k_2;

import com.sylavex.sylavex.R;

/**
 * Only sets its layout; it has no logic of its own.
 */
public class TestMainActivity extends k_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_main);
    }
}
