/*
 * Gathers the click routing for many RecyclerView adapters into one View.OnClickListener. An
 * instance holds the adapter, an untyped item and a kind code. onClick casts both to the types the
 * chosen case expects and calls that adapter's static handler with the clicked view. The caller
 * must pair each kind with an adapter and item of matching classes, because a mismatch fails only
 * when the click happens, as a ClassCastException.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.db.entity.SearchInfo;
import com.quavetro.platform.ui.model.AreaBean;
import com.quavetro.platform.ui.model.BannerData;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.LanguageMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;

public final class ItemClickDispatcher implements View.OnClickListener {
    /**
     * Valid codes are 0 to 18. Any other value falls through to the latest-news handler.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Depending on kind this is either a data object, such as AreaBean, BannerData or SearchInfo,
     * or the row's view holder. Cases 0, 1, 6, 7, 8, 10, 11, 12, 13, 16 and 17 cast it to a holder
     * type.
     */
    public final Object item;

    public ItemClickDispatcher(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only kind picks the branch; the runtime class of adapter or item is never checked.
        switch (kind) {
            case 0:
                // The item here is the card's ViewHolder, not a model object, so the handler can
                // reach the row's views.
                ItemCardAdapter.handleCardClick((ItemCardAdapter) this.adapter, (ItemCardAdapter.ViewHolder) this.item, view);
                break;
            case 1:
                ItemClassicAdapter.handleMoreClick((ItemClassicAdapter) this.adapter, (ItemClassicAdapter.ClassicViewHolder) this.item, view);
                break;
            case 2:
                ItemAreaAdapter.handleItemClick((ItemAreaAdapter) this.adapter, (AreaBean) this.item, view);
                break;
            case 3:
                ItemBannerAdapter.handleBannerClick((ItemBannerAdapter) this.adapter, (BannerData) this.item, view);
                break;
            case 4:
                ItemBluetoothDeviceAdapter.handleBluetoothClick((ItemBluetoothDeviceAdapter) this.adapter, (SearchBluetoothDevice) this.item, view);
                break;
            case 5:
                ItemDeviceAdapter.handleDeviceClick((ItemDeviceAdapter) this.adapter, (EquipmentDetail) this.item, view);
                break;
            case 6:
                // These holder-based cases accept the general RecyclerView.ViewHolder, and any
                // narrowing is up to the adapter's handler.
                ItemEquipmentAdapter.handleEquipmentClick((ItemEquipmentAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 7:
                ItemFirmwareAdapter.handleFirmwareClick((ItemFirmwareAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 8:
                ItemHistoricalAdapter.dispatchItemClick((ItemHistoricalAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 9:
                ItemLanguageAdapter.onModeClick((ItemLanguageAdapter) this.adapter, (LanguageMode) this.item, view);
                break;
            case 10:
                ItemMappingAdapter.dispatchItemClick((ItemMappingAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 11:
                ItemMappingLandAdapter.dispatchItemClick((ItemMappingLandAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 12:
                ItemMatter2Adapter.dispatchItemClick((ItemMatter2Adapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 13:
                ItemMatterAdapter.dispatchItemClick((ItemMatterAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 14:
                ItemNewsBannerAdapter.dispatchBannerClick((ItemNewsBannerAdapter) this.adapter, (CommunityNews) this.item, view);
                break;
            case 15:
                // ItemSearchAdapter has two routes: kind 15 carries the SearchInfo for deletion,
                // and kind 16 carries the holder for a click on the whole row.
                ItemSearchAdapter.onDeleteClick((ItemSearchAdapter) this.adapter, (SearchInfo) this.item, view);
                break;
            case 16:
                ItemSearchAdapter.onItemViewClick((ItemSearchAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 17:
                ItemSearchRealAdapter.onResultClicked((ItemSearchRealAdapter) this.adapter, (RecyclerView.ViewHolder) this.item, view);
                break;
            case 18:
                ItemSmallModeAdapter.onModeItemClicked((ItemSmallModeAdapter) this.adapter, (LightSmallMode) this.item, view);
                break;
            // Reached by every kind outside 0 to 18, and it needs a LatestNewsAdapter with a
            // CommunityNews item.
            default:
                LatestNewsAdapter.onNewsItemClicked((LatestNewsAdapter) this.adapter, (CommunityNews) this.item, view);
                break;
        }
    }
}
