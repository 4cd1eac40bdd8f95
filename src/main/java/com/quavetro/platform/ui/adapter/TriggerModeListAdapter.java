/*
 * Feeds a plain ListView or Spinner-style widget with trigger modes. getView reuses convertView
 * when one is passed in, keeping its child views in a tagged ViewHolder. On each call it shows the
 * mode's name, shows the check image only for the selected mode, and colors the row by selection.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavetro.platform.R;
import com.quavetro.platform.ui.model.TriggerMode;

import java.util.List;

public class TriggerModeListAdapter extends BaseAdapter {

    /**
     * The caller's list, not a copy; getCount and getView read it live, so its size must not
     * change without notifying the widget.
     */
    private List<TriggerMode> mTriggerModeList;

    private LayoutInflater mInflater;

    private Context context;

    public TriggerModeListAdapter(Context context, List<TriggerMode> mTriggerModeList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mTriggerModeList = mTriggerModeList;
    }

    @Override
    public int getCount() {
        return mTriggerModeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTriggerModeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views cached in the tag. Otherwise the tag saved on that first inflation is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.trigger_mode_item_listview, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);
            holder.textView = convertView.findViewById(R.id.text);
            holder.llItem = convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TriggerMode triggerMode = mTriggerModeList.get(position);

        holder.textView.setText(triggerMode.getName());
        // INVISIBLE rather than GONE keeps the image's space, so titles line up whether or not a
        // mode is selected.
        holder.imageView.setVisibility(triggerMode.isSelect() ? View.VISIBLE : View.INVISIBLE);

        // The inner layout gets color_ab when the mode is selected and color_ccc when it is not,
        // reset on every call because rows are reused.
        holder.llItem.setBackgroundColor(context.getColor(triggerMode.isSelect() ? R.color.color_ab : R.color.color_ccc));

        // Clears the root's background on every call, so only the inner layout's color shows.
        convertView.setBackground(null);
        return convertView;
    }

    /**
     * Caches one row's three child views. The private constructor means only this adapter creates
     * it.
     */
    public static class ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout llItem;

        private ViewHolder() {}
    }
}
