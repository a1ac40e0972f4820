/*
 * Maps a failed request's Throwable to a Chinese message by its type: timeout, no connection or
 * unknown host, HTTP status, parse error, else an unknown-error text with the exception's own
 * message.
 */
package com.fenlavex.bossding.common;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request's error into the text shown to the user.
 */
public class ExceptionCode {

    public static String getExceptionType(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            // A 404 reply, for example, yields the server-error text with (404) appended.
            return "服务器错误（" + ((HttpException) e).code() + "）";
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return "数据解析错误";
        }
        return "未知错误：" + e.getMessage();
    }
}
