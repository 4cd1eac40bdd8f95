/*
 * Queries the current lighting effects, whose reply may span several frames. completeResponse
 * joins the payloads of successive frames in temporary and publishes them in response on the final
 * frame. handleResponse parses total light entries, each with its colors, into
 * QueryCurrentLightingEffectRsp. total is set only by setContent; if setContent has not run, the
 * parsed list comes out empty.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;
import com.talneno.platform.kr.response.QueryCurrentLightingEffectRsp;

import java.util.ArrayList;

/**
 * @desc 查询lightList效果
 * 协议编码：
 * FE 09 82 01 00 00 06FF 00E9
 * 数据包头 协议号 功能码 帧 副ID(取的data) 动作 值
 */

public class QueryCurrentLightingEffectReq extends BaseReq<QueryCurrentLightingEffectRsp> {

    private byte[] temporary;
    private int contentLength;
    /**
     * Number of light entries handleResponse expects to parse; it is 0 until setContent runs.
     */
    private int total;

    public QueryCurrentLightingEffectReq() {
        super(0x82);
        this.setContainSub(true);

        temporary = new byte[0];
        contentLength = 0;
    }

    @Override
    public boolean completeResponse(byte[] data) {
        // Framing: data[3] is the frame count and data[4] the sequence number. The payload runs
        // from data[5] up to, but not including, the last byte.
        int sequenceNumber = data[4] & 0xff;
        int totalNumber = data[3] & 0xff;

        int count = contentLength;
        byte[] contentByte;
        contentLength = contentLength + data.length - 6;
        contentByte = new byte[contentLength];
        System.arraycopy(temporary, 0, contentByte, 0, temporary.length);
        int i = 5;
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
            beanRsp = new QueryCurrentLightingEffectRsp();

            ArrayList<MacroLight> lightList = new ArrayList<>();
            // index starts at -1 because every read pre-increments it, so the first read is
            // data[0].
            int index = -1;
            for (int i = 0; i < total; i++) {
                // Each entry is one leading byte, then open gate, brightness, speed, big mode,
                // small mode and a color count n, followed by n RGB triples, for 7 + 3n bytes.
                // Example: total 2, with 1 and 2 colors, needs 10 + 13 = 23 bytes.
                byte command = data[++index];
                MacroLight macroLight = new MacroLight();
                int support = data[++index] & 0xff;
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
                int count = support;
                macroLight.setColorNum(support);

                ArrayList<MacroColor> colorList = new ArrayList<>();
                for (int j = 0; j < count; j++) {
                    MacroColor macroColor = new MacroColor();
                    int red = data[++index] & 0xff;
                    macroColor.setColorR(red);
                    int green = data[++index] & 0xff;
                    macroColor.setColorG(green);
                    int blue = data[++index] & 0xff;
                    macroColor.setColorB(blue);
                    colorList.add(macroColor);
                }
                macroLight.setColorList(colorList);
                lightList.add(macroLight);
            }
            beanRsp.setLightList(lightList);
            result = 0;
        } catch (Exception e) {
            // A payload shorter than the total entries need throws ArrayIndexOutOfBoundsException
            // and lands here; beanRsp is then left without a light list.
            result = -9;
        }
    }

    @Override
    public QueryCurrentLightingEffectRsp getBeanRsp() {
        return beanRsp;
    }

    /**
     * The action value is kept only as the expected entry count. The content sent is always [0x06]
     * with subId 6.
     */
    public void setContent(int action) {
        total = action;
        content = new byte[1];
        content[0] = 0x06;
        subId = 6;
    }
}
