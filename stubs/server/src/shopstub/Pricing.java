/*
 * The shop's prices, as the stub shop server works them out for carts, checkouts and orders:
 * each piece costs its material by volume, density and unit price, at least the material's base
 * price and floor price; each post-process costs its percentage of that, at least its own base
 * price; where a material's or post-process's total in one order stays under its batch floor
 * price, the difference is added as a compensatory cost. Part of the stand-in for the shop's
 * server.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pricing {

    private Pricing() {
    }

    /** Sets nomBaseCost, postProcCost (each for one piece) and orderItemDesc on the item. */
    static void priceItem(ShopState state, JsonObject item) {
        JsonObject material = state.material(item.get("matID").getAsLong());
        float volume = item.get("modelVolume").getAsFloat();
        float base = Math.max(material.get("matItemBasePrice").getAsFloat(),
                volume * material.get("matDensity").getAsFloat() * material.get("matPrice").getAsFloat());
        base = Math.max(base, material.get("matItemFloorPrice").getAsFloat());
        float postProcCost = 0;
        List<String> names = new ArrayList<>();
        for (JsonElement element : postProcList(item)) {
            JsonObject value = element.getAsJsonObject();
            JsonObject[] option = postProcOption(state, value);
            if (option == null) {
                continue;
            }
            names.add(option[1].has("name") ? option[0].get("pprName").getAsString() + "-" + option[1].get("name").getAsString()
                    : option[0].get("pprName").getAsString());
            if (value.get("pprAssPrice").getAsInt() != 0 && option[1].get("priceFactor").getAsInt() != 0) {
                postProcCost += Math.max(option[1].get("basePrice").getAsFloat(),
                        option[1].get("priceFactor").getAsInt() * base / 100f);
            }
        }
        item.addProperty("nomBaseCost", round(base));
        item.addProperty("postProcCost", round(postProcCost));
        JsonObject catalog = state.findById(state.materialCatalogs, "matCatID", material.get("matCatID").getAsLong());
        JsonObject desc = new JsonObject();
        desc.add("matName", material.get("matName"));
        desc.add("matAlias", material.get("matAlias"));
        desc.add("matCatName", catalog.get("matCatName"));
        desc.add("matCatNameAbbr", catalog.get("matCatNameAbbr"));
        desc.addProperty("postProcDesc", String.join(" | ", names));
        item.add("orderItemDesc", desc);
    }

    static JsonArray postProcList(JsonObject item) {
        return item.has("postProcList") && item.get("postProcList").isJsonArray() ? item.getAsJsonArray("postProcList") : new JsonArray();
    }

    /**
     * The post-process and its chosen option (name, basePrice, priceFactor); null for a switch
     * that is off or an option that doesn't exist.
     */
    static JsonObject[] postProcOption(ShopState state, JsonObject value) {
        JsonObject postProc = state.postProc(value.get("pprID").getAsLong());
        if (postProc == null) {
            return null;
        }
        String values = postProc.get("pprValues").getAsString();
        if (postProc.get("pprType").getAsInt() == 2) {
            return value.get("pprValue").getAsInt() == 0 ? null
                    : new JsonObject[] {postProc, ShopState.GSON.fromJson(values, JsonObject.class)};
        }
        for (JsonElement option : ShopState.GSON.fromJson(values, JsonArray.class)) {
            if (option.getAsJsonObject().get("value").getAsInt() == value.get("pprValue").getAsInt()) {
                return new JsonObject[] {postProc, option.getAsJsonObject()};
            }
        }
        return null;
    }

    /**
     * Prices the items and sets the order's baseCost, matCompCost, matCompList, postProcCompCost,
     * postProcCompList, nomTotalCost and totalCost, with the freightCost it holds.
     */
    static void priceOrder(ShopState state, JsonObject order, JsonArray items) {
        float baseCost = 0;
        Map<Long, Float> byMaterial = new LinkedHashMap<>();
        Map<Long, Float> byPostProc = new LinkedHashMap<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            priceItem(state, item);
            int count = item.get("itemCount").getAsInt();
            float itemBase = item.get("nomBaseCost").getAsFloat() * count;
            baseCost += itemBase + item.get("postProcCost").getAsFloat() * count;
            byMaterial.merge(item.get("matID").getAsLong(), itemBase, Float::sum);
            for (JsonElement value : postProcList(item)) {
                JsonObject[] option = postProcOption(state, value.getAsJsonObject());
                if (option != null && option[1].get("priceFactor").getAsInt() != 0
                        && value.getAsJsonObject().get("pprAssPrice").getAsInt() != 0) {
                    float cost = Math.max(option[1].get("basePrice").getAsFloat(),
                            option[1].get("priceFactor").getAsInt() * item.get("nomBaseCost").getAsFloat() / 100f);
                    byPostProc.merge(option[0].get("pprID").getAsLong(), cost * count, Float::sum);
                }
            }
        }
        JsonArray matCompList = new JsonArray();
        float matCompCost = 0;
        for (Map.Entry<Long, Float> entry : byMaterial.entrySet()) {
            JsonObject material = state.material(entry.getKey());
            float floor = material.get("matBatFloorPrice").getAsFloat();
            if (entry.getValue() < floor) {
                JsonObject comp = new JsonObject();
                comp.addProperty("matID", entry.getKey());
                comp.add("matName", material.get("matName"));
                comp.add("matAlias", material.get("matAlias"));
                comp.addProperty("batFloorPrice", floor);
                comp.addProperty("totalCost", round(entry.getValue()));
                matCompList.add(comp);
                matCompCost += floor - entry.getValue();
            }
        }
        JsonArray postProcCompList = new JsonArray();
        float postProcCompCost = 0;
        for (Map.Entry<Long, Float> entry : byPostProc.entrySet()) {
            JsonObject postProc = state.postProc(entry.getKey());
            float floor = postProc.get("pprBatFloorPrice").getAsFloat();
            if (entry.getValue() < floor) {
                JsonObject comp = new JsonObject();
                comp.addProperty("pprID", entry.getKey());
                comp.add("pprName", postProc.get("pprName"));
                comp.addProperty("batFloorPrice", floor);
                comp.addProperty("totalCost", round(entry.getValue()));
                postProcCompList.add(comp);
                postProcCompCost += floor - entry.getValue();
            }
        }
        float freight = order.has("freightCost") ? order.get("freightCost").getAsFloat() : 0;
        order.addProperty("baseCost", round(baseCost));
        order.addProperty("matCompCost", round(matCompCost));
        order.add("matCompList", matCompList);
        order.addProperty("postProcCompCost", round(postProcCompCost));
        order.add("postProcCompList", postProcCompList);
        order.addProperty("nomTotalCost", round(baseCost + matCompCost + postProcCompCost + freight));
        order.addProperty("totalCost", round(baseCost + matCompCost + postProcCompCost + freight));
    }

    static float round(float value) {
        return Math.round(value * 100) / 100f;
    }
}
