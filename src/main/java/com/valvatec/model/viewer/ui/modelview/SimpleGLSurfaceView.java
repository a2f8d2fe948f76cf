/*
 * Sets up the GL scene with its grid and measure plugins and turns touches into scene changes:
 * plugins that are switched on get each touch first, then pinches zoom and single-finger drags
 * rotate. The view redraws only when asked, so every change is followed by requestRender.
 * initRenderer must run before the view receives touches or plugin changes, since the scene and
 * the detector are null until then.
 */
package com.valvatec.model.viewer.ui.modelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.valvatec.model.viewer.constant.PluginMask;
import com.valvatec.model.viewer.model.BaseModel;
import com.valvatec.model.viewer.ui.modelview.plugin.GridPlugin;
import com.valvatec.model.viewer.ui.modelview.plugin.MeasurePlugin;

/**
 * Shows a model in 3D with OpenGL ES 2: drag with one finger to turn it, pinch to zoom. The grid
 * and the measuring tool are switched by their PluginMask bits.
 */
public class SimpleGLSurfaceView extends GLSurfaceView {

    /** Degrees the model turns for each pixel dragged. */
    private static final float TOUCH_SCALE = 0.4f;

    private SimpleScene scene;
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public SimpleGLSurfaceView(Context context) {
        super(context);
    }

    public SimpleGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initRenderer() {
        // The GL ES version has to be set before setRenderer.
        setEGLContextClientVersion(2);
        scene = new SimpleScene();
        scene.addPlugin(PluginMask.GRID_PLUGIN, new GridPlugin());
        scene.addPlugin(PluginMask.MEASURE_PLUGIN, new MeasurePlugin());
        setRenderer(scene);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scene.zoom(detector.getScaleFactor());
                requestRender();
                return true;
            }
        });
    }

    public void updateBaseModel(BaseModel baseModel) {
        // The model is handed over on the render thread through queueEvent, and requestRender
        // draws a frame with it.
        queueEvent(() -> scene.setBaseModel(baseModel));
        requestRender();
    }

    public void maskPlugin(int mask) {
        // For example, ORing a mask of 0b10 into 0b01 gives 0b11, and unmaskPlugin with 0b01 then
        // leaves 0b10, so the other plugins keep their state.
        scene.setPluginMask(scene.getPluginMask() | mask);
        requestRender();
    }

    public void unmaskPlugin(int mask) {
        scene.setPluginMask(scene.getPluginMask() & ~mask);
        requestRender();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (scene.dispatchTouchEvent(e)) {
            requestRender();
            return true;
        }
        // The detector sees every event so it can follow both fingers of a pinch.
        scaleDetector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one finger with no pinch in progress turns the model; for example, dragging
                // 25 px right and 10 px down turns it 10 degrees about Y and 4 degrees about X.
                if (e.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    scene.rotate((e.getX() - lastX) * TOUCH_SCALE, (e.getY() - lastY) * TOUCH_SCALE);
                    requestRender();
                }
                // Updated on every move, so when a pinch ends the next drag starts from the
                // current point.
                lastX = e.getX();
                lastY = e.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
