/*
 * Queries lighting effects, whose reply may span several frames, and decodes them into a
 * MacroLightEvent2. completeResponse joins the payloads of successive frames in temporary; on the
 * final frame it stores them in response and returns true. handleResponse reads a four-byte
 * header, then modeCount mode pairs, then count light entries with their colors; any read past the
 * end gives result -9. setContent(id) sets both the single content byte and subId.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;
import com.talneno.platform.kr.model.MacroLightEvent2;
import com.talneno.platform.kr.model.MacroLightMode;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;

import java.util.ArrayList;

/**
 * @desc 查询lightList效果
 * 协议编码：
 * FE 09 82 01 00 00 06FF 00E9
 * 数据包头 协议号 功能码 帧 副ID(取的data) 动作 值
 */

public class QueryLightingEffect2Req extends BaseReq<QueryLightingEffect2Rsp> {

    private byte[] temporary;
    private int contentLength;

    public QueryLightingEffect2Req() {
        super(0x82);
        this.setContainSub(true);

        temporary = new byte[0];
        contentLength = 0;
    }

    @Override
    public boolean completeResponse(byte[] data) {
        // data[3] gives the frame count and data[4] this frame's sequence number. The payload runs
        // from data[5] to the byte before the last, so each frame adds length minus 6 bytes.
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
            beanRsp = new QueryLightingEffect2Rsp();
            MacroLightEvent2 macroLightEvent = new MacroLightEvent2();
            // Header layout: data[0] is the support flag, data[1] the light entry count, data[2]
            // the color count and data[3] the mode count.
            int support = data[0] & 0xff;
            macroLightEvent.setIsSupport(support);
            support = data[1] & 0xff;
            int count = support;
            macroLightEvent.setCount(support);
            support = data[2] & 0xff;
            macroLightEvent.setColorNum(support);

            support = data[3] & 0xff;
            int modeCount = support;
            ArrayList<MacroLightMode> modeList = new ArrayList<>();
            // index starts at 3 so the first pre-incremented read is data[4]. The mode loop and
            // the light loop share index, so light entries begin right after the 2 × modeCount
            // mode bytes.
            int index = 3;
            for (int i = 0; i < modeCount; i++) {
                MacroLightMode macroLightMode = new MacroLightMode();
                support = data[++index] & 0xff;
                macroLightMode.setBigMode(support);
                support = data[++index] & 0xff;
                macroLightMode.setSmallMode(support);
                modeList.add(macroLightMode);
            }
            macroLightEvent.setModeList(modeList);


            ArrayList<MacroLight> lightList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                MacroLight macroLight = new MacroLight();
                // skip the leading byte of each light entry
                index++;
                // After the skipped byte come open gate, brightness, speed, big mode, small mode
                // and a color count n, then n RGB triples; each entry takes 7 + 3n bytes. Example:
                // 2 modes and one light with 1 color need 4 + 4 + 10 = 18 bytes.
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

                ArrayList<MacroColor> colorList = new ArrayList<>();
                for (int j = 0; j < colorNum; j++) {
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
            macroLightEvent.setLightList(lightList);

            beanRsp.setMacroLightEvent(macroLightEvent);
            result = 0;
        } catch (Exception e) {
            // A payload shorter than the header, modes and entries claim throws and ends here;
            // beanRsp then exists but has no event set.
            result = -9;
        }
    }

    @Override
    public QueryLightingEffect2Rsp getBeanRsp() {
        return beanRsp;
    }

    /**
     * id keeps only its low 8 bits in content but is stored whole in subId.
     */
    public void setContent(int id) {
        content = new byte[1];
        content[0] = (byte) (id & 0xff);
        subId = id;
    }
}
