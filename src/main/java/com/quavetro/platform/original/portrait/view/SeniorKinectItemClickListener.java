/*
 * Adapts the item-click callbacks of two Kinect adapters to OSeniorKinectFragment, so one object
 * can be registered on both the key list and the mapping mode list. The two onItemClick overloads
 * differ only by item type, and each adapter calls the one declared by its own interface. Each
 * overload forwards position and item to a separate static handler, with the fragment in front.
 */
package com.quavetro.platform.original.portrait.view;

import com.quavetro.platform.ui.adapter.ItemSeniorKinectKeyAdapter;
import com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter;
import com.quavetro.platform.ui.model.KinectKeyData;
import com.quavetro.platform.ui.model.KinectMappingMode;

public final class SeniorKinectItemClickListener implements ItemSeniorKinectKeyAdapter.OnItemClickListener, ItemSeniorKinectModeAdapter.OnItemClickListener {
    public final OSeniorKinectFragment fragment;

    public SeniorKinectItemClickListener(OSeniorKinectFragment oSeniorKinectFragment) {
        this.fragment = oSeniorKinectFragment;
    }

    @Override // com.quavetro.platform.ui.adapter.ItemSeniorKinectKeyAdapter.OnItemClickListener
    public final void onItemClick(int position, KinectKeyData kinectKeyData) {
        // Called by ItemSeniorKinectKeyAdapter with the row index and that row's key data.
        OSeniorKinectFragment.onKinectKeyClicked(this.fragment, position, kinectKeyData);
    }

    @Override // com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter.OnItemClickListener
    public final void onItemClick(int position, KinectMappingMode kinectMappingMode) {
        // Called by ItemSeniorKinectModeAdapter; it receives the same kind of index but a
        // different item type, and it is handled by its own method.
        OSeniorKinectFragment.onMappingModeClicked(this.fragment, position, kinectMappingMode);
    }
}
