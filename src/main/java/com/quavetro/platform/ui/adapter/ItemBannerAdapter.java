/*
 * Binds banner pages for the banner library's adapter base class, each page being an image view
 * that fills it. onBindView loads the page image with Glide, either from a remote URL or from a
 * local resource id. It also wires a click that reports the banner's id to the single registered
 * listener. notifyAdapterData swaps the whole page list and issues remove and insert notifications
 * around the swap.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.BannerData;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemBannerAdapter<T> extends BannerAdapter<T,ItemBannerAdapter.BannerViewHolder>{

    private final Context mContext;

    public ItemBannerAdapter(List<T> mData, Context context) {
        super(mData);
        this.mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code with no layout file, and the holder keeps it as its only view.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, T data, int position, int size) {
        // Items of any other type get no image and no click handler.
        if(data instanceof BannerData) {
            BannerData bannerData = (BannerData) data;
            // A non-empty URL is loaded with the default game icon shown both while loading and on
            // failure; otherwise the resource id is loaded, with that icon only as a placeholder.
            if(!TextUtils.isEmpty(bannerData.getCarouselUrl())){
                Glide.with(mContext).load(bannerData.getCarouselUrl())
                        .error(R.mipmap.icon_game_default)
                        .placeholder(R.mipmap.icon_game_default)
                        .into(holder.imageView);
            }else {
                Glide.with(mContext)
                        .load(bannerData.getResourceId())
                        .placeholder(R.mipmap.icon_game_default)
                        .into(holder.imageView);
            }
            holder.imageView.setOnClickListener(v -> handleBannerItemClick(bannerData, v));
        }
    }

    public static void handleBannerClick(ItemBannerAdapter adapter, BannerData bannerData, View v) {
        adapter.handleBannerItemClick(bannerData, v);
    }

    private void handleBannerItemClick(BannerData bannerData, View v) {
        // Without a listener the click is ignored, and only the banner id is passed on.
        if(null != itemClickListener){
            itemClickListener.onItemClick(bannerData.getId());
        }
    }

    public void notifyAdapterData(List<T> datas){
        // getItemCount() is read before setDatas for the removal and after it for the insertion,
        // so each covers the whole adapter count, the banner's loop pages included. setDatas turns
        // a null list into an empty one, which inserts zero items.
        notifyItemRangeRemoved(0, getItemCount());
        setDatas(datas);
        notifyItemRangeInserted(0, getItemCount());
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannerViewHolder(@NonNull @NotNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int id);
    }
    /**
     * One listener slot, which addBannerItemClickListener overwrites.
     */
    private BannerItemClickListener itemClickListener;

    public void addBannerItemClickListener(BannerItemClickListener listener){
        itemClickListener = listener;
    }

}
