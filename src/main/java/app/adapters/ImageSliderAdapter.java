/*
 * Supplies the pages of a ViewPager slider. Each page shows an image, a title and a description,
 * taken from three resource-id arrays at the same index. The page count comes from images alone,
 * so titles and descriptions must be at least as long or instantiateItem throws. Each page view is
 * inflated, filled, added to the container and returned as its own key. destroyItem removes that
 * view again, and no pager state is saved or restored.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sylavex.sylavex.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageSliderAdapter extends PagerAdapter {
    public int[] images;
    public int[] titles;
    public int[] descriptions;
    public Context context;
    public LayoutInflater inflater;

    public ImageSliderAdapter(Context context, int[] images, int[] titles, int[] descriptions) {
        this.context = context;
        this.images = images;
        this.titles = titles;
        this.descriptions = descriptions;
        inflater = LayoutInflater.from(context);
        try {
            context.getSharedPreferences("pref_name", Context.MODE_PRIVATE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated page view itself as the key
        // object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View mView = inflater.inflate(R.layout.item_slider2, container, false);
        ImageView img = mView.findViewById(R.id.image);
        TextView titleText = mView.findViewById(R.id.tvTitle1);
        TextView descText = mView.findViewById(R.id.tvTitle2);

        // Glide then loads this resource with the memory cache skipped and no disk cache, so every
        // newly created page decodes its image again.
        Integer imageRes = images[position];
        // Cache signature from the app version and the night-mode bits of uiMode
        Glide.with(context).load(imageRes).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img);

        titleText.setText(titles[position]);
        descText.setText(descriptions[position]);
        container.addView(mView, 0);
        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state, and restoreState below ignores
        // what it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
