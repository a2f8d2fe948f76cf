/*
 * Sizes and counts used when detecting and reading STL files.
 */
package com.valvatec.model.viewer.model;

public interface StlFileConstants {
  int DIMENSIONS_PER_VERTEX = 3;
  int BYTES_PER_FACET = 50;
  int MIN_ASCII_SIZE = 15;
  int BINARY_HEADER_SIZE = 80;
  int MIN_BINARY_SIZE = 84;
}
