/*
 * Requests the macro configuration for one macro id under sub id 0x01, joins the multi-frame
 * reply, and decodes it into a MacroConfigInfoRsp. The payload is a chain of blocks read in a
 * fixed order: torrent entries, trigger ranges, rocker ranges and extras, vibration, and motion
 * settings. point advances only by each block's declared length, while each block's own length
 * byte sits one index further than the one before, so every later offset depends on all earlier
 * length bytes. The constructor builds no content; setContent(int) supplies it.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroRocker;
import com.talneno.platform.kr.model.MacroTrigger;
import com.talneno.platform.kr.model.MacroVibrate;
import com.talneno.platform.kr.model.TorrentHair;
import com.talneno.platform.kr.response.MacroConfigInfoRsp;

import java.util.ArrayList;

public class QueryMacroConfigInfoReq extends BaseReq<MacroConfigInfoRsp> {
    /**
     * Partial payload carried between completeResponse calls.
     */
    private byte[] temporary;
    /**
     * Running payload length, grown by each frame's body size.
     */
    private int contentLength;

    public QueryMacroConfigInfoReq() {
        super(119);
        this.temporary = new byte[0]; // 暂时存储本包数据
        this.contentLength = 0; // 总长度
        this.setContainSub(true);
    }

    /**
     * Content is two bytes: sub id 0x01, then the macro id truncated to its low 8 bits, so 257 is
     * sent as 1.
     */
    public void setContent(int macro) {
        content = new byte[2];
        this.content[0] = 0x01;
        this.content[1] = (byte) (macro & 0xFF);
        this.subId = 0x01;
    }

    /**
     * 合包条件 应该收到全部指令才能返回true
     */
    @Override
    public boolean completeResponse(byte[] b) {
        boolean complete = false;
        int nowPackage = b[4] & 0xFF;
        int totalPackage = b[3] & 0xFF;
        int responseLength = this.contentLength;
        // Five header bytes come before the body and the final byte is left out, giving b.length -
        // 6 body bytes per frame starting at b[5].
        this.contentLength += b.length - 6;
        byte[] mybyte = new byte[this.contentLength];
        // 把之前合好的包拷回来
        System.arraycopy(this.temporary, 0, mybyte, 0, this.temporary.length);
        // 复制本次数据
        if (nowPackage < totalPackage) {
            complete = false;
            // 合并数据
            int i = 5;
            while (this.contentLength > responseLength) {
                mybyte[responseLength] = b[i];
                responseLength++;
                i++;
            }
            this.temporary = mybyte;

        } else if (nowPackage == totalPackage) {
            complete = true;
            // 合并数据
            int i = 5;
            while (this.contentLength > responseLength) {
                mybyte[responseLength] = b[i];
                responseLength++;
                i++;
            }
            this.response = mybyte;

        } else {
            complete = false;
        }

        return complete;
    }

    @Override
    public void handleResponse(byte[] response) {
        // The base handler runs before any parsing here.
        super.handleResponse(response);
        beanRsp = new MacroConfigInfoRsp();
        int point = 0;

        //扭力毛发
        int torrentLen = response[point] & 0xFF;
        int reapet = torrentLen / 3;
        ArrayList<TorrentHair> torrentHairList = new ArrayList<>();
        for (int i = 0; i < reapet; i++) {
            int code = response[point + 1 + i * 3] & 0xFF;
            int mode = response[point + 2 + i * 3] & 0xFF;
            int mSpeed = response[point + 3 + i * 3] & 0xFF;
            TorrentHair torrentHair = new TorrentHair();
            torrentHair.setCode(code);
            torrentHair.setMode(mode);
            torrentHair.setSpeed(mSpeed);
            torrentHairList.add(torrentHair);
        }
        beanRsp.setTorrents(torrentHairList);
        // point now counts only block bodies; with torrentLen 6 the trigger length byte is at
        // point + 1 = 7.
        point += torrentLen;

        //触发范围
        MacroTrigger macroTrigger = new MacroTrigger();
        // The trigger block has its length at point + 1, then 16 single bytes at point + 2 to
        // point + 17: the left T, X and Y start/end pairs, the left switch and threshold, then the
        // same for the right.
        int mTriggerLen = response[point + 1] & 0xFF;
        int mTLeftStart = response[point + 2] & 0xFF;
        int mTLeftEnd = response[point + 3] & 0xFF;

        int mXLeftStart = response[point + 4] & 0xFF;
        int mXLeftEnd = response[point + 5] & 0xFF;

        int mYLeftStart = response[point + 6] & 0xFF;
        int mYLeftEnd = response[point + 7] & 0xFF;

        int leftHandle = response[point + 8] & 0xFF;

        int left = response[point + 9] & 0xFF;

        int mTRightStart = response[point + 10] & 0xFF;
        int mTRightEnd = response[point + 11] & 0xFF;

        int mXRightStart = response[point + 12] & 0xFF;
        int mXRightEnd = response[point + 13] & 0xFF;

        int mYRightStart = response[point + 14] & 0xFF;
        int mYRightEnd = response[point + 15] & 0xFF;

        int rightHandle = response[point + 16] & 0xFF;

        int right = response[point + 17] & 0xFF;

        macroTrigger.setStartLeft(mTLeftStart);
        macroTrigger.setTerminationLeft(mTLeftEnd);
        macroTrigger.setX_axis_startLeft(mXLeftStart);
        macroTrigger.setX_axis_terminationLeft(mXLeftEnd);
        macroTrigger.setY_axis_startLeft(mYLeftStart);
        macroTrigger.setY_axis_terminationLeft(mYLeftEnd);
        // Only the value 1 turns a switch on; 0 and 2 both read as off.
        macroTrigger.setMacroSwitchLeft(1 == leftHandle);
        macroTrigger.setMacroThresholdLeft(left);
        macroTrigger.setStartRight(mTRightStart);
        macroTrigger.setTerminationRight(mTRightEnd);
        macroTrigger.setX_axis_startRight(mXRightStart);
        macroTrigger.setX_axis_terminationRight(mXRightEnd);
        macroTrigger.setY_axis_startRight(mYRightStart);
        macroTrigger.setY_axis_terminationRight(mYRightEnd);
        macroTrigger.setMacroSwitchRight(1 == rightHandle);
        macroTrigger.setMacroThresholdRight(right);
        beanRsp.setMacroTrigger(macroTrigger);

        // The next length byte sits at point + 2 because point has not counted the two length
        // bytes already passed. Example: torrentLen 6 and mTriggerLen 16 put point at 22 and the
        // rocker length at index 24, right after the trigger fields that end at 23.
        point += mTriggerLen;

        // 摇杆
        MacroRocker macroRocker = new MacroRocker();
        // The rocker block has its length at point + 2 and range fields at point + 3 to point +
        // 22, ten per side with the exchange flag last; the five extra values per side follow.
        int rockerLen = response[point + 2] & 0xFF;
        //左
        int x_startLeft = response[point + 3] & 0xFF;
        int x_terminationLeft = response[point + 4] & 0xFF;
        int x_axis_startLeft = response[point + 5] & 0xFF;
        int x_axis_terminationLeft = response[point + 6] & 0xFF;
        int x_isExchangeLeft = response[point + 7] & 0xFF;
        int y_startLeft = response[point + 8] & 0xFF;
        int y_terminationLeft = response[point + 9] & 0xFF;
        int y_axis_startLeft = response[point + 10] & 0xFF ;
        int y_axis_terminationLeft = response[point + 11] & 0xFF;
        int y_isExchangeLeft = response[point + 12] & 0xFF;
        //右
        int x_startRight = response[point + 13] & 0xFF;
        int x_terminationRight = response[point + 14] & 0xFF;
        int x_axis_startRight = response[point + 15] & 0xFF;
        int x_axis_terminationRight = response[point + 16] & 0xFF;
        int x_isExchangeRight = response[point + 17] & 0xFF;
        int y_startRight = response[point + 18] & 0xFF;
        int y_terminationRight = response[point + 19] & 0xFF;
        int y_axis_startRight = response[point + 20] & 0xFF;
        int y_axis_terminationRight = response[point + 21] & 0xFF;
        int y_isExchangeRight = response[point + 22] & 0xFF;

        macroRocker.setX_startLeft(x_startLeft);
        macroRocker.setX_terminationLeft(x_terminationLeft);
        macroRocker.setX_axis_startLeft(x_axis_startLeft);
        macroRocker.setX_axis_terminationLeft(x_axis_terminationLeft);
        // The exchange flags are true only when their byte equals 1.
        macroRocker.setX_isExchangeLeft(x_isExchangeLeft == 1);
        macroRocker.setY_startLeft(y_startLeft);
        macroRocker.setY_terminationLeft(y_terminationLeft);
        macroRocker.setY_axis_startLeft(y_axis_startLeft);
        macroRocker.setY_axis_terminationLeft(y_axis_terminationLeft);
        macroRocker.setY_isExchangeLeft(y_isExchangeLeft == 1);
        macroRocker.setX_startRight(x_startRight);
        macroRocker.setX_terminationRight(x_terminationRight);
        macroRocker.setX_axis_startRight(x_axis_startRight);
        macroRocker.setX_axis_terminationRight(x_axis_terminationRight);
        macroRocker.setX_isExchangeRight(x_isExchangeRight == 1);
        macroRocker.setY_startRight(y_startRight);
        macroRocker.setY_terminationRight(y_terminationRight);
        macroRocker.setY_axis_startRight(y_axis_startRight);
        macroRocker.setY_axis_terminationRight(y_axis_terminationRight);
        macroRocker.setY_isExchangeRight(y_isExchangeRight == 1);

        // Left at +23..+27, then right at +28..+32, in the order SetRockerAdditionalReq sends them
        int deathZoneLeft = response[point + 23] & 0xFF;
        int maxOutLeft = response[point + 24] & 0xFF;
        int curveApplyLeft = response[point + 25] & 0xFF;
        int curveKeyLeft = response[point + 26] & 0xFF;
        int lineCorrectionLeft = response[point + 27] & 0xFF;
        int deathZoneRight = response[point + 28] & 0xFF;
        int maxOutRight = response[point + 29] & 0xFF;
        int curveApplyRight = response[point + 30] & 0xFF;
        int curveKeyRight = response[point + 31] & 0xFF;
        int lineCorrectionRight = response[point + 32] & 0xFF;

        macroRocker.setDeathZoneLeft(deathZoneLeft);
        macroRocker.setMaxOutLeft(maxOutLeft);
        macroRocker.setCurveApplyLeft(curveApplyLeft);
        macroRocker.setCurveKeyLeft(curveKeyLeft);
        macroRocker.setLineCorrectionLeft(lineCorrectionLeft == 1);

        macroRocker.setDeathZoneRight(deathZoneRight);
        macroRocker.setMaxOutRight(maxOutRight);
        macroRocker.setCurveApplyRight(curveApplyRight);
        macroRocker.setCurveKeyRight(curveKeyRight);
        macroRocker.setLineCorrectionRight(lineCorrectionRight == 1);

        beanRsp.setMacroRocker(macroRocker);

        // The vibration block comes next, with its length one index further again, at point + 3.
        point += rockerLen;
        //震动
        MacroVibrate macroVibrate = new MacroVibrate();
        // Only two bytes of this block are read, and point still advances by vibrateLen, so any
        // extra bytes in the block are skipped.
        int vibrateLen = response[point + 3] & 0xFF;
        int vibrateLeft = response[point + 4] & 0xFF;
        int vibrateRight = response[point + 5] & 0xFF;
        macroVibrate.setVibrationLeft(vibrateLeft);
        macroVibrate.setVibrationRight(vibrateRight);
        beanRsp.setMacroVibrate(macroVibrate);

        // The motion block's own length byte is at point + 4 and is not read; its fields start at
        // point + 5.
        point += vibrateLen;

        //体感
        MacroKinect macroKinect = new MacroKinect();

        // Sensitivity is a 16-bit big-endian value: bytes 0x01 then 0x2C give 256 + 44 = 300.
        int motionSensitivity = (response[point + 5] & 0xFF) << 8;
        motionSensitivity |= response[point + 6] & 0xFF;
        int motionYAxisSwitch = response[point + 7] & 0xFF;
        int motionSwitch = response[point + 8] & 0xFF;
        int motionMapperSwitch = response[point + 9] & 0xFF;
        int motionMethod = response[point + 10] & 0xFF;
        int motionKey = response[point + 11] & 0xFF;
        int motionDeathZone = response[point + 12] & 0xFF;
        int motionMapperModel = response[point + 13] & 0xFF;

        macroKinect.setMotionSensitivity(motionSensitivity);
        // Each switch is true only when its byte equals 1.
        macroKinect.setMotionYaxisSwitch(motionYAxisSwitch == 1);
        macroKinect.setMotionSwitch(motionSwitch == 1);
        macroKinect.setMotionMapperSwitch(motionMapperSwitch == 1);
        macroKinect.setMotionMethod(motionMethod);
        macroKinect.setMotionKey(motionKey);
        macroKinect.setMotionDeathZone(motionDeathZone);
        macroKinect.setMotionMapperModel(motionMapperModel);

        beanRsp.setMacroKinect(macroKinect);

        // This method has no catch, so a payload shorter than its declared lengths throws out of
        // handleResponse before result is set to 0.
        this.result = 0;
    }

    @Override
    public MacroConfigInfoRsp getBeanRsp() {
        return this.beanRsp;
    }
}
