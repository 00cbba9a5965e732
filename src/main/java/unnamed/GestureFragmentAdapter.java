package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velratia.sunalone.base.BaseFragment;

import java.util.List;

/**
 * The gesture pages' tabs, one fragment each; only the tab on screen is resumed.
 */
public class GestureFragmentAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public GestureFragmentAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
