package com.valvatec.model.viewer.ui.modelview.plugin;

import android.view.MotionEvent;

import com.valvatec.model.viewer.model.BaseModel;
import com.valvatec.model.viewer.ui.modelview.SimpleScene;

/**
 * A grid on the plane under the model, one line every 10 mm, to judge its size by.
 */
public class GridPlugin implements RenderPlugin {

    private static final float[] GRID_COLOR = {0.6f, 0.6f, 0.6f, 1.0f};
    /** Grid spacing in the model's units (mm). */
    private static final float STEP = 10f;

    private SimpleScene scene;

    @Override
    public void initPlugin(SimpleScene scene) {
        this.scene = scene;
    }

    @Override
    public void drawContent() {
        BaseModel model = scene.getBaseModel();
        if (model != null) {
            scene.drawLines(gridLines(model), GRID_COLOR);
        }
    }

    /**
     * Lines on the model's lowest y, covering its x and z extent rounded out to the grid.
     */
    public static float[] gridLines(BaseModel model) {
        float[][] border = model.getModelBorder();
        // Bounds are snapped outward to multiples of STEP, so the grid always covers the model: x
        // from -23 to 47 gives lines from -30 to 50.
        float minX = (float) Math.floor(border[0][0] / STEP) * STEP;
        float maxX = (float) Math.ceil(border[0][1] / STEP) * STEP;
        float minZ = (float) Math.floor(border[2][0] / STEP) * STEP;
        float maxZ = (float) Math.ceil(border[2][1] / STEP) * STEP;
        float y = border[1][0];
        // One line per step plus one for the far edge, and rounding absorbs float error in the
        // division: the example above gives 80 / 10 + 1 = 9 columns.
        int columns = Math.round((maxX - minX) / STEP) + 1;
        int rows = Math.round((maxZ - minZ) / STEP) + 1;
        // Each line is two x, y, z points, six floats.
        float[] lines = new float[(columns + rows) * 6];
        int i = 0;
        for (int c = 0; c < columns; c++) {
            float x = minX + c * STEP;
            float[] line = {x, y, minZ, x, y, maxZ};
            System.arraycopy(line, 0, lines, i, 6);
            i += 6;
        }
        for (int r = 0; r < rows; r++) {
            float z = minZ + r * STEP;
            float[] line = {minX, y, z, maxX, y, z};
            System.arraycopy(line, 0, lines, i, 6);
            i += 6;
        }
        return lines;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
