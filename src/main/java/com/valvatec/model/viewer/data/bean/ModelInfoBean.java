/*
 * Serializable holder of one model's file name strings, with Lombok-generated accessors, equals,
 * hashCode and toString.
 */
package com.valvatec.model.viewer.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelInfoBean implements Serializable {
    private String fileName;
    private String localModelFileName;
    private String localViewFileName;
    private String modelFileName;
    private String viewFileName;
    private String imageFileName;
}
