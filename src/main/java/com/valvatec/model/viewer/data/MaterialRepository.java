/*
 * Holds the material catalog, material and post-processing lists fetched from the server in one
 * shared instance, and answers lookups over them. loadMaterialDataSync fetches the three lists in
 * turn under the instance lock, either on the caller's thread or through loadMaterialDataAsync on
 * the application executor, and needInitialize reports whether any list is still missing. The find
 * and filter methods scan the loaded lists by id. buildMaterialSetting turns a material and its
 * post-processing entries into a setting bean seeded with default values. One such bean is kept as
 * the cached setting; it is built from the first material unless another bean is set.
 */
package com.valvatec.model.viewer.data;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.constant.ReqAction;
import com.valvatec.model.viewer.data.bean.MatCatalogBean;
import com.valvatec.model.viewer.data.bean.MaterialBean;
import com.valvatec.model.viewer.data.bean.MaterialSettingBean;
import com.valvatec.model.viewer.data.bean.PostProcBean;
import com.valvatec.model.viewer.data.bean.PostProcValueBean;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.service.ApiServiceFactory;
import com.valvatec.model.viewer.util.NetworkUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import retrofit2.Call;
import retrofit2.Response;

public class MaterialRepository {
	
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
	 * other threads.
	 */
	private static volatile MaterialRepository instance = null;
	
	private List<MatCatalogBean> matCatalogList;
	
	private List<MaterialBean> materialList;
	
	private List<PostProcBean> postProcList;
	
	/**
	 * Null until getCachedMaterialSetting first builds it or setCachedMaterialSetting assigns it;
	 * volatile so the unlocked first check in the getter sees writes made by other threads.
	 */
	private volatile MaterialSettingBean cachedMaterialSetting;	
	
	public static MaterialRepository getInstance() {
        if (instance == null) {
            synchronized (MaterialRepository.class) {
                if (instance == null) {
                    instance = new MaterialRepository();
                }
            }
        }
        return instance;
    }
	
	private MaterialRepository () {
	}
	
	/**
	 * Fetches the material list with a blocking Retrofit call. A status other than 200 throws
	 * IOException and leaves the field unchanged. A 200 reply with no body also keeps the old
	 * list, while a body whose data is null sets the list to null.
	 */
	private void loadMaterialList() throws IOException {
		Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.MATERIAL_LIST, "");
		Call<CommonResponse<List<MaterialBean>>> call = ApiServiceFactory.getDefaultService().getMaterialList(headerMap);
		
