/*
 * Draws the model's bounding box as coloured lines. After initPlugin has stored the scene,
 * drawContent takes the scene's current model and, when there is one, hands the edges from
 * boxEdges to scene.drawLines. Touches are never claimed.
 */
package com.valvatec.model.viewer.ui.modelview.plugin;

import android.view.MotionEvent;

import com.valvatec.model.viewer.model.BaseModel;
import com.valvatec.model.viewer.ui.modelview.SimpleScene;

/**
 * The measuring tool: the model's bounding box, whose edges are its width, height and depth.
 */
public class MeasurePlugin implements RenderPlugin {

    private static final float[] MEASURE_COLOR = {0.9f, 0.35f, 0.2f, 1.0f};

    private SimpleScene scene;

    @Override
    public void initPlugin(SimpleScene scene) {
        // drawContent uses this field without a null check, so initPlugin must run first.
        this.scene = scene;
    }

    @Override
    public void drawContent() {
        BaseModel model = scene.getBaseModel();
        if (model != null) {
            scene.drawLines(boxEdges(model), MEASURE_COLOR);
        }
    }

    /** The twelve edges of the model's bounding box. */
    public static float[] boxEdges(BaseModel model) {
        float[][] b = model.getModelBorder();
        float[][] corners = new float[8][];
        for (int i = 0; i < 8; i++) {
            // Bit 0 of i picks index 0 or 1 of the x range, bit 1 picks it for y and bit 2 for z.
            // For example, i = 5 takes b[0][1], b[1][0] and b[2][1].
            corners[i] = new float[] {b[0][i & 1], b[1][(i >> 1) & 1], b[2][(i >> 2) & 1]};
        }
        float[] edges = new float[12 * 6];
        int n = 0;
        for (int i = 0; i < 8; i++) {
            // Each edge joins corner i to the corner that also has one of i's unset bits. Unset
            // bits over the eight corners sum to 3+2+2+2+1+1+1+0 = 12 edges, filling all 72
            // floats.
            for (int bit = 1; bit < 8; bit <<= 1) {
                int j = i | bit;
                if (j != i) {
                    System.arraycopy(corners[i], 0, edges, n, 3);
                    System.arraycopy(corners[j], 0, edges, n + 3, 3);
                    n += 6;
                }
            }
        }
        return edges;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
