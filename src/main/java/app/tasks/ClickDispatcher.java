/*
 * Routes a view click to one of thirty handlers, chosen by the kind fixed at construction. Kinds 0
 * and 1 act inline on a computer-list adapter and on a host-entry dialog. Kinds 2 to 28, and every
 * other value, forward to a static handler, passing both stored objects and the clicked view. The
 * two objects are typed only as Object and are cast inside the chosen branch, so a pair that does
 * not fit its kind fails with ClassCastException only when the click arrives.
 */
package app.tasks;

import android.view.View;

import app.binder.proxy.ProxyHolder;

import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding;
import com.quavetro.platform.databinding.DialogSettingLayoutBinding;
import com.quavetro.platform.databinding.DialogShareDownloadLayoutBinding;
import com.quavetro.platform.databinding.DialogShareLayoutBinding;
import com.quavetro.platform.landscape.game.AppGameDetailActivity;
import com.quavetro.platform.landscape.game.MainAppGameFragment;
import com.quavetro.platform.landscape.game.MainInfoFragment;
import com.quavetro.platform.landscape.game.RecommendGameFragment;
import com.quavetro.platform.landscape.macro.GeneralFragment;
import com.quavetro.platform.landscape.macro.MacroNativeFragment;
import com.quavetro.platform.landscape.macro.SelectLampGroupLandFragment;
import com.quavetro.platform.landscape.macro.SeniorMacroLandFragment;
import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.mapper.view.MacroDefinitionSettingMenu;
import com.quavetro.platform.original.landscape.view.OGeneralFragment;
import com.quavetro.platform.original.landscape.view.OMacroNativeFragment;
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment;
import com.quavetro.platform.original.landscape.view.OSelectLampGroupLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMacroLandFragment;
import com.quavetro.platform.original.portrait.view.OConfigNativeFragment;
import com.quavetro.platform.original.portrait.view.OConnectedFragment;
import com.quavetro.platform.original.portrait.view.OSelectLampPositionFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroFragment;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.fragment.ConnectedFragment;
import com.quavetro.platform.ui.view.fragment.ConnectingFragment;
import com.quavetro.platform.ui.view.fragment.MapperSettingFragment;
import com.quavetro.platform.ui.view.game.GameActivity;
import com.quavetro.platform.view.MacroDialog;
import com.limelight.PcActivity;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.PairingManager;

import java.util.List;

