/*
 * Serves as the item click listener for both the Kinect key adapter and the Kinect mode adapter,
 * and forwards each click to the matching OSeniorKinectLandFragment handler.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.landscape.adapter.ItemKinectKeyAdapter;
import com.quavetro.platform.landscape.adapter.ItemKinectModeAdapter;
import com.quavetro.platform.ui.model.KinectKeyData;
import com.quavetro.platform.ui.model.KinectMappingMode;

public final class SeniorKinectItemListener
        implements ItemKinectKeyAdapter.OnItemClickListener,
        ItemKinectModeAdapter.OnItemClickListener {

    public final OSeniorKinectLandFragment fragment;

    public SeniorKinectItemListener(OSeniorKinectLandFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Java picks the overload from the second argument's type, so no kind field is needed:
     * KinectKeyData clicks go to onKeyItemSelected and KinectMappingMode clicks go to
     * onMappingModeSelected.
     */
    @Override
    public void onItemClick(int arg1, KinectKeyData arg2) {
        OSeniorKinectLandFragment.onKeyItemSelected(fragment, arg1, arg2);
    }

    @Override
    public void onItemClick(int arg1, KinectMappingMode arg2) {
        OSeniorKinectLandFragment.onMappingModeSelected(fragment, arg1, arg2);
    }
}
