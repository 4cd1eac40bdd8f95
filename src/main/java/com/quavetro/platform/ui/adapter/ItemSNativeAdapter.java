/*
 * Shows locally stored mapper configurations in a RecyclerView, one row per MapperConfig from the
 * list handed to the constructor, with an empty-state row for view type 0. Each bind reads the
 * item's mode, expand flag and package name to decide which action icons are visible. It wires
 * every icon to a method that forwards the item to the single OnItemClickListener. The expand flag
 * lives on the MapperConfig objects themselves: expandItem clears every other flag before setting
 * its own, so afterwards at most one item is expanded. A row tap on an expanded item collapses the
 * list instead of reporting a click.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemNativeSettingLayoutBinding;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

/**
 * 本地配置列表适配器
 */
public class ItemSNativeAdapter extends BaseEmptyAdapter<MapperConfig> {

    /**
     * Used to inflate rows and to build the slide-in animation.
     */
    private final Context mContext;
    /**
     * Single receiver for all row actions; while it is null, taps do nothing, including the
     * collapse on a row tap.
     */
    private OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after the matching
     * notify call.
     */
    public ItemSNativeAdapter(Context context, List<MapperConfig> list) {
        mContext = context;
        dataList = list;
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows from the empty layout have no controls to bind, so only NativeViewHolder rows are
        // filled in.
        if (holder instanceof NativeViewHolder) {
            NativeViewHolder viewHolder = (NativeViewHolder) holder;
            MapperConfig data = dataList.get(position);
            // A null entry is skipped and the row's views are left as they are.
            if (null == data) {
                return;
            }
            viewHolder.nativeName.setText(data.getName());
            // Mode 2 items get no edit or delete icon, and every other mode shows both. Visibility
            // is set in both branches because the holder may be recycled from a row in the other
            // state.
            if (2 == data.getMode()) {
                viewHolder.ivMenuEdit.setVisibility(View.GONE);
                viewHolder.ivMenuDelete.setVisibility(View.GONE);
            } else {
                viewHolder.ivMenuEdit.setVisibility(View.VISIBLE);
                viewHolder.ivMenuDelete.setVisibility(View.VISIBLE);
            }

            // Expanded rows hide the expand layout and slide the menu layout in; collapsed rows do
            // the reverse, so one of the two layouts is visible.
            if (data.isExpand()) {
                viewHolder.layoutExpand.setVisibility(View.GONE);
                showAnimation(viewHolder.layoutMenu);
            } else {
                viewHolder.layoutMenu.setVisibility(View.GONE);
                showAnimation(viewHolder.layoutExpand);
            }
            // A null or empty package name means nothing is bound, so only the bind icon shows;
            // with a package name, open and unbind show and bind is hidden.
            if (TextUtils.isEmpty(data.getPackageName())) {
                viewHolder.ivMenuOpen.setVisibility(View.GONE);
                viewHolder.ivMenuBind.setVisibility(View.VISIBLE);
                viewHolder.ivMenuUnBind.setVisibility(View.GONE);
            } else {
                viewHolder.ivMenuOpen.setVisibility(View.VISIBLE);
                viewHolder.ivMenuBind.setVisibility(View.GONE);
                viewHolder.ivMenuUnBind.setVisibility(View.VISIBLE);
            }
            // The upload icon depends on a global check in AppUtil, not on the item.
            if (AppUtil.isOperator()) {
                viewHolder.ivMenuUpload.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivMenuUpload.setVisibility(View.GONE);
            }
            // Listeners are set on every bind so that a recycled holder acts on its new item; each
            // lambda captures the item and the position of this bind.
            viewHolder.ivMenuExpand.setOnClickListener(v -> expandItem(data, position, v));
            viewHolder.ivMenuUpload.setOnClickListener(v -> notifyUpload(data, v));
            viewHolder.ivMenuOpen.setOnClickListener(v -> notifyStart(data, v));
            viewHolder.ivMenuEdit.setOnClickListener(v -> notifyEdit(data, v));
            viewHolder.ivMenuBind.setOnClickListener(v -> notifyBind(data, v));
            viewHolder.ivMenuUnBind.setOnClickListener(v -> notifyUnBind(data, v));
            viewHolder.ivMenuDelete.setOnClickListener(v -> notifyDelete(data, v));
            viewHolder.itemView.setOnClickListener(v -> notifyItemClick(data, position, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            ItemEmptyLayoutBinding viewHolder = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new EmptyViewHolder(viewHolder.getRoot());
        } else {
            ItemNativeSettingLayoutBinding viewHolder = ItemNativeSettingLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new NativeViewHolder(viewHolder.getRoot());
        }
        return holder;
    }

    /**
     * Collapses every expanded item first, then expands this one. Example: with item 3 expanded,
     * tapping expand on item 5 clears item 3's flag and redraws row 3, then sets item 5's flag and
     * redraws row 5. If item 5 was already expanded, it is collapsed and re-expanded in the same
     * call.
     */
    private void expandItem(MapperConfig config, int position, View view) {
        resettingExpand();
        config.setExpand(true);
        notifyItemChanged(position);
    }

    /**
     * Clears the expand flag on every item that has it and redraws only those rows; a null list
     * and null entries are skipped.
     */
    public void resettingExpand() {
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            MapperConfig cloud = dataList.get(i);
            if (cloud != null && cloud.isExpand()) {
                cloud.setExpand(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * This and the following notify methods pass the item to the listener only when one is set;
     * the clicked view is not used.
     */
    private void notifyUpload(MapperConfig config, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemUpload(config);
        }
    }

    private void notifyStart(MapperConfig config, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemStart(config);
        }
    }

    private void notifyEdit(MapperConfig config, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemEdit(config);
        }

    }

    private void notifyBind(MapperConfig config, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemBind(config);
        }

    }

    private void notifyUnBind(MapperConfig config, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemUnBind(config);
        }
    }

