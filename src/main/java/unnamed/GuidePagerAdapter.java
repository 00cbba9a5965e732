/*
 * Feeds a ViewPager2 one CommonFragment per TabNameMode, in list order, with the list's size as
 * the page count. The list is held by reference, so changing it later changes both the count and
 * the fragment made for a position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.velratia.sunalone.entity.guid.TabNameMode;
import com.velratia.sunalone.page.guid.CommonFragment;

import java.util.List;

/**
 * The guide's pages, one CommonFragment per mode.
 */
public class GuidePagerAdapter extends FragmentStateAdapter {
    private final List<TabNameMode> modes;

    public GuidePagerAdapter(FragmentActivity activity, List<TabNameMode> modes) {
        super(activity);
        this.modes = modes;
    }

    @Override
    public Fragment createFragment(int position) {
        // The position indexes modes directly, so it must be below getItemCount.
        return CommonFragment.newInstance(modes.get(position));
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }
}
