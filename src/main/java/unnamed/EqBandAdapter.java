/*
 * Shows one slider per EQ band and turns slider moves into gain arrays. showGains copies the gains
 * and builds the list of band indices, and convert binds each row from the shared freqs and gains
 * arrays. A user drag writes the new gain into that array and passes a copy to onGainChanged, once
 * per move and once on release.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One vertical gain slider per EQ band (-12..12 dB), for the EQ pages' gain adapters. A drag
 * changes the shown gains and reports them: while moving and once more when the finger lifts.
 */
public abstract class EqBandAdapter extends BaseItemAdapter<Integer, EqBandAdapter.Holder> {
    public static final int MAX_GAIN = 12;
    /**
     * Parallel arrays indexed by band. Rows read them by their index, so showGains must set them
     * before rows bind.
     */
    protected int[] freqs = new int[0];
    protected byte[] gains = new byte[0];

    protected EqBandAdapter(List<Integer> data) {
        super(data);
    }

    /**
     * A drag on band position changed gains; end is true when the finger lifts.
     */
    protected abstract void onGainChanged(int position, byte[] gains, boolean end);

    protected boolean isEditable() {
        return true;
    }

    protected void showGains(int[] freqs, byte[] gains) {
        this.freqs = freqs;
        // A null gains gives all zeros; otherwise the gains are copied, so drags do not change the
        // caller's array.
        this.gains = gains == null ? new byte[freqs.length] : gains.clone();
        List<Integer> bands = new ArrayList<>();
        // Rows exist only for bands present in both arrays: 10 freqs and 8 gains give 8 rows.
        for (int i = 0; i < Math.min(freqs.length, this.gains.length); i++) {
            bands.add(i);
        }
        setList(bands);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eq_band, parent, false));
    }

    @Override
    protected void convert(@NonNull Holder holder, Integer band) {
        int freq = freqs[band];
        // Frequencies of 1000 Hz and up are shown in thousands: 2000 gives 2k, while 500 stays
        // 500.
        holder.tvFreq.setText(freq >= 1000 ? freq / 1000 + "k" : String.valueOf(freq));
        holder.tvGain.setText(String.valueOf(gains[band]));
        // The listener is removed first so that setProgress below cannot reach a recycled row's
        // old listener for another band.
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setMax(2 * MAX_GAIN);
        // The seek bar runs from 0 to 24, offset by 12, so a gain of -3 sits at 9.
        holder.seekBar.setProgress(gains[band] + MAX_GAIN);
        holder.seekBar.setEnabled(isEditable());
        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                // Converts back from progress to dB: progress 15 gives 3.
                gains[band] = (byte) (progress - MAX_GAIN);
                holder.tvGain.setText(String.valueOf(gains[band]));
                // A copy is passed each time, so the receiver cannot change the shown gains.
                onGainChanged(band, gains.clone(), false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final array once more on release with end set to true, even if the
                // last move already sent the same gains.
                onGainChanged(band, gains.clone(), true);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView tvGain;
        final TextView tvFreq;
        final SeekBar seekBar;

        Holder(View itemView) {
            super(itemView);
            tvGain = itemView.findViewById(R.id.tv_gain);
            tvFreq = itemView.findViewById(R.id.tv_freq);
            seekBar = itemView.findViewById(R.id.sb_gain);
        }
    }
}
