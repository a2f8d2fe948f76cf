/*
 * Reads a binary STL file: it skips the header, reads the facet count, then reads that many
 * fixed-size records into the inherited facetList. The constructor opens the stream, and parseFile
 * closes it whether parsing succeeds or fails.
 */
package com.valvatec.model.viewer.model;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class BinaryFileParser extends TriangleFacetParser {

  private static final String INVALID_FILE_FORMAT = "invalid binary stl format";
  private BufferedInputStream bufferedInputStream;

  /**
   * An open failure is only logged and leaves the stream null, for parseFile to report.
   */
  BinaryFileParser(String filePath) {
    try {
      FileInputStream fileInputStream = new FileInputStream(filePath);
      bufferedInputStream = new BufferedInputStream(fileInputStream);
    } catch (IOException e) {
      Log.e("BinaryFileParser", e.getLocalizedMessage());
    }
  }

  private void readTriangleFacet(TriangleFacet facet) throws IOException {
    byte [] buffer = new byte[StlFileConstants.BYTES_PER_FACET];
    // A short read, such as end of file before a full record, throws. The record's last two bytes,
    // at offsets 48 and 49, are read but not used.
    if (bufferedInputStream.read(buffer) != StlFileConstants.BYTES_PER_FACET) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    // Each value takes four bytes: the normal sits at offsets 0 to 11, then the three vertices
    // start at 12, 24 and 36.
    facet.normal.x = bytesToFloat(buffer, 0);
    facet.normal.y = bytesToFloat(buffer, 4);
    facet.normal.z = bytesToFloat(buffer, 8);
    facet.vertex[0].x = bytesToFloat(buffer, 12);
    facet.vertex[0].y = bytesToFloat(buffer, 16);
    facet.vertex[0].z = bytesToFloat(buffer, 20);
    facet.vertex[1].x = bytesToFloat(buffer, 24);
    facet.vertex[1].y = bytesToFloat(buffer, 28);
    facet.vertex[1].z = bytesToFloat(buffer, 32);
    facet.vertex[2].x = bytesToFloat(buffer, 36);
    facet.vertex[2].y = bytesToFloat(buffer, 40);
    facet.vertex[2].z = bytesToFloat(buffer, 44);
  }

  @Override
  public void parseFile() throws IOException {
    if (bufferedInputStream == null) {
      throw new IOException("open stl file failed");
    }
    try {
      // skip the 80 bytes header
      bufferedInputStream.skip(StlFileConstants.BINARY_HEADER_SIZE);
      // get facet count
      byte [] buffer = new byte[4];
      if (bufferedInputStream.read(buffer) != 4) {
        throw new IOException(INVALID_FILE_FORMAT);
      }
      int facetCount = bytesToInt(buffer);
      // A count larger than the records present ends in the short-read exception; a count of zero
      // or below adds no facets.
      for (int i = 0; i < facetCount; i++) {
        TriangleFacet triangleFacet = new TriangleFacet();
        readTriangleFacet(triangleFacet);
        facetList.add(triangleFacet);
      }
    } finally {
      bufferedInputStream.close();
    }
  }
}
