/*
 * OkHttp interceptor that fails over between hosts. doRequest turns any exception into null, and
 * only a null result triggers a retry; any HTTP response, including an error status, is returned
 * as is. Each retry rewrites the URL by swapping one entry of address for the next, and it makes
 * up to retryCount extra attempts before throwing IOException.
 */
package com.xh.libnetwork;

import com.xh.libcommon.tools.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryAndChangeUrlInterceptor implements Interceptor {

    /** 最大重试次数 */
    public int retryCount;

    /** 域名集合 */
    public List<String> address;

    /** 第一次访问的域名 */
    public String firstAddr;


    public RetryAndChangeUrlInterceptor(String firstAddr, List<String> address){
        // Defaults to three retries after the first attempt.
        this(firstAddr, address, 3);
    }

    public RetryAndChangeUrlInterceptor(String firstAddr, List<String> address, int tryCount){
        this.firstAddr = firstAddr;
        this.address = address;
        this.retryCount = tryCount;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 重试的次数
        int retryNum = 0;
        Response response = doRequest(chain, request);
        String url = request.url().toString();
        while ( response == null && retryNum < retryCount){
            String oldUrl = url;
            // 切换下一个域名
            url = switchServer(url, retryNum%(address.size()),(retryNum+1)%(address.size()));
            request = request.newBuilder().url(url).build();
            LogUtil.d(String.format("Http Request is failed , Request index - %s , Old url - %s , New url = %s", retryNum,
                    oldUrl, url));
            response = doRequest(chain, request);
            retryNum ++;
        }

        if(response == null){
            // 请求失败，抛出异常
            throw new IOException();
        }else{
            return response;
        }
    }

    public Response doRequest(Chain chain, Request request){
        Response response = null;
        try {
            // Any exception from the chain is swallowed here and reported as a null response.
            response = chain.proceed(request);
        } catch (Exception e){
        }
        return response;
    }

    /**
     * 切换服务器
     *
     * @param url
     */
    public String switchServer(String url) {
        // If the URL holds firstAddr, it is swapped for the first entry in address that differs
        // from it. Otherwise the first entry found in the URL is swapped back to firstAddr, and if
        // none matches the URL is returned unchanged.
        String newUrlString = url;
        if (url.contains(firstAddr)) {
            for (String addr : address) {
                if (!(firstAddr.equals(addr))) {
                    newUrlString = url.replace(firstAddr, addr);
                    break;
                }
            }
        }else{
            for (String addr : address) {
                if (url.contains(addr)) {
                    newUrlString = url.replace(addr, firstAddr);
                    break;
                }
            }
        }
        return newUrlString;
    }

    public String switchServer(String url, int oldIndex, int nextIndex){
        String newUrlString = url;
        if(nextIndex < address.size() || oldIndex < address.size()){
            String oldAddr = address.get(oldIndex);
            String newAddr = address.get(nextIndex);
            // String.replace swaps every occurrence of oldAddr in the URL, not only the host part.
            newUrlString = url.replace(oldAddr, newAddr);
        }
        return  newUrlString;
    }
}
