/*
 * Binds each checkable cart item to an item_cart row with its file name, check box and Picasso
 * thumbnail from the server. The row also shows material and catalog names looked up in
 * MaterialRepository, the model size, post-processing text, a price and an amount stepper. Check,
 * count and delete actions go straight to the view model. The row tap and the settings button use
 * listeners from the fragment, which find their item through the cart item id stored in the view's
 * tag. setItemList replaces the list wholesale, and the caller must notify the adapter afterwards.
 */
package com.valvatec.model.viewer.ui.cart;

import com.valvatec.model.viewer.constant.SystemConstant;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.MatCatalogBean;
import com.valvatec.model.viewer.data.bean.MaterialBean;
import com.valvatec.model.viewer.ui.widget.AmountView;

import java.util.List;
import java.util.Locale;

public class CartItemListAdapter extends RecyclerView.Adapter<CartItemListAdapter.ViewHolder> {

  /**
   * Stored as given, with no copy; it is null until the first setItemList, and getItemCount
   * reports 0 until then.
   */
  private List<CartItemListViewModel.CheckableCartItemBean> itemList;
  private final CartItemListViewModel cartItemListViewModel;
  private final View.OnClickListener onClickListener;
  private final View.OnClickListener onParamSettingClickListener;

  public CartItemListAdapter(CartItemListViewModel cartItemListViewModel, View.OnClickListener onClickListener,
      View.OnClickListener onParamSettingClickListener) {
    this.cartItemListViewModel = cartItemListViewModel;
    this.onClickListener = onClickListener;
    this.onParamSettingClickListener = onParamSettingClickListener;
  }

  public void setItemList(List<CartItemListViewModel.CheckableCartItemBean> list) {
    this.itemList = list;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_cart, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Every listener below captures this position's cartItem and is set again on each bind, so a
    // recycled row never acts on its former item.
    final CartItemListViewModel.CheckableCartItemBean checkableCartItem = itemList.get(position);
    final CartItemBean cartItem = checkableCartItem.cartItem;

    final MatCatalogBean matCatalogBean = MaterialRepository.getInstance()
        .findMaterialCatalogById(cartItem.getMatCatId());
    final MaterialBean materialBean = MaterialRepository.getInstance()
        .findMaterialById(cartItem.getMatId());

    TextView fileNameView = holder.itemView.findViewById(R.id.cart_item_file_name);
    fileNameView.setText(cartItem.getFileName());

    CheckBox itemCheck = holder.itemView.findViewById(R.id.cart_item_checkbox);
    itemCheck.setChecked(checkableCartItem.isChecked);
    itemCheck.setTag(cartItem.getCartItemId());
    itemCheck.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the id is passed; the box's drawn state is set from isChecked on each bind.
        cartItemListViewModel.switchItemChecked(cartItem.getCartItemId());
      }
    });

    ImageView itemPic = holder.itemView.findViewById(R.id.cart_item_pic);
    // The image URL is SERVER_URI directly followed by the file name, with no separator added
    // between them.
    Picasso.get()
        .load(String.format(Locale.US, "%s%s", SystemConstant.SERVER_URI, cartItem.getImageFileName()))
        .into(itemPic);

    TextView materialView = holder.itemView.findViewById(R.id.cart_item_material);
    // Without a match the text is cleared, so a recycled row never shows the previous item's
    // material; the same applies to the catalog.
    if (materialBean != null) {
      materialView.setText(String.format(
          "%s（%s）", materialBean.getMatAlias(), materialBean.getMatName()));
    } else {
      materialView.setText("");
    }

    TextView catalogView = holder.itemView.findViewById(R.id.cart_item_catalog);
    if (matCatalogBean != null) {
      catalogView.setText(String.format(
          "%s（%s）", matCatalogBean.getMatCatName(), matCatalogBean.getMatCatNameAbbr()));
    } else {
      catalogView.setText("");
    }

    TextView scaleView = holder.itemView.findViewById(R.id.cart_item_model_scale);
    // Width, depth and height, in that order, each to two decimals; 1.5, 2 and 0.25 show as "1.50
    // x 2.00 x 0.25 cm".
    scaleView.setText(String.format(Locale.US, "%.2f x %.2f x %.2f cm",
        cartItem.getModelWidth(), cartItem.getModelDepth(), cartItem.getModelHeight()));

    TextView postProcView = holder.itemView.findViewById(R.id.cart_item_post_process);
    postProcView.setText(cartItem.getPostProcDesc());

    CartItemBean.PriceSet priceSet = cartItem.calcModelPriceSet();

    TextView priceView = holder.itemView.findViewById(R.id.cart_item_price);
    // The row price is the base cost plus the post-processing cost, so 10.0 and 2.5 show as "¥
    // 12.50"; the item count is not applied here.
    priceView.setText(String.format(Locale.US, "¥ %.2f", (priceSet.nomBaseCost + priceSet.postProcCost)));

    AmountView amountView = holder.itemView.findViewById(R.id.cart_item_amount);
    // The listener is replaced before the count is set, so the change that setCount reports
    // reaches this row's item, where an unchanged count is skipped.
    amountView.setListener(new AmountView.OnAmountChangeListener() {
      @Override
      public void onAmountChange(View view, int count) {
        cartItemListViewModel.setCartItemCount(cartItem.getCartItemId(), count);
      }
    });
    amountView.setCount(cartItem.getItemCount());

    TextView paramSettingView = holder.itemView.findViewById(R.id.cart_item_btn_param_setting);
    paramSettingView.setTag(cartItem.getCartItemId()); // Store cart item id
    paramSettingView.setOnClickListener(this.onParamSettingClickListener);

    TextView deleteView = holder.itemView.findViewById(R.id.cart_item_btn_delete);
    deleteView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        cartItemListViewModel.delCartItem(cartItem.getCartItemId());
      }
    });

    // The fragment's row listener reads this tag back as a long.
    holder.itemView.setTag(cartItem.getCartItemId()); // Store cart item id
    // The row listener is fixed for the adapter's whole life, so when it is null no row gets a
    // click listener.
    if (onClickListener != null) {
      holder.itemView.setOnClickListener(this.onClickListener);
    }
  }

  @Override
  public int getItemCount() {
    return (itemList != null) ? itemList.size() : 0;
  }

  /**
   * Holds only the row view; each child view is looked up by id on every bind.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }
}
