/* Stand-in for the JVerification sign-in SDK (cn.jiguang.verifysdk, not served): loginAuth's callback. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
