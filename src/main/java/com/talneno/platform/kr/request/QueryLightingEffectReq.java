/*
 * Queries lighting effects and decodes them into a MacroLightEvent. Its frames carry the frame
 * count at data[2] and the sequence number at data[3]. So completeResponse copies payload from
 * data[4], takes length minus 5 bytes per frame, and publishes the joined bytes in response on the
 * last frame. handleResponse reads a seven-byte header, then count light entries with their
 * colors.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;
import com.talneno.platform.kr.model.MacroLightEvent;
import com.talneno.platform.kr.response.QueryLightingEffectRsp;

import java.util.ArrayList;

/**
 * @desc 查询灯光效果
 * 协议编码：
 * FE 08 4A 01 00 00 06 00 09
 * 数据包头 协议号 功能码 帧 副数据 类型
 */

public class QueryLightingEffectReq extends BaseReq<QueryLightingEffectRsp> {

    /**
     * Payload bytes gathered from earlier frames; each non-final frame replaces this with a longer
     * copy.
     */
    private byte[] temporary;
    /**
     * Running count of payload bytes gathered, including the current frame once completeResponse
     * has updated it.
     */
    private int contentLength;

    public QueryLightingEffectReq() {
        super(0x4A);

        temporary = new byte[0];
        contentLength = 0;
    }

    @Override
    public boolean completeResponse(byte[] data) {
        int sequenceNumber = data[3] & 0xff;
        int totalNumber = data[2] & 0xff;

        int count = contentLength;
        byte[] contentByte;
        // Example: a 9-byte frame 1 of 2 adds data[4..7]; a 7-byte frame 2 of 2 then adds
        // data[4..5], giving a 6-byte response.
        contentLength = contentLength + data.length - 5;
        contentByte = new byte[contentLength];
        System.arraycopy(temporary, 0, contentByte, 0, temporary.length);
        int i = 4;
        if (sequenceNumber < totalNumber) {
            for (; contentLength > count; count++, i++) {
                contentByte[count] = data[i];
            }
            temporary = contentByte;
            return false;
        } else if (sequenceNumber == totalNumber) {
            for (; contentLength > count; count++, i++) {
                contentByte[count] = data[i];
            }
            response = contentByte;
            return true;
        }
        return false;
    }

    @Override
    public void handleResponse(byte[] data) {
        try {
            beanRsp = new QueryLightingEffectRsp();
            MacroLightEvent macroLightEvent = new MacroLightEvent();
            // Header layout: data[0] is the support flag, data[1] the light count and data[2] the
            // color count. The regular, breathe, gradient and race mode values follow in
            // data[3..6].
            int support = data[0] & 0xff;
            macroLightEvent.setIsSupport(support);
            support = data[1] & 0xff;
            int count = support;
            macroLightEvent.setCount(support);
            support = data[2] & 0xff;
            macroLightEvent.setColorNum(support);
            support = data[3] & 0xff;
            macroLightEvent.setRegularMode(support);
            support = data[4] & 0xff;
            macroLightEvent.setBreatheMode(support);
            support = data[5] & 0xff;
            macroLightEvent.setGradientMode(support);
            support = data[6] & 0xff;
            macroLightEvent.setRaceMode(support);


            ArrayList<MacroLight> macroLightArrayList = new ArrayList<>();
            // index starts at 6 so the first entry's leading byte, read by pre-increment, is
            // data[7].
            int index = 6;
            for (int i = 0; i < count; i++) {
                MacroLight macroLight = new MacroLight();
                // Each entry is a leading byte, then open gate, brightness, speed, big mode, small
                // mode, a color count n and n RGB triples, for 7 + 3n bytes. Example: two lights
                // with 1 and 2 colors need 7 + 10 + 13 = 30 bytes in all.
                byte command = data[++index];
                support = data[++index] & 0xff;
                macroLight.setOpenGate(support);
                support = data[++index] & 0xff;
                macroLight.setBrightness(support);
                support = data[++index] & 0xff;
                macroLight.setSpeed(support);
                support = data[++index] & 0xff;
                macroLight.setBigMode(support);
                support = data[++index] & 0xff;
                macroLight.setSmallMode(support);

                support = data[++index] & 0xff;
                int colorNum = support;
                macroLight.setColorNum(support);

                ArrayList<MacroColor> macroColorArrayLis = new ArrayList<>();
                for (int j = 0; j < colorNum; j++) {
                    MacroColor macroColor = new MacroColor();
                    int red = data[++index] & 0xff;
                    macroColor.setColorR(red);
                    int green = data[++index] & 0xff;
                    macroColor.setColorG(green);
                    int blue = data[++index] & 0xff;
                    macroColor.setColorB(blue);
                    macroColorArrayLis.add(macroColor);
                }
                macroLight.setColorList(macroColorArrayLis);
                macroLightArrayList.add(macroLight);
            }
            macroLightEvent.setList(macroLightArrayList);
            beanRsp.setMacroLightEvent(macroLightEvent);
            result = 0;
        } catch (Exception e) {
            // A payload shorter than the header and entries claim throws and ends here with result
            // -9; beanRsp exists but has no event set.
            result = -9;
        }
    }

    @Override
    public QueryLightingEffectRsp getBeanRsp() {
        return beanRsp;
    }
}
