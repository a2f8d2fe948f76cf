/*
 * Shows the current print setting in a sheet: the material's catalog, name and image, and one
 * control per post-process. It opens on the repository's cached setting. Every change the user
 * makes, whether a new material through switchMaterial or a post-process value, is written back to
 * that cache at once. The owner supplies the close, material-edit and confirm listeners, and marks
 * the busy state around its confirm work with showProgressBar and hideProgressBar. The static
 * helpers need no instance of the view.
 */
package com.valvatec.model.viewer.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.constant.SystemConstant;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.bean.MatCatalogBean;
import com.valvatec.model.viewer.data.bean.MaterialBean;
import com.valvatec.model.viewer.data.bean.MaterialSettingBean;
import com.valvatec.model.viewer.data.bean.PostProcBean;
import com.valvatec.model.viewer.data.bean.PostProcValueBean;
import com.valvatec.model.viewer.databinding.ItemPostProcessCurrentBinding;
import com.valvatec.model.viewer.databinding.ItemPostProcessDropListBinding;
import com.valvatec.model.viewer.databinding.ViewPrintSettingBinding;

import java.util.List;

/**
 * 打印设置：材料及其后处理。The setting made here is the repository's cached setting, which the
 * sheet opens on the next time. initView must be called after construction.
 */
public class PrintSettingView extends LinearLayout {

    /**
     * Null until initView runs, and the other instance methods dereference it.
     */
    private ViewPrintSettingBinding binding;
    /**
     * The setting on screen. The row controls change its post-process values in place, and then it
     * is cached again.
     */
    private MaterialSettingBean materialSetting;

    public PrintSettingView(@NonNull Context context) {
        super(context);
    }

    public void initView(DisplayMetrics dm, String confirmText, OnClickListener cancelListener,
                         OnClickListener editListener, OnClickListener confirmListener) {
        binding = ViewPrintSettingBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Half the screen height; for example, a display 1920 px tall gives a 960 px minimum.
        binding.getRoot().setMinimumHeight((int) (dm.heightPixels * 0.5));
        binding.printSettingViewCloseBtn.setOnClickListener(cancelListener);
        binding.printSettingViewMaterialContainer.setOnClickListener(editListener);
        binding.printSettingViewConfirmBtn.setText(confirmText);
        binding.printSettingViewConfirmBtn.setOnClickListener(confirmListener);
        showSetting(MaterialRepository.getInstance().getCachedMaterialSetting());
    }

    /**
     * 切换材料：后处理回到该材料的默认值
     */
    public void switchMaterial(long matId) {
        // An id with no setting leaves both the cache and the shown setting unchanged.
        MaterialSettingBean setting = MaterialRepository.getInstance().getMaterialSettingById(matId);
        if (setting != null) {
            // Cached before it is shown, so the sheet reopens on this material.
            MaterialRepository.getInstance().setCachedMaterialSetting(setting);
            showSetting(setting);
        }
    }

