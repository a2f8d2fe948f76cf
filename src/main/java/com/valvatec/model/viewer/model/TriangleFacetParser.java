/*
 * Base for STL readers: a subclass's parseFile fills facetList, which callers then read through
 * getFacetList. The helpers decode little-endian 32-bit ints and floats from raw bytes.
 */
package com.valvatec.model.viewer.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class TriangleFacetParser {

  /** A bag of triangle facets to store STL data */
  protected List<TriangleFacet> facetList;

  public TriangleFacetParser() {
    facetList = new ArrayList<>();
  }

  /**
   * Puts the four bytes together least significant first, and masking with 0xff stops negative
   * bytes from sign-extending. Example: 00 00 80 3F gives 0x3F800000, the bits of 1.0f. The bytes
   * from start through start+3 must exist.
   */
  protected int bytesToInt(byte[] bytes, int start) {
    int i = bytes[start] & 0xff;
    i |= ((bytes[start + 1] & 0xff) << Byte.SIZE);
    i |= ((bytes[start + 2] & 0xff) << (2 * Byte.SIZE));
    i |= ((bytes[start + 3] & 0xff) << (3 * Byte.SIZE));

    return i;
  }

  protected int bytesToInt(byte[] bytes) {
    return bytesToInt(bytes, 0);
  }

  protected float bytesToFloat(byte[] bytes, int start) {
    return Float.intBitsToFloat(bytesToInt(bytes, start));
  }

  protected float bytesToFloat(byte[] bytes) {
    return bytesToFloat(bytes, 0);
  }

  public List<TriangleFacet> getFacetList() {
    return this.facetList;
  }

  public abstract void parseFile() throws IOException;
}