import databinding.DialogBinding;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 run inline, 2 to 28 each map to one static handler,
     * and any other value, negative ones included, reaches the GameActivity default.
     */
    public final int kind;
    /**
     * The meaning and order of first and second change with kind: for kind 2 first is the GameInfo
     * and second the activity, while for kind 6 first is the fragment and second the dialog.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the references without checking them; types are only checked by the casts in onClick.
     */
    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void onClick(View view) {
        Object local_second = second;
        Object local_first = first;
        switch (kind) {
            case 0: {
                // Case 0 expects the adapter as first and the clicked row's ComputerDetails as
                // second; when the adapter holds no activity reference the click does nothing.
                DeviceListAdapter adapter = (DeviceListAdapter) local_first;
                ProxyHolder activityRef = adapter.activityRef;
                if (activityRef != null) {
                    ComputerDetails computer = (ComputerDetails) local_second;
                    ComputerDetails.State state = computer.state;

                    // Hosts in UNKNOWN or OFFLINE state are neither paired nor opened; the click
                    // only installs a context-menu listener on the view, and that menu shows when
                    // the view's context menu is later requested.
                    if (state != ComputerDetails.State.UNKNOWN &&
                        state != ComputerDetails.State.OFFLINE) {
                        PcActivity activity = (PcActivity) activityRef.target;
                        // Reads a PcActivity static so the class is initialized first
                        int ignored = PcActivity.initMarker;

                        // Every pair state other than PAIRED starts pairing; only PAIRED hosts are
                        // opened, with both flags false.
                        if (computer.pairState != PairingManager.PairState.PAIRED) {
                            activity.pairComputer(computer);
                        } else {
                            activity.openComputer(computer, false, false);
                        }
                    } else {
                        view.setOnCreateContextMenuListener(new ContextMenuListener(activityRef, view));

                    }

                }


                break;
            }
            case 1: {
                // Case 1 expects PcActivity as first and the dialog binding as second; the entered
                // text is trimmed before it is passed, so "  myhost  " arrives as "myhost".
                int ignored = PcActivity.initMarker;
                ((PcActivity) local_first).onHostEntered(((DialogBinding) local_second).ipInput.getText().toString().trim());
                break;
            }
            case 2:
                // From here on, each case hands both objects and the view to one static method;
                // the argument order follows that method, so some cases pass the model first and
                // others the fragment first.
                AppGameDetailActivity.onGameInfoClick((GameInfo) local_first, (AppGameDetailActivity) local_second, view);
                break;
            case 3:
                MainAppGameFragment.onGameInfoClick((GameInfo) local_first, (MainAppGameFragment) local_second, view);
                break;
            case 4:
                MainInfoFragment.onCommunityNewsClick((CommunityNews) local_first, (MainInfoFragment) local_second, view);
                break;
            case 5:
                RecommendGameFragment.onGameInfoClick((GameInfo) local_first, (RecommendGameFragment) local_second, view);
                break;
            case 6:
                GeneralFragment.onMacroDialogClick((GeneralFragment) local_first, (MacroDialog) local_second, view);
                break;
            case 7:
                MacroNativeFragment.onTextClick((MacroNativeFragment) local_first, (String) local_second, view);
                break;
            case 8:
                MacroNativeFragment.onShareDownloadClick((DialogShareDownloadLayoutBinding) local_first, (MacroNativeFragment) local_second, view);
                break;
            case 9:
                SelectLampGroupLandFragment.onLightPositionClick((MacroLightPositionAndData) local_first, (SelectLampGroupLandFragment) local_second, view);
                break;
            case 10:
                SeniorMacroLandFragment.onCycleTimeClick((SeniorMacroLandFragment) local_first, (DialogCycleTimeLayoutBinding) local_second, view);
                break;
            case 11:
                MapperNativeFragment.onShareDownloadClick((DialogShareDownloadLayoutBinding) local_first, (MapperNativeFragment) local_second, view);
                break;
            case 12:
                MacroDefinitionSettingMenu.onSettingMenuClick((MacroDefinitionSettingMenu) local_first,
                        (MacroDefinitionSettingMenu.MacroDefinitionSettingMenuListener) local_second, view);
                break;
            case 13:
                OGeneralFragment.onMacroDialogClick((OGeneralFragment) local_first, (MacroDialog) local_second, view);
                break;
            case 14:
                OMacroNativeFragment.onShareDownloadClick((DialogShareDownloadLayoutBinding) local_first, (OMacroNativeFragment) local_second, view);
                break;
            case 15:
                OMacroNativeFragment.onTextClick((OMacroNativeFragment) local_first, (String) local_second, view);
                break;
            case 16:
                OMapperNativeFragment.onShareDownloadClick((DialogShareDownloadLayoutBinding) local_first, (OMapperNativeFragment) local_second, view);
                break;
            case 17:
                OSelectLampGroupLandFragment.onLightPositionClick((MacroLightPositionAndData) local_first, (OSelectLampGroupLandFragment) local_second, view);
                break;
            case 18:
                OSeniorMacroLandFragment.onCycleTimeClick((OSeniorMacroLandFragment) local_first, (DialogCycleTimeLayoutBinding) local_second, view);
                break;
            case 19:
                OConfigNativeFragment.onMacroConfigClick((OConfigNativeFragment) local_first, (MacroConfig) local_second, view);
                break;
            case 20:
                OConnectedFragment.onShareDialogClick((OConnectedFragment) local_first, (DialogShareLayoutBinding) local_second, view);
                break;
            case 21:
                OConnectedFragment.onEquipmentDetailClick((OConnectedFragment) local_first, (EquipmentDetail) local_second, view);
                break;
            case 22:
                // The list is passed as a raw List, so its element type is not checked here.
                OSelectLampPositionFragment.onPositionListClick((OSelectLampPositionFragment) local_first, (List) local_second, view);
                break;
            case 23:
                OSeniorMacroFragment.onCycleTimeClick((OSeniorMacroFragment) local_first, (DialogCycleTimeLayoutBinding) local_second, view);
                break;
            case 24:
                ConnectedFragment.onEquipmentDetailClick((ConnectedFragment) local_first, (EquipmentDetail) local_second, view);
                break;
            case 25:
                ConnectedFragment.onShareDialogClick((ConnectedFragment) local_first, (DialogShareLayoutBinding) local_second, view);
                break;
            case 26:
                ConnectingFragment.onEquipmentDetailClick((ConnectingFragment) local_first,
                        (EquipmentDetail) local_second, view);
                break;
            case 27:
                MapperSettingFragment.onSettingDialogClick((MapperSettingFragment) local_first, (DialogSettingLayoutBinding) local_second, view);
                break;
            case 28:
                MapperSettingFragment.onEquipmentDetailClick((MapperSettingFragment) local_first, (EquipmentDetail) local_second, view);
                break;
            default:
                // Any kind not matched above lands here, so first must be a GameActivity and
                // second a GameInfo, or the casts throw.
                GameActivity.onGameInfoClick((GameActivity) local_first, (GameInfo) local_second, view);
                break;
        }
    }
}
