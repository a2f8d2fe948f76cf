/*
 * Builds the request for adding one model to the cart, joining the model's four file names with
 * the material and post-processing choices from a material setting. Scale and count keep their
 * field defaults of 100 and 1.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.Getter;

/**
 * 购物车单个项目的添加请求(支持缺省默认值)
 */
@Data
public class CartItemAddBean {

    /** 模型对应的文件信息 */
    private String fileName;        //文件名称

    @Getter
    private String modelFileName;     //模型原文件
    @Getter
    private String viewFileName;      //可渲染的新模型（用户展示3D视图）
    @Getter
    private String imageFileName;     //模型图片（用于展示）

    /** 模型倍率--缩放 */
    private int modelScale = 100;    //默认百分百

    /** 数量 */
    private int itemCount = 1;        //默认一个

    /** 材料ID信息 */
    @SerializedName("matID")
    private long matId;             //材料ID
    /**
     * Gson reads and writes matId and matCatId under the JSON names matID and matCatID rather than
     * the field names.
     */
    @SerializedName("matCatID")
    private long matCatId;         //材料类别ID

    /** 后处理相关信息 */
    private List<PostProcValueBean> postProcList;  //后处理要求

    /**
     * Sets every field except modelScale and itemCount, which stay at their defaults until a
     * setter changes them.
     */
    public CartItemAddBean(ModelInfoBean modelInfoBean, MaterialSettingBean materialSettingBean){
        fileName = modelInfoBean.getFileName();
        modelFileName = modelInfoBean.getModelFileName();
        viewFileName = modelInfoBean.getViewFileName();
        imageFileName = modelInfoBean.getImageFileName();

        matId = materialSettingBean.getMatId();
        matCatId = materialSettingBean.getMatCatId();

        postProcList = materialSettingBean.getPostProcList();
    }



}
