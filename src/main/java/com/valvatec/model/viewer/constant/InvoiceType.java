/*
 * Invoice kind codes start at 1, so 0 matches neither kind.
 */
package com.valvatec.model.viewer.constant;

public interface InvoiceType {
    int NORMAL = 1;     // 普票
    int SPECIAL = 2;    // 专票
}
