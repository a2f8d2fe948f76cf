/*
 * One page of the material picker: lists the materials of one catalog and, when a row is tapped,
 * returns its id to the host activity with RESULT_OK and finishes that activity. The catalog id
 * travels in the arguments bundle set by newInstance. onCreate reads it before onCreateView uses
 * it to fetch the list from MaterialRepository.
 */
package com.valvatec.model.viewer.ui.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.databinding.FragmentMaterialListBinding;

/**
 *  物料列表页
 */
public class MaterialListFragment extends Fragment {

    private static final String MAT_CAT_ID_PARAM = "MAT_CAT_ID_PARAM";

    // 物料分类 Id
    private long matCatId;

    private FragmentMaterialListBinding binding;

    /**
     *  创建物料列表实例
     * @return 物料列表实例
     */
    public static MaterialListFragment newInstance(long matCatId) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        // Kept in arguments because the fragment manager recreates fragments through the no-arg
        // constructor and restores only the arguments.
        args.putLong(MAT_CAT_ID_PARAM, matCatId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, matCatId stays 0 and the repository is queried with 0.
            matCatId = getArguments().getLong(MAT_CAT_ID_PARAM);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMaterialListBinding.inflate(inflater, container, false);
        // RecyclerView 初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.materialItemList.setLayoutManager(layoutManager);
        MaterialListAdapter adapter = new MaterialListAdapter(MaterialRepository.getInstance().getMaterialListByMatCatId(matCatId), new View.OnClickListener() {
            // 点击列表数据关闭活动返回数据
            @Override
            public void onClick(View v) {
                Intent returnData = new Intent();
                // The tag is the material id Long set by MaterialListAdapter; any other tag type
                // would throw ClassCastException here.
                returnData.putExtra(IntentParam.MATERIAL_ID, (long)v.getTag());

                // The result goes to whoever started MaterialActivity for a result, under the same
                // MATERIAL_ID key used as input.
                requireActivity().setResult(Activity.RESULT_OK, returnData);
                // finish closes the whole picker activity, not just this page.
                requireActivity().finish();
            }
        });
        binding.materialItemList.setAdapter(adapter);

        return binding.getRoot();
    }
}
