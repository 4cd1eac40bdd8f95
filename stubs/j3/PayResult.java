// Stand-in for j3.PayResult, the shrunk result class of the Alipay SDK's H5 pay (Alipay SDK, which no registry serves).
package j3;

/** Outcome of one H5 payment; resultCode "9000" means paid. */
public final class PayResult {
    public String resultCode;

    public PayResult(String resultCode) {
        this.resultCode = resultCode;
    }
}
