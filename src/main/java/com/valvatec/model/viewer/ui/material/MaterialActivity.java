/*
 * Material picker that shows one tab per material catalog over a ViewPager2, each page being a
 * MaterialListFragment for that catalog. Tab titles come from the repository's catalog list by
 * position, the same list the pager adapter uses, so tabs and pages line up. If the starting
 * intent carries a nonzero catalog id, the pager opens on that catalog's tab.
 */
package com.valvatec.model.viewer.ui.material;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.bean.MatCatalogBean;
import com.valvatec.model.viewer.databinding.ActivityMaterialBinding;

/**
 *  物料选择活动页
 */
public class MaterialActivity extends AppCompatActivity {

    private ActivityMaterialBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long selectedMatId = 0L;
        long selectedMatCatId = 0L;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedMatId = bundle.getLong(IntentParam.MATERIAL_ID);
            selectedMatCatId = bundle.getLong(IntentParam.MATERIAL_CATALOG_ID);
        }

        binding = ActivityMaterialBinding.inflate(getLayoutInflater());
        binding.materialViewPage.setAdapter(new MaterialViewPagerAdapter(this));
        new TabLayoutMediator(binding.materialTabLayout, binding.materialViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The position indexes the catalog list that MaterialViewPagerAdapter also reads.
                // A catalog named A with abbreviation B gets the title "A(B)".
                MatCatalogBean matCatalog = MaterialRepository.getInstance().getMatCatalogList().get(position);
                tab.setText(String.format("%s(%s)", matCatalog.getMatCatName(), matCatalog.getMatCatNameAbbr()));
            }
        }).attach();

        // getLong gives 0 when the extra is absent, so 0 means no catalog was preselected.
        if (selectedMatCatId != 0) {
            int index = MaterialRepository.getInstance().findMaterialCatalogIndexById(selectedMatCatId);
            // -1 means the id matched no catalog, and the pager stays on the first tab.
            if (index != -1) {
                binding.materialViewPage.setCurrentItem(index);
            }
        }

        setContentView(binding.getRoot());
    }
}
