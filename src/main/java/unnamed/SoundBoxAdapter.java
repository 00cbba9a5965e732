/*
 * Applies the same mapping as SoundAdapter, but to EqBoxBean entries. The icon comes from
 * getNameResId, the label from getName, and isCurrent from isCustom, on item_sound tiles over an
 * initially empty list.
 */
package unnamed;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.eq.EqBoxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home box EQ strip's preset entries.
 */
public class SoundBoxAdapter extends EqTileAdapter<EqBoxBean> {

    public SoundBoxAdapter() {
        super(R.layout.item_sound, new ArrayList<>());
    }

    @Override
    protected int getIcon(EqBoxBean item) {
        return item.getNameResId();
    }

    @Override
    protected String getName(EqBoxBean item) {
        return item.getName();
    }

    @Override
    protected boolean isCurrent(EqBoxBean item) {
        return item.isCustom();
    }
}
