/*
 * Click listener whose constructor ignores its HomeFragment argument and whose onClick does
 * nothing.
 */
package app.listeners;

import android.view.View;

import com.sylavex.sylavex.fragments.HomeFragment;

public class HomeClickListener implements View.OnClickListener{
    public HomeClickListener(HomeFragment fragment) {

    }

    @Override
    public void onClick(View v) {

    }
}
