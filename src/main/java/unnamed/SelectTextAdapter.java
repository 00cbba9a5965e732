/*
 * Shows an array of string resource ids, one item_select_text row each, and marks the row at the
 * selected position. setData replaces the array, asks findSelected where the mark goes, and
 * redraws every row. Subclasses override findSelected to mark the current choice. A tap reports
 * the row's adapter position and does not move the mark.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;

/**
 * A list of string resources with a mark on the selected one; a tap reports the row's position.
 */
public class SelectTextAdapter extends RecyclerView.Adapter<SelectTextAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private int[] data = new int[0];
    /**
     * -1 matches no position, so no row shows the mark.
     */
    private int selected = -1;
    private OnItemClickListener onItemClickListener;

    public SelectTextAdapter(Context context) {
        this.context = context;
    }

    public void setData(int[] stringResIds) {
        data = stringResIds;
        // findSelected runs once per setData, so the mark changes only when data is set again.
        selected = findSelected(stringResIds);
        notifyDataSetChanged();
    }

    /**
     * The position of the current choice among the given strings, or -1 when none is marked.
     */
    protected int findSelected(int[] stringResIds) {
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_select_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(data[position]);
        // INVISIBLE, not GONE, keeps the mark's space, so the text lines up whether or not the row
        // is marked.
        holder.mark.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's current position, which may differ from the
                // bound one, and is -1 while the adapter is updating.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final View mark;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_content);
            mark = itemView.findViewById(R.id.iv_select);
        }
    }
}
