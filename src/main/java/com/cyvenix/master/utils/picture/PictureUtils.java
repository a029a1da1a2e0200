/*
 * Opens the PictureSelector image gallery with preset options, using Glide to load thumbnails in a
 * three-column grid. Each public method builds one option chain and starts it with
 * forResult(PictureConfig.CHOOSE_REQUEST), so the calling Activity or Fragment must match that
 * request code when it reads the chosen images. The methods differ in single versus multiple
 * selection, cropping and the selection limit, and share no state.
 */
package com.cyvenix.master.utils.picture;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureUtils {

    /**
     * Lets the user pick 1 to 4 images with no camera tile, free-form cropping and pinch scaling
     * in the crop screen.
     */
    private void base(Activity activity){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4)
                .minSelectNum(1)
                .imageSpanCount(3)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 裁剪单张图片
     */
    public static void selectImage(Fragment fragment){
        // Single selection with cropping and compression, with a camera tile, and no crop frame,
        // grid or rotation; the result is delivered to the fragment rather than its activity.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(3)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .circleDimmedLayer(false)
                .isPreviewImage(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 多张图片,不裁剪;数量为0时按1张
     */
    public static void selectImage(Activity activity,int num){
        // A count of 0 becomes 1 so the maximum never drops below minSelectNum(1): num=0 allows
        // exactly one picture, while negative values pass through unchanged.
        if (num == 0){
            num = 1;
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(3)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .circleDimmedLayer(false)
                .isPreviewImage(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 多张图片
     */
    public static void selectImageMany(Activity activity,int num){
        // num goes to maxSelectNum unchanged, so unlike selectImage(Activity, int) a count of 0 is
        // not mapped to 1; circleDimmedLayer is set but cropping is off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(3)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .circleDimmedLayer(true)
                .isPreviewImage(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
