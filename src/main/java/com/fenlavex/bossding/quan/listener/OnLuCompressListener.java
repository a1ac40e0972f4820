package com.fenlavex.bossding.quan.listener;

import java.io.File;

/**
 * Lifecycle callbacks for one compression: onStart first, then either onSuccess or onError.
 */
public interface OnLuCompressListener {
    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     */
    void onSuccess(File file);

    /**
     * Fired when a compression fails to complete, override to handle in your own code
     */
    void onError(Throwable e);
}
