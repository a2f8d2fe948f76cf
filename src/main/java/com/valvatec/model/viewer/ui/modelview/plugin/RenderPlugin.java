/*
 * Contract for a render plugin that is handed a SimpleScene, draws its content and may consume
 * touch events.
 */
package com.valvatec.model.viewer.ui.modelview.plugin;

import android.view.MotionEvent;

import com.valvatec.model.viewer.ui.modelview.SimpleScene;

public interface RenderPlugin {
    void initPlugin(SimpleScene scene);
    void drawContent();
    boolean onTouchEvent(final MotionEvent e);
}
