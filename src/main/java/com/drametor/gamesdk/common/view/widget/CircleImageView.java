/*
 * Image view that clips its drawing to a centred circle and can load a bitmap from a URL. onDraw
 * rebuilds one reused Path each frame from the current size, so the circle follows layout changes.
 * setImageURL downloads on a new thread per call and posts the decoded bitmap to the main looper
 * for setImageBitmap.
 */
package com.drametor.gamesdk.common.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 圆形图片，支持加载网络图片
 */
public class CircleImageView extends ImageView {

    /**
     * Reused across draws so no Path is allocated per frame. It is reset before each use.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 200x100 view gets a 50px circle centred at
        // (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing, so later operations on the
        // same canvas are not clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * 子线程加载网络图片，主线程显示
     *
     * @param url 图片地址
     */
    public void setImageURL(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each call starts its own thread with no cancellation. Two quick calls can finish in
        // either order, and the last bitmap posted is the one shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Only a 200 response is decoded. Other status codes and bodies that fail to
                    // decode leave the current image unchanged.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        if (bitmap != null) {
                            // setImageBitmap must run on the UI thread, so the bitmap is posted to
                            // the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
