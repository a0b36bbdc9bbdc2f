/*
 * Receives the request code, result code and returned Intent of an activity result.
 */
package com.drametor.gamesdk.common.callback;

import android.content.Intent;

public interface ImageDataCallBack {
    void onImageData(int requestCode, int resultCode, Intent data);
}
