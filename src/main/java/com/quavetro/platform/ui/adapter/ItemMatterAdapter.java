/*
 * Lists MatterInfo entries as rows with a remote image, a title and a subtitle, plus an empty
 * placeholder row chosen by view type. The image URL is the host from AppUtil joined with the
 * entry's avatar path, and Glide loads it center-cropped with rounded corners. A tap reports the
 * row's current adapter position to one registered listener.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemMatterLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.MatterInfo;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ItemMatterAdapter extends BaseEmptyAdapter<MatterInfo> {

    private final Context mContext;
    private OnItemClickListener itemClickListener;

    public ItemMatterAdapter(Context context, List<MatterInfo> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 0 gets the empty placeholder holder, and any other view type gets a matter
        // row.
        if (viewType == 0) {
            ItemEmptyLayoutBinding binding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
            return new BaseEmptyAdapter.EmptyViewHolder(binding.getRoot());
        }
        ItemMatterLayoutBinding binding = ItemMatterLayoutBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new MatterViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder holders fail this check and stay unbound.
        if (viewHolder instanceof MatterViewHolder) {
            MatterViewHolder matterViewHolder = (MatterViewHolder)viewHolder;
            MatterInfo matterInfo = dataList.get(position);
            if (null != matterInfo) {
                // The URL is the host string followed directly by the avatar path, with no
                // separator added in between.
                String host = AppUtil.getOssHost();
                // getDimension returns pixels for the current density, and the cast drops any
                // fraction, so 31.5 becomes 31.
                int radius = (int) mContext.getResources().getDimension(R.dimen.dp_12);
                // Shows the loading image until the request finishes and the failure image if it
                // fails. CenterCrop runs before RoundedCorners, so the corners are rounded on the
                // cropped bitmap that fills the view.
                Glide.with(mContext)
                        .load(host + matterInfo.getAvatar()).placeholder(R.mipmap.icon_img_loading)
                        .error(R.mipmap.icon_img_fail)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into(matterViewHolder.imageViewHead);
                matterViewHolder.matterName.setText(matterInfo.getTitle());
                matterViewHolder.matterRemark.setText(matterInfo.getSubtitle());
            }

            // Attached even when the entry is null, so every matter row stays tappable.
            matterViewHolder.itemView.setOnClickListener(new ItemClickDispatcher(this, viewHolder, 13));
        }
    }

    // Entry point used by the click listener class.
    public static void dispatchItemClick(ItemMatterAdapter adapter, RecyclerView.ViewHolder viewHolder, View view) {
        adapter.itemClick(viewHolder, view);
    }

    private void itemClick(RecyclerView.ViewHolder viewHolder, View view) {
        // The position is read at tap time, so it follows moves made since the bind, and it can be
        // NO_POSITION (-1) while the holder's position is unknown.
        if (null != this.itemClickListener) {
            itemClickListener.onItemClick(viewHolder.getAdapterPosition());
        }
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        // Replaces any previous listener, since only one is held.
        this.itemClickListener = listener;
    }

    public static class MatterViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewHead;
        TextView matterName, matterRemark;

        public MatterViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewHead = itemView.findViewById(R.id.iv_matterHead);
            matterName = itemView.findViewById(R.id.tv_matterName);
            matterRemark = itemView.findViewById(R.id.tv_matterRemark);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
