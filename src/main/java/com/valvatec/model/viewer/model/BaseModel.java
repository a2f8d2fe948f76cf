/*
 * Holds data shared by loaded 3D models: face count, area, volume, vertex and normal buffers, and
 * an axis-aligned bounding box. updateBorder widens the box one point at a time. The size getters
 * and both matrix builders read the box, so they give useful results only after every vertex has
 * been passed in. getTranslateMatrix moves the box centre to the origin, and getScaleMatrix fits
 * the largest side to two units times a factor.
 */
package com.valvatec.model.viewer.model;

import android.opengl.Matrix;

import java.nio.FloatBuffer;

public abstract class BaseModel {
  protected int totalFaces = 0;

  protected float modelArea = 0.0f;

  protected float modelVolume = 0.0f;

  protected FloatBuffer vertexBuffer;

  protected FloatBuffer normalsBuffer;

  /**
   * Indexed as [DIMENSION.ordinal()][ValueType.ordinal()], so modelBorder[1][0] is the smallest y
   * seen. The getter returns this array itself, so changes made by callers alter the model's box.
   */
  protected final float[][] modelBorder;

  {
    // Each minimum starts at a very large positive value and each maximum at its negative, so the
    // first point of ordinary size replaces both. Until then, every size getter returns a large
    // negative number.
    modelBorder = new float[][] { {  1.7014117E38f,  -1.7014117E38f },
        {  1.7014117E38f,  -1.7014117E38f },
        {  1.7014117E38f,  -1.7014117E38f }
    };
  }

  public int getTotalFaces() {
    return totalFaces;
  }

  public void setTotalFaces(int totalFaces) {
    this.totalFaces = totalFaces;
  }

  public float getModelArea() {
    return modelArea;
  }

  public float getModelVolume() {
    return modelVolume;
  }

  public FloatBuffer getVertexBuffer() {
    return vertexBuffer;
  }

  public void setVertexBuffer(FloatBuffer vertexBuffer) {
    this.vertexBuffer = vertexBuffer;
  }

  public FloatBuffer getNormalsBuffer() {
    return normalsBuffer;
  }

  public void setNormalsBuffer(FloatBuffer normalsBuffer) {
    this.normalsBuffer = normalsBuffer;
  }

  public float[][] getModelBorder() {
    return modelBorder;
  }

  public float getWidth() {
    return  modelBorder[DIMENSION.X.ordinal()][ValueType.MAX_VALUE.ordinal()]
        - modelBorder[DIMENSION.X.ordinal()][ValueType.MIN_VALUE.ordinal()];
  }

  public float getHeight() {
    return  modelBorder[DIMENSION.Y.ordinal()][ValueType.MAX_VALUE.ordinal()]
        - modelBorder[DIMENSION.Y.ordinal()][ValueType.MIN_VALUE.ordinal()];
  }

  public float getDepth() {
    return  modelBorder[DIMENSION.Z.ordinal()][ValueType.MAX_VALUE.ordinal()]
        - modelBorder[DIMENSION.Z.ordinal()][ValueType.MIN_VALUE.ordinal()];
  }

  protected void updateBorder(float x, float y, float z) {
    // The min and max checks are separate ifs rather than else-if because the first point must set
    // both ends of each axis.
    if (modelBorder[DIMENSION.X.ordinal()][ValueType.MIN_VALUE.ordinal()] > x) {
      modelBorder[DIMENSION.X.ordinal()][ValueType.MIN_VALUE.ordinal()] = x;
    }
    if (modelBorder[DIMENSION.X.ordinal()][ValueType.MAX_VALUE.ordinal()] < x) {
      modelBorder[DIMENSION.X.ordinal()][ValueType.MAX_VALUE.ordinal()] = x;
    }

    if (modelBorder[DIMENSION.Y.ordinal()][ValueType.MIN_VALUE.ordinal()] > y) {
      modelBorder[DIMENSION.Y.ordinal()][ValueType.MIN_VALUE.ordinal()] = y;
    }
    if (modelBorder[DIMENSION.Y.ordinal()][ValueType.MAX_VALUE.ordinal()] < y) {
      modelBorder[DIMENSION.Y.ordinal()][ValueType.MAX_VALUE.ordinal()] = y;
    }

    if (modelBorder[DIMENSION.Z.ordinal()][ValueType.MIN_VALUE.ordinal()] > z) {
      modelBorder[DIMENSION.Z.ordinal()][ValueType.MIN_VALUE.ordinal()] = z;
    }
    if (modelBorder[DIMENSION.Z.ordinal()][ValueType.MAX_VALUE.ordinal()] < z) {
      modelBorder[DIMENSION.Z.ordinal()][ValueType.MAX_VALUE.ordinal()] = z;
    }

  }

  public float[] getScaleMatrix(final float scaleFactor) {
    float scaleX = modelBorder[DIMENSION.X.ordinal()][ValueType.MAX_VALUE.ordinal()] - modelBorder[DIMENSION.X.ordinal()][ValueType.MIN_VALUE.ordinal()];
    float scaleY = modelBorder[DIMENSION.Y.ordinal()][ValueType.MAX_VALUE.ordinal()] - modelBorder[DIMENSION.Y.ordinal()][ValueType.MIN_VALUE.ordinal()];
    float scaleZ = modelBorder[DIMENSION.Z.ordinal()][ValueType.MAX_VALUE.ordinal()] - modelBorder[DIMENSION.Z.ordinal()][ValueType.MIN_VALUE.ordinal()];

    // The outer max with 0 handles the untouched box, whose sides are negative, and a single-point
    // model with all sides 0; both keep the identity matrix.
    float biggestDim = Math.max(0, Math.max(Math.max(scaleX, scaleY), scaleZ));
    final float[] modelMatrix = new float[16];
    Matrix.setIdentityM(modelMatrix, 0);
    if(biggestDim!= 0){
      // Example: x from -5 to 15, with y and z smaller, gives biggestDim 20; with scaleFactor 1
      // the scale is 0.1, so the longest side spans 2 units.
      final float scale = 2.0f/biggestDim * scaleFactor;
      Matrix.scaleM(modelMatrix, 0, scale, scale, scale);
    }
    return modelMatrix;
  }

  public float[] getTranslateMatrix() {
    // 平移到原点
    float distanceX = (modelBorder[DIMENSION.X.ordinal()][ValueType.MAX_VALUE.ordinal()] + modelBorder[DIMENSION.X.ordinal()][ValueType.MIN_VALUE.ordinal()]) / 2.0f;
    float distanceY = (modelBorder[DIMENSION.Y.ordinal()][ValueType.MAX_VALUE.ordinal()] + modelBorder[DIMENSION.Y.ordinal()][ValueType.MIN_VALUE.ordinal()]) / 2.0f;
    float distanceZ = (modelBorder[DIMENSION.Z.ordinal()][ValueType.MAX_VALUE.ordinal()] + modelBorder[DIMENSION.Z.ordinal()][ValueType.MIN_VALUE.ordinal()]) / 2.0f;
    final float[] modelMatrix = new float[16];
    Matrix.setIdentityM(modelMatrix, 0);
    // Each distance is the box centre on that axis, for example x from -5 to 15 gives 5.
    // Translating by its negative puts the centre on the origin.
    Matrix.translateM(modelMatrix, 0, -distanceX, -distanceY, -distanceZ);
    return modelMatrix;
  }

  /**
   * Second index into modelBorder.
   */
  public enum ValueType {
    MIN_VALUE,
    MAX_VALUE
  }

  /**
   * First index into modelBorder.
   */
  public enum DIMENSION {
    X,
    Y,
    Z
  }

}
