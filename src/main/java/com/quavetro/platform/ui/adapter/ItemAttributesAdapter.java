/*
 * Shows a list of attribute menus as single-choice rows: the checked row gets a highlight
 * background and text colour, and the others stay transparent with faded text. onBindViewHolder
 * paints each row from the item's checked flag and installs a click handler. A click first
 * notifies the registered listener, then notifyMapperChecked clears every checked flag in dataList
 * and refreshes those rows, and finally the clicked item is marked checked and its holder
 * repainted directly. The checked state lives in the AttributeMenu objects themselves, so it
 * carries over when rows are rebound.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemAttributesLayoutBinding;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.ui.base.BaseAdapter;

import java.util.List;

public class ItemAttributesAdapter extends BaseAdapter<AttributeMenu>{

    private final Context mContext;

    public ItemAttributesAdapter(Context context, List<AttributeMenu> data) {
        mContext = context;
        dataList = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAttributesLayoutBinding binding = ItemAttributesLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false);
        return new AttributeViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AttributeViewHolder){
            AttributeViewHolder attributeViewHolder = (AttributeViewHolder) holder;
            AttributeMenu item = dataList.get(position);
            // Null entries are skipped without any binding.
            if(null == item){
                return;
            }
            attributeViewHolder.menuName.setText(item.getName());
            selectedItem(attributeViewHolder,item.isChecked());
            attributeViewHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
                // Clearing runs before the clicked item is set, so the clicked row ends up as the
                // only checked one. For example, with A checked and B clicked, A is unchecked and
                // row 0 refreshed, then B is marked and painted below without a change
                // notification.
                notifyMapperChecked();
                item.setChecked(true);
                selectedItem(attributeViewHolder,true);
            });
        }
    }

    public static void handleItemClick(ItemAttributesAdapter adapter, AttributeMenu item, AttributeViewHolder attributeViewHolder, View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(item);
        }
        adapter.notifyMapperChecked();
        item.setChecked(true);
        adapter.selectedItem(attributeViewHolder,true);
    }

    /**
     * 去除所有已选中的条目
     */
    private void notifyMapperChecked(){
        // Walks every position but unchecks only the entries currently checked, so
        // notifyItemChanged fires only for rows whose state actually changes.
        if(dataList == null || dataList.isEmpty()){
            return;
        }
        for (int index = 0;index < dataList.size();index ++){
            AttributeMenu menu = dataList.get(index);
            if(null == menu){
                continue;
            }
            if(!menu.isChecked()){
                continue;
            }
            menu.setChecked(false);
            notifyItemChanged(index);
        }
    }

    private void setIconDrawable(TextView textView, int resid) {
        if(-1 == resid){
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            return;
        }
        Drawable layoutImage = mContext.getDrawable(resid);
        if(layoutImage == null){
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null,null,layoutImage,null);
    }

    /**
     * Both branches set background and text colour, so a recycled holder never keeps the previous
     * row's look.
     */
    private void selectedItem(AttributeViewHolder holder, boolean isChecked) {
        if(isChecked){
            holder.itemView.setBackgroundResource(R.color.dominant_1);
            holder.menuName.setTextColor(mContext.getColor(R.color.secondary_1));
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.menuName.setTextColor(mContext.getColor(R.color.white_30));
        }
    }

    public static class AttributeViewHolder extends RecyclerView.ViewHolder {

        TextView menuName;

        public AttributeViewHolder(@NonNull View itemView) {
            super(itemView);
            menuName = itemView.findViewById(R.id.tv_topic);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(AttributeMenu attributeMenu);
    }
    /**
     * Holds one listener; a later addOnItemClickListener call replaces it rather than adding a
     * second one.
     */
    private OnItemClickListener itemClickListener;

    public void addOnItemClickListener(@NonNull OnItemClickListener listener){
        itemClickListener = listener;
    }

}
