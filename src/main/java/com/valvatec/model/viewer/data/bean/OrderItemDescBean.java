/*
 * Lombok data holder with accessors, equality and empty and all-field constructors, for one order
 * item's material and post-processing text.
 */
package com.valvatec.model.viewer.data.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderItemDescBean {
    private String matName;
    private String matAlias;
    private String matCatName;
    private String matCatNameAbbr;
    private String postProcDesc;
}
