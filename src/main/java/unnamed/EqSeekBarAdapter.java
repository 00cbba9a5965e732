/*
 * Display-only variant of EqBandAdapter: updateSeekBar keeps the bean and shows its frequencies
 * and gains, isEditable false keeps the sliders fixed, and any gain callback the base still raises
 * is forwarded with that bean.
 */
package unnamed;

import com.velratia.sunalone.entity.eq.EqBoxBean;

import java.util.List;

/**
 * The box EQ page's gain display: the sliders show the preset's gains and cannot be dragged.
 */
public class EqSeekBarAdapter extends EqBandAdapter {
    private final OnAdapterListener listener;
    private EqBoxBean bean;

    public interface OnAdapterListener {
        void onProgress(int position, EqBoxBean item, boolean isFromUser);
    }

    public EqSeekBarAdapter(List<Integer> data, OnAdapterListener listener) {
        super(data);
        this.listener = listener;
    }

    public void updateSeekBar(EqBoxBean bean) {
        this.bean = bean;
        showGains(bean.getFreqs(), bean.getGains());
    }

    @Override
    protected boolean isEditable() {
        return false;
    }

    @Override
    protected void onGainChanged(int position, byte[] gains, boolean end) {
        // The end flag is passed on as isFromUser, and the bean is null until updateSeekBar has
        // run.
        listener.onProgress(position, bean, end);
    }
}
