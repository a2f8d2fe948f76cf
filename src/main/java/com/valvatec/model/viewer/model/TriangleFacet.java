/*
 * Holds one STL triangle, a normal and three vertices, all created up front for in-place filling.
 */
package com.valvatec.model.viewer.model;

import com.valvatec.model.viewer.common.Vector3;

public class TriangleFacet {

  public Vector3 normal = new Vector3();
  public Vector3[] vertex = new Vector3[3];

  public TriangleFacet() {
    for (int i = 0; i < 3; i++) {
      vertex[i] = new Vector3();
    }
  }

}
