/*
 * Feeds the box EQ presets into EqTileAdapter's tile binding, inflating item_eq and taking each
 * tile's icon resource and name straight from its EqBoxBean.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.eq.EqBoxBean;

import java.util.List;

/**
 * The box EQ page's preset tiles.
 */
public class EqBoxListAdapter extends EqTileAdapter<EqBoxBean> {

    public EqBoxListAdapter(Context context, String deviceAddress, List<EqBoxBean> data) {
        super(R.layout.item_eq, data);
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
        // The tile is drawn selected exactly when its bean reports isCustom.
        return item.isCustom();
    }
}
