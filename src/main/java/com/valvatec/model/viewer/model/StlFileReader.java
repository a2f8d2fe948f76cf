/*
 * Loads an STL file from a path into a BaseModel. parseFile first detects the format with
 * checkFileFormat, then hands the path to the ASCII or binary parser and wraps the parsed facets
 * in an StlModel. Detection reads only the head of the file. For binary, it also compares the file
 * length with the length the facet count implies.
 */
package com.valvatec.model.viewer.model;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class StlFileReader {

  private final String filePath;

  enum StlFormat {
    ASCII,
    BINARY
  }

  public StlFileReader(String fileName) {
    this.filePath = fileName;
  }

  private StlFormat checkFileFormat() throws IOException {
    StlFormat stlFormat;
    InputStream inputStream = null;
    try {
      File stlFile = new File(filePath);
      if (!stlFile.exists() || !stlFile.isFile()) {
        throw new IOException(filePath + " is not exist or not file");
      }
      // Files shorter than MIN_ASCII_SIZE are rejected before either format is tried.
      if (stlFile.length() < StlFileConstants.MIN_ASCII_SIZE) {
        throw new IOException(filePath + "'length is less than " +  StlFileConstants.MIN_ASCII_SIZE);
      }
      inputStream = new FileInputStream(stlFile);
      boolean isASCII = false;
      {
        // Closing this reader also closes the first stream.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.US_ASCII));
        char [] buffer = new char[6];
        if (bufferedReader.read(buffer) != 6) {
          throw new IOException("read 6 bytes file header fail from " + filePath);
        }
        String head =  String.valueOf(buffer);
        // A binary header may also begin with solid, so the second line must confirm ASCII;
        // otherwise the size check below decides.
        if (head.startsWith("solid ")) {
          bufferedReader.readLine();
          // Null at end of file means no second line, so the file is checked as binary. The line
          // may be indented.
          head = bufferedReader.readLine();
          if (head != null && (head.trim().startsWith("facet ") || head.trim().startsWith("endsolid"))) {
            isASCII = true;
          }
        }
        bufferedReader.close();
      }
      if (isASCII) {
        stlFormat = StlFormat.ASCII;
      } else {
        if (stlFile.length() < StlFileConstants.MIN_BINARY_SIZE) {
          throw new IOException(filePath + "'length is less than " + StlFileConstants.MIN_BINARY_SIZE);
        }
        inputStream = new FileInputStream(stlFile);
        int facetCount = 0;
        {
          BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
          // skip the 80 bytes header
          bufferedInputStream.skip(StlFileConstants.BINARY_HEADER_SIZE);
          // get facet count
          byte [] buffer = new byte[4];
          if (bufferedInputStream.read(buffer) != 4) {
            throw new IOException("read 4 facet count fail from " + filePath);
          }
          // The count is stored low byte first, so bytes 0x02 0x01 0x00 0x00 give 2 + 256 = 258.
          facetCount = (buffer[0] & 0xff) |
              (buffer[1] & 0xff) << 8 |
              (buffer[2] & 0xff) << 16 |
              (buffer[3] & 0xff) << 24;
          bufferedInputStream.close();
        }
        // The long cast keeps count times 50 from overflowing int. Example: 2 facets need exactly
        // 84 + 100 = 184 bytes, and any other length is rejected as unknown.
        if (stlFile.length() == StlFileConstants.MIN_BINARY_SIZE + (long) facetCount * StlFileConstants.BYTES_PER_FACET) {
          stlFormat = StlFormat.BINARY;
        } else {
          throw new IOException(filePath + " format is unknown");
        }
      }
    } catch (Exception e) {
      // Every failure, including the checks above, is rethrown as a plain IOException that carries
      // only the message.
      throw new IOException(e.getLocalizedMessage());
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (Exception e) {
          Log.e("StlFileReader", e.getLocalizedMessage());
        }
      }
    }
    return stlFormat;
  }

  public BaseModel parseFile() throws IOException {
    TriangleFacetParser facetParser;
    StlFormat stlFormat = checkFileFormat();
    // The chosen parser opens the file again itself, so detection's streams are already closed by
    // then.
    if (stlFormat.equals(StlFormat.ASCII)) {
      facetParser = new AsciiFileParser(filePath);
    } else {
      facetParser = new BinaryFileParser(filePath);
    }
    facetParser.parseFile();
    List<TriangleFacet> facets = facetParser.getFacetList();
    return new StlModel(facets);
  }
}
