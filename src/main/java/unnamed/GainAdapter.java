/*
 * Turns slider changes from EqBandAdapter into EqInfo values for the listener. Each value keeps
 * the mode and frequencies of the EqInfo last passed to updateSeekBar and carries the new gains.
 * updateSeekBar must run before any slider change, since onGainChanged reads eqInfo.
 */
package unnamed;

import java.util.List;

/**
 * The second family's gain sliders over an EqInfo: each drag step reports isEnd false, the lift
 * isEnd true, with the shown EqInfo's mode and the new gains.
 */
public class GainAdapter extends EqBandAdapter {
    private final OnGainChangeListener listener;
    private EqInfo eqInfo;

    public interface OnGainChangeListener {
        void onLocalGainChange(int depth, EqInfo eqInfo, boolean isEnd);
    }

    public GainAdapter(List<Integer> data, OnGainChangeListener listener) {
        super(data);
        this.listener = listener;
    }

    public void updateSeekBar(EqInfo eqInfo) {
        this.eqInfo = eqInfo;
        showGains(eqInfo.getFreqs(), eqInfo.getValue());
    }

    @Override
    protected void onGainChanged(int position, byte[] gains, boolean end) {
        // A new EqInfo is built on each change, so this method never sets values on the stored
        // eqInfo itself.
        EqInfo changed = new EqInfo();
        changed.setMode(eqInfo.getMode());
        changed.setFreqs(eqInfo.getFreqs());
        changed.setValue(gains);
        listener.onLocalGainChange(position, changed, end);
    }
}
