/*
 * A lazily created, process-wide holder for one image-selection callback. Each initImageUri call
 * replaces the previous callback. Double-checked locking on the volatile field creates the
 * instance once, even when first calls arrive at the same time.
 */
package com.drametor.gamesdk.common.other;

import com.drametor.gamesdk.common.callback.ImageDataCallBack;

/**
 * 图片选择结果中转：保存客服页选择图片的回调
 */
public class ImageTransfer {

    private static volatile ImageTransfer INSTANCE;
    private ImageDataCallBack mImageDataCallBack;

    public static ImageTransfer getInstance() {
        if (INSTANCE == null) {
            synchronized (ImageTransfer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ImageTransfer();
                }
            }
        }
        return INSTANCE;
    }

    private ImageTransfer() {
    }

    public void initImageUri(ImageDataCallBack imageDataCallBack) {
        mImageDataCallBack = imageDataCallBack;
    }
}
