/*
 * Click handler that sets the given ImageView to the filled-heart drawable; repeated clicks set
 * the same image, and the HomeFragment argument is not stored.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.sylavex.sylavex.R;
import com.sylavex.sylavex.fragments.HomeFragment;

public class HeartClickListener implements View.OnClickListener {
    public final ImageView heartIcon;

    public HeartClickListener(HomeFragment homeFragment, ImageView imageView) {
        this.heartIcon = imageView;
    }

    @Override
    public void onClick(View view) {
        heartIcon.setImageResource(R.drawable.ic_heart_fill_vec);
    }
}
