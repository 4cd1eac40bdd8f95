/*
 * Rebuilds a multi-packet device reply and decodes it into a MacroHandleConfigRsp. The result
 * holds key jitter entries, a left/right macro trigger, stick (rocker) settings, vibration levels
 * and motion-sensor settings. completeResponse is fed one packet at a time and appends each
 * packet's payload to temporary. When the packet whose number equals the total arrives, the joined
 * bytes go to the inherited response field and true is returned. handleResponse then walks the
 * bytes with a running startIndex, re-basing it from the length byte of each block, so a block's
 * start comes from the declared lengths rather than from how much was read. Any exception during
 * parsing sets result to -9 instead of 0.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroExchangeRocker;
import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;
import com.talneno.platform.kr.model.MacroTrigger2;
import com.talneno.platform.kr.model.MacroVibrate;
import com.talneno.platform.kr.model.TorrentHair;
import com.talneno.platform.kr.response.MacroHandleConfigRsp;

import java.util.ArrayList;

/**
 * @Title: 查询宏和触发有关的配置
 */
public class QueryMacroHandleReq extends BaseReq<MacroHandleConfigRsp> {

    /**
     * Payload bytes joined from the packets received so far; replaced by a longer copy after each
     * non-final packet.
     */
    private byte[] temporary = new byte[0];
    /**
     * Also serves as the write offset where the next packet's payload begins in the joined buffer.
     */
    private int contentLength = 0;//响应多包时完整消息的真实长度

    /**
     * Passes 119 to BaseReq, the same value QueryMacroInfoReq uses; setContainSub(true) goes with
     * the completeResponse override below, which joins a multi-packet reply.
     */
    public QueryMacroHandleReq(){
        super(119);
        setContainSub(true);
    }

    // 处理多包响应数据
    @Override
    public boolean completeResponse(byte[] data) {
        // Bytes 3 and 4 of each packet hold the total packet count and this packet's number. Only
        // their comparison is used, so payloads are appended in arrival order, not placed by
        // packet number.
        boolean flag = false;
        int allSub = data[3] & 0xff;    // 子包总数
        int sliceSub = data[4] & 0xff;  // 当前子包序号
        byte[] temp;
        // index is where this packet's payload starts; the new buffer is sized for the old payload
        // plus data.length - 6 bytes and begins with a copy of temporary.
        int index = contentLength;
        contentLength += data.length - 6;
        temp = new byte[contentLength];
        System.arraycopy(temporary, 0, temp, 0, temporary.length);

        // A packet numbered below the total is buffered and false is returned; the packet equal to
        // the total completes the reply. Both branches copy data.length - 6 bytes starting at
        // data[5], so the packet's last byte is left out: a 20-byte packet gives
        // data[5]..data[18], 14 bytes.
        if (sliceSub < allSub) {
            //从第6个位置开始copy数据
            for (int i = 5; contentLength > index; i++, index++) {
                temp[index] = data[i];
            }
            temporary = temp;
            flag = false;
        } else if (sliceSub == allSub) {
            for (int i = 5; contentLength > index; i++, index++) {
                temp[index] = data[i];
            }
            // The joined buffer becomes the inherited response, and true reports the reply as
            // complete.
            response = temp;
            flag = true;
        } else {
            // A packet number above the total returns false and its copy in temp is dropped.
            flag = false;
        }
        return flag;
    }

