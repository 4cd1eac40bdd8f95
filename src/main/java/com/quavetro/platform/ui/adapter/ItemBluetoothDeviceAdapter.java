/*
 * Shows discovered Bluetooth devices with their name and a connected or unconnected label, plus an
 * empty-state layout for the placeholder view type. onCreateViewHolder picks the layout by view
 * type. onBindViewHolder fills only device holders, so placeholder rows stay as inflated. Tapping
 * a device row hands its SearchBluetoothDevice to the registered listener.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ItemBluetoothDeviceBinding;
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;

import java.util.List;

public class ItemBluetoothDeviceAdapter extends BaseEmptyAdapter<SearchBluetoothDevice> {

    private final Context mContext;

    public ItemBluetoothDeviceAdapter(Context context,List<SearchBluetoothDevice> data){
        mContext = context;
        dataList = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 0 is the empty placeholder
        if(viewType == 0){
            ItemEmptyLayoutBinding emptyBinding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false);
            return new EmptyViewHolder(emptyBinding.getRoot());
        }
        // Every view type other than 0 gets the device row layout.
        ItemBluetoothDeviceBinding binding = ItemBluetoothDeviceBinding.inflate(LayoutInflater.from(mContext),parent,false);
        return new ItemBluetoothDeviceViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders fail this check and are left unbound.
        if(holder instanceof ItemBluetoothDeviceViewHolder){
            ItemBluetoothDeviceViewHolder bluetoothDeviceViewHolder = (ItemBluetoothDeviceViewHolder) holder;
            SearchBluetoothDevice searchDevice = dataList.get(position);
            bluetoothDeviceViewHolder.tvName.setText(searchDevice.getName());
            // Both labels are read from resources on each bind, and the device's isConnect flag
            // picks one. The shown state is therefore only as current as the data at bind time.
            String stateUnConnect = mContext.getString(R.string.bluetooth_device_unconnected);
            String stateConnect = mContext.getString(R.string.bluetooth_device_connected);
            bluetoothDeviceViewHolder.tvState.setText(searchDevice.isConnect() ? stateConnect : stateUnConnect);
            // The captured device is the one bound at this position, so the listener receives the
            // device the row currently shows.
            bluetoothDeviceViewHolder.itemLayout.setOnClickListener(v -> handleDeviceClick(searchDevice,v));
        }
    }

    public static void handleBluetoothClick(ItemBluetoothDeviceAdapter adapter, SearchBluetoothDevice searchBluetoothDevice, View v) {
        adapter.handleDeviceClick(searchBluetoothDevice, v);
    }

    private void handleDeviceClick(SearchBluetoothDevice searchBluetoothDevice, View v) {
        // With no listener, the tap does nothing.
        if(null != itemOnClickListener){
            itemOnClickListener.onClickItem(searchBluetoothDevice);
        }
    }

    public static class ItemBluetoothDeviceViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout itemLayout;
        TextView tvName,tvState;

        public ItemBluetoothDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            tvName = itemView.findViewById(R.id.tvName);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface ItemOnClickListener{
        void onClickItem(SearchBluetoothDevice searchBluetoothDevice);
    }

    /**
     * One listener; setItemOnClickListener overwrites any earlier one.
     */
    private ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener listener){
        itemOnClickListener = listener;
    }

}
