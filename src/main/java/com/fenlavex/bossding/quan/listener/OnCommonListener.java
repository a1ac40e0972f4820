/*
 * Generic callback that passes one value of type T to its implementer.
 */
package com.fenlavex.bossding.quan.listener;

public interface OnCommonListener<T> {
    void execute(T t);
}
