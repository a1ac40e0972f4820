/*
 * A no-argument callback signalling that a file upload finished successfully.
 */
package com.fenlavex.bossding.quan.listener;

/**
 * 文件上传完成的回调
 */
public interface OnFileUploadListener {
    void onFileUploadSuccess();
}