		Response<CommonResponse<List<MaterialBean>>> response = call.execute();
		int responseCode = response.code();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			String errorMessage = "responseCode = " + responseCode + ", " + response.message();
			throw  new IOException(errorMessage);
		}
		
		CommonResponse<List<MaterialBean>> responseBody = response.body();
		if (responseBody != null) {
			materialList = responseBody.data;
		}
	}
	
	/**
	 * Same request-and-check pattern as loadMaterialList, applied to the catalog list.
	 */
	private void loadMaterialCatalog() throws IOException {
		Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.MATERIAL_CATALOG_LIST, "");
		Call<CommonResponse<List<MatCatalogBean>>> call = ApiServiceFactory.getDefaultService().getMaterialCatalogList(headerMap);
		
		Response<CommonResponse<List<MatCatalogBean>>> response = call.execute();
		int responseCode = response.code();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			String errorMessage = "responseCode = " + responseCode + ", " + response.message();
			throw  new IOException(errorMessage);
		}
		
		CommonResponse<List<MatCatalogBean>> responseBody = response.body();
		if (responseBody != null) {
			matCatalogList = responseBody.data;
		}
	}
	
	/**
	 * Same request-and-check pattern as loadMaterialList, applied to the post-processing list.
	 */
	private void loadPostProcList() throws IOException {
		Map<String, String> headerMap = NetworkUtil.buildHeader(ReqAction.POST_PROC_LIST, "");
		Call<CommonResponse<List<PostProcBean>>> call = ApiServiceFactory.getDefaultService().getPostProcList(headerMap);
		
		Response<CommonResponse<List<PostProcBean>>> response = call.execute();
		int responseCode = response.code();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			String errorMessage = "responseCode = " + responseCode + ", " + response.message();
			throw  new IOException(errorMessage);
		}
		
		CommonResponse<List<PostProcBean>> responseBody = response.body();
		if (responseBody != null) {
			postProcList = responseBody.data;
		}
	}
	
	/**
	 * Stays true until all three lists hold non-null values, so a failed or partial load keeps
	 * reporting that initialization is needed.
	 */
	public boolean needInitialize() {
		synchronized (this) {
			return materialList == null || matCatalogList == null || postProcList == null;			
		}
	}
	
	/**
	 * Runs the three loads in order under the instance lock, so two loads never interleave. An
	 * IOException from one stops the rest: if the catalog request fails, the material and
	 * post-processing lists are not requested.
	 */
	public void loadMaterialDataSync() throws IOException {
		synchronized (this) {
			loadMaterialCatalog();
			loadMaterialList();	
			loadPostProcList();
		}
	}
	
	/**
	 * Queues the synchronous load on the shared executor and returns at once. A failed load is not
	 * reported to the caller, so callers can check needInitialize to learn whether the data
	 * arrived.
	 */
	public void loadMaterialDataAsync() {
		Runnable loadTask = new Runnable() {
			
			@Override
			public void run() {
				try {
					loadMaterialDataSync();
				} catch (IOException e) {

				}
			}
		};
		
		ExecutorService executorService = MainApplication.getExecutorService();
		executorService.execute(loadTask);
	}
	
	public List<MaterialBean> getMaterialList() {
		return materialList;
	}
	
	public List<MatCatalogBean> getMatCatalogList() {
		return matCatalogList;
	}
	
	public List<PostProcBean> getPostProcList() {
		return postProcList;
	}
	
	/**
	 * Always returns a new list. It is empty when nothing is loaded or when no material matches;
	 * for example, materials in catalogs 1, 2, 1 with matCatId 1 give the first and third.
	 */
	public List<MaterialBean> getMaterialListByMatCatId(long matCatId) {
		List<MaterialBean> list = new ArrayList<>();
		if (materialList == null) {
			return list;
		}
		
		for (MaterialBean material: materialList) {
			if (material.getMatCatId() == matCatId) {
				list.add(material);
			}
		}
		
		return list;
	}
	
	/**
	 * Requires the catalog list to be loaded, because iterating a null list throws
	 * NullPointerException. Returns the first match, or null.
	 */
	public MatCatalogBean findMaterialCatalogById(long matCatId) {
		for (MatCatalogBean matCatalog: matCatalogList) {
			if (matCatalog.getMatCatId() == matCatId) {
				return matCatalog;
			}
		}
		
		return null;
	}
	
	/**
	 * Gives the position of the first catalog entry with this id, or -1. It has the same
	 * precondition as findMaterialCatalogById.
	 */
	public int findMaterialCatalogIndexById(long matCatId) {
		for (int i = 0; i < matCatalogList.size(); i++) {
			if (matCatalogList.get(i).getMatCatId() == matCatId) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Returns the first material with this id, or null. The material list must be loaded.
	 */
	public MaterialBean findMaterialById(long matId) {
		for (MaterialBean material: materialList) {
			if (material.getMatId() == matId) {
				return material;
			}
		}
		
		return null;
	}
	
	/**
	 * Requires postProcList to be loaded. buildMaterialSetting calls it once for each
	 * post-processing id of a material.
	 */
	public PostProcBean findPostProcById(long pprId) {
		for (PostProcBean postProc : postProcList) {
			if (postProc.getPprId() == pprId) {
				return postProc;
			}
		}
		
		return null;
	}
	
	private MaterialSettingBean buildMaterialSetting(MaterialBean material) {
		MaterialSettingBean settingBean = new MaterialSettingBean();
		
		settingBean.setMatId(material.getMatId());
		settingBean.setMatCatId(material.getMatCatId());

		// For a material without post-processing, the bean is returned before its post-processing
		// list is ever set.
		if (!material.existPostProc()) {
			return settingBean;
		}

		List<PostProcValueBean> postProcValueList = new ArrayList<>();
		// Ids missing from the loaded post-processing list are skipped, so the result can be
		// shorter than the id set. Each entry starts at that post-processing item's default value.
		for (Long pprId: material.getMatPostProcIdSet()) {
			PostProcBean postProc = findPostProcById(pprId);
			if (postProc != null) {
				PostProcValueBean postProcValueBean = new PostProcValueBean();

				postProcValueBean.setPprID(postProc.getPprId());
				postProcValueBean.setPprType(postProc.getPprType());
				postProcValueBean.setPprAssPrice(postProc.getPprAssPrice());
				postProcValueBean.setPprValue(postProc.getPprDefValue());

				postProcValueList.add(postProcValueBean);
			}
		}

		settingBean.setPostProcList(postProcValueList);
		return settingBean;
	}	
	
	public MaterialSettingBean getCachedMaterialSetting() {
		// Double-checked so that only one thread builds the default bean.
		if (cachedMaterialSetting == null) {
			synchronized (this) {
				if (cachedMaterialSetting == null) {
					// Returns null without caching anything when no materials are loaded, so a
					// later call made after loading can still build the bean.
					if (materialList == null || materialList.size() == 0) {
						return null;
					}
					
					// The default setting always comes from the first material in the list.
					cachedMaterialSetting = buildMaterialSetting(materialList.get(0));
				}
			}
		}

		return cachedMaterialSetting;
	}
	
	public void setCachedMaterialSetting(MaterialSettingBean settingBean) {
		cachedMaterialSetting = settingBean;
	}
	
	/**
	 * Builds a fresh bean on every call rather than returning the cached one. Returns null when
	 * the id is unknown.
	 */
	public MaterialSettingBean getMaterialSettingById(long matId) {
		MaterialBean material = findMaterialById(matId);
		if (material != null) {
			return buildMaterialSetting(material);
		}
		
		return null;
	}
	
}
