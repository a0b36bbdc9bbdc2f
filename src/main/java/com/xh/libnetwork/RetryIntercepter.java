/*
 * Interceptor that sends the same request once more when the response is unsuccessful. retryNum is
 * an instance field that is never reset. So, across the interceptor's whole lifetime and all the
 * requests it handles, at most maxRetry extra attempts are made in total, and never more than one
 * per request.
 */
package com.xh.libnetwork;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {
 
	/**
	 * 最大重试次数
	 */
	public int maxRetry; 
	
	public RetryIntercepter(int maxRetry) {
		this.maxRetry = maxRetry;
	}
	
	//1. retryNum用于存储是否已经重连过
    private int retryNum = 0;
 
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //2. 打印当前重试次数
        System.out.println("retryNum=" + retryNum);
        Response response = chain.proceed(request);
        //3. 判断是否请求成功以及重连次数是否大于最大重连次数
        if (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            //4. 请求打印当前重试次数
            System.out.println("retryNum=" + retryNum);
            response = chain.proceed(request);
        }
        return response;
    }
 
}