    private void notifyDelete(MapperConfig config, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemDelete(config);
        }
    }

    /**
     * A tap on an expanded row collapses all rows and is not reported; a tap on a collapsed row
     * reports the position captured at bind time.
     */
    private void notifyItemClick(MapperConfig config, int position, View view) {
        if (itemClickListener != null) {
            if (config.isExpand()) {
                resettingExpand();
            } else {
                itemClickListener.onItemClick(position);
            }
        }
    }

    /**
     * makeInAnimation with false slides the view in from the right; the animation is attached
     * before the view is made visible so that it plays when the view appears.
     */
    private void showAnimation(View view) {
        Animation animation = AnimationUtils.makeInAnimation(mContext, false);
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    private void hideAnimation(View view) {
        view.setVisibility(View.GONE);
        Animation animation = AnimationUtils.makeOutAnimation(mContext, false);
        view.setAnimation(animation);
    }

    /**
     * Looks up each row view by id once, when the holder is created, so binding does not repeat
     * the findViewById calls.
     */
    public static class NativeViewHolder extends RecyclerView.ViewHolder {
        TextView nativeName;
        ImageView ivMenuExpand;
        ImageView ivMenuOpen;
        LinearLayout layoutExpand;
        ImageView ivMenuUpload;
        ImageView ivMenuEdit;
        ImageView ivMenuBind;
        ImageView ivMenuUnBind;
        ImageView ivMenuDelete;
        LinearLayout layoutConfig;
        LinearLayout layoutMenu;

        public NativeViewHolder(@NonNull View itemView) {
            super(itemView);
            nativeName = itemView.findViewById(R.id.tv_nativeName);
            ivMenuExpand = itemView.findViewById(R.id.iv_expand);
            ivMenuOpen = itemView.findViewById(R.id.iv_open);
            layoutExpand = itemView.findViewById(R.id.layoutExpand);
            ivMenuUpload = itemView.findViewById(R.id.iv_menuUpload);
            ivMenuEdit = itemView.findViewById(R.id.iv_menuEdit);
            ivMenuBind = itemView.findViewById(R.id.iv_menuBind);
            ivMenuUnBind = itemView.findViewById(R.id.iv_menuUnBind);
            ivMenuDelete = itemView.findViewById(R.id.iv_menuDelete);
            layoutConfig = itemView.findViewById(R.id.layout_config);
            layoutMenu = itemView.findViewById(R.id.layoutMenu);
        }
    }

    /**
     * Callbacks for row actions. All but onItemClick receive the item itself, while onItemClick
     * receives the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemStart(MapperConfig config);

        void onItemUnBind(MapperConfig config);

        void onItemBind(MapperConfig config);

        void onItemDelete(MapperConfig config);

        void onItemEdit(MapperConfig config);

        void onItemUpload(MapperConfig config);

        void onItemClick(int position);
    }

}
