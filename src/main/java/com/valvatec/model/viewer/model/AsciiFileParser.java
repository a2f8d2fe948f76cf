/*
 * Reads an ASCII STL file line by line and appends one TriangleFacet per facet block to the
 * inherited facetList. The constructor opens the file, then parseFile walks the solids and, inside
 * each, the facets. The match methods run in the fixed order facet, outer loop, three vertexes,
 * endloop, endfacet. They share one pushback slot, so a line read to peek at its first token can
 * be read again by the next getLine. A structural mismatch or early end of file throws
 * IOException, while an unreadable number becomes zero.
 */
package com.valvatec.model.viewer.model;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class AsciiFileParser extends TriangleFacetParser {

  private static final String INVALID_FILE_FORMAT = "invalid ascii stl format";

  /**
   * One-line pushback buffer; when non-empty, its content is returned by the next getLine instead
   * of reading the file.
   */
  private final StringBuffer backText = new StringBuffer();

  /**
   * Stays null if the file could not be opened, which parseFile then reports as an IOException.
   */
  private BufferedReader bufferedReader;

  public AsciiFileParser(String filePath) {
    try {
      FileInputStream fileInputStream = new FileInputStream(filePath);
      bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
    } catch (IOException e) {
      // The failure is only logged here; the caller learns of it later, when parseFile finds the
      // reader null.
      Log.e("AsciiParser", e.getLocalizedMessage());
    }
  }

  // 获取一行
  private String getLine() throws IOException {
    String text;
    // A pushed-back line takes priority over the file, and clearing it makes sure it is returned
    // once only.
    if (backText.length() > 0) {
      text = backText.toString();
      backText.setLength(0);
    } else {
      text = bufferedReader.readLine();
    }
    return text;
  }

  // 退一行
  private void unGetLine(String text) {
    // Only one line can be held; a second call replaces the first.
    backText.setLength(0);
    backText.append(text);
  }

  // 匹配 facet
  private void matchFacet(TriangleFacet facet) throws IOException {
    String lineText = getLine();
    if (lineText == null) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    StringTokenizer stringTokenizer = new StringTokenizer(lineText);
    if (!"facet".equals(stringTokenizer.nextToken())) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    if (!"normal".equals(stringTokenizer.nextToken())) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    try {
      // Coordinates must follow in x, y, z order. Missing or non-numeric tokens land in the catch
      // and zero the whole normal, so a line such as facet normal 1 abc 0 gives 0, 0, 0 rather
      // than an error.
      facet.normal.x = Float.parseFloat(stringTokenizer.nextToken());
      facet.normal.y = Float.parseFloat(stringTokenizer.nextToken());
      facet.normal.z = Float.parseFloat(stringTokenizer.nextToken());
    } catch (Exception e) {
      Log.e("AsciiFileParser-", "matchFacet: " + e.getLocalizedMessage());
      facet.normal.x = 0;
      facet.normal.y = 0;
      facet.normal.z = 0;
    }
  }

  // 定位 outer loop
  private void matchOuterLoop() throws IOException {
    String lineText = getLine();
    if (lineText == null) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    StringTokenizer stringTokenizer = new StringTokenizer(lineText);
    if (!"outer".equals(stringTokenizer.nextToken())) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    if (!"loop".equals(stringTokenizer.nextToken())) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
  }

  // 匹配 vertex
  private void matchVertexes(TriangleFacet facet) throws IOException {
    // Exactly three vertex lines are consumed; a fourth vertex line would then fail the endloop
    // check.
    for (int i = 0; i < 3; i++) {
      String lineText = getLine();
      if (lineText == null) {
        throw new IOException(INVALID_FILE_FORMAT);
      }
      StringTokenizer stringTokenizer = new StringTokenizer(lineText);
      if (!"vertex".equals(stringTokenizer.nextToken())) {
        throw new IOException(INVALID_FILE_FORMAT);
      }
      // As with the normal, a bad coordinate zeroes the whole vertex instead of failing the parse,
      // but here nothing is logged.
      try {
        facet.vertex[i].x = Float.parseFloat(stringTokenizer.nextToken());
        facet.vertex[i].y = Float.parseFloat(stringTokenizer.nextToken());
        facet.vertex[i].z = Float.parseFloat(stringTokenizer.nextToken());
      } catch (Exception e) {
        facet.vertex[i].x = 0;
        facet.vertex[i].y = 0;
        facet.vertex[i].z = 0;
      }
    }
  }

  // 匹配 end loop
  private void matchEndLoop() throws IOException {
    String lineText = getLine();
    if (lineText == null) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    StringTokenizer stringTokenizer = new StringTokenizer(lineText);
    if (!"endloop".equals(stringTokenizer.nextToken())) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
  }

  // 匹配 end facet
  private void matchEndFacet() throws IOException {
    String lineText = getLine();
    if (lineText == null) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
    StringTokenizer stringTokenizer = new StringTokenizer(lineText);
    if (!"endfacet".equals(stringTokenizer.nextToken())) {
      throw new IOException(INVALID_FILE_FORMAT);
    }
  }

  // 解析三角面
  private void parseFacets() throws IOException {
    while (true) {
      TriangleFacet triangleFacet;
      String lineText = getLine();
      if (lineText == null) {
        break;
      }
      StringTokenizer stringTokenizer = new StringTokenizer(lineText);
      // A blank line between facets is skipped.
      if (!stringTokenizer.hasMoreTokens()) {
        continue;
      }
      String firstToken = stringTokenizer.nextToken();

      // The line goes back before the check so matchFacet can re-read it. On a non-facet line, it
      // stays pushed back so parseSolids reads it as the solid's closing line.
      unGetLine(lineText);
      if ("facet".equals(firstToken)) {
        triangleFacet = new TriangleFacet();
        matchFacet(triangleFacet);
        matchOuterLoop();
        matchVertexes(triangleFacet);
        matchEndLoop();
        matchEndFacet();
        // A facet is added only after all five blocks matched; a failure partway throws before the
        // add.
        facetList.add(triangleFacet);
      } else {
        break;
      }
    }
  }

  // 解析实体
  private void parseSolids() throws IOException {
    // A file may hold several solids in a row, and the loop ends only at end of file. Trailing
    // blank lines are skipped, but any other trailing text must begin with solid.
    while (true) {
      String lineText = getLine();
      if (lineText == null) {
        break;
      }
      StringTokenizer stringTokenizer = new StringTokenizer(lineText);
      // A blank line between or after the solids is skipped.
      if (!stringTokenizer.hasMoreTokens()) {
        continue;
      }
      // Only the first token is compared, so a name after it, as in solid part, is accepted.
      if (!stringTokenizer.nextToken().equals("solid")) {
        throw new IOException(INVALID_FILE_FORMAT);
      }
      parseFacets();
      // Reads the line that parseFacets pushed back. If the file ended inside the facets, nothing
      // was pushed back, so this is null and throws.
      lineText = getLine();
      if (lineText == null) {
        throw new IOException(INVALID_FILE_FORMAT);
      }
      stringTokenizer = new StringTokenizer(lineText);
      // The closing line is either "endsolid" or the two-word "end solid"; any other line throws.
      if (!stringTokenizer.nextToken().equals("endsolid") && !lineText.contains("end solid")) {
        throw new IOException(INVALID_FILE_FORMAT);
      }
    }
  }

  @Override
  public void parseFile() throws IOException {
    // The reader is closed in the finally block whether parsing succeeds or throws, so a second
    // call reads from a closed reader.
    if (bufferedReader == null) {
      throw new IOException("open stl file failed");
    }
    try {
      parseSolids();
    } finally {
      bufferedReader.close();
    }
  }
}
