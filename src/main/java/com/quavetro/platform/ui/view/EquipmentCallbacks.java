/*
 * Forwards both the pull-to-refresh and the load-more events of a smart refresh layout to static
 * handlers on EquipmentActivity, passing the event's RefreshLayout on unchanged. Because one class
 * implements both listener interfaces, a single instance can be registered for both events.
 */
package com.quavetro.platform.ui.view;

// Dispatch des evenements de rafraichissement / chargement de la liste d'equipements.
public final class EquipmentCallbacks implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    /**
     * Activity that receives every event, fixed at construction.
     */
    public final EquipmentActivity activity;

    public EquipmentCallbacks(EquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshEvent) {
        EquipmentActivity.refreshData(this.activity, refreshEvent);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshEvent) {
        EquipmentActivity.loadMore(this.activity, refreshEvent);
    }
}
