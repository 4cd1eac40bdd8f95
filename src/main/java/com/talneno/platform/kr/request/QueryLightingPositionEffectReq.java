/*
 * Builds a one-byte query with sub id 0x05, joins the multi-frame reply into one payload, and
 * decodes that payload into a SupportLightingEffects tree of big modes, their small modes and
 * their positions. completeResponse is called once per frame and appends each frame's body to
 * temporary. When the frame number equals the total, it stores the joined bytes in response.
 * handleResponse then walks the payload with one cursor, so each count byte decides where the next
 * field starts.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.LightingEffectsBigMode;
import com.talneno.platform.kr.model.SupportLightingEffects;
import com.talneno.platform.kr.response.QueryLightingPositionEffectRsp;

import java.util.ArrayList;

public class QueryLightingPositionEffectReq extends BaseReq<QueryLightingPositionEffectRsp> {

    /**
     * Payload bytes joined so far; each frame before the last replaces this with a longer copy.
     */
    private byte[] temporary;
    /**
     * Total payload length assembled across calls; it grows with every frame and nothing here
     * resets it.
     */
    private int contentLength;

    public QueryLightingPositionEffectReq() {
        super(130);
        this.temporary = new byte[0];
        this.contentLength = 0;
        this.setContainSub(true);
        this.setContent();
    }

    private void setContent() {
        content = new byte[1];
        this.content[0] = 0x05;
        this.subId = 0x05;
    }

    /**
     * 合包条件 应该收到全部指令才能返回true
     */
    @Override
    public boolean completeResponse(byte[] b) {
        boolean complete = false;
        // Frame index is at b[4] and frame count at b[3], both read unsigned so values up to 255
        // stay positive.
        int nowPackage = b[4] & 0xFF;
        int totalPackage = b[3] & 0xFF;
        int responseLength = this.contentLength;
        // Each frame adds b.length - 6 bytes, copied from b[5] up to but not including the last
        // byte; a 10-byte frame adds 4 bytes, b[5] to b[8].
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

        try {
            beanRsp = new QueryLightingPositionEffectRsp();
            SupportLightingEffects supportLightingEffects = new SupportLightingEffects();
            supportLightingEffects.setColorNum(response[0] & 0xFF);
            int bigModeSum = response[1] & 0xFF;
            supportLightingEffects.setBigModeNum(bigModeSum);
            ArrayList<LightingEffectsBigMode> modeList = new ArrayList<LightingEffectsBigMode>();
            // point starts on the count byte and is pre-incremented before every read, so each big
            // mode is laid out as id, small-mode count, small-mode ids, position count, positions.
            // Example: payload {3, 1, 7, 2, 10, 11, 1, 4} gives 3 colors and one big mode with id
            // 7, small modes 10 and 11, and position 4.
            int point = 1;
            for (int i = 0; i < bigModeSum; i++) {
                LightingEffectsBigMode lightingEffectsBigMode = new LightingEffectsBigMode();
                lightingEffectsBigMode.setBigModeId(response[++point] & 0xFF);
                int smallModeSum = response[++point] & 0xFF;
                lightingEffectsBigMode.setSmallModeNun(smallModeSum);
                ArrayList<Integer> smallModeList = new ArrayList<Integer>();
                for (int j = 0; j < smallModeSum; j++) {
                    smallModeList.add(response[++point] & 0xFF);
                }
                lightingEffectsBigMode.setSmallModeList(smallModeList);
                int lightingPositionSum = response[++point] & 0xFF;
                lightingEffectsBigMode.setLightingPositionNun(lightingPositionSum);
                ArrayList<Integer> positionList = new ArrayList<Integer>();
                for (int j = 0; j < lightingPositionSum; j++) {
                    positionList.add(response[++point] & 0xFF);
                }
                lightingEffectsBigMode.setPositionList(positionList);
                modeList.add(lightingEffectsBigMode);
            }
            supportLightingEffects.setModeList(modeList);
            beanRsp.setSupportLightingEffects(supportLightingEffects);
            this.result = 0;
        } catch (Exception e) {
            this.result = -9;
        }

    }

    @Override
    public QueryLightingPositionEffectRsp getBeanRsp() {
        return this.beanRsp;
    }

}
