/*
 * Records one selected post-processing value by ID and type, with Lombok accessors.
 */
package com.valvatec.model.viewer.data.bean;

import lombok.Data;

@Data
public class PostProcValueBean implements Cloneable {
    /**
     * 后处理ID
     */
    private long pprID;
    /**
     * 处理方式
     * 1: 选项处理
     * 2: 开关处理
     */
    private int pprType;
    /**
     * 辅助费
     */
    private int pprAssPrice;
    /**
     * 对应的处理选项
     */
    private int pprValue;

    /**
     * Made public so callers can copy the bean; Object.clone copies fields shallowly and does not
     * throw because the class is Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
