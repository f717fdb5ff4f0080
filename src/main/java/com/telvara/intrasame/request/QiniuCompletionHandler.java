/*
 * Receives the completion of an upload started by UploadStepCallback and posts the result to that
 * callback's Handler, where QiniuResultRunnable delivers it.
 */
package com.telvara.intrasame.request;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class QiniuCompletionHandler implements UpCompletionHandler {
    final UploadStepCallback owner;

    QiniuCompletionHandler(UploadStepCallback owner) {
        this.owner = owner;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        this.owner.handler.post(new QiniuResultRunnable(this, info));
    }
}
