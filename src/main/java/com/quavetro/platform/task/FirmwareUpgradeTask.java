/*
 * Downloads a device's firmware image and pushes it to the device over a Bluetooth OTA channel,
 * reporting each stage to an UpgradeMoreCallBack. run first binds the OTA channel and its progress
 * listener, then starts the download. A successful download reads the file into bytes, sends the
 * image's CRC and length to the device, and asks the device for its packet size. The image is then
 * split into packets of that size and packet 0 is written. Each later packet is chosen from the
 * device's upgradeRate report, and once that position passes the last packet the device is asked
 * to finish. The packet list, image length and packet size are shared between these asynchronous
 * callbacks.
 */
package com.quavetro.platform.task;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.quavetro.platform.http.DownloadObserver;
import com.quavetro.platform.http.DownloadUtil;
import com.quavetro.platform.inter.UpgradeMoreCallBack;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.LogUtils;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.SendBytesNumberRsp;
import com.talneno.platform.listener.OtaMessageCallback;
import com.talneno.platform.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FirmwareUpgradeTask implements Runnable {

    private UpgradeMoreCallBack upgradeCallBack;
    private final EquipmentDetail equipmentBean;
    /**
     * Whole image bytes, set only after a successful download and read; stays null until then, or
     * if reading fails.
     */
    private byte[] fileData;
    private CommunicationManager otaBLEManager;

    private String fileName; //下载后的固件名
    private final String TAG = "FirmwareUpgradeTask";

    /**
     * Filled by sendingFirmware and read by index in limitUpgrade; it is cleared before each split
     * so a repeated split does not append to an old one.
     */
    private final List<byte[]> packets = new ArrayList<>();//藏待发送的所有数据包

    /**
     * Image size in bytes, set on download success; used as the total in every progress report
     * from upgradeRate.
     */
    private int byteLength = 0;       //藏固件大小
    /**
     * Packet size the device asked for; it stays 0 until getSendBytesNumber answers, and
     * upgradeRate treats 0 as failure -4.
     */
    private int byteNumber = 0;       //固件包大小

    public FirmwareUpgradeTask(UpgradeMoreCallBack upgradeCallBack, EquipmentDetail equipmentBean) {
        this.upgradeCallBack = upgradeCallBack;
        this.equipmentBean = equipmentBean;
    }

    @Override
    public void run() {
        initOtaBLE();
        downloadFirmware();
    }

    public void initOtaBLE() {
        otaBLEManager = CommunicationManager.getInstance();
        // The channel is bound per MAC with three fixed UUIDs before the service is opened and the
        // callback registered, so later writes for this MAC use that binding.
        otaBLEManager.setOtaBluetoothUUID(equipmentBean.getMac(),
                "0000FF10-0000-1000-8000-00805F9B34FB",
                "0000FF11-0000-1000-8000-00805F9B34FB",
                "0000FF12-0000-1000-8000-00805F9B34FB");
        otaBLEManager.otaBLEService(equipmentBean.getMac());

        otaBLEManager.setOtaMessageCallback(equipmentBean.getMac(), new OtaMessageCallback() {
            @Override
            public void notification(String data) {
            }

            @Override
            public void onError(String mac, int code) {
            }

            @Override
            public void upgradeRate(String mac, int index) {

                if (upgradeCallBack != null) {
                    // Progress is the device's index against byteLength, so index is handled as a
                    // byte position, not a packet number.
                    upgradeCallBack.upgradeProgress(equipmentBean, index, byteLength);
                }
                if (byteNumber == 0) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack.upgradeFail(equipmentBean, -4);
                    }
                    return;
                }

                //获取下一标的位置
                int newIndex = (int) Math.ceil((double) index / byteNumber);
                // The byte position is rounded up to a packet index: with byteNumber 200, index
                // 400 gives packet 2 and index 450 gives ceil(2.25) = 3. limitUpgrade then writes
                // that packet or finishes.
                limitUpgrade(newIndex);
            }
        });
    }

    public void downloadFirmware() {
        // The name is fixed before the download starts so the same name can find the file again
        // after it completes.
        fileName = getFileName();
        String filePath = AppUtil.getOssHost() + equipmentBean.getFirmware().getUrl();
        DownloadUtil.downLoad(filePath, Constants.DEFAULT_PATH, fileName, new DownloadObserver<File>() {
            @Override
            @SuppressLint("ObsoleteSdkInt")
            public void onDownSuccess(File file) {
                LogUtils.getInstance().i(TAG, "设备 == " + equipmentBean.getMac() + "fileName == " + fileName);
                // From Android 10 the file is looked up again by name and its parent folder
                // becomes the download dir, so "/a/b/x.bin" sets "/a/b". Below that, the File from
                // the downloader is read directly and the default path is used. An empty lookup is
                // reported as a download failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //android 10
                    String realPath = AppUtil.queryFileDownload(fileName);
                    if (TextUtils.isEmpty(realPath)) {
                        if (upgradeCallBack != null) {
                            upgradeCallBack.onDownloadFail(equipmentBean, new Throwable());
                        }
                        return;
                    }

                    AppUtil.setDownloadDir(realPath.substring(0, realPath.lastIndexOf("/")));
                    fileData = AppUtil.readFileToByteArray(fileName);
                } else {
                    fileData = AppUtil.convertFile2Byte(file);
                    AppUtil.setDownloadDir(Constants.DEFAULT_PATH);
                }

                // Either branch can leave fileData null; that is reported as a download failure
                // and no upgrade step runs.
                if (fileData == null) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack.onDownloadFail(equipmentBean, new Throwable());
                    }
                    return;
                }
                if (upgradeCallBack != null) {
                    upgradeCallBack.onDownloadSuccess(equipmentBean);
                }
                // Set before any packet is written, so every progress report has a total.
                byteLength = fileData.length;
                upgradeFirmware(fileData);
            }

            @Override
            public void onDownStart() {
                if (upgradeCallBack != null) {
                    upgradeCallBack.onDownloadStart(equipmentBean);
                }
            }

            @Override
            public void onDownFail(Throwable e) {
                if (upgradeCallBack != null) {
                    upgradeCallBack.onDownloadFail(equipmentBean, e);
                }
            }

            @Override
            public void onDownProgress(int currentProgress, long totalSize) {
            }
        });
    }

    private void upgradeFirmware(byte[] data) {
        // If initOtaBLE has not run, nothing is sent and no callback fires.
        if (otaBLEManager != null) {
            CommonUtils
                    .logInfoMessage("FirmwareUpgradeTask", "deviceOTAReady")
                    .deviceOTAReady(
                            equipmentBean.getMac(),
                            Utils.crc(data),
                            data.length, (code, baseRsp) -> upgradeReadyResult(data, code, baseRsp));
        }
    }

    private void upgradeReadyResult(byte[] data, int code, BaseRsp baseRsp) {
        CommonUtils.logInfoWithCode("deviceOTAReady code = ", code, LogUtils.getInstance(), TAG);
        // Only code 0 goes on to ask for the packet size; any other code is passed to upgradeFail
        // unchanged.
        if (code == 0) {
            CommonUtils.logInfoMessage(TAG, "getSendBytesNumber")
                    .getSendBytesNumber(equipmentBean.getMac(),
                            (type, sendBytesNumberRsp) -> sendBytesNumberResult(code, data, type, sendBytesNumberRsp));
        } else if (upgradeCallBack != null) {
            upgradeCallBack.upgradeFail(equipmentBean, code);
        }
    }

    /**
     * Static entry points that hand a response for the given task to the matching private handler
     * with the same arguments.
     */
    public static void onUpgradeMessage(FirmwareUpgradeTask task, byte[] data, int code, BaseRsp baseRsp) {
        task.upgradeReadyResult(data, code, baseRsp);
    }

    public static void onSendBytesNumberResponse(FirmwareUpgradeTask task, int code, byte[] data, int type, SendBytesNumberRsp sendBytesNumberRsp) {
        task.sendBytesNumberResult(code, data, type, sendBytesNumberRsp);
    }

    private void sendBytesNumberResult(int code, byte[] data, int type, SendBytesNumberRsp sendBytesNumberRsp) {
        // The logged code is the ready code captured earlier; the result of this request is
        // carried in type, and only 0 continues.
        CommonUtils.logInfoWithCode("getSendBytesNumber code = ", code, LogUtils.getInstance(), TAG);
        if (type == 0) {
            byteNumber = sendBytesNumberRsp.getBytesNumber();
            sendingFirmware(data, byteNumber);
        } else if (upgradeCallBack != null) {
            upgradeCallBack.upgradeFail(equipmentBean, type);
        }
    }

    /**
     * 将固件一包一包拆开
     */
    private void sendingFirmware(byte[] data, int byteNumber) {
        // The image is cut in order into byteNumber-sized slices with a shorter last one: 1000
        // bytes at 300 gives 300, 300, 300 and 100, so four packets. Packet 0 is then written to
        // start the chain. An empty image gives no packets, and limitUpgrade then does nothing.
        packets.clear();

        int remaining = data.length;
        int offset = 0;
        while (remaining > 0) {
            int byteArrayLength = Math.min(remaining, byteNumber);
            byte[] byteArray = new byte[byteArrayLength];
            System.arraycopy(data, offset, byteArray, 0, byteArrayLength);
            packets.add(byteArray);

            remaining -= byteArrayLength;
            offset += byteArrayLength;
        }
        LogUtils.getInstance().i(TAG, "总供发送包：" + packets.size());

        //每包传输的大小和所有包
        limitUpgrade(0);
    }

    /**
     * index is a packet index. An empty list does nothing, and an index at or past the end completes
     * the upgrade.
     */
    private void limitUpgrade(int index) {
        CommonUtils.logInfoWithCode("包坐标：", index, LogUtils.getInstance(), TAG);
        if (packets.isEmpty()) {
            return;
        }

        // An index at or past the list size means every packet has been covered, so the device is
        // asked to finalise instead of receiving another write.
        if (index >= packets.size()) {
            completeOtaUpgrade();
        } else {
            byte[] packet = packets.get(index);
            // The write result only reports failures; the next packet is chosen from upgradeRate,
            // not from this result.
            otaBLEManager.writeOtaUpgrade(equipmentBean.getMac(), packet, code -> limitUpgradeStatus(code));
        }
    }

    private void limitUpgradeStatus(int code) {
        if (code != 0) {
            if (upgradeCallBack != null) {
                upgradeCallBack.upgradeFail(equipmentBean, code);
            }
        }
    }

    private void completeOtaUpgrade() {
        CommonUtils.logInfoMessage(TAG, "deviceOTAComplete")
                .deviceOTAComplete(equipmentBean.getMac(), (code, baseRsp) -> completeOtaResponse(code, baseRsp));
    }

    private void completeOtaResponse(int code, BaseRsp baseRsp) {
        CommonUtils.logInfoWithCode("deviceOTAComplete code =", code, LogUtils.getInstance(), TAG);
        // On success, progress is pushed to full using the packet count as both value and total,
        // and then success is reported.
        if (code == 0) {
            if (upgradeCallBack != null) {
                int itemCount = packets.size();
                upgradeCallBack.upgradeProgress(equipmentBean, itemCount, itemCount);
            }
            if (upgradeCallBack != null) {
                upgradeCallBack.upgradeSuccess(equipmentBean);
            }
        } else {
            if (upgradeCallBack != null) {
                upgradeCallBack.upgradeFail(equipmentBean, code);
            }
        }
    }

    private String getFileName() {
        // The timestamp has one-second resolution. For btName X the result is "upgrade_X" followed
        // directly by the timestamp and ".bin", with no separator before the timestamp.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE);
        String filePrefix = formatter.format(new Date());
        return CommonUtils.concatenateFour("upgrade_", equipmentBean.getBtName(), filePrefix, ".bin");
    }

}
