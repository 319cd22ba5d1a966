package app.adapters;

import android.os.Parcelable;
import android.util.Log;

import b.n.b.j0;

import java.util.ArrayList;
import java.util.List;

import helpers.ViewUtils;

/**
 * Pager over parallel lists; fragments and titles must stay the same length and in the same order.
 */
public class TabPagerAdapter extends j0 {

    public final List<b.n.b.m> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(b.n.b.c0 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }

    @Override
    public void g(Parcelable state, ClassLoader loader) {
        try {
            // A failed state restore is logged and swallowed, so the pager starts without its
            // saved state and does not crash.
            super.g(state, loader);
        } catch (Exception e) {
            Log.e("TAG",ViewUtils.q("Error Restore State of Fragment : " ).append(e.getMessage()).toString(), e);
        }
    }
}
