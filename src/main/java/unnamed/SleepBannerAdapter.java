/*
 * Turns each SleepBannerBean into a full-size, centre-cropped ImageView whose picture Glide loads
 * from the bean's image URL. The banner library supplies the list and calls onCreateHolder and
 * onBindView. Taps go to whichever listener is set when the tap happens, so a listener set after
 * binding still receives them.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velratia.sunalone.entity.sleep.SleepBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The sleep banner's pictures; a tap hands the banner's track to the listener.
 */
public class SleepBannerAdapter extends BannerAdapter<SleepBannerBean, SleepBannerAdapter.Holder> {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void click(SleepBannerBean bean);
    }

    public SleepBannerAdapter(Context context, List<SleepBannerBean> list, boolean isRefresh) {
        super(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Views are built in code rather than inflated; MATCH_PARENT on both axes makes each
        // picture fill its banner page.
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(image);
    }

    @Override
    public void onBindView(Holder holder, SleepBannerBean bean, int position, int size) {
        ImageView image = (ImageView) holder.itemView;
        Glide.with(image).load(bean.getImageUrl()).into(image);
        // The listener field is read at tap time, not bind time, and a null listener makes the tap
        // do nothing; rebinding replaces this click handler.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.click(bean);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
