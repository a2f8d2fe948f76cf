/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, covering registration and login,
 * catalogue lists, the cart, user and invoice addresses, invoice templates, checkout, payment and
 * orders. Every method takes a header map, and ApiServiceFactory adds no headers, so each call
 * carries its own headers. Each method returns a Call that does nothing until it is executed or
 * enqueued, and a Call can run only once. Replies are decoded by Gson into CommonResponse with a
 * typed data field, or into SimpleResponse when only the status code is read.
 */
package com.valvatec.model.viewer.data.service;

import com.valvatec.model.viewer.data.bean.AppVersionInfo;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.CheckoutInfoBean;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.data.bean.MatCatalogBean;
import com.valvatec.model.viewer.data.bean.MaterialBean;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.OrderListResult;
import com.valvatec.model.viewer.data.bean.PostProcBean;
import com.valvatec.model.viewer.data.bean.PurchaseInfoBean;
import com.valvatec.model.viewer.data.bean.RegionItemBean;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.data.response.CommonResponse;
import com.valvatec.model.viewer.data.response.SimpleResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Sent as a POST with no body, so the header map is its only input. Retrofit throws
     * IllegalArgumentException for a null map or a null header value.
     */
    @POST("version-info")
    Call<CommonResponse<AppVersionInfo>> getAppVersionInfo(@HeaderMap Map<String, String> headers);

    /**
     * Form-encoded. Retrofit URL-encodes the bracketed names, such as RegisterModel[userName], and
     * sends them as literal keys. Only the status code of the reply is read.
     */
    @FormUrlEncoded
    @POST("register-sms-code")
    Call<SimpleResponse> postRegisterSmsCode(@HeaderMap Map<String, String> headers, @Field("RegisterModel[userName]") String userName);
    @FormUrlEncoded
    @POST("register")
    Call<CommonResponse<String>> postRegister(@HeaderMap Map<String, String> headers, @Field("RegisterModel[userName]") String userName, @Field("RegisterModel[password]") String password, @Field("RegisterModel[smsCode]") String smsCode);

    /**
     * Same shape as postRegisterSmsCode, but the field key uses the LoginModel prefix.
     */
    @FormUrlEncoded
    @POST("login-sms-code")
    Call<SimpleResponse> postLoginSmsCode(@HeaderMap Map<String, String> headers, @Field("LoginModel[userName]") String userName);
    /**
     * This login variant and the password one both decode the reply's data as a plain string.
     */
    @FormUrlEncoded
    @POST("login-by-sms")
    Call<CommonResponse<String>> postLoginBySms(@HeaderMap Map<String, String> headers, @Field("LoginModel[userName]") String userName, @Field("LoginModel[smsCode]") String smsCode);
    @FormUrlEncoded
    @POST("login-by-password")
    Call<CommonResponse<String>> postLoginByPassword(@HeaderMap Map<String, String> headers, @Field("LoginModel[userName]") String userName, @Field("LoginModel[password]") String password);

    /**
     * A POST with no body, like getAppVersionInfo.
     */
    @POST("user-info")
    Call<CommonResponse<UserInfoBean>> getUserInfo(@HeaderMap Map<String, String> headers);

    /**
     * This GET and the two after it decode a JSON array in data into a List.
     */
    @GET("material-catalog-list")
    Call<CommonResponse<List<MatCatalogBean>>> getMaterialCatalogList(@HeaderMap Map<String, String> headers);

    @GET("material-list")
    Call<CommonResponse<List<MaterialBean>>> getMaterialList(@HeaderMap Map<String, String> headers);

    @GET("post-proc-list")
    Call<CommonResponse<List<PostProcBean>>> getPostProcList(@HeaderMap Map<String, String> headers);

    /**
     * The caller builds the RequestBody, including its media type, and no converter changes it.
     * Retrofit rejects a null body. The reply's data is a list of cart items.
     */
    @POST("set-cart-prod-tech")
    Call<CommonResponse<List<CartItemBean>>> postSetCartProdTech(@HeaderMap Map<String, String> headers, @Body RequestBody body);


    /**
     * Both values are appended as query parameters, and a null one is left out of the URL. Data is
     * a boxed Float, so if it is absent it stays null, and unboxing it would throw.
     */
    @GET("get-freight")
    Call<CommonResponse<Float>> getFreightCost(@HeaderMap Map<String, String> headers, @Query("keyID") String keyId, @Query("regionCode") String regionCode);

    @GET("purchase-info")
    Call<CommonResponse<PurchaseInfoBean>> getPurchaseInfo(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("modify-purchase-info")
    Call<CommonResponse<PurchaseInfoBean>> postModifyPurchaseInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);

    @GET("user-address-list")
    Call<CommonResponse<List<UserAddressBean>>> getUserAddressList(@HeaderMap Map<String, String> headers);

    @GET("inv-tmpl-list")
    Call<CommonResponse<List<UserInvoiceBean>>> getUserInvoiceList(@HeaderMap Map<String, String> headers);
    /**
     * Adding, modifying and deleting templates each return a List of templates, not a single one.
     */
    @FormUrlEncoded
    @POST("add-user-invoice")
    Call<CommonResponse<List<UserInvoiceBean>>> postAddUserInvoice(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);
    @FormUrlEncoded
    @POST("modify-user-invoice")
    Call<CommonResponse<List<UserInvoiceBean>>> postModifyUserInvoice(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);
    /**
     * The long id is sent under invTmplID as its decimal string.
     */
    @FormUrlEncoded
    @POST("del-user-invoice")
    Call<CommonResponse<List<UserInvoiceBean>>> postDeleteUserInvoice(@HeaderMap Map<String, String> headers, @Field("invTmplID") long invTmplId);

    @GET("invoice-address-list")
    Call<CommonResponse<List<InvoiceAddressBean>>> getInvoiceAddressList(@HeaderMap Map<String, String> headers);
    @FormUrlEncoded
    @POST("add-invoice-address")
    Call<CommonResponse<List<InvoiceAddressBean>>> postAddInvoiceAddress(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);
    @FormUrlEncoded
    @POST("modify-invoice-address")
    Call<CommonResponse<List<InvoiceAddressBean>>> postModifyInvoiceAddress(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);
    /**
     * The id is sent under the key userAddrID, the same key the user address endpoints use.
     */
    @FormUrlEncoded
    @POST("del-invoice-address")
    Call<CommonResponse<List<InvoiceAddressBean>>> postDeleteInvoiceAddress(@HeaderMap Map<String, String> headers, @Field("userAddrID") long userAddrId);

    /**
     * regionCodeList is one string field, so the caller forms any list inside it. Data decodes
     * into a map from string keys to lists of regions.
     */
    @FormUrlEncoded
    @POST("region-list")
    Call<CommonResponse<Map<String, List<RegionItemBean>>>> postRegionList(@HeaderMap Map<String, String> headers, @Field("regionCodeList") String regionCodeList);
    @FormUrlEncoded
    @POST("add-address")
    Call<CommonResponse<List<UserAddressBean>>> postAddAddress(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);
    @FormUrlEncoded
    @POST("modify-address")
    Call<CommonResponse<List<UserAddressBean>>> postModifyAddress(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);
    /**
     * Setting the default address and deleting an address both take only the id, and both return a
     * list of user addresses.
     */
    @FormUrlEncoded
    @POST("set-default-address")
    Call<CommonResponse<List<UserAddressBean>>> postSetDefaultAddress(@HeaderMap Map<String, String> headers, @Field("userAddrID") long userAddrId);
    @FormUrlEncoded
    @POST("del-address")
    Call<CommonResponse<List<UserAddressBean>>> postDeleteAddress(@HeaderMap Map<String, String> headers, @Field("userAddrID") long userAddrId);

    @POST("add-cart-item")
    Call<CommonResponse<List<CartItemBean>>> postAddCartItem(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    @GET("cart-item-list")
    Call<CommonResponse<List<CartItemBean>>> getCartItemList(@HeaderMap Map<String, String> headers);
    /**
     * The long id and the int count are each sent as decimal-string form fields.
     */
    @FormUrlEncoded
    @POST("set-cart-item-count")
    Call<CommonResponse<List<CartItemBean>>> postCartItemCount(@HeaderMap Map<String, String> headers, @Field("cartItemID") long cartItemId, @Field("itemCount") int itemCount);
    @FormUrlEncoded
    @POST("del-cart-item")
    Call<CommonResponse<List<CartItemBean>>> postDelCartItem(@HeaderMap Map<String, String> headers, @Field("cartItemID") long cartItemId);

    /**
     * The parameter's Java name differs from its wire key: the value goes out under checkoutList.
     */
    @FormUrlEncoded
    @POST("set-checkout-list")
    Call<CommonResponse<String>> postSetCheckoutList(@HeaderMap Map<String, String> headers, @Field("checkoutList") String keyIdList);
    /**
     * Unlike set-checkout-list, this takes a RequestBody built by the caller instead of a form
     * field.
     */
    @POST("set-imm-checkout-list")
    Call<CommonResponse<String>> postImmediateCheckout(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    /**
     * keyID travels as a query parameter, as in getFreightCost.
     */
    @GET("checkout-info")
    Call<CommonResponse<CheckoutInfoBean>> getCheckoutInfo(@HeaderMap Map<String, String> headers, @Query("keyID") String keyId);

    @FormUrlEncoded
    @POST("submit-checkout")
    Call<CommonResponse<String>> postSubmitCheckout(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> values);

    /**
     * Reports a payment outcome for an order as two string fields, and only the status code comes
     * back.
     */
    @FormUrlEncoded
    @POST("sync-alipay-payment")
    Call<SimpleResponse> syncAlipayPaymentResult(@HeaderMap Map<String, String> headers, @Field("orderNo") String orderNo, @Field("result") String result);
    /**
     * payMethod is an int sent as a decimal-string form field.
     */
    @FormUrlEncoded
    @POST("apply-app-payment")
    Call<CommonResponse<String>> postApplyAppPayment(@HeaderMap Map<String, String> headers, @Field("orderNo") String orderNo, @Field("payMethod") int payMethod);
    /**
     * Cancelling an order and confirming receipt both decode an order info object from the reply.
     */
    @FormUrlEncoded
    @POST("cancel-order")
    Call<CommonResponse<OrderInfoBean>> postCancelOrder(@HeaderMap Map<String, String> headers, @Field("orderNo") String orderNo);
    @FormUrlEncoded
    @POST("confirm-receipt")
    Call<CommonResponse<OrderInfoBean>> postConfirmReceipt(@HeaderMap Map<String, String> headers, @Field("orderNo") String orderNo);
    /**
     * The filter and paging values are all query parameters. A null filterStatus is left out, but
     * both ints are always sent.
     */
    @GET("order-list")
    Call<CommonResponse<OrderListResult>> getOrderList(@HeaderMap Map<String, String> headers, @Query("filterStatus") String strFilterStatus, @Query("startIndex") int startIndex, @Query("pageSize") int pageSize);
    @GET("order-info")
    Call<CommonResponse<OrderInfoBean>> getOrderInfo(@HeaderMap Map<String, String> headers, @Query("orderNo") String orderNo);
}
