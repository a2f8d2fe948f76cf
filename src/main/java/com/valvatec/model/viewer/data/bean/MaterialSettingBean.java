/*
 * Links material and category IDs to a list of post-process value beans, with Lombok-generated
 * accessors.
 */
package com.valvatec.model.viewer.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class MaterialSettingBean {
    private long matId;
    private long matCatId;
    List<PostProcValueBean> postProcList;
}
