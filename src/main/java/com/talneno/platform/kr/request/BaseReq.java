/*
 * Base for the command classes. Subclasses set an id, an optional sub id and the content, and
 * callers frame that content for Bluetooth or USB with or without a sequence number. Replies go
 * through setResponse, which checks the id and sub id, stores the bytes and calls handleResponse
 * to fill result and beanRsp. Every sequence number comes from one static counter shared by all
 * requests.
 */
package com.talneno.platform.kr.request;

public abstract class BaseReq<T> {
    private static byte SN;
    protected int id;
    protected int subId;
    protected int type=0;
    private boolean containSub = false;
    //0 成功，1 失败， -1 未收到响应
    protected int result = -1;
    protected byte[] content;
    protected byte[] response;
    protected int length;
    protected T beanRsp;

    public BaseReq(int id){
        this.id = id;
        content = new byte[]{};
    }

    /**
     * Static and synchronized, so concurrent framing draws values one at a time. The byte wraps
     * from 127 to -128 and is masked to 0-255 where it is used.
     */
    private static synchronized byte getSN(){
        return SN++;
    }

    /**
     * Returns true only when the id matches, the request expects a sub id and the reply's sub id
     * differs.
     */
    public boolean checkVerifySubId(byte[] response){
        if( verifyId(response)){
            if (isContainSub() && !verifySubId(response)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Complete response data
     */
    public boolean completeResponse(byte[] response){
        // As written it keeps the array and always returns true, so setResponse always goes on to
        // handleResponse once the ids match.
        this.response = response;
        return true;
    }

    public byte[] getContent(){
        return content;
    }

    public byte[] getData(){
        byte[] bContent = getContent();

        if(bContent==null) return null;
        // The frame is length, id, content, sequence number. Two content bytes give [5, id, c0,
        // c1, sn].
        byte[] bData = new byte[3 + bContent.length];
        //len = 内容长度 + 长度(1字节) + 命令(1字节) + SN(1字节)
        int len = 3 + bContent.length;
        bData[0] = (byte)(len&0xff);
        bData[1] = (byte)(id&0xff);
        bData[3 + bContent.length - 1] = (byte) (getSN()&0xFF);
        System.arraycopy(bContent, 0, bData, 2, bContent.length);
        return bData;
    }

    public int getId(){
        return id;
    }

    public byte[] getOTAData(){
        byte[] bContent = getContent();

        if(bContent==null) return null;
        byte[] bData = new byte[3 + bContent.length];
        //len = 内容长度 + 长度(1字节) + 命令(2字节)
        int len = 3 + bContent.length;
        bData[0] = (byte)(len&0xff);
        bData[1] = (byte)(id&0xff);
        // The id's second byte goes third and there is no sequence number. Id 0x0150 with one
        // content byte gives [4, 0x50, 0x01, c0].
        bData[2] = (byte)((id&0xff00)>>8&0xff);

        System.arraycopy(bContent, 0, bData, 3, bContent.length);
        return bData;
    }

    public byte[] getResponse(){
        return response;
    }

    public int getResult(){
        return result;
    }

    public int getType() {
        return type;
    }
    public byte[] getUsbData(){
        byte[] bContent = getContent();

        if(bContent==null) return null;
        // Puts 0x05 ahead of the same frame that getData builds. The length byte stays at 3 plus
        // the content length and does not count the prefix, so one content byte gives [0x05, 4,
        // id, c0, sn].
        byte[] bData = new byte[1+ bContent.length + 3];
        //内容长度 + 长度(1个字节) + 命令(1个字节) + SN(1个字节)
        int len = 3 + bContent.length;
        bData[0] = (byte) 0x05;
        bData[1] = (byte)(len&0xff);
        bData[2] = (byte)(id&0xff);
        bData[3 + bContent.length] = (byte) (getSN()&0xff);
        System.arraycopy(bContent, 0, bData, 3, bContent.length);
        return bData;
    }

    public byte[] getUsbOTAData(){
        byte[] bContent = getContent();

        if(bContent==null) return null;
        byte[] bData = new byte[1+ bContent.length + 3];
        //内容长度 + 长度(1个字节) + 命令(2个字节)
        int len = 3 + bContent.length;
        bData[0] = (byte) 0x05;
        bData[1] = (byte)(len&0xff);
        bData[2] = (byte)(id&0xff);
        bData[3] = (byte)((id&0xff00)>>8&0xff);

        System.arraycopy(bContent, 0, bData, 4, bContent.length);
        return bData;
    }

    /**
     * 处理响应数据
     */
    public void handleResponse(byte[]response){
        result = response[2]&0xff;
    }

    public abstract T getBeanRsp();

    public boolean isContainSub() {
        return containSub;
    }

    public void setContainSub(boolean containSub) {
        this.containSub = containSub;
    }

    public boolean setResponse(byte[] response){
        // length is taken from byte 0 before any check, so it changes even for replies that are
        // rejected. The method returns false only after handleResponse has run, and true when the
        // reply was not for this request.
        length = response[0]&0xff;
        if(!verifyId(response)) return true;
        if(isContainSub() && !verifySubId(response)) return true;
        if(completeResponse(response)){
            handleResponse(this.response);
        } else {
            return true;
        }
        return false;
    }

    public boolean verifyId(byte[] response){
        int rspId = response[1]&0xff;
        if(this.id != rspId) return false;
        return true;
    }

    public boolean verifySubId(byte[] response){
        int rspId = response[2]&0xff;
        if(this.subId != rspId) return false;
        return true;
    }

}
