/*
 * Shows a list of MusicBean as rows built in code, each with a title and a delete icon. setName
 * picks which track is drawn in the highlight colour, matched by name, and setData swaps the list
 * in as given. A click on a row or on its delete icon goes to the matching listener with the bean
 * and its current adapter position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratia.sunalone.R;
import com.velratia.sunalone.entity.MusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the favourites list: the track's name, marked when it is the current one, and a
 * delete button.
 */
public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * setData can replace this with null. getItemCount then reports zero, so onBindViewHolder is
     * never reached.
     */
    private List<MusicBean> data = new ArrayList<>();
    /**
     * The name of the highlighted track. Null highlights nothing, because the comparison calls
     * equals on the bean's name.
     */
    private String name;
    private OnItemClickListener clickListener;
    private OnItemDeleteListener deleteListener;

    public interface OnItemClickListener {
        void onItemClick(MusicBean bean, int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(MusicBean bean, int position);
    }

    public MusicListAdapter(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(List<MusicBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is in raw pixels, not dp, so the row's spacing varies with screen density.
        row.setPadding(48, 24, 48, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        // The ids let onBindViewHolder find the title and the delete icon with findViewById, since
        // the anonymous holder keeps no fields.
        title.setId(R.id.music_name);
        title.setTextSize(15);
        // Width 0 with weight 1 gives the title all the space the delete icon leaves.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView delete = new ImageView(context);
        delete.setId(R.id.iv_fav_music_del);
        delete.setImageResource(R.drawable.ic_fav_music_del);
        row.addView(delete);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicBean bean = data.get(position);
        TextView title = holder.itemView.findViewById(R.id.music_name);
        title.setText(bean.getName());
        // Example: after setName("Rain"), a bean named "Rain" is drawn in R.color.blue_6, and any
        // other bean, including one with a null name, in dark grey.
        title.setTextColor(bean.getName() != null && bean.getName().equals(name)
                ? context.getResources().getColor(R.color.blue_6) : Color.DKGRAY);
        // The listener fields are read at click time, so a listener set after binding still
        // receives the click. getAdapterPosition is used instead of position because the row may
        // have moved since it was bound; it is NO_POSITION (-1) while the adapter is updating.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, holder.getAdapterPosition());
            }
        });
        holder.itemView.findViewById(R.id.iv_fav_music_del).setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onItemDelete(bean, holder.getAdapterPosition());
            }
        });
    }
}
