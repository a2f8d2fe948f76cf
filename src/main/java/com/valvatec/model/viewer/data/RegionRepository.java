/*
 * Caches region item lists keyed by region code and fetches missing codes from the server in a
 * single request. loadRegionInfo runs on the application executor. It drops codes that are already
 * cached, posts the rest as a JSON array, stores each code-to-list entry of the reply, and tells
 * the callback whether loading worked. findRegionItemData and getRegionItemList read only the
 * cache, so they return null for codes that have not been loaded yet.
 */
package com.valvatec.model.viewer.data;

import com.google.gson.Gson;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.RegionItemBean;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Response;

public class RegionRepository {
    
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance.
     */
    private static volatile RegionRepository instance = null;
    
    /**
     * Written on executor threads and read by callers, so every call on it is synchronized.
     */
    private final Map<String, List<RegionItemBean>> cachedRegionInfo;
    
    private RegionRepository() {
        cachedRegionInfo = Collections.synchronizedMap(new HashMap<>());
    }
    
    public static RegionRepository getInstance() {
        if (instance == null) {
            synchronized (RegionRepository.class) {
                if (instance == null) {
                    instance = new RegionRepository();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Uses containsKey rather than get, so a code stored with a null list counts as cached and is
     * not requested again.
     */
    public boolean isNotCached(String regionCode) {
        return !cachedRegionInfo.containsKey(regionCode);
    }
    
    /**
     * Returns at once. The callback later runs on an executor thread with either
     * onDataLoaded(true) or onDataNotAvailable.
     */
    public void loadRegionInfo(
            final List<String> regionCodeList, final DataLoadCallback<Boolean, AppException> callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Filtering happens on the executor thread when the task runs, so codes cached
                // between the call and the run are skipped. For example, a request for A, B and C
                // with B already cached sends only A and C.
                List<String> targetList = new ArrayList<>();
                for (String regionCode : regionCodeList) {
                    if (isNotCached(regionCode)) {
                        targetList.add(regionCode);
                    }
                }
                
                // When every code is already cached, the callback reports success without any
                // network request.
                if (targetList.size() == 0) {
                    callback.onDataLoaded(true);
                    return;
                }
                
                Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.REGION_LIST, "");
                // Gson serializes the codes as a JSON array of strings, for example ["A","C"].
                String requestBody = new Gson().toJson(targetList);
                Call<CommonResponse<Map<String, List<RegionItemBean>>>> call =
                        ApiServiceFactory.getDefaultService().postRegionList(headerMap, requestBody);
                try {
                    Response<CommonResponse<Map<String, List<RegionItemBean>>>> response = call.execute();
                    int code = response.code();
                    // A non-200 status, a null body and a non-success code are all thrown as
                    // AppException inside the try, so one catch routes them to onDataNotAvailable.
                    if (code != HttpURLConnection.HTTP_OK) {
                        String message = "responseCode = " + code + ", " + response.message();
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, message);
                    }
                    
                    CommonResponse<Map<String, List<RegionItemBean>>> responseBody = response.body();
                    if (responseBody == null) {
                        throw new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, "loadRegionInfo responseBody == null");
                    }
                    
                    ErrorCode errorCode = ErrorCode.fromCode(responseBody.code);
                    if (!errorCode.equals(ErrorCode.SUCCESS)) {
                        throw new AppException(errorCode);
                    }
                    
                    // Stores whatever codes the server returned. A requested code missing from the
                    // reply, or from a reply without data, stays uncached and is asked for again
                    // next time.
                    Map<String, List<RegionItemBean>> regionInfo = responseBody.data;
                    if (regionInfo != null) {
                        for (Map.Entry<String, List<RegionItemBean>> entry : regionInfo.entrySet()) {
                            String regionCode = entry.getKey();
                            List<RegionItemBean> regionItemList = entry.getValue();

                            cachedRegionInfo.put(regionCode, regionItemList);
                        }
                    }
                    
                    callback.onDataLoaded(true);
                } catch (IOException e) {
                    // Transport failures are wrapped as a network-state error.
                    callback.onDataNotAvailable(
                            new AppException(ErrorCode.NETWORK_STATE_EXCEPTION, e.getMessage()));
                } catch (AppException e) {
                    callback.onDataNotAvailable(e);
                }
            }
        };
        
        ExecutorService executorService = MainApplication.getExecutorService();
        executorService.execute(runnable);
    }
    
    /**
     * Searches only the items cached for regionCode, matching areaPath exactly. The first match
     * wins, and the result is null when the code is not cached or nothing matches.
     */
    public RegionItemBean findRegionItemData(String areaPath, String regionCode) {
        List<RegionItemBean> regionItemList = cachedRegionInfo.get(regionCode);
        if (regionItemList != null) {
            for (RegionItemBean regionItem : regionItemList) {
                if (regionItem.getAreaPath().equals(areaPath)) {
                    return regionItem;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Returns the cached list itself, or null when the code is absent.
     */
    public List<RegionItemBean> getRegionItemList(String regionCode) {
        return cachedRegionInfo.get(regionCode);
    }
    
}
