package com.drametor.gamesdk.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.drametor.gamesdk.common.bean.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads with OkHttp into the public Downloads directory, resuming by appending to a partial
 * file. It can also hand an APK to the system DownloadManager.
 */
public class YwDownloadManager{

    /**
     * static instance
     */
    private static YwDownloadManager downloadManager;
    /**
     * OKHttpClient
     */
    private final OkHttpClient mOkHttpClient;
    /**
     * Statistics download
     */
    private Map<String, Integer> mCountMap;
    /**
     * Download the thread pool
     */
    private final ExecutorService mThreadPool;

    /**
     * Construction method to initialize network access parameters and thread pool
     */
    public YwDownloadManager() {
        // Instantiate the OKHttpClient object
        mOkHttpClient = new OkHttpClient();
        // Keyed by the MD5 of the URL. It counts finished downloads per URL, starting at 1.
        mCountMap = new HashMap<>();
        // At most six downloads prepare at once. Response callbacks run on OkHttp's own threads,
        // not this pool.
        mThreadPool = Executors.newFixedThreadPool(6);
    }

    /**
     * Singleton mode
     *
     * @return the shared instance
     */
    public static YwDownloadManager getInstance() {
        // The instance is created lazily on the first call.
        if (downloadManager == null) {
            downloadManager = new YwDownloadManager();
        }
        return downloadManager;
    }

    /**
     * download the interface
     */
    public interface OnDownloadListener {

        /**
         * Download success callback
         */
        public void onDownloadSuccess(File file);

        /**
         * Ongoing callback
         *
         * @param progress Download progress 0-100
         */
        public void onDownloading(int progress);

        /**
         * Download failed callback
         */
        public void onDownloadFailed(String errMessage);
    }

    /**
     * Get the save file path
     *
     * @return directory path
     */
    private File getSaveDir() {
        File downRootDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        File downDir = new File(downRootDir.getAbsolutePath());
        if (!downDir.exists()) {
            downDir.mkdirs();
        }
        return downDir;
    }

    /**
     * Check if the download information has been downloaded
     *
     * @param mDownloadInfo DwonloadInfo
     * @return True has been downloaded False not yet downloaded
     */
    private boolean checkRealDownloadInfo(DownloadInfo mDownloadInfo) {
        // Records the bytes already on disk as progress so the request resumes from there.
        // Example: 400 of 1000 bytes present sets progress to 400 and returns false.
        String fileName = mDownloadInfo.getFileName();
        long total = mDownloadInfo.getTotal();
        File file = new File(getSaveDir(), fileName);
        long progress = 0;
        if (file.exists()) {
            progress = file.length();
        }
        mDownloadInfo.setProgress(progress);
        return progress >= total;
    }

