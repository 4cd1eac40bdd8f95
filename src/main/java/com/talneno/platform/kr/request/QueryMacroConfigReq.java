/*
 * Requests macro settings under code 56 with no sub id, joins the multi-frame reply, and decodes
 * torrent entries, trigger ranges and motor strengths into a MacroConfigRsp. Frames here have one
 * header byte fewer than in the sub-id requests, so the frame counters and the body each start one
 * index earlier.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.TorrentHair;
import com.talneno.platform.kr.response.MacroConfigRsp;

import java.util.ArrayList;

public class QueryMacroConfigReq extends BaseReq<MacroConfigRsp> {
    private byte[] temporary;
    private int contentLength;

    public QueryMacroConfigReq() {
        super(56);
        // temporary holds the joined payload between completeResponse calls and contentLength its
        // running size.
        this.temporary = new byte[0]; // 暂时存储本包数据
        this.contentLength = 0; // 总长度
    }

    /**
     * The single content byte is the macro id's low 8 bits.
     */
    public void setContent(int macro) {
        content = new byte[1];
        this.content[0] = (byte) (macro & 0xFF);
    }

    /**
     * 合包条件 应该收到全部指令才能返回true
     */
    @Override
    public boolean completeResponse(byte[] b) {
        boolean complete = false;
        // Frame index is at b[3] and count at b[2]; each frame contributes b.length - 5 bytes from
        // b[4], leaving out its final byte.
        int nowPackage = b[3] & 0xFF;
        int totalPackage = b[2] & 0xFF;
        int responseLength = this.contentLength;
        this.contentLength += b.length - 5;
        byte[] mybyte = new byte[this.contentLength];
        // 把之前合好的包拷回来
        System.arraycopy(this.temporary, 0, mybyte, 0, this.temporary.length);
        // 复制本次数据
        if (nowPackage < totalPackage) {
            complete = false;
            // 合并数据
            int i = 4;
            while (this.contentLength > responseLength) {
                mybyte[responseLength] = b[i];
                responseLength++;
                i++;
            }

            this.temporary = mybyte;

        } else if (nowPackage == totalPackage) {
            complete = true;
            // 合并数据
            int i = 4;
            while (this.contentLength > responseLength) {
                mybyte[responseLength] = b[i];
                responseLength++;
                i++;
            }
            // Only the frame whose index equals the count publishes the joined bytes to response.
            this.response = mybyte;

        } else {
            complete = false;
        }

        return complete;

    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new MacroConfigRsp();
        int point = 0;

        //扭力毛发
        int torrentLen = response[point] & 0xFF;
        // Entries are 3 bytes each, and any remainder of torrentLen is skipped, not parsed.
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
        beanRsp.setTorrentHairs(torrentHairList);
        point += torrentLen;

        //扳机
        int mTriggerLen = response[point + 1] & 0xFF;
        int leftStart = response[point + 2] & 0xFF;
        int leftEnd = response[point + 3] & 0xFF;
        int rightStart = response[point + 4] & 0xFF;
        int rightRnd = response[point + 5] & 0xFF;

        beanRsp.setLeftMin(leftStart);
        beanRsp.setLeftMax(leftEnd);
        beanRsp.setRightMin(rightStart);
        beanRsp.setRightMax(rightRnd);

        point += mTriggerLen;

        // 马达
        // The motor values are read inside the motor block, right after its length byte at
        // point + 2. For example, point 10 reads indices 13 and 14.
        int leftVibration = response[point + 3] & 0xFF;
        int rightVibration = response[point + 4] & 0xFF;

        beanRsp.setLeftVibration(leftVibration);
        beanRsp.setRightVibration(rightVibration);

        // There is no exception handling, so a short payload throws before result is set.
        this.result = 0;

    }

    @Override
    public MacroConfigRsp getBeanRsp() {
        return this.beanRsp;
    }

}
