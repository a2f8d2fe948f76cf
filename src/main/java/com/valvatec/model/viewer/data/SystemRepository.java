/*
 * Queries the server for app version info and downloads a file from a URL with progress reporting.
 * queryVersion runs on the application executor and reports through a TaskExecCallback. It funnels
 * a bad status, an empty body and server errors into onFailed by throwing AppException inside its
 * own try. downloadFile blocks the calling thread and reports progress, success or failure through
 * the OnDownloadListener declared at the end.
 */
package com.valvatec.model.viewer.data;

import android.util.Log;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.AppVersionInfo;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Response;

public class SystemRepository {
	
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
	 */
	private static volatile SystemRepository instance = null;
	
	private SystemRepository() {
	}
	
	public static SystemRepository getInstance() {
        if (instance == null) {
            synchronized (SystemRepository.class) {
                if (instance == null) {
                    instance = new SystemRepository();
                }
            }
        }
        return instance;
    }
	
	/**
	 * onSuccess receives the server's version data, which is null if the reply carries none.
	 */
	public void queryVersion(final TaskExecCallback<AppVersionInfo, AppException> callback) {
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.VERSION_INFO, "");
				Call<CommonResponse<AppVersionInfo>> call = ApiServiceFactory.getDefaultService().getAppVersionInfo(headerMap);
				try {
					Response<CommonResponse<AppVersionInfo>> response = call.execute();
					int responseCode = response.code();
					if (responseCode != HttpURLConnection.HTTP_OK) {
						String errorMessage = "responseCode = " + responseCode + ", " + response.message();
						// Thrown and then caught below, so every failure reaches onFailed from one
						// place.
						throw  new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, errorMessage);
					}
					
					CommonResponse<AppVersionInfo> responseBody = response.body();
					if (responseBody == null) {
						throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, 
								"query version info responseBody == null");
					}
					
					ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
					if (errorCode.equals(ErrorCode.SUCCESS)) {
						callback.onSuccess(responseBody.data);
					} else {
						throw new AppException(errorCode);
					}					
				} catch (IOException e) {
					callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
				} catch (AppException e) {
					callback.onFailed(e);
				}
			}
		};
		
		ExecutorService executorService = MainApplication.getExecutorService();
		executorService.execute(runnable);
	}
	
	/**
	 * Runs on the calling thread and uses url as given, without a server prefix. The listener gets
	 * onDownloadSuccess only after the streams are closed and the connection is released. Any
	 * IOException, including one raised while opening the connection, leads to onDownloadFailed
	 * instead.
	 */
	public void downloadFile(String url, File targetFile, OnDownloadListener listener) {
		try {
			URL updateUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) updateUrl.openConnection();
			// The streams are closed and the connection released on every path.
			try (InputStream in = conn.getInputStream();
				 FileOutputStream out = new FileOutputStream(targetFile)) {
				byte[] buffer = new byte[4096];
				int length;
				int total = 0;
				int i = 0;
				while ((length = in.read(buffer)) != -1) {
					// total counts the bytes written so far. For example, with full 4096-byte
					// reads the reports are 4096 after chunk 0 and 24576 after chunk 5.
					total += length;
					out.write(buffer, 0, length);
					// report progress on the first chunk and every fifth one after it
					if (i % 5 == 0) {
						listener.onDownloading(total);
					}
					i ++;
				}

				out.flush();
			} finally {
				conn.disconnect();
			}
			listener.onDownloadSuccess();
		} catch (IOException e) {			
			// The failure is recorded as both a stack trace and a log entry before the listener is
			// notified.
			e.printStackTrace();
			Log.e("SystemRepository", "downloadFile throw exception: " + e.getLocalizedMessage());
			listener.onDownloadFailed();
		}
	}
	
	/**
	 * Receives the callbacks from downloadFile; they run on the thread that called downloadFile.
	 */
	public interface OnDownloadListener {
		
		/**
		 * progress is the byte count written so far, not a percentage.
		 */
		void onDownloading(int progress);
		
		void onDownloadSuccess();
		
		void onDownloadFailed();
	}
}
