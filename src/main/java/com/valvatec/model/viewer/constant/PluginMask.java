/*
 * Distinct bit flags (bits 0 and 16) that can be OR-ed together.
 */
package com.valvatec.model.viewer.constant;

public interface PluginMask {
    int GRID_PLUGIN = 0x01;
    int MEASURE_PLUGIN = 0x01_00_00;
}
