/*
 * Adapts Retrofit callbacks to a RequestListener. It unwraps ResponseResult and tags every failure
 * with the request code given at construction. Assigned error codes are -1 for an empty body, -2
 * for null data, and -3 for an exception while handling a response. A transport failure that is
 * not an ApiException gets -4, while an ApiException keeps its own code.
 */
package com.drametor.gamesdk.common.net;

import com.drametor.gamesdk.common.bean.ResponseResult;
import com.drametor.gamesdk.common.net.exception.ApiException;
import com.drametor.gamesdk.common.net.request.RequestListener;
import com.drametor.gamesdk.common.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCallBack<T> implements Callback<ResponseResult<T>> {

    private final String ERROR_MESSAGE="网络错误，请稍后重试";
    private final int mRequestCode;
    private final RequestListener<T> mRequestListener;

    public RequestCallBack(int requestCode, RequestListener<T> listener) {
        mRequestCode = requestCode;
        mRequestListener = listener;
    }

    @Override
    public void onFailure(Call<ResponseResult<T>> call, Throwable t) {
        LogUtil.e("接口请求响应失败: " + t.getMessage());
        if (t instanceof ApiException) {
            mRequestListener.onFailure(mRequestCode, ((ApiException) t).getCode(), t.getMessage());
        } else {
            mRequestListener.onFailure(mRequestCode, -4, t.getMessage());
        }

    }

    @Override
    public void onResponse(Call<ResponseResult<T>> call, Response<ResponseResult<T>> response) {
        try {
            // Retrofit gives a null body for non-2xx HTTP responses, so those arrive here as code
            // -1 rather than in onFailure.
            ResponseResult<T> body = response.body();
            if (body != null) {
                T data = body.getData();
                if (data == null) {
                    LogUtil.e("接口请求响应成功 但是data为空");
                    mRequestListener.onFailure(mRequestCode, -2, ERROR_MESSAGE);
                } else {
                    mRequestListener.onSuccess(data);
                }
            } else {
                LogUtil.e("接口请求响应成功 但是body为空");
                mRequestListener.onFailure(mRequestCode, -1, ERROR_MESSAGE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("接口请求响应成功 但是发生异常: " + e.getMessage());
            mRequestListener.onFailure(mRequestCode, -3, e.getMessage());
        }

    }
}
