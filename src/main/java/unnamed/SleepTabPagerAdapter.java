/*
 * Serves pages by index from the fragment list given at construction, with the count equal to the
 * list size. The list is held as given and not copied, so a change to it changes what the adapter
 * reports.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velratia.sunalone.base.BaseFragment;

import java.util.List;

/**
 * Tabs over a list of fragments, one page each: the main screen's tabs, the sleep categories and
 * the gesture pages. Only the page on screen is resumed, so a page's onResume means it shows.
 */
public class SleepTabPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public SleepTabPagerAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Pages are known by their fragment, so tabs built again (cache, then network) show their new
     * pages instead of the old ones with a rebuilt, empty view.
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each added fragment with this id and reuses a fragment that
        // already carries the tag instead of calling getItem, so a new fragment object must yield
        // a new id.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
