/*
 * Adapts EqNewBean entries to EqTileAdapter tiles built from the item_sound layout, starting from
 * an empty list. The icon comes from getNameResId, the label from getName, and isCurrent from the
 * bean's isCustom flag.
 */
package unnamed;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.eq.EqNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home EQ strip's entries for JieLi earbuds: presets, then custom EQs.
 */
public class SoundAdapter extends EqTileAdapter<EqNewBean> {

    public SoundAdapter() {
        super(R.layout.item_sound, new ArrayList<>());
    }

    @Override
    protected int getIcon(EqNewBean item) {
        return item.getNameResId();
    }

    @Override
    protected String getName(EqNewBean item) {
        return item.getName();
    }

    @Override
    protected boolean isCurrent(EqNewBean item) {
        return item.isCustom();
    }
}
