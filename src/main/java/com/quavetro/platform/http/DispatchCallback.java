package com.quavetro.platform.http;

import android.view.MotionEvent;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.quavetro.platform.inter.GalleryCallBack;
import com.quavetro.platform.inter.UploadCallBack;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.landscape.adapter.ItemHandleLandAdapter;
import com.quavetro.platform.landscape.macro.CalibrateAndTestFragment;
import com.quavetro.platform.landscape.macro.HandleLandActivity;
import com.quavetro.platform.landscape.macro.SelectLampPositionLandFragment;
import com.quavetro.platform.landscape.viewmodel.FirmwareUpgradeViewModel;
import com.quavetro.platform.landscape.viewmodel.MacroSeniorViewModel;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.inner.FirmwareCallBack;
import com.quavetro.platform.mapper.inner.KeyViewListener;
import com.quavetro.platform.mapper.inner.MapperNoCallback;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.view.KeyView;
import com.quavetro.platform.mapper.view.MacroDefinitionAttributeLayout;
import com.quavetro.platform.mapper.view.MacroDefinitionSettingLayout;
import com.quavetro.platform.mapper.view.MenuBoardLayout;
import com.quavetro.platform.mapper.view.MenuSeniorLayout;
import com.quavetro.platform.mapper.view.MovableView;
import com.quavetro.platform.original.landscape.adapter.ItemOHandleLandAdapter;
import com.quavetro.platform.original.landscape.view.OCalibrateAndTestFragment;
import com.quavetro.platform.original.landscape.view.OHandleLandActivity;
import com.quavetro.platform.original.landscape.view.OSelectLampPositionLandFragment;
import com.quavetro.platform.original.landscape.viewmodel.OMacroSeniorViewModel;
import com.quavetro.platform.original.portrait.adapter.ItemOHandleAdapter;
import com.quavetro.platform.original.portrait.view.OHandleActivity;
import com.quavetro.platform.original.portrait.view.OSelectLampPositionFragment;
import com.quavetro.platform.original.portrait.viewmodel.ONewLightViewModel;
import com.quavetro.platform.original.portrait.viewmodel.OSeMacroViewModel;
import com.quavetro.platform.task.FirmwareUpgradeTask;
import com.quavetro.platform.ui.adapter.ItemAttributesAdapter;
import com.quavetro.platform.ui.adapter.ItemDeviceAdapter;
import com.quavetro.platform.ui.adapter.ItemHistoricalAdapter;
import com.quavetro.platform.ui.adapter.ItemMatterAdapter;
import com.quavetro.platform.ui.adapter.SelectLampPositionAdapter;
import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.fragment.CommunityFragment;
import com.quavetro.platform.ui.view.fragment.HistoricalFragment;
import com.quavetro.platform.ui.view.fragment.MAbnormalFragment;
import com.quavetro.platform.ui.view.fragment.MCorrectFragment;
import com.quavetro.platform.ui.view.game.ClassicActivity;
import com.quavetro.platform.view.MacroDialog;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.QueryLightingPositionEffectRsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;
import com.talneno.platform.listener.OnMessageCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayoutMediator;

import com.permissionx.guolindev.callback.RequestCallback;