    public void showProgressBar() {
        binding.printSettingViewProgressBar.setVisibility(View.VISIBLE);
        // Disabled along with the background swap, so a second confirm cannot start while the work
        // runs; hideProgressBar undoes both.
        binding.printSettingViewConfirmBtn.setEnabled(false);
        binding.printSettingViewConfirmBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_disable_btn));
    }

    public void hideProgressBar() {
        binding.printSettingViewProgressBar.setVisibility(View.GONE);
        binding.printSettingViewConfirmBtn.setEnabled(true);
        binding.printSettingViewConfirmBtn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_primary_btn));
    }

    private void showSetting(MaterialSettingBean setting) {
        materialSetting = setting;
        if (setting == null) {
            return;
        }
        MaterialBean material = MaterialRepository.getInstance().findMaterialById(setting.getMatId());
        // A missing catalog shows an empty name, but the material is dereferenced below without a
        // check, so the setting's material must be known to the repository.
        MatCatalogBean catalog = MaterialRepository.getInstance().findMaterialCatalogById(setting.getMatCatId());
        // The picker reads the current material from the edit button's tag.
        binding.printSettingViewMaterialContainer.setTag(material);
        binding.printSettingViewMaterialCatalog.setText(catalog == null ? "" : catalog.getMatCatName());
        // A name N with alias A shows as N（A）, with full-width brackets.
        binding.printSettingViewMaterial.setText(String.format("%s（%s）", material.getMatName(), material.getMatAlias()));
        loadMaterialImage(binding.printSettingViewMaterialImage, material);
        // The callback caches the whole setting again after each control change, since the
        // controls edit the setting's own value objects.
        showPostProcesses(binding.printSettingViewDynamicContainer, setting.getPostProcList(),
                () -> MaterialRepository.getInstance().setCachedMaterialSetting(materialSetting));
    }

    public static void loadMaterialImage(ImageView imageView, MaterialBean material) {
        // The image path is appended to the server URI with a slash between them.
        Picasso.get().load(String.format("%s/%s", SystemConstant.SERVER_URI, material.getMatImgSrc())).into(imageView);
    }

    /**
     * One row for each post-process: an option from a drop list, or a switch. A change is written
     * into its value and then reported.
     */
    public static void showPostProcesses(LinearLayout container, List<PostProcValueBean> values, Runnable onChange) {
        // Cleared first, so calling again with another setting replaces the rows rather than
        // adding to them.
        container.removeAllViews();
        if (values == null) {
            return;
        }
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (PostProcValueBean value : values) {
            PostProcBean postProc = MaterialRepository.getInstance().findPostProcById(value.getPprID());
            // A value whose post-process the repository doesn't know gets no row.
            if (postProc == null) {
                continue;
            }
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.item_post_process_row, container, false);
            ((TextView) row.findViewById(R.id.post_process_name)).setText(postProc.getPprName());
            if (postProc.getPprType() == PostProcBean.SwitchType) {
                SwitchCompat switchView = new SwitchCompat(context);
                // Any nonzero value shows as on, and a change stores exactly 1 or 0.
                switchView.setChecked(value.getPprValue() != 0);
                switchView.setOnCheckedChangeListener((button, checked) -> {
                    value.setPprValue(checked ? 1 : 0);
                    onChange.run();
                });
                row.addView(switchView);
            } else {
                List<PostProcBean.OptionValue> options = postProc.parseOptions();
                if (options == null) {
                    // Without parsed options, no row is added for this post-process.
                    continue;
                }
                Spinner spinner = new Spinner(context);
                spinner.setAdapter(new OptionAdapter(options));
                // Preselects the option whose value equals the stored one. If several match, the
                // last one wins; if none does, the spinner stays on its first item.
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getValue() == value.getPprValue()) {
                        spinner.setSelection(i);
                    }
                }
                // This is set after the preselection, but a Spinner also reports its selection
                // once it is laid out, so this runs and caches even without a user choice. Where
                // no option matched, the stored value then becomes the first option's value.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        value.setPprValue(options.get(position).getValue());
                        onChange.run();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                row.addView(spinner);
            }
            container.addView(row);
        }
    }

    /**
     * Serves the parsed options to a Spinner, with one layout for the closed spinner and another
     * for its drop list.
     */
    private static class OptionAdapter extends BaseAdapter {
        private final List<PostProcBean.OptionValue> options;

        OptionAdapter(List<PostProcBean.OptionValue> options) {
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The option's value doubles as its item id.
            return options.get(position).getValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemPostProcessCurrentBinding item = ItemPostProcessCurrentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            item.getRoot().setText(options.get(position).getName());
            return item.getRoot();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ItemPostProcessDropListBinding item = ItemPostProcessDropListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            item.getRoot().setText(options.get(position).getName());
            return item.getRoot();
        }
    }
}
