/*
 * Renders on the GL thread while the UI thread sets the zoom, rotation and plugin mask through
 * volatile fields. Each frame clears the screen, builds the model and MVP matrices, draws the
 * model's triangles with a simple light, and then lets each switched-on plugin draw in the order
 * it was added. Plugins can draw lines with the frame's MVP matrix through drawLines. The shaders
 * are built in onSurfaceCreated, and the projection follows the surface size in onSurfaceChanged.
 */
package com.valvatec.model.viewer.ui.modelview;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;

import com.valvatec.model.viewer.model.BaseModel;
import com.valvatec.model.viewer.ui.modelview.plugin.RenderPlugin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a BaseModel with OpenGL ES 2, lit from the viewer, scaled into the view by its
 * getScaleMatrix and centred by its getTranslateMatrix, then turned by the user. The plugins
 * whose mask bits are set draw after the model.
 */
public class SimpleScene implements GLSurfaceView.Renderer {

    /**
     * The light depends only on how far a normal faces the viewer along z: a face turned straight
     * to the viewer gets 0.3 + 0.7 = 1.0 of the colour and one seen edge-on gets 0.3, so no face
     * goes black.
     */
    private static final String MODEL_VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n"
            + "uniform mat4 uModelMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec3 aNormal;\n"
            + "varying float vLight;\n"
            + "void main() {\n"
            + "  vec3 normal = normalize(mat3(uModelMatrix) * aNormal);\n"
            + "  vLight = 0.3 + 0.7 * abs(normal.z);\n"
            + "  gl_Position = uMvpMatrix * aPosition;\n"
            + "}\n";
    private static final String MODEL_FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform vec4 uColor;\n"
            + "varying float vLight;\n"
            + "void main() {\n"
            + "  gl_FragColor = vec4(uColor.rgb * vLight, uColor.a);\n"
            + "}\n";
    /**
     * A flat colour for plugin lines, with no lighting.
     */
    private static final String LINE_VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "void main() {\n"
            + "  gl_Position = uMvpMatrix * aPosition;\n"
            + "}\n";
    private static final String LINE_FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform vec4 uColor;\n"
            + "void main() {\n"
            + "  gl_FragColor = uColor;\n"
            + "}\n";

    private static final float[] MODEL_COLOR = {0.75f, 0.78f, 0.85f, 1.0f};