    @Override
    public void handleResponse(byte[] data) {
        try {
            // The bean is created before any parsing and each section is set on it as it finishes.
            // If an index runs past the array, the bean keeps the sections parsed before the
            // failure and result becomes -9.
            beanRsp = new MacroHandleConfigRsp();

            int startIndex = 0;
            //先是按键的抖动配置
            int allShakeSize = data[startIndex] & 0xff;  //所有按键配置的长度
            startIndex += 1;
            // Entries are three bytes each (code, mode, speed) right after the length byte. A
            // length of 6 gives 2 entries in bytes 1..6; integer division drops leftover bytes
            // when the length is not divisible by 3, though the skip below still uses the full
            // length.
            int shakeSize = allShakeSize / 3; //按键配置的个数

            ArrayList<TorrentHair> hairList = new ArrayList<>();
            for(int i = 0; i < shakeSize; i++){
                 int code = data[startIndex + i * 3 + 0] & 0xff; //抖动code
                 int mode = data[startIndex + i * 3 + 1] & 0xff; //抖动mode
                 int speed = data[startIndex + i * 3 + 2] & 0xff; //抖动速度
                 TorrentHair torrentHair = new TorrentHair();
                 torrentHair.setCode(code);
                 torrentHair.setMode(mode);
                 torrentHair.setSpeed(speed);
                 hairList.add(torrentHair);
            }
            beanRsp.setTorrents(hairList);
//            Skip the key jitter configuration
            startIndex += allShakeSize;
//            Macro trigger bytes
            MacroTrigger2 macroTrigger = new MacroTrigger2();
            // The trigger block starts with its own length byte; that length is used only later,
            // to locate the rocker block.
            int allMacroLength = data[startIndex] & 0xff;
            startIndex += 1;
            int startLeft = data[startIndex] & 0xff;
            macroTrigger.setStartLeft(startLeft);
            startIndex += 1;

            int terminationLeft = data[startIndex] & 0xff;
            macroTrigger.setTerminationLeft(terminationLeft);
            startIndex += 1;

            int macroSwitchWithLeft = data[startIndex] & 0xff;
            // A switch byte counts as on only when it is exactly 1; every other value is off. The
            // same rule holds for each boolean flag below.
            macroTrigger.setMacroSwitchLeft(1 == macroSwitchWithLeft);
            startIndex += 1;

            int thresholdLeft = data[startIndex] & 0xff;
            macroTrigger.setMacroThresholdLeft(thresholdLeft);
            startIndex += 1;
//            Left macro trigger point count and x/y coordinates
            int pointSize = data[startIndex] & 0xff;
            macroTrigger.setPointCountLeft(pointSize);

            ArrayList<MacroPoint> leftPointList = new ArrayList<>();
            // startIndex stays on the count byte during the loop, so point i is read at startIndex
            // + 2i + 1 (x) and + 2i + 2 (y); 3 points fill the 6 bytes after the count.
            for(int i = 0; i < pointSize; i++){
                int x = data[startIndex + i * 2 + 1] & 0xff;
                int y = data[startIndex + i * 2 + 2] & 0xff;
                MacroPoint point = new MacroPoint();
                point.setX_axis(x);
                point.setY_axis(y);
                leftPointList.add(point);
            }
            macroTrigger.setLeftPointList(leftPointList);

            // Skips the point pairs; the next step skips the count byte itself, leaving startIndex
            // on the first right-side byte.
            startIndex += pointSize * 2;

            startIndex += 1;
//            Right macro trigger
            int startRight = data[startIndex] & 0xff;
            macroTrigger.setStartRight(startRight);
            startIndex += 1;

            int terminationRight = data[startIndex] & 0xff;
            macroTrigger.setTerminationRight(terminationRight);
            startIndex += 1;

            int macroSwitchRight = data[startIndex] & 0xff;
            macroTrigger.setMacroSwitchRight(1 == macroSwitchRight);
            startIndex += 1;

            int macroThresholdRight = data[startIndex] & 0xff;
            macroTrigger.setMacroThresholdRight(macroThresholdRight);
            startIndex += 1;

            int rightPointSize = data[startIndex] & 0xff;
            macroTrigger.setPointCountRight(rightPointSize);

            ArrayList<MacroPoint> rightPointList = new ArrayList<>();
            // Same pair layout as the left points, read relative to the right count byte.
            for(int i = 0; i < rightPointSize; i++){
                int x = data[startIndex + i * 2 + 1] & 0xff;
                int y = data[startIndex + i * 2 + 2] & 0xff;
                MacroPoint point = new MacroPoint();
                point.setX_axis(x);
                point.setY_axis(y);
                rightPointList.add(point);
            }
            macroTrigger.setRightPointList(rightPointList);

            beanRsp.setMacroTrigger(macroTrigger);
//            Rocker configuration, located by the macro trigger length
            MacroRocker2 macroRocker = new MacroRocker2();

            // Rocker position = 1 jitter length byte + jitter bytes + 1 trigger length byte +
            // trigger bytes. With allShakeSize 6 and allMacroLength 20 the rocker length byte is
            // at index 28, and any trigger bytes not read above are skipped.
            startIndex = allShakeSize + allMacroLength + 2;
            int allRockerLength = data[startIndex] & 0xff;
            startIndex += 1;

            // Mode byte: 1 sets crossLeft, 2 crossRight, 3 rocker; any other value leaves all
            // three false.
            int exchangeModel = data[startIndex] & 0xff;
            MacroExchangeRocker exchangeRocker = new MacroExchangeRocker();
            exchangeRocker.setCrossLeft(1 == exchangeModel);
            exchangeRocker.setCrossRight(2 == exchangeModel);
            exchangeRocker.setRocker( 3 == exchangeModel);
            macroRocker.setExchangeRocker(exchangeRocker);
            startIndex += 1;

            // Four bytes follow for each stick axis in turn (left X, left Y, right X, right Y):
            // start, termination, sensitivity and an exchange flag.
            int x_startLeft = data[startIndex] & 0xff;
            macroRocker.setX_startLeft(x_startLeft);
            startIndex += 1;

            int x_terminationLeft = data[startIndex] & 0xff;
            macroRocker.setX_terminationLeft(x_terminationLeft);
            startIndex += 1;

            int x_sensitivityLeft = data[startIndex] & 0xff;
            macroRocker.setX_sensitivityLeft(x_sensitivityLeft);
            startIndex += 1;

            int x_exchnageLeft = data[startIndex] & 0xff;
            macroRocker.setX_isExchangeLeft(1 == x_exchnageLeft);
            startIndex += 1;

            int y_startLeft = data[startIndex] & 0xff;
            macroRocker.setY_startLeft(y_startLeft);
            startIndex += 1;

            int y_terminationLeft = data[startIndex] & 0xff;
            macroRocker.setY_terminationLeft(y_terminationLeft);
            startIndex += 1;

            int y_sensitivityLeft = data[startIndex] & 0xff;
            macroRocker.setY_sensitivityLeft(y_sensitivityLeft);
            startIndex += 1;

            int y_exchangeLeft = data[startIndex] & 0xff;
            macroRocker.setY_isExchangeLeft(1 == y_exchangeLeft);
            startIndex += 1;


            int x_startRight = data[startIndex] & 0xff;
            macroRocker.setX_startRight(x_startRight);
            startIndex += 1;

            int x_terminationRight = data[startIndex] & 0xff;
            macroRocker.setX_terminationRight(x_terminationRight);
            startIndex += 1;

            int x_sensitivityRight = data[startIndex] & 0xff;
            macroRocker.setX_sensitivityRight(x_sensitivityRight);
            startIndex += 1;

            int x_exchangeRight = data[startIndex] & 0xff;
            macroRocker.setX_isExchangeRight(1 == x_exchangeRight);
            startIndex += 1;

            int y_startRight = data[startIndex] & 0xff;
            macroRocker.setY_startRight(y_startRight);
            startIndex += 1;

            int y_terminationRight = data[startIndex] & 0xff;
            macroRocker.setY_terminationRight(y_terminationRight);
            startIndex += 1;

            int y_sensitivityRight = data[startIndex] & 0xff;
            macroRocker.setY_sensitivityRight(y_sensitivityRight);
            startIndex += 1;

            int y_exchangeRight = data[startIndex] & 0xff;
            macroRocker.setY_isExchangeRight(1 == y_exchangeRight);
            startIndex += 1;

            // Left stick tuning follows: dead zone, max output, curve apply, curve key and line
            // correction, then the left curve point count.
            int deathZoneLeft = data[startIndex] & 0xff;
            macroRocker.setDeathZoneLeft(deathZoneLeft);
            startIndex += 1;

            int maxOutLeft = data[startIndex] & 0xff;
            macroRocker.setMaxOutLeft(maxOutLeft);
            startIndex += 1;

            int curveApplyLeft = data[startIndex] & 0xff;
            macroRocker.setCurveApplyLeft(curveApplyLeft);
            startIndex += 1;

            int curveKeyLeft = data[startIndex] & 0xff;
            macroRocker.setCurveKeyLeft(curveKeyLeft);
            startIndex += 1;

            int lineCorrectionLeft = data[startIndex] & 0xff;
            macroRocker.setLineCorrectionLeft(1 == lineCorrectionLeft);
            startIndex += 1;

            int rockerPointSizeLeft = data[startIndex] & 0xff;
            macroRocker.setPointCountLeft(rockerPointSizeLeft);

            ArrayList<MacroPoint> rockerLeftPointList = new ArrayList<>();
            for(int i = 0; i < rockerPointSizeLeft; i++){
                int x = data[startIndex + i * 2 + 1] & 0xff;
                int y = data[startIndex + i * 2 + 2] & 0xff;
                MacroPoint point = new MacroPoint();
                point.setX_axis(x);
                point.setY_axis(y);
                rockerLeftPointList.add(point);
            }

            macroRocker.setLeftPointList(rockerLeftPointList);

            // After skipping the pairs, startIndex was never moved past the count byte, so it sits
            // one byte short and every right-side read below uses startIndex + 1.
            startIndex += rockerPointSizeLeft * 2;

            int deathZoneRight = data[startIndex + 1] & 0xff;
            macroRocker.setDeathZoneRight(deathZoneRight);
            startIndex += 1;

            int maxOutRight = data[startIndex + 1] & 0xff;
            macroRocker.setMaxOutRight(maxOutRight);
            startIndex += 1;

            int curveApplyRight = data[startIndex + 1] & 0xff;
            macroRocker.setCurveApplyRight(curveApplyRight);
            startIndex += 1;

            int curveKeyRight = data[startIndex + 1] & 0xff;
            macroRocker.setCurveKeyRight(curveKeyRight);
            startIndex += 1;

            int lineCorrectRight = data[startIndex + 1] & 0xff;
            macroRocker.setLineCorrectionRight(1 == lineCorrectRight);
            startIndex += 1;

            // Right point pairs begin two bytes after startIndex: one for the offset above and one
            // for the right count byte.
            int rockerPointSizeRight = data[startIndex + 1] & 0xff;
            macroRocker.setPointCountRight(rockerPointSizeRight);

            ArrayList<MacroPoint> rockerRightPointList = new ArrayList<>();
            for(int i = 0; i < rockerPointSizeRight; i++){
                int x = data[startIndex + i * 2 + 2] & 0xff;
                int y = data[startIndex + i * 2 + 3] & 0xff;
                MacroPoint point = new MacroPoint();
                point.setX_axis(x);
                point.setY_axis(y);
                rockerRightPointList.add(point);
            }

            macroRocker.setRightPointList(rockerRightPointList);

            beanRsp.setMacroRocker(macroRocker);

//            Vibration configuration, located by the rocker length
            startIndex = allShakeSize + allMacroLength + allRockerLength;
            MacroVibrate macroVibrate = new MacroVibrate();
            int allVibrateSize = data[startIndex+3] & 0xff;
            startIndex += 3;

            startIndex += 1;

            int motionLeftVibrate = data[startIndex] & 0xff;
            macroVibrate.setVibrationLeft(motionLeftVibrate);
            startIndex += 1;

            int motionRightVibrate = data[startIndex] & 0xff;
            macroVibrate.setVibrationRight(motionRightVibrate);
            beanRsp.setMacroVibrate(macroVibrate);
//            截取陀螺仪字节，按震动配置长度定位
            startIndex = allShakeSize + allMacroLength + allRockerLength + allVibrateSize + 4;

            // The motion block is found from the vibration length: its length byte sits at the
            // four block lengths plus four length bytes, and each read below adds 1 to step over
            // it.
            MacroKinect kinect = new MacroKinect();
            // Sensitivity is a 16-bit big-endian value: bytes 0x01 and 0x2C give 300.
            int sensitive = ((data[startIndex + 1] & 0xff) << 8) | (data[startIndex + 2] & 0xff);
            kinect.setMotionSensitivity(sensitive);
            startIndex += 2;

            int yAxis = data[startIndex + 1] & 0xff;
            kinect.setMotionYaxisSwitch(1 == yAxis);
            startIndex += 1;

            int macroSwitch = data[startIndex + 1] & 0xff;
            kinect.setMotionSwitch(1 == macroSwitch);
            startIndex += 1;

            int mapperSwitch = data[startIndex + 1] & 0xff;
            kinect.setMotionMapperSwitch(1 == mapperSwitch);
            startIndex += 1;

            int motionMethod = data[startIndex + 1] & 0xff;
            kinect.setMotionMethod(motionMethod);
            startIndex += 1;

            int motionKey = data[startIndex + 1] & 0xff;
            kinect.setMotionKey(motionKey);
            startIndex += 1;

            int motionDeathZone = data[startIndex + 1] & 0xff;
            kinect.setMotionDeathZone(motionDeathZone);
            startIndex += 1;

            int motionMapperModel = data[startIndex + 1] & 0xff;
            kinect.setMotionMapperModel(motionMapperModel);
            beanRsp.setMacroKinect(kinect);

            // 0 marks a full decode. -9 is set for any exception, such as an index past the end
            // when the declared lengths exceed the bytes received.
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }
    /**
     * Builds the two-byte request body, id then keyBoardType, each cut to its low 8 bits. subId
     * keeps the full id, whereas QueryMacroInfoReq masks it to 8 bits.
     */
    public void setContent(int keyBoardType,int id) {
        content = new byte[2];
        content[0] = (byte)(id & 0xff);
        content[1] = (byte)(keyBoardType & 0xff);
        subId = id;
    }

    @Override
    public MacroHandleConfigRsp getBeanRsp() {
        // Returns the bean built by handleResponse; after a failed parse it may be only partly
        // filled.
        return beanRsp;
    }

}
