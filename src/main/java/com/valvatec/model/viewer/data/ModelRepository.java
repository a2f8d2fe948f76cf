/*
 * Uploads a local model file to the server for conversion, and downloads files from the server.
 * convertModelFile sends the file as a one-part multipart POST with version, timestamp and digest
 * headers. It then reads the JSON reply and writes the returned view, model and image file names
 * into the given ModelInfoBean. downloadFile streams a server path into a local file. Both methods
 * run on the calling thread with blocking HttpURLConnection calls and report every failure as
 * IOException.
 */
package com.valvatec.model.viewer.data;

import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.constant.ReqHeader;
import com.valvatec.model.viewer.constant.SystemConstant;
import android.util.Log;

import com.valvatec.model.viewer.data.bean.ModelInfoBean;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelRepository {
	
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
	 */
	private static volatile ModelRepository instance = null;
	
	private ModelRepository() {}
	
	public static ModelRepository getInstance()  {
        if (instance == null) {
            synchronized (ModelRepository.class) {
                if (instance == null) {
                    instance = new ModelRepository();
                }
            }
        }
        return instance;
    }
	
	/**
	 * On success, modelInfo receives three new file names. A non-200 status, a nonzero "code" or
	 * an unparseable reply throws IOException, and the finally block releases the connection in
	 * every case.
	 */
	public void convertModelFile(ModelInfoBean modelInfo) throws IOException {
		String fileName = modelInfo.getFileName();
		
		String localModelFileName = modelInfo.getLocalModelFileName();
		// A path with no separator is rejected before any network work; the index is used only for
		// this check.
		int index = localModelFileName.lastIndexOf(File.separator);
		if (index == -1) {
			throw new IOException("invalid filePath: " + localModelFileName);
		}
		
		// The same boundary must appear in the Content-Type header and frame the part written
		// below.
		String boundary = "AbcdefghijklmnopqrstuvwxyZ";
		
		// 目标URL
		String urlString = SystemConstant.SERVER_API_URI + ReqAction.CONVERT_FORMAT;
		
		File file = new File(localModelFileName);
		HttpURLConnection connection = null;

		try {
			// 建立连接
			URL url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			
			// 设置参数
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");

			// 设置header参数
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Accept", "application/json, */*; q=0.01");
			connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			
			// The timestamp is in seconds. Both the timestamp and the content length go into the
			// digest, which ties it to this request's time and size.
			long timeStamp = System.currentTimeMillis() / 1000;
			// The length passed to the digest is computed from a fixed amount, the name length and
			// the file size; it is not counted from the bytes actually written.
			long contentLength = 129 + fileName.length() + file.length();
			String digest = NetworkUtil.calculateDigest(ReqAction.CONVERT_FORMAT, timeStamp, contentLength);
			
			connection.setRequestProperty(ReqHeader.X_VERSION, SystemConstant.API_VERSION);
			connection.setRequestProperty(ReqHeader.X_TIME_STAMP, String.valueOf(timeStamp));
			connection.setRequestProperty(ReqHeader.X_DIGEST, digest);
			
			// 新建一个DataOutputStream对象用来往服务器端送参数
			DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
			// The part is laid out as an opening boundary, a Content-Disposition line naming the
			// field uploadFile and the file, a blank line, and then the raw file bytes.
			dos.writeBytes("--" + boundary + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"uploadFile\";filename=\"" + fileName + "\"\r\n");
			dos.writeBytes("\r\n");
			
			// 取文件的字节，把字节按字节写入到流中
			// The file stream is closed on every path, the failed writes included.
			try (FileInputStream fis = new FileInputStream(file)) {
				int b;
				byte[] buffer = new byte[1024];
				// Each read returns up to 1024 bytes, and only that count is written, so a short
				// last chunk does not send leftover buffer bytes.
				while ((b = fis.read(buffer)) != -1) {
					dos.write(buffer, 0, b);
				}
			}
			
			dos.writeBytes("\r\n");
			// The closing boundary ends with two extra dashes, which marks the end of the
			// multipart body.
			dos.writeBytes("--" + boundary + "--" + "\r\n");
			
			dos.flush();
			// Closing the request stream before getResponseCode finishes sending the upload body.
			dos.close();
			int responseCode = connection.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				String errorMessage = "responseCode = " + responseCode + ", " + connection.getResponseMessage();
				throw new IOException(errorMessage);
			}
			
			InputStreamReader inputStreamReader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			StringBuilder responseBuilder = new StringBuilder();
			String line = null;
			// Lines are joined without separators, which JSON parsing does not need.
			while ((line = reader.readLine()) != null) {
				responseBuilder.append(line);
			}
			
			reader.close();
			String response = responseBuilder.toString();
			try {
				JSONObject jsonObject = new JSONObject(response);
				int code = jsonObject.getInt("code");
				// The server signals success with code 0. Any other value becomes an IOException
				// even when the HTTP status was 200.
				if (code != 0) {
					throw new IOException("error code: " + code);
				}
				
				modelInfo.setViewFileName(jsonObject.getString("view_file"));
				modelInfo.setModelFileName(jsonObject.getString("model_file"));
				modelInfo.setImageFileName(jsonObject.getString("image_file"));
				
			} catch (JSONException e) {
				// Logs the raw reply so a malformed body can be inspected, then rethrows it as
				// IOException so callers handle a single exception type.
				Log.e("ModelRepository", "convertModelFile response = " + response);
				throw new IOException(e.getLocalizedMessage());
			}
		} finally {
			if (connection != null) {				
				connection.disconnect();
			}
		}
	}
	
	/**
	 * The URL is SERVER_URI followed directly by path. The status code is not checked here, but
	 * getInputStream throws IOException for error statuses of 400 and above.
	 */
	public void downloadFile(String path, File targetFile) throws IOException {
		try {
			// 目标URL
			String urlString = SystemConstant.SERVER_URI + path;
			
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The streams are closed and the connection released on every path.
			try (InputStream in = conn.getInputStream();
				 FileOutputStream out = new FileOutputStream(targetFile)) {
				byte[] buffer = new byte[4096];
				int length;
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}

				out.flush();
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			// Logs the exception and rethrows the same one, so the caller still receives it.
			Log.e("ModelRepository", "downloadFile throw exception: " + e.getLocalizedMessage());
			throw e;
		}
	}	
}
