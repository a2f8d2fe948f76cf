/*
 * Describes one post-processing choice. Its pprValues string holds JSON that Gson reads in one of
 * two shapes, chosen by pprType: a list of OptionValue for OptionType (1), or a single SwitchValue
 * for SwitchType (2). parseOptions and parseSwitchValue each return null for empty text or the
 * wrong type. findOptionValue builds on parseOptions, and each call parses the string again.
 */
package com.valvatec.model.viewer.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import lombok.Data;

@Data
public class PostProcBean {
    /**
     * 后处理选项
     */
    public final static int OptionType = 1;
    /**
     * 开关型
     */
    public final static int SwitchType = 2;

    /**
     * 处理ID
     */
    @SerializedName("pprID")
    private long pprId;
    /**
     * 处理名称
     */
    private String pprName;
    /**
     * 描述
     */
    private String pprDesc;
    /**
     * 后处理类型
     * 1:下拉型
     * 2:开关型
     */
    private int pprType;
    /**
     * 辅助费
     */
    private int pprAssPrice;
    /**
     * 默认值
     */
    private int pprDefValue;
    /**
     * 批量地板价
     */
    private float pprBatFloorPrice;
    /**
     * 后处理值
     * 下拉型, 解析为 OptionValue 数组
     * 开关型, 解析为 SwitchValue 类
     */
    private String pprValues;

    /**
     * 解析数据为 List<OptionValue>
     *
     * @return 成功返回列表, 失败返回null
     */
    public List<OptionValue> parseOptions() {
        if (TextUtils.isEmpty(pprValues)) return null;
        if (pprType != OptionType) return null;

        Gson gson = new Gson();
        // A TypeToken subclass keeps the generic element type, which a plain List.class would
        // lose, so Gson builds OptionValue objects rather than maps.
        Type postProcValueType = new TypeToken<List<OptionValue>>() {
        }.getType();
        return gson.fromJson(pprValues, postProcValueType);
    }

    /**
     * 根据值查找 对应的 OptionValue
     *
     * @param value 值
     * @return 未找到返回null
     */
    public OptionValue findOptionValue(int value) {
        if (pprType != OptionType) return null;

        List<PostProcBean.OptionValue> optionValues = parseOptions();
        if (optionValues == null) return null;
        for (OptionValue option : optionValues) {
            // The first match wins, so later duplicates are never reached; for example, value 2
            // among options valued 1, 2, 2 returns the first 2.
            if (option.getValue() == value) return option;
        }

        return null;
    }

    /**
     * 解析数据为 SwitchValue
     *
     * @return 成功, 失败返回null
     */
    public SwitchValue parseSwitchValue() {
        if (TextUtils.isEmpty(pprValues)) return null;
        if (pprType != SwitchType) return null;

        Gson gson = new Gson();
        return gson.fromJson(pprValues, SwitchValue.class);
    }

    /**
     * 开关数据
     */
    @Data
    public static class SwitchValue {
        private float basePrice;
        private int priceFactor;
    }

    /**
     * 下拉列表数据
     */
    @Data
    public static class OptionValue {
        private String name;
        private int value;
        private float basePrice;
        private int priceFactor;
        private List<String> desc;
    }

}
