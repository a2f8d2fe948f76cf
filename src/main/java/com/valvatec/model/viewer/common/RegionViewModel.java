/*
 * Region view model contract: report a region code and accept posted region data, with "/" as the
 * root code.
 */
package com.valvatec.model.viewer.common;

public interface RegionViewModel {
    String RootRegionCode = "/";

    String getRegionCode();

    void postRegionData(String regionId, String dataList);
}
