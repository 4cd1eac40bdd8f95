package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.response.BaseRsp;

import java.util.List;

/**
 * (0x3F) 宏摇桿曲線設置
 */
public class SetMacroRockerPointReq extends BaseReq<BaseRsp> {
    public SetMacroRockerPointReq() {
        super(0x3F);
        setContainSub(true);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * The base handler is not called; status comes straight from byte 3.
     */
    @Override
    public void handleResponse(byte[] data) {
        // 响应码，3BYTE,没有数据
        result = data[3] & 0xFF;
    }

    /**
     * 最多7个点
     *
     * @param type    0:宏左摇桿； 1:宏右摇桿
     * @param model   4种关系之一   0:一折曲线模式; 1:二折曲线模;
     *                2:自由关键点模式; 3:基于二折曲线的关键点模式;
     * @param pointxy 每个点（x,y)
     */
    public void setContent(int type, int model, List<MacroPoint> pointxy) {
        /**
         * byte[0]：0:宏左摇桿；
         * 1:宏右摇桿
         * byte[1]4种关系之一
         * 0:一折曲线模式;
         * 1:二折曲线模;
         * 2:自由关键点模式;
         * 3:基于二折曲线的关键点模式;
         * byte[2] = n;//当前曲线n个点;
         * byte[3] = x;//x轴
         * byte[4] = y; //y轴
         * ….  //后续每个点依次为x轴、y轴各一字节;
         */
        // 參數有誤
        if (pointxy == null || pointxy.isEmpty()) {
            return;
        }
        int size = pointxy.size();
        // A null or empty list, or more than seven points, returns without touching content or
        // subId, so any earlier body stays.
        if (size > 7) return;
        subId = (byte) (type & 0xFF);
        // Three header bytes plus one x and one y byte per point, so three points need 9 bytes.
        content = new byte[size * 2 + 3];
        content[0] = (byte) (type & 0xFF);
        content[1] = (byte) (model & 0xFF);
        content[2] = (byte) (size & 0xFF);
        for (int i = 0; i < size; i++) {
            MacroPoint point = pointxy.get(i);
            // A null point leaves both of its bytes at zero.
            if (point != null) {
                content[i * 2 + 3] = (byte) (point.getX_axis() & 0xFF);
                content[i * 2 + 4] = (byte) (point.getY_axis() & 0xFF);
            }
        }
    }
}
