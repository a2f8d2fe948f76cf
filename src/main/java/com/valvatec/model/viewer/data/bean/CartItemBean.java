/*
 * Holds one cart model's size, material, quantity and post-processing choices, and derives a text
 * summary and a price breakdown from them. getPostProcDesc and calcModelPriceSet both iterate
 * postProcList, so it must be non-null, and both look up material and post-process definitions in
 * the MaterialRepository singleton. Pricing goes in a fixed order: the material cost is settled
 * first, including its floor. Each post-process then adds either a percentage of that material
 * cost or its own base price, whichever is larger, as resolved by getPostProcPriceElem.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatec.model.viewer.data.MaterialRepository;

import java.util.List;

import lombok.Data;

/**
 * 购物车条目
 */
@Data
public class CartItemBean implements Cloneable {

    @SerializedName("cartItemID")
    private long cartItemId;        //购物车ID（购物车中的一个模型）
    @SerializedName("matCatID")
    private long matCatId;
    @SerializedName("matID")
    private long matId;
    private String fileName;
    private String imageFileName;
    private String modelFileName;
    private String viewFileName;    //视角文件名
    private int itemCount;          //数量
    private float modelWidth;   //模型宽（cm）
    private float modelHeight;  //模型高（cm）
    private float modelDepth;   //模型深（cm）
    private int modelScale;         //缩放比例（%）
    private float modelArea;    //模型表面积（cm2）
    private float modelVolume;  //模型体积（cm3）
    private List<PostProcValueBean> postProcList;   //后处理
    private long userId;            //用户ID

    /**
     * Joins one label per chosen post-process with " | ". For example, a switch named Polish and
     * an option Color set to Red give "Polish | Color-Red". Entries whose definition is missing
     * from the repository are left out.
     */
    public String getPostProcDesc() {
        String desc = "";

        for (PostProcValueBean pVal : postProcList) {
            // 开关类型（2）且值为 0 时跳过
            if (pVal.getPprType() == PostProcBean.SwitchType && pVal.getPprValue() == 0) {
                continue;
            }

            PostProcBean pProc = MaterialRepository.getInstance().findPostProcById(pVal.getPprID());
            if (null == pProc) {
                continue;
            }

            String sn = "";
            if (pVal.getPprType() == PostProcBean.SwitchType) {
                sn = pProc.getPprName();

            } else {
                // An option value with no matching choice leaves sn empty, which the check below
                // drops.
                PostProcBean.OptionValue oVal = pProc.findOptionValue(pVal.getPprValue());
                if (null != oVal) {
                    sn = pProc.getPprName() + "-" + oVal.getName();
                }
            }
            if (!"".equals(sn)) {
                if ("".equals(desc)) {
                    desc += sn;
                } else {
                    desc += " | " + sn;
                }
            }
        }
        return desc;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the copy shares the same postProcList instance.
        return super.clone();
    }


    /////////////////////////////////////  价格计算

    private static class PriceElement {
        /**
         * All zeros means the post-process adds no cost; calcModelPriceSet skips any element whose
         * priceFactor stays 0.
         */
        public int priceFactor = 0;
        public float basePrice = 0;
        public float pprBatFloorPrice = 0;
    }

    private PriceElement getPostProcPriceElem(PostProcValueBean pVal) {
        PriceElement pe = new PriceElement();
        // A zero pprAssPrice returns the all-zero element before any repository lookup.
        if (pVal.getPprAssPrice() == 0) {
            return pe;
        }
        switch (pVal.getPprType()) {
            case PostProcBean.OptionType:
                PostProcBean pProc = MaterialRepository.getInstance().findPostProcById(pVal.getPprID());
                if (null != pProc) {
                    PostProcBean.OptionValue oVal = pProc.findOptionValue(pVal.getPprValue());
                    // A value that matches no option adds no cost, as in getPostProcDesc it adds
                    // no text.
                    if (null != oVal) {
                        pe.basePrice = oVal.getBasePrice();
                        pe.priceFactor = oVal.getPriceFactor();
                        pe.pprBatFloorPrice = pProc.getPprBatFloorPrice();
                    }
                }
                break;

            case PostProcBean.SwitchType:
                if (pVal.getPprValue() != 0) {
                    pProc = MaterialRepository.getInstance().findPostProcById(pVal.getPprID());
                    if (null != pProc) {
                        // For a switch, the price comes from the definition, not from pprValue;
                        // any nonzero pprValue just means the switch is on.
                        PostProcBean.SwitchValue sVal = pProc.parseSwitchValue();
                        pe.basePrice = sVal.getBasePrice();
                        pe.priceFactor = sVal.getPriceFactor();
                        pe.pprBatFloorPrice = pProc.getPprBatFloorPrice();
                    }
                }
                break;
        }
        return pe;
    }

    public PriceSet calcModelPriceSet() {
        PriceSet ps = new PriceSet();

        MaterialBean mat = MaterialRepository.getInstance().findMaterialById(getMatId());
        if (null == mat) {
            return ps;
        }
        //材料基准费用
        float nomBaseCost = 0;
        // For example, volume 10 cm3, density 1.2 and price 0.5 quote 6; with an item base price
        // of 8, nomBaseCost becomes 8.
        float modelQuote = modelVolume * mat.getMatDensity() * mat.getMatPrice();
        nomBaseCost = Math.max(mat.getMatItemBasePrice(), modelQuote);

        boolean isTrigFloor = false;
        // Only a floor strictly above the cost triggers. A floor of 10 lifts the cost of 8 to 10
        // and sets isTrigFloor; a floor equal to the cost does not.
        if (Float.compare(mat.getMatItemFloorPrice(), nomBaseCost) > 0) {
            nomBaseCost = mat.getMatItemFloorPrice();
            isTrigFloor = true;
        }

        //全部后处理
        float postProcCost = 0;
        for (PostProcValueBean ppVal : postProcList) {
            PriceElement pe = getPostProcPriceElem(ppVal);
            if (pe.priceFactor == 0) {
                continue;
            }
            // priceFactor is a percentage of the floored material cost. A factor of 20 on 10
            // quotes 2, and a basePrice of 3 then wins, adding 3.
            float postProcQuote = (pe.priceFactor * nomBaseCost / 100f);
            postProcCost += Math.max(pe.basePrice, postProcQuote);
        }
        ps.nomBaseCost = nomBaseCost;
        ps.isTrigFloor = isTrigFloor;
        ps.postProcCost = postProcCost;
        return ps;
    }

    public static class PriceSet {
        public float nomBaseCost = 0;    //材料费用
        public boolean isTrigFloor = false;  //是否触发材料保底
        public float postProcCost = 0;   //后处理费用

    }
}
