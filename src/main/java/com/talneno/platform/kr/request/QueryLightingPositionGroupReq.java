/*
 * Sends a one-byte query with sub id 0x04, joins its multi-frame reply, and decodes it into a
 * LightPositionGroupNum holding a support value and a list of position-to-group pairs.
 * completeResponse collects each frame's body into temporary until the frame number reaches the
 * total, then places the whole payload in response for handleResponse.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.LightPositionGroupNum;
import com.talneno.platform.kr.model.PositionGroup;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;

import java.util.ArrayList;

public class QueryLightingPositionGroupReq extends BaseReq<QueryLightingPositionGroupRsp> {

    /**
     * temporary and contentLength carry the partial payload and its length from one
     * completeResponse call to the next.
     */
    private byte[] temporary;
    private int contentLength;

    public QueryLightingPositionGroupReq() {
        super(130);
        this.temporary = new byte[0];
        this.contentLength = 0;
        this.setContainSub(true);
        this.setContent();
    }

    private void setContent() {
        content = new byte[1];
        this.content[0] = 0x04;
        this.subId = 0x04;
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
        // The header is 5 bytes and the last byte is skipped, so a frame adds b.length - 6 bytes;
        // bodies are appended in arrival order, not placed by their frame index.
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
            beanRsp = new QueryLightingPositionGroupRsp();
            LightPositionGroupNum positionGroupNum = new LightPositionGroupNum();
            positionGroupNum.setSupport(response[0] & 0xFF);
            int lightPositionNum = response[1] & 0xFF;
            positionGroupNum.setLightPositionNum(lightPositionNum);
            ArrayList<PositionGroup> groupList = new ArrayList<PositionGroup>();
            // After the support byte and count, each position takes two bytes, position then
            // group, and point ends on the last byte read. Example: {1, 2, 5, 0, 6, 1} gives
            // position 5 in group 0 and position 6 in group 1.
            int point = 1;
            for (int i = 0; i < lightPositionNum; i++) {
                PositionGroup positionGroup = new PositionGroup();
                positionGroup.setPosition(response[++point] & 0xFF);
                point++;
                positionGroup.setGroupNum(response[point] & 0xFF);
                groupList.add(positionGroup);
            }
            positionGroupNum.setGroupList(groupList);
            beanRsp.setPositionGroupNum(positionGroupNum);
            this.result = 0;
        } catch (Exception e) {
            this.result = -9;
        }

    }

    @Override
    public QueryLightingPositionGroupRsp getBeanRsp() {
        return this.beanRsp;
    }

}
