/*
 * Lists MacroConfig entries as rows showing the name, an icon picked by config mode and a hidden
 * action menu, plus an empty placeholder row type. Tapping a row's expand button collapses every
 * expanded row and expands this one, so through these methods at most one menu is open at a time;
 * the menu's upload, edit, share and delete buttons forward the entry to the registered listener.
 * Tapping an expanded row collapses it, while tapping a collapsed row reports its position. The
 * expand flag lives on the MacroConfig items, so each bind redraws from it after recycling.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.databinding.ItemNativeConfigLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.util.AppUtil;

import java.util.List;

public class ItemMNativeAdapter extends BaseEmptyAdapter<MacroConfig> {
    private final Context mContext;
    /**
     * One listener, replaced by addOnItemClickListener; while it is null, row taps and menu
     * actions do nothing, but expand taps still work since handleExpandClick does not check it.
     */
    private OnItemClickListener itemClickListener;

    public ItemMNativeAdapter(Context context, List<MacroConfig> data) {
        mContext = context;
        dataList = data;
    }

    /**
     * Places the drawable on the right of the text at its intrinsic size; if the resource yields
     * null, the earlier compound drawables are left in place.
     */
    private void setIconDrawable(TextView textView, int resId) {
        Drawable drawable = mContext.getDrawable(resId);
        if (null != drawable) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * With a listener set, tapping an expanded row collapses all expanded rows instead of
     * reporting it, and tapping a collapsed row reports its position; e.g. tapping collapsed row 2
     * calls onItemClick(2).
     */
    private void handleRowClick(MacroConfig model, int position, View v) {
        if (itemClickListener != null) {
            if (model.isExpand()) {
                resettingExpand();
            } else {
                itemClickListener.onItemClick(position);
            }
        }
    }

    private void handleDeleteClick(MacroConfig model, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemDelete(model);
        }
    }

    private void handleShareClick(MacroConfig model, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemShare(model);
        }
    }

    private void handleEditClick(MacroConfig model, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemEdit(model);
        }
    }

    private void handleUploadClick(MacroConfig model, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemUpload(model);
        }
    }

    public void addOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeViewHolder) {
            NativeViewHolder model = (NativeViewHolder) holder;
            MacroConfig item = dataList.get(position);
            if (null == item) return;
            int configMode = item.getConfigMode();
            model.nativeName.setText(item.getName());
            // Mode 1 gets the gem icon; every other value, including 0 and negatives, gets the
            // seeding icon.
            if (1 == configMode) {
                setIconDrawable(model.nativeName, R.mipmap.icon_gem);
            } else {
                setIconDrawable(model.nativeName, R.mipmap.icon_seeding);
            }
            // Exactly one of the expand button and the menu is visible; the shown one slides in
            // and the other is hidden without animation.
            if (item.isExpand()) {
                model.ivMenuExpand.setVisibility(View.GONE);
                showAnimation(model.layoutMenu);
            } else {
                model.layoutMenu.setVisibility(View.GONE);
                showAnimation(model.ivMenuExpand);
            }
            // Upload is offered only when AppUtil.isOperator() returns true, and stays hidden
            // otherwise even with the menu open.
            if (AppUtil.isOperator()) {
                model.ivMenuUpload.setVisibility(View.VISIBLE);
            } else {
                model.ivMenuUpload.setVisibility(View.GONE);
            }
            // Listeners are reattached on every bind so they act on this row's item and its
            // current adapter position.
            model.ivMenuExpand.setOnClickListener(v -> handleExpandClick(item, model.getAdapterPosition(), v));
            model.ivMenuUpload.setOnClickListener(v -> handleUploadClick(item, v));
            model.ivMenuEdit.setOnClickListener(v -> handleEditClick(item, v));
            model.ivMenuShare.setOnClickListener(v -> handleShareClick(item, v));
            model.ivMenuDelete.setOnClickListener(v -> handleDeleteClick(item, v));
            model.itemView.setOnClickListener(v -> handleRowClick(item, model.getAdapterPosition(), v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 0 is the empty placeholder row
        if (viewType == 0) {
            ItemEmptyLayoutBinding binding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new BaseEmptyAdapter.EmptyViewHolder(binding.getRoot());
        } else {
            ItemNativeConfigLayoutBinding mBinding = ItemNativeConfigLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new NativeViewHolder(mBinding.getRoot());
        }
    }

    public static class NativeViewHolder extends RecyclerView.ViewHolder {
        TextView nativeName;
        ImageView ivMenuExpand;
        ImageView ivMenuUpload;
        ImageView ivMenuEdit;
        ImageView ivMenuShare;
        ImageView ivMenuDelete;
        LinearLayout layoutConfig;
        LinearLayout layoutMenu;

        public NativeViewHolder(@NonNull View itemView) {
            super(itemView);
            nativeName = itemView.findViewById(R.id.tv_nativeName);
            ivMenuExpand = itemView.findViewById(R.id.iv_expand);
            ivMenuUpload = itemView.findViewById(R.id.iv_menuUpload);
            ivMenuEdit = itemView.findViewById(R.id.iv_menuEdit);
            ivMenuShare = itemView.findViewById(R.id.iv_menuShare);
            ivMenuDelete = itemView.findViewById(R.id.iv_menuDelete);
            layoutConfig = itemView.findViewById(R.id.layout_config);
            layoutMenu = itemView.findViewById(R.id.layoutMenu);
        }
    }

    /**
     * Collapses all rows before expanding this one; e.g. with row 1 expanded and row 3 tapped, row
     * 1 is cleared and notified, then row 3 is set and notified, so both redraw.
     */
    private void handleExpandClick(MacroConfig model, int position, View v) {
        resettingExpand();
        model.setExpand(true);
        notifyItemChanged(position);
    }

    /**
     * Public so callers can close any open menu; null entries are skipped, and only rows that were
     * expanded are notified, so an all-collapsed list causes no redraws.
     */
    public void resettingExpand() {
        if (null == dataList) return;
        for (int i = 0; i < dataList.size(); i++) {
            MacroConfig record = dataList.get(i);
            if (null == record) continue;
            if (record.isExpand()) {
                record.setExpand(false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Hides the view and attaches a slide-out animation toward the left.
     */
    private void hideAnimation(View view) {
        view.setVisibility(View.GONE);
        view.setAnimation(AnimationUtils.makeOutAnimation(mContext, false));
    }

    /**
     * The slide-in-from-the-right animation is attached before the view becomes visible so it
     * plays as the view appears.
     */
    private void showAnimation(View view) {
        view.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * A plain row tap passes the position, while each menu action passes the MacroConfig itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete(MacroConfig model);

        void onItemUpload(MacroConfig model);

        void onItemEdit(MacroConfig model);

        void onItemShare(MacroConfig model);
    }
}
