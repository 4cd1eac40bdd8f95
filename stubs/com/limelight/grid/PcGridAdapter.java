// Stand-in for the streaming client's PC grid adapter: one text cell per PC item.
package com.limelight.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PcGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Object> itemList = new ArrayList<>();

    public PcGridAdapter(Context context) {
        this.context = context;
    }

    public void addComputer(Object computer) {
        itemList.add(computer);
    }

    public boolean removeComputer(Object computer) {
        return itemList.remove(computer);
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.valueOf(itemList.get(i)));
        return view;
    }
}
