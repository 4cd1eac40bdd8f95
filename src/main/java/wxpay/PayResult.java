package wxpay;

/**
 * WeChat's answer to one payment, copied from the BaseResp that WXPayEntryActivity receives.
 * errCode follows BaseResp.ErrCode: 0 paid, -2 cancelled by the user, anything else failed.
 */
public class PayResult {
    public int errCode;
    public String errStr;

    public int getCode() {
        return errCode;
    }

    /**
     * WeChat's own text for the result. It is often empty, and the page then gets a message chosen
     * from the code.
     */
    public String getMessage() {
        return errStr;
    }
}
