/*
 * Backs a tabbed pager with two parallel lists. fragments supplies the pages and their count, and
 * titles supplies each tab label at the same index.
 */
package app.adapters;

import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Must hold at least as many entries as fragments, because getPageTitle indexes it by page
     * position.
     */
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Any exception while restoring saved fragment state is logged with its message and
            // swallowed, so it does not propagate to the caller.
            super.restoreState(state, loader);
        } catch (Exception e) {
            Log.e("TAG",ViewUtils.newBuilder("Error Restore State of Fragment : " ).append(e.getMessage()).toString(), e);
        }
    }
}
