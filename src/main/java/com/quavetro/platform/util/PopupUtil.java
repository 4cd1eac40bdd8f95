/*
 * Shows an XPopup view with a newly built PopupInfo. The caller chooses whether a back press or an
 * outside tap dismisses it, and can ask to be told when it closes.
 */
package com.quavetro.platform.util;

import android.content.Context;

import com.quavetro.platform.inter.PopupViewDisListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupUtil {

    public static void showPopup(Context mContext, BasePopupView popupView){
        // Shorthand for a dismissible popup with no dismiss listener.
        showPopup(mContext, popupView, true, null);
    }
    public static void showPopup(Context mContext, BasePopupView popupView, boolean cancelable, PopupViewDisListener listener){
        // 弹窗默认配置，cancelable 决定是否可通过返回键及点击外部关闭
        PopupInfo popupInfo = new PopupInfo();
        // The cancelable assignments below overwrite these two flags, so the argument decides
        // their final value.
        popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = Boolean.TRUE;
        popupInfo.g = true;
        popupInfo.f = Boolean.FALSE;
        popupInfo.e = Boolean.FALSE;
        popupInfo.c = Boolean.FALSE;
        popupInfo.h = false;
        popupInfo.isDismissOnTouchOutside = cancelable;
        popupInfo.isDismissOnBackPressed = cancelable;
        // Of all the callbacks, only onDismiss does anything: it forwards to the optional listener
        // and skips a null one.
        popupInfo.xPopupCallback = new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (listener != null) listener.onDismiss();
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView popupView) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }
                };
        popupInfo.g = false;
        // The info is attached before show() so the popup opens with these settings, and it
        // replaces any PopupInfo the view already had.
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

}
