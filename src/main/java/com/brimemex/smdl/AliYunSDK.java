/*
 * Wraps the Alibaba Cloud OSS Android client in one shared object driven by a MainActivity, which
 * it uses for logging and for its application context. The Map overloads unpack string keys and
 * pass them to the typed overloads. InitAliYunByData builds the client and stores a default
 * bucket. Uploads and downloads then run asynchronously and send the object key with result 0 or 5
 * to Unity through SdkManager. Calls must come in order: GetInstance, then Init, then
 * InitAliYunByData, then any transfer.
 */
package com.brimemex.smdl;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AliYunSDK {
    /**
     * Created on first GetInstance call, so every caller shares one client, bucket and activity.
     */
    static private AliYunSDK instance;
    /**
     * Used for LogPhone on every path and for the application context when the client is built.
     */
    private MainActivity mContext = null;
    /**
     * Stays null until InitAliYunByData runs, and UpLoadFileBucket checks for that and returns
     * early.
     */
    private OSS oss;
    /**
     * Default bucket that UploadFile passes on, taken from the last InitAliYunByData call.
     */
    private String bucketName;

    /**
     * Lazily creates one shared instance. Init must run before any other call, because every path
     * dereferences mContext.
     */
    static AliYunSDK GetInstance() {
        if (instance == null) {
            instance = new AliYunSDK();
        }
        return instance;
    }

    /**
     * The activity must be stored here before InitAliYunByData, which calls getApplicationContext
     * on it.
     */
    void Init(MainActivity activity) {
        mContext = activity;

        _Init();
    }

    /**
     * Has no body, so Init only stores the activity.
     */
    private void _Init() {
    }

    //初始化
    public void InitAliYunByData(Map<String,Object> data) {
        // Each value is cast to String, so a missing key gives null and a value of another type
        // throws ClassCastException.
        String accessKeyId = (String) data.get("accessKeyId");
        String secretKeyId = (String) data.get("secretKeyId");
        String endPoint = (String) data.get("endPoint");
        String bucket = (String) data.get("bucket");
        InitAliYunByData(accessKeyId,  secretKeyId,  endPoint,  bucket);
    }
    /**
     * Reads the keys "bucket", "key" and "filePath" and uploads to the given bucket rather than
     * the default.
     */
    public void UpLoadFileBucket(Map<String,Object> data){
        String bucket = (String) data.get("bucket");
        String key = (String) data.get("key");
        String filePath = (String) data.get("filePath");
        UpLoadFileBucket(bucket,  key,  filePath);
    }
    /**
     * Reads only "key" and "filePath", because the bucket comes from bucketName.
     */
    public  void UploadFile(Map<String,Object> data){
        String key = (String) data.get("key");
        String filePath = (String) data.get("filePath");
        UploadFile(key,  filePath);
    }
    public void DownloadFile(Map<String,Object> data){
        String bucket = (String) data.get("bucket");
        String key = (String) data.get("key");
        String filePath = (String) data.get("filePath");
        // Boolean.TRUE.equals makes bForce true only for a Boolean true, so a missing key, null or
        // the string "true" all give false.
        DownloadFile(bucket, key, filePath, Boolean.TRUE.equals(data.get("bForce")));
    }

    /**
     * Remembers the bucket as the default for UploadFile. The client is built with an empty
     * security token.
     */
    public void InitAliYunByData(String accessKeyId, String secretKeyId, String endPoint, String bucket) {
        bucketName = bucket;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, "");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // Calling InitAliYunByData again replaces both the client and the default bucket for all
        // later calls.
        oss = new OSSClient(mContext.getApplicationContext(), endPoint, credentialProvider, conf);
    }

    /**
     * Without InitAliYunByData, this only logs and returns, and no Unity callback is sent.
     */
    public void UpLoadFileBucket(String bucket, String upKey, String filePath) {
        if (oss == null) {
            mContext.LogPhone("阿里云未初始化就上传");
            return;
        }
        // filePath is a local path that the PutObjectRequest reads from.
        mContext.LogPhone("开始上传，filePath = " + filePath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, upKey, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Logs each progress report, so a large upload writes many log lines.
                mContext.LogPhone("currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Unity receives the object key with result 0 on success or 5 on failure, through the
        // "Aliyun" callback and the "aliyun_upload" event.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The key comes back from the request so Unity can match this result to the upload
                // it started.
                String key = request.getObjectKey();
                mContext.LogPhone("上传成功");
                Map<String,Object> aliyunCallBackMap=new HashMap<>();
                aliyunCallBackMap.put("key", key);
                aliyunCallBackMap.put("result", 0);
                SdkManager.GetInstance().UnityInvokeCallback("Aliyun", "aliyun_upload", aliyunCallBackMap);

                System.gc();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                mContext.LogPhone("上传失败");
                String key = request.getObjectKey();
                Map<String,Object> aliyunCallBackMap=new HashMap<>();
                aliyunCallBackMap.put("key", key);
                aliyunCallBackMap.put("result", 5);
                SdkManager.GetInstance().UnityInvokeCallback("Aliyun", "aliyun_upload", aliyunCallBackMap);
                // Only the stack trace of the client-side exception is printed.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads to the bucket stored by InitAliYunByData. Before that call, bucketName is still
     * null.
     */
    public void UploadFile(String upKey, String filePath) {
        // Before InitAliYunByData, this logs "null" as the bucket name.
        mContext.LogPhone("上传 bucketName" + bucketName);
        UpLoadFileBucket(bucketName, upKey, filePath);
    }

    public void DownloadFile(String bucketName, String key, String filePath, boolean bForce) {
        mContext.LogPhone("DownloadFile key = " + key);
        // The bucketName parameter hides the field, so downloads use the caller's bucket and never
        // the default.
        GetObjectRequest get = new GetObjectRequest(bucketName, key);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                mContext.LogPhone(" currentSize = " + currentSize + " totalSize = " + totalSize);
            }
        });
        // The download reports through the "aliyun_download" event, with the same 0/5 result codes
        // that uploads use.
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The object body arrives as a stream that this callback must close on every path.
                InputStream inputStream = result.getObjectContent();
                FileOutputStream fileOutputStream = null;
                // The output stream is opened at filePath. If it cannot be opened, Unity gets
                // result 5.
                try {
                    fileOutputStream = new FileOutputStream(filePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                    // Calls this callback's own onFailure with null exceptions, so Unity gets
                    // result 5 and no second stack trace is printed.
                    onFailure(request, null, null);
                    return;
                }
                // For example, a 5000-byte object is written in three chunks of 2048, 2048 and 904
                // bytes.
                byte[] buffer = new byte[2048];
                try {
                    int len;
                    // Copies the object in chunks of up to 2048 bytes until read returns -1 at the
                    // end of the stream.
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    // Both streams are closed before Unity is told, so the file is complete on
                    // disk when result 0 arrives.
                    inputStream.close();
                    fileOutputStream.close();
                    Map<String,Object> aliyunCallBackMap=new HashMap<>();
                    aliyunCallBackMap.put("key", request.getObjectKey());
                    aliyunCallBackMap.put("result", 0);
                    SdkManager.GetInstance().UnityInvokeCallback("Aliyun", "aliyun_download", aliyunCallBackMap);
                } catch (IOException e) {
                    // A partly written file is left at filePath when copying fails partway
                    // through.
                    e.printStackTrace();
                    try {
                        // Each close has its own try, so a failure closing the output stream still
                        // lets the input stream close.
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                    onFailure(request, null, null);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Runs both for SDK-reported failures and for the local file errors above, and in
                // each case Unity gets result 5 with the object key.
                Map<String,Object> aliyunCallBackMap=new HashMap<>();
                aliyunCallBackMap.put("key", request.getObjectKey());
                aliyunCallBackMap.put("result", 5);
                SdkManager.GetInstance().UnityInvokeCallback("Aliyun", "aliyun_download", aliyunCallBackMap);
                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
    }
}
