/*
 * Uses the same command value 119 and the same packet joining as QueryMacroHandleReq, but decodes
 * the reply into a flatter QueryMacroInfoRsp. That bean holds jitter entries, left/right travel
 * limits, stick start/end values, axis exchange flags, the cross mode and two vibration levels.
 * handleResponse first runs BaseReq's handling, then parses with no exception handling, so a reply
 * shorter than its declared lengths throws to the caller and result is not set. Block starts are
 * re-based from the length bytes as in QueryMacroHandleReq.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.TorrentHair;
import com.talneno.platform.kr.response.QueryMacroInfoRsp;

import java.util.ArrayList;

/**
 * @Title: 查询宏和触发有关的配置
 */
public class QueryMacroInfoReq extends BaseReq<QueryMacroInfoRsp> {

    private byte[] temporary = new byte[0];
    private int contentLength = 0;//响应多包时完整消息的真实长度

    public QueryMacroInfoReq(){
        super(119);
        setContainSub(true);
    }

    // 处理多包响应数据
    @Override
    public boolean completeResponse(byte[] data) {
        // Same joining rule as QueryMacroHandleReq: each packet's data[5]..data[length-2] is
        // appended in arrival order, and true is returned only when the packet number equals the
        // total.
        boolean flag = false;
        int allSub = data[3] & 0xff;    // 子包总数
        int sliceSub = data[4] & 0xff;  // 当前子包序号
        byte[] temp;
        int index = contentLength;
        contentLength += data.length - 6;
        temp = new byte[contentLength];
        System.arraycopy(temporary, 0, temp, 0, temporary.length);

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
            response = temp;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void handleResponse(byte[] data) {
        super.handleResponse(data);
        beanRsp = new QueryMacroInfoRsp();


        int startIndex = 0;
        //先是按键的抖动配置
        int allShakeSize = data[startIndex] & 0xff;  //所有按键配置的长度
        startIndex += 1;
        // Three bytes per entry: a block length of 9 yields 3 entries read from bytes 1..9.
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
        beanRsp.setTorrentHairs(hairList);

        startIndex += allShakeSize;

        // Only the four travel bytes right after the trigger length are read; the rest of the
        // trigger block is skipped by the re-based index below.
        int allMacroLength = data[startIndex] & 0xff;
        startIndex += 1;

        int minLeft = data[startIndex] & 0xff;  //左键位移开始值
        startIndex += 1;

        int maxLeft = data[startIndex] & 0xff;  //左键位移结束值
        startIndex += 1;

        int minRight = data[startIndex] & 0xff; //右键位移开始值
        startIndex += 1;

        int maxRight = data[startIndex] & 0xff; //右键位移结束值

        beanRsp.setMinLeft(minLeft);
        beanRsp.setMaxLeft(maxLeft);
        beanRsp.setMinRight(minRight);
        beanRsp.setMaxRight(maxRight);


        //rocker，按宏配置长度定位
        startIndex = allShakeSize + allMacroLength + 2;
        // The rocker length byte sits after both length bytes and both blocks: allShakeSize 6 and
        // allMacroLength 20 put it at index 28.
        int allRockerLength = data[startIndex] & 0xff;
        startIndex += 1;

        int startLeft = data[startIndex] & 0xff;
        beanRsp.setStartLeft(startLeft);
        startIndex += 1;

        int endLeft = data[startIndex] & 0xff;
        beanRsp.setEndLeft(endLeft);
        startIndex += 1;

        int exchangeLX = data[startIndex] & 0xff;
        startIndex += 1;

        int exchangeLY = data[startIndex] & 0xff;
        startIndex += 1;
        // An exchange flag is true only for the byte value 1.
        beanRsp.setExchangeLx(1 == exchangeLX);
        beanRsp.setExchangeLy(1 == exchangeLY);

        int startRight = data[startIndex] & 0xff;
        beanRsp.setStartRight(startRight);
        startIndex += 1;

        int endRight = data[startIndex] & 0xff;
        beanRsp.setEndRight(endRight);
        startIndex += 1;

        int exchangeRX = data[startIndex] & 0xff;
        startIndex += 1;

        int exchangeRY = data[startIndex] & 0xff;
        startIndex += 1;
        beanRsp.setExchangeRx(1 == exchangeRX);
        beanRsp.setExchangeRy(1 == exchangeRY);

        int cross = data[startIndex] & 0xff;

        // At most one of crossLeft, crossRight or rocker is set, for values 1, 2 or 3; any other
        // value leaves all three as the bean has them.
        if(1 == cross){
            beanRsp.setCrossLeft(true);
        }else if(2 == cross){
            beanRsp.setCrossRight(true);
        }else if(3 == cross){
            beanRsp.setRocker(true);
        }

        //vibrate 震动，按摇杆配置长度定位
        startIndex = allShakeSize + allMacroLength + allRockerLength + 4;

        // The first vibration level is at the three block lengths + 4, past the three length bytes
        // and the vibration length byte.
        int leftVibrate = data[startIndex] & 0xff;
        beanRsp.setLeftVibration(leftVibrate);
        startIndex +=1;

        int rightVibrate = data[startIndex] & 0xff;
        beanRsp.setRightVibration(rightVibrate);
        // Reached only when every read succeeded.
        result = 0;
    }


    /**
     * Same two-byte body as QueryMacroHandleReq, id then keyBoardType, but subId keeps only the
     * low 8 bits of id.
     */
    public void setContent(int keyBoardType,int id) {
        content = new byte[2];
        content[0] = (byte)(id & 0xff);
        content[1] = (byte)(keyBoardType & 0xff);
        subId = id & 0xff;
    }

    @Override
    public QueryMacroInfoRsp getBeanRsp() {
        return beanRsp;
    }
}
