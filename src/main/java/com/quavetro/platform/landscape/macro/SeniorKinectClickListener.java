/*
 * Lets one object act as the item click listener for both the Kinect key adapter and the Kinect
 * mapping-mode adapter of a SeniorKinectLandFragment. The two onItemClick overloads differ only in
 * the item type. Each forwards the clicked position and item to the matching static method on the
 * fragment, so the fragment decides what a click does.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.landscape.adapter.ItemKinectKeyAdapter;
import com.quavetro.platform.landscape.adapter.ItemKinectModeAdapter;
import com.quavetro.platform.ui.model.KinectKeyData;
import com.quavetro.platform.ui.model.KinectMappingMode;

public final class SeniorKinectClickListener implements ItemKinectKeyAdapter.OnItemClickListener, ItemKinectModeAdapter.OnItemClickListener {
    public final SeniorKinectLandFragment fragment;

    public SeniorKinectClickListener(SeniorKinectLandFragment seniorKinectLandFragment) {
        this.fragment = seniorKinectLandFragment;
    }

    @Override
    public final void onItemClick(int position, KinectKeyData kinectKeyData) {
        SeniorKinectLandFragment.onKeyItemClick(this.fragment, position, kinectKeyData);
    }

    @Override
    public final void onItemClick(int position, KinectMappingMode kinectMappingMode) {
        SeniorKinectLandFragment.onMappingModeItemClick(this.fragment, position, kinectMappingMode);
    }
}
