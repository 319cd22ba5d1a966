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
        // instantiateItem returns the inflated page view itself, so the page key and the view are
        // the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the container explicitly below.
        View mView = inflater.inflate(R.layout.item_slider2, container, false);
        ImageView img = mView.findViewById(R.id.image);
        TextView titleText = mView.findViewById(R.id.tvTitle1);
        TextView descText = mView.findViewById(R.id.tvTitle2);

        d.b.a.h_2 requestManager = d.b.a.b_2.d(context);
        Integer imageRes = images[position];
        d.b.a.g_2 builder = requestManager.l();
        builder.O = imageRes;
        builder.R = true;
        Context builderContext = builder.J;
        int signatureDefault = d.b.a.q.a_2.d_4;
        ConcurrentMap<String, d.b.a.l.m> versionKeys = d.b.a.q.b_2.a;
        // Cache signature from the app version and the night-mode bits of uiMode
        String packageName = builderContext.getPackageName();
        d.b.a.l.m versionKey = d.b.a.q.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.getPackageName(), e);
                packageInfo = null;
            }
            // If package info can't be read, a random version is used. The signature then never
            // matches entries cached by an earlier process, so stale images are not reused.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            d.b.a.q.d_2 newKey = new d.b.a.q.d_2(version);
            // putIfAbsent keeps the first key stored for this package. If another thread stored
            // one first, that key is used so all loads share one signature.
            versionKey = d.b.a.q.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 keeps only the night-mode bits of uiMode. Switching between day and night therefore
        // gives a different signature and a separate cache entry.
        int uiMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        d.b.a.q.a_2 signature = new d.b.a.q.a_2(uiMode, versionKey);
        ((d.b.a.g_2) ((d.b.a.g_2) builder.a((d.b.a.p.e_2) new d.b.a.p.e_2().n(signature)).o(true)).e(d.b.a.l.u.k_2.b)).v(img);

        titleText.setText(titles[position]);
        descText.setText(descriptions[position]);
        // Index 0 puts the page at the start of the container's children; the pager positions
        // pages itself.
        container.addView(mView, 0);
        return mView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, and restoreState ignores what it gets.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
