/*
 * Adapts EQ beans to the shared tile layout: the icon comes from the bean's name resource and the
 * label from its name, and isMyCusEq decides which tiles show the edit icon.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.eq.EqNewBean;

import java.util.List;

/**
 * The EQ page's tiles: presets and the user's custom EQs, whose edit icon (tv_eq_edit) opens the editor.
 */
public class EqAdapter extends EqTileAdapter<EqNewBean> {

    public EqAdapter(Context context, String deviceAddress, List<EqNewBean> data) {
        super(R.layout.item_eq, data);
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

    @Override
    protected boolean isEditable(EqNewBean item) {
        return item.isMyCusEq();
    }
}
