/*
 * Plain stand-in for the JVerification one-click sign-in SDK (cn.jiguang.verifysdk, not served; a carrier sign-in service).
 * init answers 8000, preLogin 7000, and loginAuth 6000 with a token for this device's number: the system property
 * "verify.phone" (the SIM's number). The stand-in backend's oneClicklogin accepts such a token.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static boolean init;

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        init = true;
        callback.onResult(8000, "init success");
    }

    public static boolean isInitSuccess() {
        return init;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(init ? 7000 : 2016, init ? "preLogin success" : "not init");
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        String phone = System.getProperty("verify.phone");
        if (phone == null) listener.onResult(6001, "no sim card", "");
        else listener.onResult(6000, "jv-" + phone, "CM");
    }
}
