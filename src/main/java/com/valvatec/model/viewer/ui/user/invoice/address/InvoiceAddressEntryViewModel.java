/*
 * Holds one invoice address during entry or editing and exposes its region name as LiveData for
 * the region field. It implements RegionViewModel so the region chooser can read the current
 * region code. The chooser also writes a new code and name back into the same address object,
 * which then republishes the name.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.RegionViewModel;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;

/**
 * 用户收货地址业务逻辑类
 */
public class InvoiceAddressEntryViewModel extends ViewModel implements RegionViewModel {

    private final InvoiceAddressBean invoiceAddress;
    private final MutableLiveData<String> regionName = new MutableLiveData<>();

    public InvoiceAddressEntryViewModel(InvoiceAddressBean invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
        // setValue is used because the provider builds this view model on the main thread inside
        // the fragment's onCreateView.
        regionName.setValue(invoiceAddress.getRegionName());
    }

    public LiveData<String> getRegionName() {
        return regionName;
    }

    public InvoiceAddressBean getInvoiceAddress() {
        return invoiceAddress;
    }

    @Override
    public String getRegionCode() {
        return invoiceAddress.getRegionCode();
    }

    @Override
    public void postRegionData(String regionCode, String regionName) {
        invoiceAddress.setRegionCode(regionCode);
        if (regionCode.equals(RootRegionCode)) {
            invoiceAddress.setRegionName("");
        } else {
            invoiceAddress.setRegionName(regionName);
        }
        this.regionName.postValue(invoiceAddress.getRegionName());
    }

    public static class ViewModelFactory implements ViewModelProvider.Factory {

        private final InvoiceAddressBean invoiceAddressBean;

        public ViewModelFactory(InvoiceAddressBean invoiceAddressBean) {
            this.invoiceAddressBean = invoiceAddressBean;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Only this class or its supertypes are accepted, and every instance it builds wraps
            // the same bean passed to the factory.
            if (modelClass.isAssignableFrom(InvoiceAddressEntryViewModel.class)) {
                //noinspection unchecked
                return (T) new InvoiceAddressEntryViewModel(invoiceAddressBean);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