    /**
     * Keyed by mask bits; the LinkedHashMap keeps the order plugins were added, which is the order
     * they get touches and draw in.
     */
    private final Map<Integer, RenderPlugin> plugins = new LinkedHashMap<>();
    /**
     * Volatile because most of these are set from the UI thread while frames read them on the
     * render thread; a plugin is on when its key shares any bit with pluginMask.
     */
    private volatile int pluginMask = 0;
    private volatile BaseModel baseModel;
    private volatile float angleX = 0;
    private volatile float angleY = 0;
    private volatile float scaleFactor = 1.0f;

    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] modelMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];

    private int modelProgram;
    private int lineProgram;

    public void addPlugin(int mask, RenderPlugin plugin) {
        plugins.put(mask, plugin);
        // initPlugin runs at once on the caller's thread, not on the render thread.
        plugin.initPlugin(this);
    }

    public int getPluginMask() {
        return pluginMask;
    }

    public void setPluginMask(int pluginMask) {
        this.pluginMask = pluginMask;
    }

    public BaseModel getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    /** Zooms by the factor, kept between a quarter and four times the fitted size. */
    public void zoom(float factor) {
        // For example, at 3.5 a pinch factor of 1.5 would give 5.25, so the zoom stops at 4.0.
        scaleFactor = Math.max(0.25f, Math.min(4.0f, scaleFactor * factor));
    }

    /** Turns the model by the degrees dragged across (dx) and down (dy). */
    public void rotate(float dx, float dy) {
        // Horizontal drags turn the model about the Y axis and vertical drags about the X axis.
        angleY += dx;
        angleX += dy;
    }

    /** The touch goes to the plugins switched on first; true when one of them took it. */
    public boolean dispatchTouchEvent(MotionEvent e) {
        for (Map.Entry<Integer, RenderPlugin> entry : plugins.entrySet()) {
            // The first plugin that is on and takes the touch ends the loop, so later plugins do
            // not see it.
            if ((pluginMask & entry.getKey()) != 0 && entry.getValue().onTouchEvent(e)) {
                return true;
            }
        }
        return false;
    }

    /** The model's matrix: fitted and centred, then turned; identity while there is no model. */
    public float[] getModelMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        // The volatile field is read once so the null check and the use see the same model.
        BaseModel model = baseModel;
        if (model == null) {
            return matrix;
        }
        float[] rotation = new float[16];
        Matrix.setRotateM(rotation, 0, angleX, 1, 0, 0);
        // rotateM multiplies on the right, so a point is centred and scaled first, then turned
        // about Y, then about X.
        Matrix.rotateM(rotation, 0, angleY, 0, 1, 0);
        float[] fitted = new float[16];
        Matrix.multiplyMM(fitted, 0, model.getScaleMatrix(scaleFactor), 0, model.getTranslateMatrix(), 0);
        Matrix.multiplyMM(matrix, 0, rotation, 0, fitted, 0);
        return matrix;
    }

    /** Projection times view times the model's matrix, for plugins that draw in model space. */
    public float[] getMvpMatrix() {
        float[] viewModel = new float[16];
        float[] mvp = new float[16];
        Matrix.multiplyMM(viewModel, 0, viewMatrix, 0, getModelMatrix(), 0);
        Matrix.multiplyMM(mvp, 0, projectionMatrix, 0, viewModel, 0);
        return mvp;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.95f, 0.95f, 0.95f, 1.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        modelProgram = buildProgram(MODEL_VERTEX_SHADER, MODEL_FRAGMENT_SHADER);
        lineProgram = buildProgram(LINE_VERTEX_SHADER, LINE_FRAGMENT_SHADER);
        // The eye sits at z = 4 looking at the origin, with y up.
        Matrix.setLookAtM(viewMatrix, 0, 0, 0, 4, 0, 0, 0, 0, 1, 0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // A zero height would divide by zero, so the ratio falls back to 1; for example 1080 by
        // 1920 gives 0.5625.
        float ratio = height == 0 ? 1 : (float) width / height;
        // A 45-degree vertical field of view, drawing depths from 0.1 to 100.
        Matrix.perspectiveM(projectionMatrix, 0, 45, ratio, 0.1f, 100f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        BaseModel model = baseModel;
        if (model == null) {
            return;
        }
        // Both matrices go into fields before drawing, so plugins that call drawLines during this
        // frame use the same MVP as the model.
        System.arraycopy(getModelMatrix(), 0, modelMatrix, 0, 16);
        System.arraycopy(getMvpMatrix(), 0, mvpMatrix, 0, 16);
        GLES20.glUseProgram(modelProgram);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(modelProgram, "uMvpMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(modelProgram, "uModelMatrix"), 1, false, modelMatrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(modelProgram, "uColor"), 1, MODEL_COLOR, 0);
        int position = GLES20.glGetAttribLocation(modelProgram, "aPosition");
        int normal = GLES20.glGetAttribLocation(modelProgram, "aNormal");
        // glVertexAttribPointer reads from a buffer's current position, so both buffers are
        // rewound to the start.
        model.getVertexBuffer().position(0);
        model.getNormalsBuffer().position(0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, model.getVertexBuffer());
        GLES20.glEnableVertexAttribArray(normal);
        GLES20.glVertexAttribPointer(normal, 3, GLES20.GL_FLOAT, false, 0, model.getNormalsBuffer());
        // Three vertices a face: 1000 faces draw 3000 vertices.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, model.getTotalFaces() * 3);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(normal);

        for (Map.Entry<Integer, RenderPlugin> entry : plugins.entrySet()) {
            if ((pluginMask & entry.getKey()) != 0) {
                entry.getValue().drawContent();
            }
        }
    }

    /**
     * Draws line segments, two points (x, y, z each) a segment, in model space and one colour.
     */
    public void drawLines(float[] points, float[] rgba) {
        // A direct buffer in native byte order, four bytes per float, since GL reads the vertex
        // data from native memory.
        FloatBuffer buffer = ByteBuffer.allocateDirect(points.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(points).position(0);
        GLES20.glUseProgram(lineProgram);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(lineProgram, "uMvpMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(lineProgram, "uColor"), 1, rgba, 0);
        int position = GLES20.glGetAttribLocation(lineProgram, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, buffer);
        // Three floats a point: 12 floats make 4 points, and so 2 segments.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, points.length / 3);
        GLES20.glDisableVertexAttribArray(position);
    }

    private static int buildProgram(String vertexSource, String fragmentSource) {
        // Called from onSurfaceCreated, where the GL context is current, so a recreated context
        // gets new programs there.
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
