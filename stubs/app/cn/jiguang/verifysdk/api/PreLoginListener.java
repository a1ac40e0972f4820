/* Stand-in for the JVerification sign-in SDK (cn.jiguang.verifysdk, not served): preLogin's callback. */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String msg);
}