public final class DispatchCallback implements OSSProgressCallback, RequestCallback, ItemDeviceAdapter.OnItemClickListener, ItemHandleLandAdapter.OnItemClickListener, SelectLampPositionAdapter.OnItemClickListener, OnMessageCallback, MovableView.MovableViewListener, ItemAttributesAdapter.OnItemClickListener, MapperNoCallback, ItemOHandleLandAdapter.OnItemClickListener, ItemOHandleAdapter.OnItemClickListener, GalleryCallBack, ItemHistoricalAdapter.OnItemClickListener, ItemMatterAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DispatchCallback(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onResult(final boolean allGranted, final List grantedList, final List deniedList) {
        JsBridge.onRequestResult((JsBridge) target, (String) extra, allGranted, grantedList, deniedList);
    }

    @Override
    public final void onConfigureTab(final com.google.android.material.tabs.TabLayout.Tab tab, final int position) {
        ClassicActivity.configureTab((ClassicActivity) target, (List) extra, tab, position);
    }

    @Override
    public final void complete(final int code) {
        switch (kind) {
            case 11: {
                MacroDefinitionSettingLayout.onMenuBoardComplete((MacroDefinitionSettingLayout) target, (MenuBoardLayout) extra, code);
                break;
            }
            default: {
                MenuSeniorLayout.onTerminalKeySelected((MenuSeniorLayout) target, (MenuBoardLayout) extra, code);
                break;
            }
        }
    }

    @Override
    public final void message(final int code, final BaseRsp baseRsp) {
        switch (kind) {
            case 5: {
                FirmwareUpgradeViewModel.onHandleInfo((FirmwareUpgradeViewModel) target, (EquipmentDetail) extra, code, (QueryHandleInfoRsp) baseRsp);
                break;
            }
            case 6: {
                MacroSeniorViewModel.onLightingEffect((MacroSeniorViewModel) target, (List) extra, code, (QueryLightingPositionEffectRsp) baseRsp);
                break;
            }
            case 7: {
                MacroSeniorViewModel.onLightingGroup((MacroSeniorViewModel) target, (DevLightInfo) extra, code, (QueryLightingPositionGroupRsp) baseRsp);
                break;
            }
            case 8: {
                MapperVisitor.onFirmwareQueried((MapperVisitor) target, (FirmwareCallBack) extra, code, (QueryHandleInfoRsp) baseRsp);
                break;
            }
            case 23: {
                OSeMacroViewModel.onLightingGroup((OSeMacroViewModel) target, (DevLightInfo) extra, code, (QueryLightingPositionGroupRsp) baseRsp);
                break;
            }
            case 22: {
                OSeMacroViewModel.onLightingEffect((OSeMacroViewModel) target, (List) extra, code, (QueryLightingPositionEffectRsp) baseRsp);
                break;
            }
            case 21: {
                ONewLightViewModel.onLightingEffect((ONewLightViewModel) target, (List) extra, code, (QueryLightingPositionEffectRsp) baseRsp);
                break;
            }
            case 20: {
                ONewLightViewModel.onLightingGroup((ONewLightViewModel) target, (DevLightInfo) extra, code, (QueryLightingPositionGroupRsp) baseRsp);
                break;
            }
            case 17: {
                OMacroSeniorViewModel.onLightingEffect((OMacroSeniorViewModel) target, (List) extra, code, (QueryLightingPositionEffectRsp) baseRsp);
                break;
            }
            case 16: {
                OMacroSeniorViewModel.onLightingGroup((OMacroSeniorViewModel) target, (DevLightInfo) extra, code, (QueryLightingPositionGroupRsp) baseRsp);
                break;
            }
            default: {
                FirmwareUpgradeTask.onUpgradeMessage((FirmwareUpgradeTask) target, (byte[]) extra, code, baseRsp);
                break;
            }
        }
    }

    @Override
    public final void onItemClick(final int position) {
        switch (kind) {
            case 27: {
                MAbnormalFragment.onMatterItemClick((MAbnormalFragment) target, (ItemMatterAdapter) extra, position);
                break;
            }
            case 26: {
                HistoricalFragment.onHistoricalItemClick((HistoricalFragment) target, (ItemHistoricalAdapter) extra, position);
                break;
            }
            case 18: {
                OHandleActivity.onHandleItemClick((OHandleActivity) target, (ItemOHandleAdapter) extra, position);
                break;
            }
            case 14: {
                OHandleLandActivity.onHandleItemClick((OHandleLandActivity) target, (ItemOHandleLandAdapter) extra, position);
                break;
            }
            case 3: {
                HandleLandActivity.onHandleItemClick((HandleLandActivity) target, (ItemHandleLandAdapter) extra, position);
                break;
            }
            default: {
                MCorrectFragment.onMatterItemClick((MCorrectFragment) target, (ItemMatterAdapter) extra, position);
                break;
            }
        }
    }

    @Override
    public final void onMovableViewClicked(final MotionEvent motionEvent) {
        KeyView.dispatchClick((KeyView) target, (KeyViewListener) extra, motionEvent);
    }

    @Override
    public final void onProgress(final Object request, final long currentSize, final long totalSize) {
        OssManager.onUploadProgress((OssManager) target, (UploadCallBack) extra, (PutObjectRequest) request, currentSize, totalSize);
    }

    @Override
    public final void complete(final String base64) {
        CommunityFragment.onGalleryComplete((CommunityFragment) target, (String) extra, base64);
    }

    @Override
    public final void onItemClick(final int position, final MacroLightPositionAndData macroLightPositionAndData) {
        switch (kind) {
            case 15: {
                OSelectLampPositionLandFragment.onLampPositionClick((List) target, (OSelectLampPositionLandFragment) extra, position, macroLightPositionAndData);
                break;
            }
            case 4: {
                SelectLampPositionLandFragment.onLampPositionClick((List) target, (SelectLampPositionLandFragment) extra, position, macroLightPositionAndData);
                break;
            }
            default: {
                OSelectLampPositionFragment.onLampPositionClick((OSelectLampPositionFragment) target, (List) extra, position, macroLightPositionAndData);
                break;
            }
        }
    }

    @Override
    public final void onItemClick(final AttributeMenu attributeMenu) {
        MacroDefinitionAttributeLayout.onMenuSelected((MacroDefinitionAttributeLayout) target, (ItemAttributesAdapter) extra, attributeMenu);
    }

    @Override
    public final void onItemClick(final EquipmentDetail equipmentDetail) {
        switch (kind) {
            case 2: {
                CalibrateAndTestFragment.onDeviceSelected((MacroDialog) target, (CalibrateAndTestFragment) extra, equipmentDetail);
                break;
            }
            default: {
                OCalibrateAndTestFragment.onDeviceSelected((MacroDialog) target, (OCalibrateAndTestFragment) extra, equipmentDetail);
                break;
            }
        }
    }
}
