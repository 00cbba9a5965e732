/*
 * Bridges EqBandAdapter's sliders to one listener: updateSeekBar records the bean's model and
 * hands its frequencies and gains to the base for display, and each finished drag comes back
 * through onGainChanged as a newly built bean.
 */
package unnamed;

import android.content.Context;

import com.velratia.sunalone.entity.eq.EqNewBean;

import java.util.List;

/**
 * The gain sliders of an EqNewBean (EQ page and custom EQ editor). When a drag ends the listener
 * gets a bean with the shown bean's model and the new gains, and isCheck true.
 */
public class EqGainAdapter extends EqBandAdapter {
    private final OnGainListener listener;
    /**
     * Model of the bean last given to updateSeekBar, 0 before that; it is stamped on every bean
     * sent to the listener.
     */
    private int model;

    public interface OnGainListener {
        void onGainChange(int position, EqNewBean item, boolean isCheck);
    }

    public EqGainAdapter(Context context, List<Integer> data, OnGainListener listener) {
        super(data);
        this.listener = listener;
    }

    public void updateSeekBar(EqNewBean bean) {
        model = bean.getModel();
        showGains(bean.getFreqs(), bean.getGains());
    }

    @Override
    protected void onGainChanged(int position, byte[] gains, boolean end) {
        // Mid-drag updates are dropped, and with no listener nothing is built.
        if (!end || listener == null) return;
        EqNewBean item = new EqNewBean();
        item.setModel(model);
        item.setGains(gains);
        listener.onGainChange(position, item, true);
    }
}
