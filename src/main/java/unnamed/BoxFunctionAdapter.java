/*
 * Shows box key functions as single text rows and marks the chosen one through the row's selected
 * state. The adapter starts empty and gets its items through setList or setNewData.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.setting.BoxFunctionBean;

import java.util.ArrayList;

/**
 * The functions a box key can take, the one set now marked.
 */
public class BoxFunctionAdapter extends BaseItemAdapter<BoxFunctionBean, BoxFunctionAdapter.Holder> {

    public BoxFunctionAdapter() {
        super(new ArrayList<>());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, because it is cast here and again in convert.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_function, parent, false));
    }

    @Override
    protected void convert(@NonNull Holder holder, BoxFunctionBean item) {
        TextView tvFunction = (TextView) holder.itemView;
        tvFunction.setText(item.getFunction());
        // setSelected switches the view's selected state, which the layout's state-based colors or
        // backgrounds can show.
        tvFunction.setSelected(item.isSelected());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
