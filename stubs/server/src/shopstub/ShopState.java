/*
 * The stub shop's state, in memory: what data/seed.json holds (materials, post-processes,
 * regions, the app's current version, the demo account with its cart and orders), and what the
 * calls change. Part of the stand-in for the shop's server.
 */
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ShopState {

    static final Gson GSON = new GsonBuilder().create();

    /** An account of the shop, with what belongs to it. */
    public static class User {
        public long userId;
        public String userName;
        public String password;
        public String nickName;
        public int userScore;
        public int usedScore;
        public JsonArray cart = new JsonArray();
        public JsonArray orders = new JsonArray();
        public JsonArray addresses = new JsonArray();
        public JsonArray invoices = new JsonArray();
        public JsonArray invoiceAddresses = new JsonArray();
        public JsonObject purchaseInfo = new JsonObject();
    }

    public JsonArray materialCatalogs;
    public JsonArray materials;
    public JsonArray postProcs;
    public JsonObject regions;
    /** Models the seed's orders print, by name. */
    public JsonObject models;
    public JsonObject version;
    public final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** SMS codes sent, by purpose and phone number: the code and when it was sent. */
    final Map<String, long[]> smsCodes = new HashMap<>();
    /** Checkouts by their key: the cart items they take, or items of their own. */
    final Map<String, JsonObject> checkouts = new HashMap<>();
    /** The address the server answers on, for the absolute addresses it gives out. */
    public String baseUrl = "";
    long nextId = 1000;

    static ShopState fromSeed() throws IOException {
        JsonObject seed;
        try (InputStream in = Files.newInputStream(seedFile())) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        ShopState state = new ShopState();
        state.materialCatalogs = seed.getAsJsonArray("materialCatalogs");
        state.materials = seed.getAsJsonArray("materials");
        state.postProcs = seed.getAsJsonArray("postProcs");
        state.regions = seed.getAsJsonObject("regions");
        state.models = seed.getAsJsonObject("models");
        state.version = seed.getAsJsonObject("version");
        for (JsonElement element : seed.getAsJsonArray("users")) {
            User user = GSON.fromJson(element, User.class);
            for (JsonElement order : user.orders) {
                for (JsonElement item : order.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject orderItem = item.getAsJsonObject();
                    JsonObject model = state.models.getAsJsonObject(orderItem.remove("model").getAsString());
                    for (String key : model.keySet()) {
                        orderItem.add(key, model.get(key));
                    }
                    orderItem.addProperty("orderItemID", state.newId());
                }
            }
            state.users.add(user);
        }
        return state;
    }

    /** data/seed.json beside the stub's sources, wherever the run starts in the project. */
    private static Path seedFile() {
        String configured = System.getProperty("shopstub.seed");
        if (configured != null) {
            return Paths.get(configured);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data/seed.json");
            if (Files.exists(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data/seed.json not found");
    }

    /** The user's order with the number, or null. */
    public synchronized JsonObject order(User user, String orderNo) {
        for (JsonElement order : user.orders) {
            if (order.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized User userByName(String userName) {
        for (User user : users) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A new token for the user; earlier ones stay valid. */
    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The SMS code last sent for the purpose ("login" or "register") to the phone number. */
    public synchronized String smsCode(String purpose, String phone) {
        long[] sent = smsCodes.get(purpose + ":" + phone);
        return sent == null ? null : String.format("%06d", sent[0]);
    }

    long newId() {
        return ++nextId;
    }

    public JsonObject material(long matId) {
        return findById(materials, "matID", matId);
    }

    public JsonObject postProc(long pprId) {
        return findById(postProcs, "pprID", pprId);
    }

    JsonObject findById(JsonArray list, String idName, long id) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(idName) && item.get(idName).getAsLong() == id) {
                return item;
            }
        }
        return null;
    }

    /** A placeholder model of the seed: a binary STL box of the model's size, in mm. */
    static byte[] boxStl(float x, float y, float z) {
        int[][] faces = {{0, 2, 1}, {1, 2, 3}, {4, 5, 6}, {5, 7, 6}, {0, 1, 4}, {1, 5, 4},
                {2, 6, 3}, {3, 6, 7}, {0, 4, 2}, {2, 4, 6}, {1, 3, 5}, {3, 7, 5}};
        ByteBuffer buffer = ByteBuffer.allocate(84 + 50 * 12).order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(80);
        buffer.putInt(12);
        for (int[] face : faces) {
            buffer.putFloat(0).putFloat(0).putFloat(0);
            for (int corner : face) {
                buffer.putFloat((corner & 1) * x).putFloat(((corner >> 1) & 1) * y).putFloat(((corner >> 2) & 1) * z);
            }
            buffer.putShort((short) 0);
        }
        return buffer.array();
    }

    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /**
     * A file the stub serves: one stored by a call, the update's package, or a plain
     * placeholder image for any .png asked for.
     */
    byte[] file(String path) throws IOException {
        byte[] stored = files.get(path);
        if (stored != null) {
            return stored;
        }
        if (path.equals(version.get("downloadPath").getAsString())) {
            byte[] apk = new byte[version.get("apkSize").getAsInt()];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) i;
            }
            return apk;
        }
        for (String name : models.keySet()) {
            JsonObject model = models.getAsJsonObject(name);
            if (path.equals(model.get("viewFileName").getAsString())) {
                return boxStl(model.get("modelWidth").getAsFloat() * 10, model.get("modelHeight").getAsFloat() * 10,
                        model.get("modelDepth").getAsFloat() * 10);
            }
        }
        if (path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        return null;
    }
}
