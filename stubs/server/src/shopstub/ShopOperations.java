/*
 * The calls the stub shop server answers, as the app's ApiService and repositories make them.
 * Part of the stand-in for the shop's server.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopstub.ShopState.User;
import shopstub.StubShopServer.ShopError;

final class ShopOperations {

    static final int PHONE_NUMBER_IS_NOT_EXIST = 40004;
    static final int PHONE_NUMBER_FORMAT_ERROR = 40005;
    static final int PHONE_NUMBER_IS_EXIST = 40006;
    static final int SEND_SMS_TOO_FREQUENT = 40020;
    static final int SMS_CODE_IS_INVALID = 40021;
    static final int SMS_CODE_IS_INCORRECT = 40022;
    static final int USERNAME_OR_PASSWORD_ERROR = 40040;
    static final int ORDER_NOT_SUPPORT_PAYMENT = 40060;
    static final int ORDER_IS_NOT_EXIST = 40061;
    static final int ORDER_STATUS_NOT_SUPPORT = 40062;

    /** A code may be asked for once a minute, and holds for five. */
    static final long SMS_INTERVAL_MILLIS = 60_000;
    static final long SMS_VALID_MILLIS = 300_000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private ShopOperations() {
    }

    static void register(StubShopServer server, ShopState state) {
        // ---- the start: catalogs, materials, post-processes, version, the user
        server.on("material-catalog-list", false, call -> state.materialCatalogs);
        server.on("material-list", false, call -> state.materials);
        server.on("post-proc-list", false, call -> state.postProcs);
        server.on("version-info", false, call -> {
            JsonObject version = state.version.deepCopy();
            version.addProperty("downloadUrl", state.baseUrl + version.remove("downloadPath").getAsString());
            return version;
        });
        server.on("user-info", true, call -> userInfo(call.user, call.token));

        // ---- login and register
        server.on("login-sms-code", false, call -> {
            String phone = phone(call.param("LoginModel[userName]"));
            if (state.userByName(phone) == null) {
                throw new ShopError(PHONE_NUMBER_IS_NOT_EXIST);
            }
            sendSmsCode(state, "login", phone);
            return null;
        });
        server.on("register-sms-code", false, call -> {
            String phone = phone(call.param("RegisterModel[userName]"));
            if (state.userByName(phone) != null) {
                throw new ShopError(PHONE_NUMBER_IS_EXIST);
            }
            sendSmsCode(state, "register", phone);
            return null;
        });
        server.on("login-by-sms", false, call -> {
            String phone = phone(call.param("LoginModel[userName]"));
            User user = state.userByName(phone);
            if (user == null) {
                throw new ShopError(PHONE_NUMBER_IS_NOT_EXIST);
            }
            checkSmsCode(state, "login", phone, call.param("LoginModel[smsCode]"));
            return state.issueToken(user);
        });
        server.on("login-by-password", false, call -> {
            User user = state.userByName(call.param("LoginModel[userName]"));
            if (user == null || !user.password.equals(call.param("LoginModel[password]"))) {
                throw new ShopError(USERNAME_OR_PASSWORD_ERROR);
            }
            return state.issueToken(user);
        });
        // ---- regions and delivery addresses
        server.on("region-list", false, call -> {
            JsonObject answer = new JsonObject();
            for (JsonElement code : ShopState.GSON.fromJson(call.param("regionCodeList"), JsonArray.class)) {
                JsonElement children = state.regions.get(code.getAsString());
                answer.add(code.getAsString(), children == null ? new JsonArray() : children);
            }
            return answer;
        });
        server.on("user-address-list", true, call -> call.user.addresses);
        server.on("add-address", true, call -> {
            JsonObject address = addressFromForm(call, "UserAddrModel", state.newId(), call.user.userId);
            address.addProperty("isDefault", call.user.addresses.size() == 0 ? 1 : 0);
            call.user.addresses.add(address);
            return call.user.addresses;
        });
        server.on("modify-address", true, call -> {
            long id = call.longParam("UserAddrModel[userAddrID]");
            JsonObject address = entry(state, call.user.addresses, "userAddrID", id);
            JsonObject changed = addressFromForm(call, "UserAddrModel", id, call.user.userId);
            changed.add("isDefault", address.get("isDefault"));
            call.user.addresses.set(indexOf(call.user.addresses, address), changed);
            return call.user.addresses;
        });
        server.on("set-default-address", true, call -> {
            JsonObject chosen = entry(state, call.user.addresses, "userAddrID", call.longParam("userAddrID"));
            for (JsonElement address : call.user.addresses) {
                address.getAsJsonObject().addProperty("isDefault", address == chosen ? 1 : 0);
            }
            return call.user.addresses;
        });
        server.on("del-address", true, call -> {
            JsonObject address = entry(state, call.user.addresses, "userAddrID", call.longParam("userAddrID"));
            call.user.addresses.remove(address);
            if (address.get("isDefault").getAsInt() == 1 && call.user.addresses.size() > 0) {
                call.user.addresses.get(0).getAsJsonObject().addProperty("isDefault", 1);
            }
            return call.user.addresses;
        });

        // ---- invoice addresses
        server.on("invoice-address-list", true, call -> call.user.invoiceAddresses);
        server.on("add-invoice-address", true, call -> {
            call.user.invoiceAddresses.add(addressFromForm(call, "InvAddrModel", state.newId(), call.user.userId));
            return call.user.invoiceAddresses;
        });
        server.on("modify-invoice-address", true, call -> {
            long id = call.longParam("InvAddrModel[userAddrID]");
            JsonObject address = entry(state, call.user.invoiceAddresses, "userAddrID", id);
            call.user.invoiceAddresses.set(indexOf(call.user.invoiceAddresses, address),
                    addressFromForm(call, "InvAddrModel", id, call.user.userId));
            return call.user.invoiceAddresses;
        });
        server.on("del-invoice-address", true, call -> {
            call.user.invoiceAddresses.remove(entry(state, call.user.invoiceAddresses, "userAddrID", call.longParam("userAddrID")));
            return call.user.invoiceAddresses;
        });

        // ---- invoice templates
        server.on("inv-tmpl-list", true, call -> call.user.invoices);
        server.on("add-user-invoice", true, call -> {
            call.user.invoices.add(invoiceFromForm(call, state.newId()));
            return call.user.invoices;
        });
        server.on("modify-user-invoice", true, call -> {
            long id = call.longParam("InvTmplModel[invTmplID]");
            JsonObject invoice = entry(state, call.user.invoices, "invTmplID", id);
            call.user.invoices.set(indexOf(call.user.invoices, invoice), invoiceFromForm(call, id));
            return call.user.invoices;
        });
        server.on("del-user-invoice", true, call -> {
            call.user.invoices.remove(entry(state, call.user.invoices, "invTmplID", call.longParam("invTmplID")));
            return call.user.invoices;
        });

        // ---- orders and payment
        server.on("order-list", true, call -> {
            String filter = call.params.getOrDefault("filterStatus", "ALL");
            List<JsonObject> matching = new ArrayList<>();
            JsonObject summary = new JsonObject();
            int[] counts = new int[5];
            for (JsonElement element : call.user.orders) {
                JsonObject order = element.getAsJsonObject();
                int status = order.get("status").getAsInt();
                counts[0]++;
                counts[1] += status == 100 ? 1 : 0;
                counts[2] += status == 110 ? 1 : 0;
                counts[3] += status == 120 ? 1 : 0;
                counts[4] += status == 130 ? 1 : 0;
                if (filter.equals("ALL") || filter.equals("UNPAID") && status == 100
                        || filter.equals("PENDINGDELY") && (status == 110 || status == 120)
                        || filter.equals("DELYING") && status == 130) {
                    matching.add(order);
                }
            }
            String[] names = {"totalCount", "unpaidCount", "pendProdCount", "prodingCount", "delyingCount"};
            for (int i = 0; i < names.length; i++) {
                summary.addProperty(names[i], counts[i]);
            }
            matching.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            int start = (int) call.longParam("startIndex");
            int size = (int) call.longParam("pageSize");
            JsonArray page = new JsonArray();
            for (int i = Math.max(start, 0); i < Math.min(start + size, matching.size()); i++) {
                page.add(orderView(state, matching.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.add("orderSummary", summary);
            answer.add("orderList", page);
            return answer;
        });
        server.on("order-info", true, call -> orderView(state, order(state, call)));
        server.on("cancel-order", true, call -> {
            JsonObject order = order(state, call);
            if (order.get("status").getAsInt() != 100) {
                throw new ShopError(ORDER_STATUS_NOT_SUPPORT);
            }
            order.addProperty("status", 400);
            order.addProperty("endTime", now());
            return orderView(state, order);
        });
        server.on("confirm-receipt", true, call -> {
            JsonObject order = order(state, call);
            if (order.get("status").getAsInt() != 130) {
                throw new ShopError(ORDER_STATUS_NOT_SUPPORT);
            }
            order.addProperty("status", 200);
            order.addProperty("confirmTime", System.currentTimeMillis() / 1000);
            return orderView(state, order);
        });
        server.on("apply-app-payment", true, call -> {
            JsonObject order = order(state, call);
            if (order.get("status").getAsInt() != 100) {
                throw new ShopError(ORDER_NOT_SUPPORT_PAYMENT);
            }
            int method = (int) call.longParam("payMethod");
            String outTradeNo = order.get("orderNo").getAsString() + "-" + state.newId();
            order.addProperty("outTradeNo", outTradeNo);
            order.addProperty("paymentMethod", method);
            String amount = String.format(Locale.US, "%.2f", orderView(state, order).get("totalCost").getAsFloat());
            switch (method) {
                case 1:
                    return "app_id=shop-stub&method=alipay.trade.app.pay&out_trade_no=" + outTradeNo + "&total_amount=" + amount;
                case 2:
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appId", "shop-stub");
                    wx.addProperty("mchId", "shop-stub");
                    wx.addProperty("prepayId", outTradeNo);
                    wx.addProperty("nonceStr", Long.toHexString(RANDOM.nextLong()));
                    wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("packageValue", "Sign=WXPay");
                    wx.addProperty("sign", StubShopServer.digest("wx", outTradeNo, amount, 0));
                    return ShopState.GSON.toJson(wx);
                case 3:
                    return "";
                default:
                    throw new ShopError(StubShopServer.BAD_REQUEST);
            }
        });
        server.on("sync-alipay-payment", true, call -> {
            JsonObject order = order(state, call);
            JsonObject answer;
            try {
                answer = ShopState.GSON.fromJson(call.param("result"), JsonObject.class)
                        .getAsJsonObject("alipay_trade_app_pay_response");
            } catch (RuntimeException e) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            if (order.get("status").getAsInt() != 100 || !order.has("outTradeNo") || answer == null
                    || !"10000".equals(answer.get("code").getAsString())
                    || !order.get("outTradeNo").getAsString().equals(answer.get("out_trade_no").getAsString())) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            order.addProperty("status", 110);
            order.addProperty("paymentTime", System.currentTimeMillis() / 1000);
            return null;
        });

        // ---- models: upload, and cart items and checkouts of them
        server.onFlat("convert-format", false, call -> {
            if (!call.contentType.startsWith("multipart/form-data")) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("filename=\"([^\"]+)\"\r\n\r\n").matcher(body);
            int end = body.lastIndexOf("\r\n--");
            if (!m.find() || end < m.end()) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            byte[] file = Arrays.copyOfRange(call.body, m.end(), end);
            StlFigures.of(file);
            String path = "/files/model/" + state.newId() + "/" + m.group(1);
            state.putFile(path, file);
            JsonObject answer = new JsonObject();
            answer.addProperty("view_file", path);
            answer.addProperty("model_file", path);
            answer.addProperty("image_file", path.replace("/files/model/", "/files/img/") + ".png");
            return answer;
        });
        server.on("add-cart-item", true, call -> {
            JsonObject item = modelItem(state, call.json());
            item.addProperty("cartItemID", state.newId());
            item.addProperty("userId", call.user.userId);
            call.user.cart.add(item);
            return call.user.cart;
        });
        server.on("set-imm-checkout-list", true, call -> {
            JsonArray items = new JsonArray();
            items.add(modelItem(state, call.json()));
            JsonObject checkout = new JsonObject();
            checkout.add("items", items);
            return newCheckout(state, call.user, checkout);
        });

        // ---- cart
        server.on("cart-item-list", true, call -> call.user.cart);
        server.on("set-cart-item-count", true, call -> {
            JsonObject item = entry(state, call.user.cart, "cartItemID", call.longParam("cartItemID"));
            long count = call.longParam("itemCount");
            if (count < 1) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            item.addProperty("itemCount", count);
            return call.user.cart;
        });
        server.on("del-cart-item", true, call -> {
            call.user.cart.remove(entry(state, call.user.cart, "cartItemID", call.longParam("cartItemID")));
            return call.user.cart;
        });
        server.on("set-cart-prod-tech", true, call -> {
            JsonObject body = call.json();
            JsonObject material = state.material(body.get("matID").getAsLong());
            if (material == null || material.get("matCatID").getAsLong() != body.get("matCatID").getAsLong()) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            for (JsonElement id : body.getAsJsonArray("cartItemIDList")) {
                JsonObject item = entry(state, call.user.cart, "cartItemID", id.getAsLong());
                item.add("matID", body.get("matID"));
                item.add("matCatID", body.get("matCatID"));
                item.add("postProcList", body.has("postProcList") ? body.get("postProcList") : new JsonArray());
            }
            return call.user.cart;
        });

        // ---- checkout
        server.on("set-checkout-list", true, call -> {
            JsonArray ids;
            try {
                ids = ShopState.GSON.fromJson(call.param("checkoutList"), JsonArray.class);
            } catch (RuntimeException e) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            if (ids == null || ids.size() == 0) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            for (JsonElement id : ids) {
                entry(state, call.user.cart, "cartItemID", id.getAsLong());
            }
            JsonObject checkout = new JsonObject();
            checkout.add("cartItemIDs", ids);
            return newCheckout(state, call.user, checkout);
        });
        server.on("checkout-info", true, call -> {
            JsonArray items = checkoutItems(state, call.user, call.param("keyID"));
            JsonObject priced = new JsonObject();
            Pricing.priceOrder(state, priced, items);
            JsonObject info = new JsonObject();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                JsonObject desc = item.getAsJsonObject("orderItemDesc");
                for (String key : desc.keySet()) {
                    item.add(key, desc.get(key));
                }
                item.addProperty("status", 0);
            }
            info.add("checkoutList", items);
            info.add("totalBaseCost", priced.get("baseCost"));
            info.add("totalMatCompCost", priced.get("matCompCost"));
            info.add("totalPostProcCompCost", priced.get("postProcCompCost"));
            info.add("matCompList", priced.get("matCompList"));
            info.add("postProcCompList", priced.get("postProcCompList"));
            return info;
        });
        server.on("get-freight", true, call -> freight(checkoutItems(state, call.user, call.param("keyID")), call.param("regionCode")));
        server.on("purchase-info", true, call -> call.user.purchaseInfo);
        server.on("modify-purchase-info", true, call -> {
            JsonObject info = new JsonObject();
            long id = call.longParam("PurInfoModel[purInfoID]");
            info.addProperty("purInfoID", id == 0 ? state.newId() : id);
            int userType = (int) call.longParam("PurInfoModel[userType]");
            if (userType != 0 && userType != 1) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            info.addProperty("userType", userType);
            info.addProperty("isDefault", 1);
            for (String field : new String[] {"contactPerson", "contactPhone", "contactAddress", "contactEmail",
                    "companyName", "companyFax", "bankName", "bankAccount", "bankCode"}) {
                info.addProperty(field, call.param("PurInfoModel[" + field + "]"));
            }
            call.user.purchaseInfo = info;
            return info;
        });
        server.on("submit-checkout", true, call -> {
            String key = call.param("keyID");
            JsonArray items = checkoutItems(state, call.user, key);
            JsonObject address = entry(state, call.user.addresses, "userAddrID", call.longParam("userAddrID"));
            JsonObject order = new JsonObject();
            order.addProperty("orderID", state.newId());
            order.addProperty("orderNo", new SimpleDateFormat("'M'yyyyMMdd", Locale.US).format(new Date()) + state.newId());
            order.addProperty("status", 100);
            order.addProperty("userName", call.user.userName);
            order.addProperty("userComment", call.params.getOrDefault("userComment", ""));
            order.addProperty("createTime", System.currentTimeMillis() / 1000);
            order.addProperty("freightCost", freight(items, address.get("regionCode").getAsString()));
            JsonObject addrInfo = address.deepCopy();
            addrInfo.remove("userAddrID");
            addrInfo.remove("userID");
            addrInfo.remove("isDefault");
            order.add("addrInfo", addrInfo);
            long invTmplId = call.longParam("invTmplID");
            if (invTmplId != 0) {
                JsonObject invoice = entry(state, call.user.invoices, "invTmplID", invTmplId);
                JsonObject invInfo = new JsonObject();
                invInfo.add("invType", invoice.get("invType"));
                invInfo.add("companyName", invoice.get("companyName"));
                invInfo.add("taxIdentNumber", invoice.get("taxIdentNumber"));
                long invAddrId = call.longParam("invAddrID");
                invInfo.addProperty("useReceiptAddr", invAddrId == 0 ? 1 : 0);
                if (invAddrId != 0) {
                    JsonObject invAddr = entry(state, call.user.invoiceAddresses, "userAddrID", invAddrId).deepCopy();
                    invAddr.remove("userAddrID");
                    invAddr.remove("userID");
                    invInfo.add("invAddr", invAddr);
                }
                order.add("invInfo", invInfo);
            }
            for (JsonElement item : items) {
                JsonObject orderItem = item.getAsJsonObject();
                orderItem.remove("cartItemID");
                orderItem.addProperty("orderItemID", state.newId());
            }
            order.add("items", items);
            call.user.orders.add(order);
            JsonObject checkout = state.checkouts.remove(key);
            if (checkout.has("cartItemIDs")) {
                for (JsonElement id : checkout.getAsJsonArray("cartItemIDs")) {
                    call.user.cart.remove(state.findById(call.user.cart, "cartItemID", id.getAsLong()));
                }
            }
            return order.get("orderNo").getAsString();
        });

        server.on("register", false, call -> {
            String phone = phone(call.param("RegisterModel[userName]"));
            String password = call.param("RegisterModel[password]");
            if (state.userByName(phone) != null) {
                throw new ShopError(PHONE_NUMBER_IS_EXIST);
            }
            if (password.isEmpty()) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            checkSmsCode(state, "register", phone, call.param("RegisterModel[smsCode]"));
            User user = new User();
            user.userId = state.newId();
            user.userName = phone;
            user.password = password;
            user.nickName = "User" + phone.substring(phone.length() - 4);
            state.users.add(user);
            return state.issueToken(user);
        });
    }

    /** The address form of the app, as a list entry of the user's. */
    static JsonObject addressFromForm(StubShopServer.Call call, String model, long id, long userId) throws ShopError {
        JsonObject address = new JsonObject();
        address.addProperty("userAddrID", id);
        address.addProperty("userID", userId);
        for (String field : new String[] {"consignee", "phoneNumber", "regionCode", "regionName", "addressDetail"}) {
            String value = call.param(model + "[" + field + "]");
            if (value.isEmpty()) {
                throw new ShopError(StubShopServer.BAD_REQUEST);
            }
            address.addProperty(field, value);
        }
        phone(address.get("phoneNumber").getAsString());
        return address;
    }

    /** The invoice template form; a special invoice (type 2) carries four more fields. */
    static JsonObject invoiceFromForm(StubShopServer.Call call, long id) throws ShopError {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invTmplID", id);
        invoice.addProperty("userID", call.user.userId);
        int type = (int) call.longParam("InvTmplModel[invType]");
        if (type != 1 && type != 2) {
            throw new ShopError(StubShopServer.BAD_REQUEST);
        }
        invoice.addProperty("invType", type);
        invoice.addProperty("companyName", call.param("InvTmplModel[companyName]"));
        invoice.addProperty("taxIdentNumber", call.param("InvTmplModel[taxIdentNumber]"));
        if (type == 2) {
            for (String field : new String[] {"registerAddr", "registerPhone", "bankName", "bankAccount"}) {
                invoice.addProperty(field, call.param("InvTmplModel[" + field + "]"));
            }
        }
        invoice.addProperty("isDefault", 0);
        return invoice;
    }

    /** An item of an uploaded model, its figures worked out from the kept file. */
    static JsonObject modelItem(ShopState state, JsonObject body) throws ShopError {
        String viewFile = body.has("viewFileName") ? body.get("viewFileName").getAsString() : "";
        byte[] file = state.files.get(viewFile);
        JsonObject material = body.has("matID") ? state.material(body.get("matID").getAsLong()) : null;
        if (file == null || material == null || material.get("matCatID").getAsLong() != body.get("matCatID").getAsLong()) {
            throw new ShopError(StubShopServer.BAD_REQUEST);
        }
        StlFigures figures = StlFigures.of(file);
        JsonObject item = new JsonObject();
        for (String key : new String[] {"fileName", "imageFileName", "modelFileName", "viewFileName", "matID", "matCatID"}) {
            item.add(key, body.get(key));
        }
        int scale = body.has("modelScale") ? body.get("modelScale").getAsInt() : 100;
        float factor = scale / 100f;
        item.addProperty("itemCount", body.has("itemCount") ? body.get("itemCount").getAsInt() : 1);
        item.addProperty("modelScale", scale);
        item.addProperty("modelWidth", Pricing.round(figures.width * factor));
        item.addProperty("modelHeight", Pricing.round(figures.height * factor));
        item.addProperty("modelDepth", Pricing.round(figures.depth * factor));
        item.addProperty("modelArea", Pricing.round(figures.area * factor * factor));
        item.addProperty("modelVolume", Pricing.round(figures.volume * factor * factor * factor));
        item.add("postProcList", body.has("postProcList") ? body.get("postProcList") : new JsonArray());
        return item;
    }

    static String newCheckout(ShopState state, User user, JsonObject checkout) {
        String key = "CK" + state.newId();
        checkout.addProperty("userId", user.userId);
        state.checkouts.put(key, checkout);
        return key;
    }

    /** Copies of the items a checkout of the user's takes. */
    static JsonArray checkoutItems(ShopState state, User user, String key) throws ShopError {
        JsonObject checkout = state.checkouts.get(key);
        if (checkout == null || checkout.get("userId").getAsLong() != user.userId) {
            throw new ShopError(StubShopServer.BAD_REQUEST);
        }
        if (checkout.has("items")) {
            return checkout.getAsJsonArray("items").deepCopy();
        }
        JsonArray items = new JsonArray();
        for (JsonElement id : checkout.getAsJsonArray("cartItemIDs")) {
            JsonObject item = state.findById(user.cart, "cartItemID", id.getAsLong());
            if (item != null) {
                items.add(item.deepCopy());
            }
        }
        return items;
    }

    /** 10.00 within Guangdong, where the shop is, 15.00 elsewhere, and 2.00 more for each further piece. */
    static float freight(JsonArray items, String regionCode) throws ShopError {
        if (regionCode == null || !regionCode.startsWith("/")) {
            throw new ShopError(StubShopServer.BAD_REQUEST);
        }
        int pieces = 0;
        for (JsonElement item : items) {
            pieces += item.getAsJsonObject().get("itemCount").getAsInt();
        }
        return (regionCode.startsWith("/440000") ? 10f : 15f) + 2f * Math.max(0, pieces - 1);
    }

    static JsonObject order(ShopState state, StubShopServer.Call call) throws ShopError {
        JsonObject order = state.order(call.user, call.param("orderNo"));
        if (order == null) {
            throw new ShopError(ORDER_IS_NOT_EXIST);
        }
        return order;
    }

    /** The order as the app reads it: its items priced, and its costs. */
    static JsonObject orderView(ShopState state, JsonObject order) {
        JsonObject view = order.deepCopy();
        JsonArray items = view.getAsJsonArray("items");
        view.remove("items");
        Pricing.priceOrder(state, view, items);
        view.add("itemList", items);
        return view;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static int indexOf(JsonArray list, JsonElement item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** The user's entry with the id, or BAD_REQUEST. */
    static JsonObject entry(ShopState state, JsonArray list, String idName, long id) throws ShopError {
        JsonObject item = state.findById(list, idName, id);
        if (item == null) {
            throw new ShopError(StubShopServer.BAD_REQUEST);
        }
        return item;
    }

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    static String phone(String text) throws ShopError {
        if (!text.matches("1[3-9]\\d{9}")) {
            throw new ShopError(PHONE_NUMBER_FORMAT_ERROR);
        }
        return text;
    }

    /** Makes a code and writes it to the log, where a user of the stub reads it. */
    static void sendSmsCode(ShopState state, String purpose, String phone) throws ShopError {
        long now = System.currentTimeMillis();
        long[] last = state.smsCodes.get(purpose + ":" + phone);
        if (last != null && now - last[1] < SMS_INTERVAL_MILLIS) {
            throw new ShopError(SEND_SMS_TOO_FREQUENT);
        }
        state.smsCodes.put(purpose + ":" + phone, new long[] {RANDOM.nextInt(1_000_000), now});
        StubShopServer.log("SMS to " + phone + " (" + purpose + "): code " + state.smsCode(purpose, phone));
    }

    /** A code holds once, for a while after it was sent. */
    static void checkSmsCode(ShopState state, String purpose, String phone, String code) throws ShopError {
        long[] sent = state.smsCodes.get(purpose + ":" + phone);
        if (sent == null || System.currentTimeMillis() - sent[1] > SMS_VALID_MILLIS) {
            throw new ShopError(SMS_CODE_IS_INVALID);
        }
        if (!code.equals(state.smsCode(purpose, phone))) {
            throw new ShopError(SMS_CODE_IS_INCORRECT);
        }
        state.smsCodes.remove(purpose + ":" + phone);
    }

    static JsonObject userInfo(User user, String token) {
        JsonObject info = new JsonObject();
        info.addProperty("userToken", token);
        info.addProperty("userName", user.userName);
        info.addProperty("nickName", user.nickName);
        info.addProperty("userScore", user.userScore);
        info.addProperty("usedScore", user.usedScore);
        return info;
    }
}
