/*
 * Holds the state of the region picker: the chain of tabs for the current region path and the list
 * of regions selectable under the selected tab. Region codes are slash-separated paths, and each
 * prefix ending before a slash names an ancestor. Each tab keeps its own code plus its parent's
 * code, and the parent's children in RegionRepository fill the list. mapRegionCodeToState loads
 * any uncached ancestors and then publishes state; setSelectTabIndex switches level, and
 * clickRegionItem either finishes on a leaf or loads the next level and adds a placeholder tab.
 */
package com.valvatec.model.viewer.ui.widget;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.common.RegionViewModel;
import com.valvatec.model.viewer.data.RegionRepository;
import com.valvatec.model.viewer.data.bean.RegionItemBean;
import com.valvatec.model.viewer.task.DataLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AddressChooserViewModel extends ViewModel {
    /**
     * Snapshot of the tab row: the tabs in path order and the index of the selected one.
     */
    @lombok.Data
    @lombok.AllArgsConstructor
    @lombok.NoArgsConstructor
    public static class RegionTabsSource {
        @lombok.Data
        @lombok.AllArgsConstructor
        @lombok.NoArgsConstructor
        public static class RegionTab {
            private String regionCode;
            private String parentRegionCode;
            private String regionName;
        }

        private List<RegionTab> regionTabs;
        private int selectTabIndex;
    }

    /**
     * Written with postValue from repository callbacks and with setValue from tab clicks.
     */
    private MutableLiveData<RegionTabsSource> regionTabsSource = new MutableLiveData<>();
    private MutableLiveData<List<RegionItemBean>> regionItemList = new MutableLiveData<>();
    private RegionViewModel regionViewModel;

    public AddressChooserViewModel(RegionViewModel regionViewModel) {
        this.regionViewModel = regionViewModel;
    }

    public LiveData<RegionTabsSource> getRegionTabsSource() {
        return regionTabsSource;
    }

    public LiveData<List<RegionItemBean>> getRegionItemList() {
        return regionItemList;
    }

    /**
     * The root code and regions the repository cannot find both show the generic select-region
     * label. Otherwise the name and suffix are joined with no space.
     */
    private String getRegionName(String curRegionCode, String parentRegionCode) {
        if (curRegionCode.equals(RegionViewModel.RootRegionCode)) {
            return MainApplication.loadStringRes(R.string.select_region);
        }

        RegionItemBean regionItemBean = RegionRepository.getInstance().findRegionItemData(curRegionCode,
                parentRegionCode);
        if (regionItemBean != null) {
            return regionItemBean.getName() + regionItemBean.getSuffix();
        } else {
            return MainApplication.loadStringRes(R.string.select_region);
        }
    }

    /**
     * Builds one tab per level. For "/a/b", the slash at index 2 gives tab "/a" with parent "/"
     * (start is still 1, so the parent keeps the leading slash), and the tail then gives tab
     * "/a/b" with parent "/a". A code with no slash after its first character, such as "/a",
     * yields the single tab "/a" with parent "/". The list always has at least one tab.
     */
    private List<RegionTabsSource.RegionTab> calcTabInfoList(String regionCode) {
        List<RegionTabsSource.RegionTab> tabs = new ArrayList<>();
        int startPos = 1;
        int delimPos = 0;
        while ((delimPos = regionCode.indexOf("/", startPos)) != -1) {
            String curRegionCode = regionCode.substring(0, delimPos);
            // At the first level there is no earlier slash to cut before, so the parent is the
            // single leading character rather than an empty string.
            int parentEndPos = startPos > 1 ? startPos - 1 : startPos;
            String parentRegionCode = regionCode.substring(0, parentEndPos);
            String regionName = getRegionName(curRegionCode, parentRegionCode);
            tabs.add(new RegionTabsSource.RegionTab(curRegionCode, parentRegionCode, regionName));
            startPos = delimPos + 1;
        }

        int parentEndPos = startPos > 1 ? startPos - 1 : startPos;
        String parentRegionCode = regionCode.substring(0, parentEndPos);
        String regionName = getRegionName(regionCode, parentRegionCode);
        tabs.add(new RegionTabsSource.RegionTab(regionCode, parentRegionCode, regionName));
        return tabs;
    }

    /**
     * Publishes a finished selection. The tab names joined by single spaces become the readable
     * address sent with the code to the RegionViewModel. The last tab is selected, and the list
     * shows its siblings, that is, the children of its parent.
     */
    private void setStateByRegionCode(String regionCode) {
        List<RegionTabsSource.RegionTab> tabInfoList = calcTabInfoList(regionCode);
        StringBuilder resolvedAddressBuffer = new StringBuilder();
        for (int i = 0; i < tabInfoList.size(); i++) {
            resolvedAddressBuffer.append(tabInfoList.get(i).getRegionName());
            if (i != tabInfoList.size() - 1) {
                resolvedAddressBuffer.append(" ");
            }
        }

        if (regionViewModel != null) {
            regionViewModel.postRegionData(regionCode, resolvedAddressBuffer.toString());
        }

        RegionTabsSource regionTabsSource = new RegionTabsSource();
        regionTabsSource.setRegionTabs(tabInfoList);
        regionTabsSource.setSelectTabIndex(tabInfoList.size() - 1);
        this.regionTabsSource.postValue(regionTabsSource);
        RegionTabsSource.RegionTab tabInfo = tabInfoList.get(tabInfoList.size() - 1);
        List<RegionItemBean> regionItemList = RegionRepository.getInstance().getRegionItemList(tabInfo.getParentRegionCode());
        this.regionItemList.postValue(regionItemList);
    }

    /**
     * Collects every prefix that ends before a slash ("/a/b" gives "/" and "/a") and asks the
     * repository to load the ones not cached. The full code itself is not loaded, since only its
     * parent's children are shown. If loading fails, nothing is published.
     */
    public void mapRegionCodeToState(final String regionCode) {
        int startPos = 0;
        int delimPos = 0;
        List<String> toQueryRegions = new ArrayList<>();
        while ((delimPos = regionCode.indexOf("/", startPos)) != -1) {
            // A slash at index 0 would give an empty prefix, so the first prefix is taken as the
            // slash itself.
            String curRegionCode = regionCode.substring(0, delimPos == 0 ? (delimPos + 1) : delimPos);
            if (RegionRepository.getInstance().isNotCached(curRegionCode)) {
                toQueryRegions.add(curRegionCode);
            }
            startPos = delimPos + 1;
        }
        RegionRepository.getInstance().loadRegionInfo(toQueryRegions, new DataLoadCallback<Boolean, AppException>() {
            @Override
            public void onDataLoaded(final Boolean regionLoaded) {
                setStateByRegionCode(regionCode);
            }

            @Override
            public void onDataNotAvailable(final AppException e) {
                // do nothing
            }
        });
    }

    /**
     * Changes the existing RegionTabsSource in place and sets it again so observers redraw.
     * Because it uses setValue, this must run on the main thread, as it does from a tab click.
     */
    public void setSelectTabIndex(int index) {
        RegionTabsSource regionTabsSource = this.regionTabsSource.getValue();
        if (regionTabsSource != null) {
            regionTabsSource.setSelectTabIndex(index);
        }
        RegionTabsSource.RegionTab regionTab = regionTabsSource.getRegionTabs().get(index);
        List<RegionItemBean> regionItemList = RegionRepository.getInstance().getRegionItemList(regionTab.getParentRegionCode());
        this.regionTabsSource.setValue(regionTabsSource);
        this.regionItemList.setValue(regionItemList);
    }

    /**
     * Returns whether the pick is final. A leaf publishes its path at once. Any other region
     * returns false straight away; once its children are loaded, it shows the tabs for its path
     * plus a trailing placeholder tab whose parent is the clicked region, so the list shows that
     * region's children.
     */
    public boolean clickRegionItem(RegionItemBean regionItemBean) {
        String regionCode = regionItemBean.getAreaPath();
        if (regionItemBean.getIsLeaf() != 0) {
            // reset level to the leaf node
            setStateByRegionCode(regionCode);
            return true;
        }

        List<String> toQueryRegions = new ArrayList<>();
        toQueryRegions.add(regionCode);
        RegionRepository.getInstance().loadRegionInfo(toQueryRegions, new DataLoadCallback<Boolean, AppException>() {
            @Override
            public void onDataLoaded(Boolean regionLoaded) {
                List<RegionTabsSource.RegionTab> tabInfoList = calcTabInfoList(regionCode);
                // The placeholder uses the root code so that getRegionName returns the
                // select-region label.
                tabInfoList.add(new RegionTabsSource.RegionTab(RegionViewModel.RootRegionCode, regionCode,
                        getRegionName(RegionViewModel.RootRegionCode, RegionViewModel.RootRegionCode)));
                RegionTabsSource regionTabsSource = new RegionTabsSource();
                regionTabsSource.setRegionTabs(tabInfoList);
                regionTabsSource.setSelectTabIndex(tabInfoList.size() - 1);
                AddressChooserViewModel.this.regionTabsSource.postValue(regionTabsSource);

                List<RegionItemBean> regionItemList = RegionRepository.getInstance().getRegionItemList(regionCode);
                AddressChooserViewModel.this.regionItemList.postValue(regionItemList);
            }

            @Override
            public void onDataNotAvailable(AppException e) {
                // do nothing
            }
        });
        return false;
    }
}
