/*
 * Holds one address bean for the add or edit form and serves as the RegionViewModel that a region
 * chooser reads and writes. The constructor stores the bean it is given rather than a copy, so
 * form bindings and region updates change the same object. regionName mirrors the bean's region
 * name for observers, and the nested factory passes the bean into the constructor.
 */
package com.valvatec.model.viewer.ui.user.address;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.common.RegionViewModel;
import com.valvatec.model.viewer.data.bean.UserAddressBean;

public class UserAddressEntryViewModel extends ViewModel implements RegionViewModel {
    private final UserAddressBean userAddress;

    private final MutableLiveData<String> regionName;

    public UserAddressEntryViewModel(UserAddressBean userAddressBean) {

        regionName = new MutableLiveData<>();

        this.userAddress = userAddressBean;

        // setValue needs the main thread; the constructor runs there, since the fragments create
        // this model in onCreateView.
        regionName.setValue(this.userAddress.getRegionName());


    }

    public LiveData<String> getRegionName() {
        return regionName;
    }

    public UserAddressBean getUserAddress() {
        return userAddress;
    }

    @Override
    public String getRegionCode() {
        return userAddress.getRegionCode();
    }

    /**
     * regionCode must be non-null. The root code clears the name whatever is passed, so
     * (RootRegionCode, "X") stores "". postValue lets any thread call this; observers get the
     * value later on the main thread, and only the last of several quick posts.
     */
    @Override
    public void postRegionData(String regionCode, String regionName) {

        userAddress.setRegionCode(regionCode);

        if (regionCode.equals(RootRegionCode)) {
            userAddress.setRegionName("");

        } else {
            userAddress.setRegionName(regionName);

        }

        this.regionName.postValue(userAddress.getRegionName());
    }

    /**
     * ViewModel提供者工厂，创建有参数的ViewModel
     */
    public static class ViewModelFactory implements ViewModelProvider.Factory {
        private final UserAddressBean userAddressBean;

        public ViewModelFactory(UserAddressBean userAddressBean) {
            this.userAddressBean = userAddressBean;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Any requested class that this model can be assigned to gets a new model wrapping the
            // factory's bean; any other class throws.
            if (modelClass.isAssignableFrom(UserAddressEntryViewModel.class)) {
                return (T) new UserAddressEntryViewModel(userAddressBean);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }
}