    /**
     * Packages the download URL, its content length and file name into a DownloadInfo.
     * getContentLength(): Makes a request to the server to file data information
     *
     * @param downloadUrl URL that needs to be downloaded
     * @return data information other than files: such as file size, file name and so on
     */
    private DownloadInfo createDownInfo(String downloadUrl) {
        try {
            DownloadInfo mDwonloadInfo = new DownloadInfo(downloadUrl);
            // This issues a full GET only to read the length, then closes the response.
            long contentLength = getContentLength(downloadUrl);
            mDwonloadInfo.setTotal(contentLength);
            // The name keeps the leading slash: "…/a/game.apk" gives "/game.apk". File(dir, name)
            // still resolves it inside dir.
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
            mDwonloadInfo.setFileName(fileName);
            return mDwonloadInfo;
        } catch (Exception e) {
            // Any failure returns null, which download reports as a failure.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the server to download the data from the length
     * Make a request to the server, the server replies to the file data information
     *
     * @param downloadUrl URL that needs to be downloaded
     * @return Download file size, or -1 on failure
     */
    private long getContentLength(String downloadUrl) {
        try {
            Request request = new Request.Builder().url(downloadUrl).build();
            Response mResponse = mOkHttpClient.newCall(request).execute();
            if (mResponse != null && mResponse.isSuccessful()) {
                // A missing body or zero length becomes -1, the same value as a failed request.
                // Callers treat -1 as failure.
                long contentLength = mResponse.body() != null ? mResponse.body().contentLength() : 0;
                mResponse.close();
                return contentLength == 0 ? -1L : contentLength;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * Download
     *
     * @param url      Resource URL
     * @param listener Download to the event
     */
    public void download(Context context, final String url, final String packName, final OnDownloadListener listener){

        //Null of the check,
        if (TextUtils.isEmpty(url)) {
            listener.onDownloadFailed("\u4e0b\u8f7d\u5730\u5740\u4e3a\u7a7a");
            return;
        }
        // Hashing the URL makes repeated calls for the same URL share one counter.
        final String md5Url = MD5Util.md5(url);
        //Query the number of times a resource has been downloaded with the url
        if (!mCountMap.containsKey(md5Url)) {
            // A new URL starts at 1. Existing counts are kept.
            mCountMap.put(md5Url, 1);
        }
        //If there are more than three downloads and the file exists, the file is deleted and downloaded again.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Creating the info makes a network call, so it runs on a pool thread, never the
                // caller's.
                DownloadInfo mDownloadInfo = createDownInfo(url);

                if (mDownloadInfo == null || mDownloadInfo.getTotal() == -1) {
                    if (listener != null) {
                        listener.onDownloadFailed("\u4e0b\u8f7d\u5931\u8d25");
                    }
                    return ;
                }

                File file = new File(getSaveDir(), mDownloadInfo.getFileName());
                // Each success adds 1, so after three finished downloads the count reaches 4. The
                // local file is then deleted and the count reset to force a fresh download.
                if (mCountMap.get(md5Url) > 3 && file.exists()) {
                    file.delete();
                    mCountMap.put(md5Url, 1);
                }

                // A file already complete on disk is reported as success without a request, and it
                // still counts as a finished download.
                if (checkRealDownloadInfo(mDownloadInfo)) {
                    mCountMap.put(md5Url, mCountMap.get(md5Url) + 1);
                    listener.onDownloadSuccess(file);
                    return;
                }

                // Resumes from the bytes on disk. Example: 400 of 1000 present sends
                // "bytes=400-1000".
                long downloadLength = mDownloadInfo.getProgress();
                long contentLength = mDownloadInfo.getTotal();
                Request request = new Request.Builder()
                        //The "RANGE" tells the service side which part of the file to request next time.
                        // If the range is beyond the application of the file, the server will reply to code 416
                        .addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                        .url(url)
                        .build();
                // The listener is called from OkHttp background threads, not the main thread.
                mOkHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onDownloadFailed("\u4e0b\u8f7d\u5931\u8d25: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        InputStream is = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            is = response.body().byteStream();
                            // Append to the partially downloaded file
                            fileOutputStream = new FileOutputStream(file, true);
                            // The current message read
                            byte[] buffer = new byte[2048];
                            int len;
                            // Start from the already downloaded size
                            long sum = mDownloadInfo.getProgress();
                            // sum is the position in the whole file, not in this response, so
                            // progress continues from the resumed offset.
                            while ((len = is.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                                // Accumulate total data read
                                sum += len;
                                // The percentage is taken against the full size and truncated.
                                // Example: 500 of 1000 bytes gives 50.
                                mDownloadInfo.setProgress(sum);
                                // Calculate the completed percentage
                                int progress = (int) (sum * 1.0f / contentLength * 100);
                                // Download
                                listener.onDownloading(progress);
                            }
                            fileOutputStream.flush();

                            mCountMap.put(md5Url, mCountMap.get(md5Url) + 1);
                            // Download completed
                            listener.onDownloadSuccess(file);
                        } catch (Exception e) {
                            listener.onDownloadFailed(e.getMessage());
                        } finally {
                            // Streams are closed on both success and failure. An exception from
                            // close escapes onResponse.
                            if (is != null) {
                                is.close();
                            }
                            if (fileOutputStream != null) {
                                fileOutputStream.close();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * @param context     context
     * @param downloadUrl URL that needs to be downloaded
     * @param description Download progress display description Information
     * @return downId
     */
    public long systemDownload(Context context, String downloadUrl, String description) {
        // Returns 0 for a missing context or URL or on failure. Otherwise it returns the
        // DownloadManager id.
        if (context == null) {
            return 0;
        }

        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.show(context, "\u4e0b\u8f7d\u5730\u5740\u4e3a\u7a7a");
            return 0;
        }
        try {
            DownloadManager mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadUrl);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                // This installs an empty VM policy for the whole process, turning off all
                // StrictMode VM checks on N and above.
                StrictMode.setVmPolicy(builder.build());
            }

            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Set the network type available download
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            // Show download progress and completion on the notification bar
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Name the added file to be downloaded with the file extension
            String extension = ".apk";
            // The name is in whole seconds, so two calls in the same second get the same name.
            String fileName  = System.currentTimeMillis() / 1000L + extension;
            // pngFile only supplies the path shown in the toast. The real destination comes from
            // getDownloadPath.
            File pngFile = new File(new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), ""), fileName);

            // Specify the path to the file
            request.setDestinationUri(getDownloadPath(context, fileName));
            // Set which provider containers can scan files to be downloaded,
            // preferring MediaProvider
            request.allowScanningByMediaScanner();
            // Set the title of the file to be downloaded
            request.setTitle(fileName);
            // Setting the description also makes the file to be downloaded more user-visible content
            request.setDescription(description);
            // Set the type of file mime
            request.setMimeType("application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // These request settings exist only from API 24 (N) on, hence the version check.
                request.setRequiresDeviceIdle(false);
                // Do not require the device to be charging
                request.setRequiresCharging(false);
            }
            Toast.makeText(context, "\u5c1d\u8bd5\u4e0b\u8f7d\u5230" + pngFile.getAbsolutePath() +
                    " \u53ef\u5728\u901a\u77e5\u680f\u67e5\u770b\u4e0b\u8f7d\u8fdb\u5ea6", Toast.LENGTH_SHORT).show();
            return mDownloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "\u8c03\u7528\u7cfb\u7edf\u4e0b\u8f7d\u5668\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT)
                    .show();
        }
        return 0;
    }

    private Uri getDownloadPath(Context context, String fileName) {

        // Getting the storage state
        String storageState = Environment.getExternalStorageState();
        File mFile;
        // Falls back to the app's private files directory when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            // Download folder
            mFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "");
        }else {
            // The internal storage address of the application
            mFile = context.getFilesDir();
        }
        // If the parent directory does not exist, create a parent directory first
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        // Specify the path to the file
        return Uri.fromFile(new File(mFile, fileName));
    }
}
