/*
 * Reports an upload's outcome to the owning UploadStepCallback's ResultCallback.
 */
package com.telvara.intrasame.request;

import com.qiniu.android.http.ResponseInfo;

class QiniuResultRunnable implements Runnable {
    final QiniuCompletionHandler owner;
    final ResponseInfo info;

    QiniuResultRunnable(QiniuCompletionHandler owner, ResponseInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // On success the callback gets the key array the upload used; otherwise it gets the
        // ResponseInfo error.
        if (this.info.isOK()) {
            this.owner.owner.uploadCallback.onResult(this.owner.owner.keys);
        } else {
            this.owner.owner.uploadCallback.onResult(this.info.error);
        }
    }
}
