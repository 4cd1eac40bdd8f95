/*
 * Wraps an OSS client authorized with temporary STS credentials from an OSSConfig to upload and
 * delete objects in one bucket. The constructor copies credentials, bucket and endpoint and builds
 * the client once; uploads run asynchronously and their tasks are kept so cancel can stop any
 * still running, while delete blocks until done. Upload progress and results reach an
 * UploadCallBack as percents and object keys.
 */
package com.quavetro.platform.http;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quavetro.platform.inter.UploadCallBack;
import com.quavetro.platform.ui.model.OSSConfig;
import com.quavetro.platform.ui.model.OssFile;

import java.util.ArrayList;
import java.util.List;

public class OssManager {
    /**
     * Key prefixes for callers; ossUploadFile uses getFileName() as the key as is, so a prefix
     * must already be part of that name.
     */
    public static String DIR_USER = "user/";
    public static String DIR_FEEDBACK = "feedback/";
    public static String DIR_POST = "post/";
    /**
     * Only added to, so cancel walks every upload task started on this instance.
     */
    private final List<OSSAsyncTask<PutObjectResult>> asyncTaskList = new ArrayList<>();
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String endpoint;
    private final OSS oss;

    public OssManager(Context context, OSSConfig result) {
        // With a null config every field keeps its null default and is passed on unchanged to the
        // credential provider and client.
        if (result != null) {
            accessKeyId = result.getAccessKeyId();
            accessKeySecret = result.getAccessKeySecret();
            securityToken = result.getSecurityToken();
            bucket = result.getBucket();
            endpoint = "https://" + result.getEndPoint();
        }
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    public void cancel() {
        // Tasks already cancelled are skipped; the others get cancel, whether or not they have
        // finished.
        for (OSSAsyncTask<PutObjectResult> task : asyncTaskList) {
            if (task == null) continue;
            if (!task.isCanceled()) {
                task.cancel();
            }
        }
    }

    public void delete(String path) {
        // 创建删除请求。
        DeleteObjectRequest delete = new DeleteObjectRequest(bucket, path);

        // waitUntilFinished at the end blocks the caller until the request ends; success does
        // nothing and failures are only printed or read, so the caller learns neither outcome.
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {

            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    serviceException.getErrorCode();
                    serviceException.getRequestId();
                    serviceException.getHostId();
                    serviceException.getRawMessage();
                }
            }
        }).waitUntilFinished();
    }


    /**
     * Last percent reported through onUploadProgress; one field for the whole instance, reset
     * when each upload starts.
     */
    private int progress = 0;

    public void ossUploadFile(OssFile file, UploadCallBack callback) {
        // A null file returns without any callback.
        if (file == null) return;
        progress = 0;
        // Per-upload last percent, held in an array so the lambda can update it; separate from the
        // shared progress field.
        final int[] uploadProgress = {0};
        // 创建上传请求。
        PutObjectRequest put = new PutObjectRequest(bucket, file.getFileName(), file.getData());
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                // With totalSize 4096 and currentSize 1024 this is 25; a further callback still at
                // 25 is dropped, so each percent is reported once.
                int newProgress = (int) ((currentSize * 100) / totalSize);
                if (uploadProgress[0] == newProgress) return;
                uploadProgress[0] = newProgress;
                callback.progress(newProgress);
            }
        }); // 设置上传的进度回调。

        // 异步上传。
        OSSAsyncTask<PutObjectResult> asyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    callback.onFinish(request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (callback != null) {
                    // Only the key is passed on; both exception objects are dropped.
                    callback.onError(request.getObjectKey());
                }
            }
        });

        asyncTaskList.add(asyncTask);
    }

    /**
     * Same percent rule as the upload lambda, but deduplicated against the instance-wide progress
     * field, so uploads sharing one manager share that last value.
     */
    public static void onUploadProgress(OssManager manager, UploadCallBack callback, PutObjectRequest request, long currentSize, long totalSize) {
        if (callback != null) {
            int newProgress = (int) ((currentSize * 100) / totalSize);
            if (manager.progress == newProgress) return;
            manager.progress = newProgress;
            callback.progress(newProgress);
        }
    }
}
