package com.valvatec.model.viewer.util;

import android.content.Context;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.MatCompBean;
import com.valvatec.model.viewer.data.bean.PostProcCompBean;

import java.util.List;

/**
 * Small helpers for the text that the screens and the request forms carry.
 */
public class SimpleStringUtil {

    /**
     * A mainland mobile number: eleven digits, the first 1 and the second 3 to 9.
     */
    public static boolean isPhoneNumber(String value) {
        // The whole text must match, so a leading +86 or 0, spaces or dashes make it fail.
        return value != null && value.matches("1[3-9]\\d{9}");
    }

    /**
     * The text itself, or "" for null, so that a form field is never left out.
     */
    public static String notNullValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * One line for each material and post-process whose total stays under its batch floor price:
     * its name, its total, the floor price and the difference that is added.
     */
    public static String getCompensatoryDesc(Context context, List<MatCompBean> matCompList,
                                             List<PostProcCompBean> postProcCompList) {
        StringBuilder desc = new StringBuilder();
        if (matCompList != null) {
            for (MatCompBean matComp : matCompList) {
                // The name and alias are joined with ASCII parentheses here.
                appendCompensatoryLine(context, desc, matComp.getMatName() + "(" + matComp.getMatAlias() + ")",
                        matComp.getTotalCost(), matComp.getBatFloorPrice());
            }
        }
        if (postProcCompList != null) {
            for (PostProcCompBean postProcComp : postProcCompList) {
                appendCompensatoryLine(context, desc, postProcComp.getPprName(),
                        postProcComp.getTotalCost(), postProcComp.getBatFloorPrice());
            }
        }
        return desc.toString();
    }

    private static void appendCompensatoryLine(Context context, StringBuilder desc, String name,
                                               float totalCost, float batFloorPrice) {
        // Lines are separated by newlines, with none at the end. With no entries the result is
        // empty.
        if (desc.length() > 0) {
            desc.append('\n');
        }
        // Every entry gets a line, and nothing here compares the total with the floor price. The
        // difference is floor minus total, e.g. 50 − 30.5 = 19.5.
        desc.append(context.getString(R.string.compensatory_desc_line, name, totalCost, batFloorPrice,
                batFloorPrice - totalCost));
    }
}
