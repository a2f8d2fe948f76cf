/*
 * Sends payment requests to the server on the application executor and reports results through
 * callbacks. applyAppPayment asks the server to start payment for an order and passes back the
 * string data the server returns. syncAlipayPaymentResult posts the Alipay result for an order and
 * reports true on success. Both follow one pattern: a blocking Retrofit call, then checks on the
 * HTTP status, the body and the server error code in that order, with the first failure sent to
 * onFailed. Callbacks run on the executor thread, not on the caller's thread.
 */
package com.valvatec.model.viewer.data;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.response.SimpleResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentRepository {
	
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
	 */
	private static volatile PaymentRepository instance = null;
	
	public static PaymentRepository getInstance() {
        if (instance == null) {
            synchronized (PaymentRepository.class) {
                if (instance == null) {
                    instance = new PaymentRepository();
                }
            }
        }
        return instance;
    }
	
	private PaymentRepository () {
	}
	
	/**
	 * Returns at once. Later, the callback receives either onSuccess with the server's data, which
	 * is null when the reply carries none, or onFailed.
	 */
	public void applyAppPayment(String userToken, String orderNo, int payMethod,
			final TaskExecCallback<String, AppException> callback) {
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.APPLY_APP_PAYMENT, userToken);
				Call<CommonResponse<String>> call = ApiServiceFactory.getDefaultService()
						.postApplyAppPayment(headerMap, orderNo, payMethod);

				try {
					Response<CommonResponse<String>> response = call.execute();
					int code = response.code();
					// A non-200 status becomes a network-state AppException that carries the
					// status code and message.
					if (code != HttpURLConnection.HTTP_OK) {
						String message = "responseCode = " + code + ", " + response.message();
						callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message));
						return;
					}
					
					CommonResponse<String> responseBody = response.body();
					if (responseBody == null) {
						callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseBody == null"));
						return;
					}
					
					// The server-level code is mapped to an ErrorCode. Any value other than
					// SUCCESS is passed to onFailed unchanged.
					ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
					if (errorCode.equals(ErrorCode.SUCCESS)) {
						callback.onSuccess(responseBody.data);
					} else {
						callback.onFailed(new AppException(errorCode));
					}
				} catch (IOException e) {
					// Transport failures from execute map to the same network-state error as a bad
					// status.
					callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
				}				
			}
		};
		
		ExecutorService executorService = MainApplication.getExecutorService();
		executorService.execute(runnable);
	}
	
	/**
	 * Runs the same checks as applyAppPayment. Success reports true because SimpleResponse carries
	 * no data.
	 */
	public void syncAlipayPaymentResult(String userToken, String orderNo, String payResult, 
			final TaskExecCallback<Boolean, AppException> callback) {
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.SYNC_ALIPAY_PAYMENT, userToken);
				Call<SimpleResponse> call = 
						ApiServiceFactory.getDefaultService().syncAlipayPaymentResult(headerMap, orderNo, payResult);
				try {
					Response<SimpleResponse> response = call.execute();
					int responseCode = response.code();
					if (responseCode != HttpURLConnection.HTTP_OK) {
						String message = "responseCode = " + responseCode + ", " + response.message();
						callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message));
						return;
					}
					
					SimpleResponse responseBody = response.body();
					if (responseBody == null) {
						callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "responseBody == null"));
						return;
					}
					
					ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
					if (errorCode.equals(ErrorCode.SUCCESS)) {
						callback.onSuccess(true);
					} else {
						callback.onFailed(new AppException(errorCode));
					}					
				} catch (IOException e) {
					callback.onFailed(new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
				}
			}
		};
		
		ExecutorService executorService = MainApplication.getExecutorService();
		executorService.execute(runnable);
	}
}
