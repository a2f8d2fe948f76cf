package com.valvatec.model.viewer.ui.material;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.bean.MatCatalogBean;

import java.util.List;

/**
 *  物料分类布局适配器
 */
public class MaterialViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Constructs FragmentStateAdapter where Fragments are managed by the
     * given FragmentActivity. This means that whenever the
     * {@link FragmentActivity#getSupportFragmentManager()} is available, it
     * will be used to automatically save and restore Fragment state. However,
     * keep in mind that if you try to use a Fragment-based state saving
     * solution, such as a standard {@link FragmentTransaction}, while you
     * add, modify, or delete Fragments, your data will be removed and
     * property restored only when the {@link FragmentManager} attempts to
     * restore Fragments from its state.
     *
     * @param fragmentActivity FragmentActivity for the host Activity
     */
    public MaterialViewPagerAdapter(FragmentActivity fragmentActivity) {
        // Fragments are kept by the activity's fragment manager; MaterialActivity uses this
        // constructor.
        super(fragmentActivity);
    }

    /**
     * Constructs FragmentStateAdapter where new Fragments will be added by the
     * given Fragment. This means that whenever the
     * {@link Fragment#getChildFragmentManager()} is available, it will be used
     * to automatically save and restore Fragment state. However, keep in mind
     * that if you try to use a Fragment-based state saving
     * solution, such as a standard {@link FragmentTransaction}, while you
     * add, modify, or delete Fragments, your data will be removed and
     * property restored only when the {@link FragmentManager} attempts to
     * restore Fragments from its state.
     *
     * @param fragment Fragment managing the collection of Fragments in this
     *                 adapter. This might also be a DialogFragment in which case, dismissing or
     *                 cancelling the DialogFragment might dismiss the dialog
     */
    public MaterialViewPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position is an index into the repository's catalog list; this must match the tab
        // titles in MaterialActivity.
        MatCatalogBean matCatalog = MaterialRepository.getInstance().getMatCatalogList().get(position);
        return MaterialListFragment.newInstance(matCatalog.getMatCatId());
    }

    @Override
    public int getItemCount() {
        // Read fresh on each call; if the list is null there are no pages and no tabs.
        List<MatCatalogBean> matCatalogList = MaterialRepository.getInstance().getMatCatalogList();
        return matCatalogList != null ? matCatalogList.size() : 0;
    }
}
