/*
 * Holds the int ids for the binding variable names: 0 for _all and 1 to 6 for the model names.
 */
package com.valvatec.model.viewer;

public class BR {
  public static final int _all = 0;

  public static final int invoiceAddressModel = 1;

  public static final int loginModel = 2;

  public static final int purchaseInfoModel = 3;

  public static final int registerModel = 4;

  public static final int userAddressModel = 5;

  public static final int userInvoiceModel = 6;
}
