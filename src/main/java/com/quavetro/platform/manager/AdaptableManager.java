/*
 * Looks up key configuration entries in the application's hardware info and shows the matching
 * button image in an ImageView. Entries are found either by their raw value string or by that
 * value read as hexadecimal through hexTextInteger. The setImageView overloads and setKeyImageView
 * then either load a remote image (OSS host plus the entry's url) through Glide, with a local
 * drawable as placeholder and error image, or set the local drawable directly. The drawable comes
 * from LatestManager or CurrencyManager.
 */
package com.quavetro.platform.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareKey;
import com.quavetro.platform.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class AdaptableManager {

    /**
     * Returns the first non-null entry whose value equals keyName exactly. It returns null when
     * the name is empty, when the hardware info, its key config or its content list is missing, or
     * when nothing matches.
     */
    public static Adaptable getAdaptableButton(String keyName) {
        if (TextUtils.isEmpty(keyName)) {
            return null;
        }

        HardwareInfo hardwareInfo = GMacroApplication.instance.getHardwareInfo();
        if (null == hardwareInfo) {
            return null;
        }

        HardwareKey keyConfig = hardwareInfo.getKeyConfig();
        if (null == keyConfig) {
            return null;
        }

        List<Adaptable> keyConfigContent = keyConfig.getContent();
        if (null == keyConfigContent) {
            return null;
        }

        for (Adaptable adaptable : keyConfigContent) {
            if (null == adaptable) {
                continue;
            }

            String value = adaptable.getValue();
            if (keyName.equals(value)) {
                return adaptable;
            }
        }

        return null;
    }

    /**
     * Zero and negative codes are rejected up front. Each entry's value is parsed as hex, so a
     * value of "0x1A" matches keyCode 26. A value that cannot be parsed gives -1 and so can never
     * match a positive code.
     */
    public static Adaptable getAdaptableButton(int keyCode) {
        if (0 >= keyCode) {
            return null;
        }

        HardwareInfo hardwareInfo = GMacroApplication.instance.getHardwareInfo();
        if (null == hardwareInfo) {
            return null;
        }

        HardwareKey keyConfig = hardwareInfo.getKeyConfig();
        if (null == keyConfig) {
            return null;
        }

        List<Adaptable> keyConfigContent = keyConfig.getContent();
        if (null == keyConfigContent) {
            return null;
        }

        for (Adaptable adaptable : keyConfigContent) {
            if (null == adaptable) {
                continue;
            }

            String value = adaptable.getValue();
            if (keyCode == hexTextInteger(value)) {
                return adaptable;
            }
        }

        return null;
    }

    /**
     * Returns -1 for an empty value or an unparsable one, for example "0x1A" becomes "1A" and then
     * 26, while "zz" gives -1. A value that really is "-1" is indistinguishable from a failure.
     */
    public static int hexTextInteger(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return -1;
            }

            // Only the first lowercase "0x" is removed, wherever it occurs; "0X1A" keeps its
            // prefix, fails to parse and yields -1.
            value = value.replaceFirst("0x", "");
            return Integer.parseInt(value, 16);
        }
        catch (NumberFormatException e) {
            System.out.println("转换失败：" + value);
            return -1;
        }
    }

    /**
     * keyName is used twice: first as the exact string to find the entry, then parsed as hex to
     * find the matching ButtonSupport drawable. A name that matches an entry but is not valid hex
     * therefore leaves the view unchanged.
     */
    public static void setImageView(Context _context, ImageView imageView, String keyName) {
        if (null == imageView) {
            return;
        }

        if (TextUtils.isEmpty(keyName)) {
            return;
        }

        Adaptable adaptableButton = getAdaptableButton(keyName);
        if (null == adaptableButton) {
            return;
        }

        // An isUrl of 1 selects the remote image; any other value uses only the local drawable.
        if (1 == adaptableButton.getIsUrl()) {
            String url = adaptableButton.getUrl();
            String ossHost = AppUtil.getOssHost();

            int keyCode = hexTextInteger(keyName);
            if (-1 == keyCode) {
                return;
            }

            ButtonSupport buttonSupport = LatestManager.getSupportButton(keyCode);
            if (null == buttonSupport) {
                return;
            }

            // The same local drawable serves as the placeholder while loading and as the fallback
            // if the remote load fails.
            Glide.with(_context)
                    .load(ossHost + url)
                    .placeholder(buttonSupport.getImageId())
                    .error(buttonSupport.getImageId())
                    .into(imageView);
        }
        else {
            int keyCode = hexTextInteger(keyName);
            if (-1 == keyCode) {
                return;
            }

            ButtonSupport buttonSupport = LatestManager.getSupportButton(keyCode);
            if (null == buttonSupport) {
                return;
            }

            imageView.setImageResource(buttonSupport.getImageId());
        }
    }

    /**
     * Same flow as the string overload, but the entry is matched by code and the drawable comes
     * from the MacroEvent for that code.
     */
    public static void setImageView(Context _context, ImageView imageView, int keyCode) {
        if (null == imageView) {
            return;
        }

        Adaptable adaptableButton = getAdaptableButton(keyCode);
        if (null == adaptableButton) {
            return;
        }

        if (1 == adaptableButton.getIsUrl()) {
            String url = adaptableButton.getUrl();
            String ossHost = AppUtil.getOssHost();

            MacroEvent macroEvent = CurrencyManager.getMacroEvent(keyCode);
            if (null == macroEvent) {
                return;
            }

            Glide.with(_context)
                    .load(ossHost + url)
                    .placeholder(macroEvent.getImageInt())
                    .error(macroEvent.getImageInt())
                    .into(imageView);
        }
        else {
            MacroEvent macroEvent = CurrencyManager.getMacroEvent(keyCode);
            if (null == macroEvent) {
                return;
            }

            imageView.setImageResource(macroEvent.getImageInt());
        }
    }

    /**
     * Matches by code like the int setImageView, but takes its drawable from LatestManager's
     * ButtonSupport instead of a MacroEvent.
     */
    public static void setKeyImageView(Context _context, ImageView imageView, int keyCode) {
        if (null == imageView) {
            return;
        }

        Adaptable adaptableButton = getAdaptableButton(keyCode);
        if (null == adaptableButton) {
            return;
        }

        if (1 == adaptableButton.getIsUrl()) {
            String url = adaptableButton.getUrl();
            String ossHost = AppUtil.getOssHost();

            ButtonSupport buttonSupport = LatestManager.getSupportButton(keyCode);
            if (null == buttonSupport) {
                return;
            }

            Glide.with(_context)
                    .load(ossHost + url)
                    .placeholder(buttonSupport.getImageId())
                    .error(buttonSupport.getImageId())
                    .into(imageView);
        }
        else {
            ButtonSupport buttonSupport = LatestManager.getSupportButton(keyCode);
            if (null == buttonSupport) {
                return;
            }

            imageView.setImageResource(buttonSupport.getImageId());
        }
    }

    /**
     * Always returns a new list, empty for null or empty input. Each non-null entry becomes a
     * ButtonSupport with its hex-parsed key code (-1 if unparsable) and its key as the name; no
     * image id is set here.
     */
    public static List<ButtonSupport> viewAdaptableButtonList(List<Adaptable> adaptableButtonList) {
        List<ButtonSupport> buttonSupportList = new ArrayList<>();
        if (null == adaptableButtonList) {
            return buttonSupportList;
        }

        if (adaptableButtonList.isEmpty()) {
            return buttonSupportList;
        }

        for (Adaptable adaptable : adaptableButtonList) {
            if (null == adaptable) {
                continue;
            }

            String value = adaptable.getValue();
            int keyCode = hexTextInteger(value);

            ButtonSupport buttonSupport = new ButtonSupport();
            buttonSupport.setKeyCode(keyCode);
            buttonSupport.setKeyName(adaptable.getKey());

            buttonSupportList.add(buttonSupport);
        }

        return buttonSupportList;
    }
}
