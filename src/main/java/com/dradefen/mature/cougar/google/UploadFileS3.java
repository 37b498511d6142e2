/*
 * Uploads a local file to a fixed Amazon S3 bucket with the AWS Mobile SDK's TransferUtility. The
 * credentials are built once from two constants passed through Hmac.decryptBASE64Str. Each call to
 * uploadFile creates a new S3 client and transfer utility bound to the given Activity. Progress,
 * completion and errors are only logged, and nothing is returned to the caller.
 */
package com.dradefen.mature.cougar.google;

import android.app.Activity;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.utils.FileUtil;

import java.io.File;

public class UploadFileS3 {
    public final static  String ACCESS_KEY = "YOUR_BASE64_ACCESS_KEY";
    public final static  String SECRET_KEY = "YOUR_BASE64_SECRET_KEY";
    /**
     * The S3 client uses this region, and the address logged on completion names the same region
     * and bucket.
     */
    public  final static Regions REGION=Regions.US_WEST_2;
    /**
     * Created once when the class loads, so the decoded key pair is shared by every upload.
     */
    public static final BasicAWSCredentials awsCreds = new BasicAWSCredentials(Hmac.decryptBASE64Str(ACCESS_KEY), Hmac.decryptBASE64Str(SECRET_KEY));
    public static final String BUCKET_NAME = "cougar-rs.rs";
    public static void uploadFile(Activity activity, final String folderName, final String filePath){
        // A missing file ends the call with only a log entry, and the caller gets no signal.
        if (!FileUtil.fileExistence(filePath)) {
            Log.e("TAG", "The file is corrupt!");
            return;
        }
        //注册网络断开处理
        TransferNetworkLossHandler.getInstance(activity);
        // defaultBucket lets the upload call below pass just the object key and file, without
        // naming the bucket again.
        AmazonS3Client s3Client = new AmazonS3Client(awsCreds, Region.getRegion(REGION));
        final TransferUtility transferUtility = TransferUtility.builder().
                context(activity).
                s3Client(s3Client).
                defaultBucket(BUCKET_NAME).build();
        // The key is folderName plus the file's whole name: "/sdcard/pic/abc.jpg" gives
        // folderName + "abc.jpg". The object is uploaded with public-read access.
        final TransferObserver observer = transferUtility.upload(folderName + new File(filePath).getName(), new File(filePath),
                CannedAccessControlList.PublicRead);
        // These callbacks fire after uploadFile has returned. On completion, the logged address is
        // rebuilt from the same folderName and file name used as the key.
        observer.setTransferListener(new TransferListener() {
            @Override //上传/下载状态改变时调用。
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    Log.e("TAG", "--onStateChanged--" + "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/"
                            + folderName + new File(filePath).getName());
                }
            }

            @Override //上传/下载进度改变时调用。
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.e("TAG", "--onProgressChanged--" + bytesCurrent);
            }

            @Override //上传或下载时发生错误。
            public void onError(int id, Exception ex) {
                Log.e("TAG", "--onError--" + ex.toString());
            }
        });
    }
}
