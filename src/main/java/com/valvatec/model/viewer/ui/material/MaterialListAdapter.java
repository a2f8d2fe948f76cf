/*
 * RecyclerView adapter that shows each material as an item_material row. A row has a
 * Picasso-loaded picture, the name with its alias in full-width parentheses, and the density and
 * three prices at two decimals. Every row is tagged with its material id and shares one click
 * listener, which reads the tag to tell which material was tapped. The list passed in is used
 * directly for both binding and counting.
 */
package com.valvatec.model.viewer.ui.material;

import com.valvatec.model.viewer.constant.SystemConstant;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.MaterialBean;

import java.util.List;
import java.util.Locale;

/**
 *  物料列表项适配器
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ViewHolder> {

    // 物料列表
    private final List<MaterialBean> materialList;
    // 点击回调
    private final View.OnClickListener onClickListener;

    /**
     * The listener receives the clicked row view, whose tag is the material id set in
     * onBindViewHolder.
     */
    public MaterialListAdapter(@NonNull List<MaterialBean> materialList, @NonNull View.OnClickListener onClickListener) {
        this.materialList = materialList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MaterialListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_material, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialListAdapter.ViewHolder holder, int position) {
        MaterialBean material = materialList.get(position);

        // 物料图片
        ImageView materialPic = holder.itemView.findViewById(R.id.item_material_pic);
        // The image path is relative to the server base: base S and path p/a.png give S/p/a.png.
        String materialImgSrc = String.format("%s/%s", SystemConstant.SERVER_URI, material.getMatImgSrc());
        // Picasso loads asynchronously and cancels any earlier request into the same ImageView, so
        // a recycled row does not show the previous item's picture.
        Picasso.get().load(materialImgSrc).into(materialPic);

        // 名称
        TextView materialName = holder.itemView.findViewById(R.id.item_material_name);
        materialName.setText(String.format("%s（%s）", material.getMatName(), material.getMatAlias()));

        // 密度
        TextView materialDensity = holder.itemView.findViewById(R.id.item_material_density);
        // The fixed locale pins the decimal separator to a dot: a density of 7.856 shows as
        // "7.86g/cm³".
        materialDensity.setText(String.format(Locale.CHINA, "%.2fg/cm³", material.getMatDensity()));

        // 单价
        TextView materialUnitPrice = holder.itemView.findViewById(R.id.item_material_unit_price);
        materialUnitPrice.setText(String.format(Locale.CHINA, "¥ %.2f/g", material.getMatPrice()));

        // 起始价格
        TextView materialBasePrice = holder.itemView.findViewById(R.id.item_material_base_price);
        materialBasePrice.setText(String.format(Locale.CHINA, "¥ %.2f/件", material.getMatItemBasePrice()));

        // 最低价格
        TextView materialBatFloorPrice = holder.itemView.findViewById(R.id.item_material_bat_floor_price);
        materialBatFloorPrice.setText(String.format(Locale.CHINA, "¥ %.2f/组", material.getMatBatFloorPrice()));

        // 设置关联数据
        holder.itemView.setTag(material.getMatId());
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return materialList != null ? materialList.size() : 0;
    }

    /**
     * Keeps no child view references, so onBindViewHolder looks each child up with findViewById on
     * every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        // 列表项持有者
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
