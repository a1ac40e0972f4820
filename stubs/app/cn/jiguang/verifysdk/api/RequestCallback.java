/* Stand-in for the JVerification sign-in SDK (cn.jiguang.verifysdk, not served): init's callback. */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
