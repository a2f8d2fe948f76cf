/*
 * The stub shop's own reading of an uploaded STL file (binary or ASCII): its size, surface area
 * and volume, which the shop works out for a cart item. Part of the stand-in for the shop's
 * server.
 */
package shopstub;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StlFigures {

    /** Width (x), height (y) and depth (z) in cm, area in cm², volume in cm³. */
    float width;
    float height;
    float depth;
    float area;
    float volume;

    static StlFigures of(byte[] file) throws StubShopServer.ShopError {
        List<float[]> vertices = new ArrayList<>();
        if (file.length >= 84) {
            ByteBuffer buffer = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            long count = buffer.getInt(80) & 0xffffffffL;
            if (84 + 50 * count == file.length) {
                for (int f = 0; f < count; f++) {
                    for (int v = 0; v < 3; v++) {
                        int at = 84 + f * 50 + 12 + v * 12;
                        vertices.add(new float[] {buffer.getFloat(at), buffer.getFloat(at + 4), buffer.getFloat(at + 8)});
                    }
                }
            }
        }
        if (vertices.isEmpty()) {
            Matcher m = Pattern.compile("vertex\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)").matcher(new String(file, StandardCharsets.US_ASCII));
            try {
                while (m.find()) {
                    vertices.add(new float[] {Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3))});
                }
            } catch (NumberFormatException e) {
                throw new StubShopServer.ShopError(StubShopServer.BAD_REQUEST);
            }
        }
        if (vertices.isEmpty() || vertices.size() % 3 != 0) {
            throw new StubShopServer.ShopError(StubShopServer.BAD_REQUEST);
        }
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        double area = 0;
        double volume = 0;
        for (int i = 0; i < vertices.size(); i += 3) {
            float[] a = vertices.get(i);
            float[] b = vertices.get(i + 1);
            float[] c = vertices.get(i + 2);
            for (float[] p : new float[][] {a, b, c}) {
                for (int k = 0; k < 3; k++) {
                    min[k] = Math.min(min[k], p[k]);
                    max[k] = Math.max(max[k], p[k]);
                }
            }
            double[] u = {b[0] - a[0], b[1] - a[1], b[2] - a[2]};
            double[] w = {c[0] - a[0], c[1] - a[1], c[2] - a[2]};
            double cx = u[1] * w[2] - u[2] * w[1];
            double cy = u[2] * w[0] - u[0] * w[2];
            double cz = u[0] * w[1] - u[1] * w[0];
            area += Math.sqrt(cx * cx + cy * cy + cz * cz) / 2;
            volume += (a[0] * (b[1] * c[2] - b[2] * c[1]) - a[1] * (b[0] * c[2] - b[2] * c[0])
                    + a[2] * (b[0] * c[1] - b[1] * c[0])) / 6.0;
        }
        StlFigures figures = new StlFigures();
        figures.width = (max[0] - min[0]) / 10f;
        figures.height = (max[1] - min[1]) / 10f;
        figures.depth = (max[2] - min[2]) / 10f;
        figures.area = (float) (area / 100);
        figures.volume = (float) (Math.abs(volume) / 1000);
        return figures;
    }
}
