/*
 * Shows rows that each hold an auto-scrolling image banner, with one list of BannerData per row.
 * onCreateViewHolder inflates the row and ties its banner to the activity lifecycle.
 * onBindViewHolder builds a fresh ItemBannerAdapter for that row's list and configures paging on
 * each bind. A click on a banner page travels from the inner adapter through handleBannerClick to
 * the listener registered here, carrying the clicked banner's id.
 */
package com.quavetro.platform.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemBannerLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.BannerData;
import com.youth.banner.Banner;
import com.youth.banner.transformer.ZoomOutPageTransformer;

import java.util.List;

public class ItemBanner2Adapter extends BaseAdapter<List<BannerData>>{

    private final FragmentActivity activity;

    public ItemBanner2Adapter(FragmentActivity act, List<List<BannerData>> data){
        activity = act;
        dataList = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBannerLayoutBinding binding = ItemBannerLayoutBinding.inflate(LayoutInflater.from(activity),parent,false);
        BannerViewHolder bannerViewHolder = new BannerViewHolder(binding.getRoot());
        // The banner follows the activity lifecycle; registered once per holder.
        bannerViewHolder.bannerView.addBannerLifecycleObserver(activity);
        return bannerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BannerViewHolder){
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            List<BannerData>  data = dataList.get(position);
            // A new inner adapter is created on every bind, so a recycled holder shows the list
            // for its new position rather than the one it held before.
            ItemBannerAdapter<BannerData> bannerItemAdapter = new ItemBannerAdapter<>(data, activity);
            // Pages advance every 3000 ms.
            bannerViewHolder.bannerView.setAdapter(bannerItemAdapter)
                    .addPageTransformer(new ZoomOutPageTransformer())
                    .setLoopTime(3000)
                    .setBannerGalleryEffect(16, 16, 12);
            // Routes inner clicks through this adapter, so callers register one listener for all
            // rows.
            bannerItemAdapter.addBannerItemClickListener(this::handleBannerClick);
        }
    }

    public void handleBannerClick(int id) {
        // Clicks are dropped while no listener is registered.
        if(null != itemClickListener){
            itemClickListener.onItemClick(id);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        Banner<BannerData,ItemBannerAdapter<BannerData>> bannerView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.banner_view);
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int id);
    }
    /**
     * Only the last listener passed to addBannerItemClickListener is kept.
     */
    private BannerItemClickListener itemClickListener;

    public void addBannerItemClickListener(BannerItemClickListener listener){
        itemClickListener = listener;
    }

}
