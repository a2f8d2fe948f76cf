/*
 * Holds one order decoded from JSON by Gson, with Lombok generating getters, setters, equals,
 * hashCode and toString. Top-level fields carry ids, status, timestamps and costs. Nested static
 * classes hold the shipping address, delivery tracking and invoice details, and lists hold the
 * order's items and compensation entries. @SerializedName ties Java field names to differently
 * spelled JSON keys.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
public class OrderInfoBean {
  /**
   * Gson fills this from the key "orderID"; a missing key leaves the default 0.
   */
  @SerializedName("orderID")
  private long orderId;

  private String orderNo;
  private String outTradeNo;
  @SerializedName("userID")
  private long userId;
  /*
   * 订单状态
   */
  private int status;
  private String userName;
  /*
   * 用户留言
   */
  private String userComment;
  /*
   * 付款方式
   */
  private int paymentMethod;

  /**
   * Nested objects stay null when their key is absent, so check for null before reading address,
   * delivery or invoice fields.
   */
  @SerializedName("addrInfo")
  private AddressInfoBean addressInfo;

  @SerializedName("delyInfo")
  private DeliveryInfoBean deliveryInfo;

  @SerializedName("invInfo")
  private InvoiceInfoBean invoiceInfo;

  /*
   * 订单创建时间
   */
  private long createTime;

  /*
   * 供应商付款完成时间
   */
  private long paymentTime;

  /*
   * 供应商安排配送日期时间
   */
  private long scheduleTime;

  /*
   * 配送完成时间
   */
  private long deliveryTime;

  /*
   * 用户确认订单时间
   */
  private long confirmTime;

  /*
   * 订单结束日期时间
   */
  private String endTime;

  /*
   * 基本费用
   */
  private float baseCost;

  /*
   * 运费
   */
  private float freightCost;

  /*
   * 材质补偿总费用
   */
  private float matCompCost;

  /*
   * 后处理补偿总费用
   */
  private float postProcCompCost;

  /*
   * 一般总费用
   */
  private float nomTotalCost;

  /*
   * 实际支付费用
   */
  private float totalCost;
  /**
   * These lists stay null, not empty, when the JSON omits them.
   */
  private List<OrderItemBean> itemList;

  private List<MatCompBean> matCompList;

  private List<PostProcCompBean> postProcCompList;

  @ToString
  @Data
  public static class AddressInfoBean {
    private String consignee; //收件人
    private String regionCode; //地区码
    private String regionName; //地区名
    private String phoneNumber; //手机号码
    private String addressDetail; //详细地址
  }

  @ToString
  @Data
  public static class DeliveryInfoBean {
    private String companyName; //物流公司
    private String trackingNo; //物流单号
  }

  @ToString
  @Data
  public static class InvoiceInfoBean {
    private int invType;
    private String companyName;

    @SerializedName("taxIdentNumber")
    private String taxIdentifier;
    /**
     * This is an int rather than a boolean, so it is compared as a number.
     */
    @SerializedName("useReceiptAddr")
    private int useReceiptAddress;

    @SerializedName("invAddr")
    private InvoiceAddressInfoBean invoiceAddress;
  }

  /**
   * Has the same fields as AddressInfoBean but is a separate type, so one cannot be passed where
   * the other is expected.
   */
  @ToString
  @Data
  public static class InvoiceAddressInfoBean {
    private String consignee; //收件人
    private String regionCode; //地区码
    private String regionName; //地区名
    private String phoneNumber; //手机号码
    private String addressDetail; //详细地址
  }
}
