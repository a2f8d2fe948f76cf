/*
 * Turns a list of STL triangle facets into two direct float buffers in native byte order: one
 * holds vertex positions and the other holds per-vertex normals. The constructor sizes both
 * buffers from the facet count and fills them facet by facet through addTriangleFacet. It then
 * rewinds them so a reader starts at the first float. While filling, each vertex goes to
 * updateBorder, and surface area and signed volume are added into the inherited totals.
 */
package com.valvatec.model.viewer.model;

import com.valvatec.model.viewer.common.Vector3;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class StlModel extends BaseModel {

  public StlModel(List<TriangleFacet> facetList) {
    super();

    this.totalFaces = facetList.size();
    // With no facets, neither buffer is allocated, and they keep whatever BaseModel gave them.
    if (totalFaces == 0)
      return;

    final int FLOAT_SIZE_BYTES = Float.SIZE / 8; // size in bytes
    final int OFFSET_SIZE_BYTES = 3 * FLOAT_SIZE_BYTES; // size in bytes
    // Float.SIZE is 32 bits, so a float takes 4 bytes, a vertex 12 and a triangle 36; 10 facets
    // need 360 bytes, or 90 floats, per buffer.
    final int TRIANGLE_SIZE_BYTES = 3 * OFFSET_SIZE_BYTES; // size in bytes

    ByteBuffer vertexBB = ByteBuffer.allocateDirect(totalFaces * TRIANGLE_SIZE_BYTES);
    // The order has to be set before asFloatBuffer, because the float view takes the byte order in
    // force when it is created.
    vertexBB.order(ByteOrder.nativeOrder());
    this.vertexBuffer = vertexBB.asFloatBuffer();

    ByteBuffer normalsBB = ByteBuffer.allocateDirect(totalFaces * TRIANGLE_SIZE_BYTES);
    normalsBB.order(ByteOrder.nativeOrder());
    this.normalsBuffer = normalsBB.asFloatBuffer();

    // Each call advances both buffers by nine floats, so after the loop both are exactly full and
    // need rewinding before use.
    for (TriangleFacet triangleFacet : facetList) {
      addTriangleFacet(triangleFacet);
    }

    ((Buffer) normalsBuffer).position(0);
    ((Buffer) vertexBuffer).position(0);
  }

  private void addTriangleFacet(TriangleFacet triangleFacet) {
    // One facet normal is written three times, once per vertex, so normal i lines up with vertex i
    // across the two buffers.
    normalsBuffer.put(triangleFacet.normal.x);
    normalsBuffer.put(triangleFacet.normal.y);
    normalsBuffer.put(triangleFacet.normal.z);

    normalsBuffer.put(triangleFacet.normal.x);
    normalsBuffer.put(triangleFacet.normal.y);
    normalsBuffer.put(triangleFacet.normal.z);

    normalsBuffer.put(triangleFacet.normal.x);
    normalsBuffer.put(triangleFacet.normal.y);
    normalsBuffer.put(triangleFacet.normal.z);

    vertexBuffer.put(triangleFacet.vertex[0].x);
    vertexBuffer.put(triangleFacet.vertex[0].y);
    vertexBuffer.put(triangleFacet.vertex[0].z);
    updateBorder(triangleFacet.vertex[0].x, triangleFacet.vertex[0].y, triangleFacet.vertex[0].z);

    vertexBuffer.put(triangleFacet.vertex[1].x);
    vertexBuffer.put(triangleFacet.vertex[1].y);
    vertexBuffer.put(triangleFacet.vertex[1].z);
    updateBorder(triangleFacet.vertex[1].x, triangleFacet.vertex[1].y, triangleFacet.vertex[1].z);

    vertexBuffer.put(triangleFacet.vertex[2].x);
    vertexBuffer.put(triangleFacet.vertex[2].y);
    vertexBuffer.put(triangleFacet.vertex[2].z);
    updateBorder(triangleFacet.vertex[2].x, triangleFacet.vertex[2].y, triangleFacet.vertex[2].z);

    // The cross product of two edges has length twice the triangle's area. Dotted with v0 and
    // divided by 6, it gives the signed volume of the tetrahedron formed with the origin. Example:
    // v0=(0,0,1), v1=(1,0,1), v2=(0,1,1) gives a cross of (0,0,1), so the area is 0.5 and the
    // volume adds 1/6.
    Vector3 crossResult = Vector3.crossProduct(
        Vector3.minus(triangleFacet.vertex[1], triangleFacet.vertex[0]),
        Vector3.minus(triangleFacet.vertex[2], triangleFacet.vertex[0]));
    modelArea += crossResult.length() / 2.0F;
    modelVolume += Vector3.dotProduct(crossResult, triangleFacet.vertex[0]) / 6.0F;
  }

}
