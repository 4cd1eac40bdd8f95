/*
 * Renders CommunityNews entries as banner cards that are nearly as wide as the screen and are
 * spaced by left and right margins. Each bind sizes the card to the screen width minus the dp_48
 * dimension and picks margins by position, so that only the outer edges of the first and last
 * cards get the wider dp_24 gap. It then loads the entry's first avatar path, prefixed with the
 * OSS host, into the image through Glide and sets the content text. A tap goes through
 * handleBannerClick to the registered listener, and the static dispatchBannerClick reaches that
 * same path from outside the class.
 */
package com.quavetro.platform.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.NewsBannerItemBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ScreenUtil;

import java.util.List;

public class ItemNewsBannerAdapter extends BaseAdapter<CommunityNews> {
    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public ItemNewsBannerAdapter(Context context, List<CommunityNews> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CommunityNews item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ItemNewsBannerHolder) {
            CommunityNews news = dataList.get(position);
            // getDimension returns a pixel value as a float, and the int cast drops any fraction.
            int radius = (int) mContext.getResources().getDimension(R.dimen.dp_12);
            int defMargin = (int) mContext.getResources().getDimension(R.dimen.dp_24);
            int itemMargin = (int) mContext.getResources().getDimension(R.dimen.dp_6);
            int totalMargin = (int) mContext.getResources().getDimension(R.dimen.dp_48);

            ItemNewsBannerHolder viewHolder = (ItemNewsBannerHolder) holder;

            // first and last items get the wider outer margin
            ViewGroup.MarginLayoutParams margin = (RecyclerView.LayoutParams) viewHolder.llItemView.getLayoutParams();
            // For example, a 1080 px wide screen with dp_48 resolving to 144 px gives a card width
            // of 936 px.
            margin.width = ScreenUtil.getScreenWidth() - totalMargin;
            // Position 0 is tested first, so in a one-item list that item gets dp_24 on the left
            // and dp_6 on the right. Middle items get dp_6 on each side, which places neighbouring
            // cards two dp_6 margins apart.
            if (position == 0) {
                margin.setMargins(defMargin, 0, itemMargin, 0);
            } else if (position == dataList.size() - 1) {
                margin.setMargins(itemMargin, 0, defMargin, 0);
            } else {
                margin.setMargins(itemMargin, 0, itemMargin, 0);
            }

            // Setting the params again makes the view take the new width and margins.
            viewHolder.llItemView.setLayoutParams(margin);

            String baseUrl = AppUtil.getOssHost();
            // An empty avatar list loads the bundled default image instead. getAvatar must not
            // return null here.
            if (!news.getAvatar().isEmpty()) {
                // Only the first path is used, and it is joined to the host by plain
                // concatenation, so any separator must already be on one side.
                String s = news.getAvatar().get(0);
                // Glide shows the loading image while fetching and the fail image on error, then
                // center-crops the picture and rounds its corners by dp_12.
                Glide.with(mContext).load(baseUrl + s)
                        .placeholder(R.mipmap.icon_game_loading)
                        .error(R.mipmap.icon_game_fail)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into(viewHolder.imageView);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_game_default)
                        .placeholder(R.mipmap.icon_game_loading)
                        .error(R.mipmap.icon_game_fail)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into(viewHolder.imageView);
            }
            viewHolder.tvTitle.setText(news.getContent());

            // The lambda captures this binding's news entry, and a rebind replaces it with a new
            // listener.
            holder.itemView.setOnClickListener(v -> handleBannerClick(news, v));
        }
    }

    /**
     * Lets code outside the adapter fire the same click path a tap would.
     */
    public static void dispatchBannerClick(ItemNewsBannerAdapter adapter, CommunityNews news, View v) {
        adapter.handleBannerClick(news, v);
    }

    private void handleBannerClick(CommunityNews news, View v) {
        // With no listener registered, the click does nothing.
        if (itemClickListener != null)
            itemClickListener.onItemClick(news);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewsBannerItemBinding binding = NewsBannerItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemNewsBannerHolder(binding.getRoot());
    }

    /**
     * Caches the card container, image and title views found in the inflated layout.
     */
    public static class ItemNewsBannerHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemView;
        ImageView imageView;
        TextView tvTitle;

        public ItemNewsBannerHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_info);
            llItemView = itemView.findViewById(R.id.item_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
