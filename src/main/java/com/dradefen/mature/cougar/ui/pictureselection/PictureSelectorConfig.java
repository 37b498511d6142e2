package com.dradefen.mature.cougar.ui.pictureselection;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the PictureSelector gallery. Results come back to the activity's onActivityResult.
 */
public class PictureSelectorConfig {
    /**
     * 单张图片裁剪后返回的请求码（头像、相册、认证照片）
     */
    public static final int CROP_REQUEST = 1880;

    /**
     * Picks up to maxSelectNum images; each result carries a compressed copy (getCompressPath).
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .isCamera(false)
                .isCompress(true)
                .forResult(requestCode);
    }

    /**
     * Picks one image and crops it square; the result (getCutPath) arrives with request code 1880.
     */
    public static void openGallery(Activity activity, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .selectionData(selectList)
                .forResult(CROP_REQUEST);
    }
}
