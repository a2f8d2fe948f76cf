/*
 * The calls the stub shop server answers, as the app's ApiService and repositories make them.
 * Part of the stand-in for the shop's server.
 */
package shopstub;

import com.google.gson.JsonObject;

import shopstub.ShopState.User;

final class ShopOperations {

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
