/*
 * Shows the shopping cart as a list backed by a CartItemListViewModel shared at activity scope.
 * The cart is reloaded on every resume and on swipe-to-refresh. An observer of the view model's
 * checkable item list redraws the adapter, the empty message, the select-all box, the checkout
 * button and the checked total. Tapping a row opens the model viewer, first downloading the item's
 * view file into the cart cache directory unless a file of that name is already there. The
 * settings button opens print settings, and checkout saves the selection before starting
 * CheckoutActivity with the returned key. Callback work that touches the UI is guarded against a
 * detached activity or a destroyed view.
 */
package com.valvatec.model.viewer.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.data.CartRepository;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.ModelInfoBean;
import com.valvatec.model.viewer.databinding.FragmentCartBinding;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.checkout.CheckoutActivity;
import com.valvatec.model.viewer.ui.modelview.ModelViewActivity;
import com.valvatec.model.viewer.ui.printsetting.PrintSettingActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class CartFragment extends Fragment {

  /**
   * Obtained from the host activity's ViewModelProvider, so fragments of the same activity share
   * one instance and its cart state.
   */
  private CartItemListViewModel cartItemListViewModel;
  /**
   * Set in onCreateView and cleared in onDestroyView, so callbacks that finish late must check it
   * for null.
   */
  private FragmentCartBinding binding;

  @Override
  public void onResume() {
    super.onResume();

    // These window calls run only on API 23 and up; on older versions the status bar is left as it
    // is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Color status bar
      requireActivity().getWindow()
          .setStatusBarColor(MainApplication.getColorPrimary(requireContext()));
      // Without this flag, the color set through setStatusBarColor is not drawn.
      requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears any earlier system UI flags, such as
      // fullscreen or a light status bar.
      requireActivity().getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    // Loaded data reaches the screen through the observed list, so success needs no work here and
    // only a failure is reported.
    cartItemListViewModel.loadCartItemList(true, new DataLoadCallback<Boolean, AppException>() {

      @Override
      public void onDataLoaded(Boolean aBoolean) {

      }

      @Override
      public void onDataNotAvailable(AppException e) {
        // The callback may run off the main thread, and a Toast must be shown on the UI thread,
        // while the user is still on this screen.
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
          }
        });
      }

    });
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentCartBinding.inflate(inflater, container, false);

    cartItemListViewModel = new ViewModelProvider(requireActivity()).get(CartItemListViewModel.class);

    binding.cartItemListSwiper.setColorSchemeColors(MainApplication.getColorSecondary(requireContext()));
    // The distance, in pixels, that a pull must cover before onRefresh fires.
    binding.cartItemListSwiper.setDistanceToTriggerSync(600);

    final CartFragment cartFragment = this;
    binding.cartItemListSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Both callbacks below turn the spinner off again, so it stops on success and on failure
        // alike.
        binding.cartItemListSwiper.setRefreshing(true);
        cartItemListViewModel.loadCartItemList(true, new DataLoadCallback<Boolean, AppException>() {

          @Override
          public void onDataLoaded(Boolean aBoolean) {
            // getActivity is null once the fragment is detached, and then nothing is shown.
            Activity activity = getActivity();
            if (activity == null) {
              return;
            }
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // binding becomes null after onDestroyView, when the load may still finish.
                if (binding != null) {
                  binding.cartItemListSwiper.setRefreshing(false);
                }
              }
            });
          }

          @Override
          public void onDataNotAvailable(AppException e) {
            Activity activity = getActivity();
            if (activity == null) {
              return;
            }
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // binding becomes null after onDestroyView, when the load may still finish.
                if (binding != null) {
                  binding.cartItemListSwiper.setRefreshing(false);
                }
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
              }
            });
          }

        });
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    binding.cartItemList.setLayoutManager(layoutManager);
    // The first listener handles taps on a whole row; the second handles each row's print-setting
    // button.
    CartItemListAdapter cartItemAdapter = new CartItemListAdapter(cartItemListViewModel,
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The adapter stores the cart item id as a Long tag on the row, and it is unboxed
            // here.
            long cartItemId = (long) view.getTag();
            // If the item is no longer in the repository's cache, the tap does nothing.
            CartItemBean cartItemBean = CartRepository.getInstance().findCartItemFromCache(cartItemId);
            if (cartItemBean == null)
              return;

            // Work for loading remote model view file
            final ModelInfoBean modelInfoBean = new ModelInfoBean();
            modelInfoBean.setFileName(cartItemBean.getFileName());
            String remoteFileName = cartItemBean.getViewFileName();
            // Without a remote view file name there is nothing to show, so the tap is ignored.
            if (TextUtils.isEmpty(remoteFileName))
              return;

            // Keeps only the text after the last separator, and with no separator lastIndexOf
            // gives -1, so the whole name is kept. Example: where the separator is '/',
            // "a/b/part.stl" becomes "part.stl".
            String downloadFileName = remoteFileName
                .substring(remoteFileName.lastIndexOf(File.separatorChar) + 1);
            // Local files are keyed by base name alone, so two remote paths that end in the same
            // name map to one cached file.
            File downloadFile = new File(MainApplication.getCartCacheDir(), downloadFileName);

            modelInfoBean.setLocalViewFileName(downloadFile.getAbsolutePath());

            // A file already in the cache opens the viewer at once, without downloading.
            if (downloadFile.exists()) {
              Intent intent = new Intent(requireContext(), ModelViewActivity.class);
              intent.putExtra(IntentParam.VIEW_MODE, 1);
              intent.putExtra(IntentParam.MODEL_INFO, modelInfoBean);
              startActivity(intent);
              return;
            }

            // The cache directory has to exist before the download writes into it.
            MainApplication.createCartCacheDir();

            cartItemListViewModel.downloadViewFile(cartItemBean.getViewFileName(), downloadFile,
                new TaskExecCallback<Boolean, AppException>() {

                  @Override
                  public void onSuccess(Boolean aBoolean) {
                    Activity activity = getActivity();
                    if (activity == null) {
                      return;
                    }
                    // The captured activity is used because the fragment may have been detached
                    // while the download ran.
                    Intent intent = new Intent(activity, ModelViewActivity.class);
                    intent.putExtra(IntentParam.VIEW_MODE, 1);
                    intent.putExtra(IntentParam.MODEL_INFO, modelInfoBean);
                    activity.startActivity(intent);
                  }

                  @Override
                  public void onFailed(AppException e) {
                    // A partly written file would be taken for the cached copy on the next tap.
                    downloadFile.delete();
                    Activity activity = getActivity();
                    if (activity == null) {
                      return;
                    }
                    activity.runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                      }
                    });
                  }

                });

          }
        }, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(requireContext(), PrintSettingActivity.class);
        long cartItemId = (long) view.getTag();
        intent.putExtra(IntentParam.CART_ITEM_ID, cartItemId);
        startActivity(intent);
      }
    });

    binding.cartItemList.setAdapter(cartItemAdapter);

    // Default disable bottom checkout and total amount
    binding.toolbar.setVisibility(View.GONE);

    // Bound to the view's lifecycle, so the observer is removed when the view is destroyed and
    // never reaches the cleared binding.
    cartItemListViewModel.getCheckableCartItemList()
        .observe(getViewLifecycleOwner(), new Observer<List<CartItemListViewModel.CheckableCartItemBean>>() {
          @Override
          public void onChanged(List<CartItemListViewModel.CheckableCartItemBean> checkableCartItemBeans) {
            // Refresh recycler view data
            cartItemAdapter.setItemList(checkableCartItemBeans);
            // The whole list is replaced, so every row is rebound.
            cartItemAdapter.notifyDataSetChanged();

            // A null list is handled the same as an empty one.
            if ((checkableCartItemBeans == null) || (checkableCartItemBeans.size() == 0)) {
              binding.toolbar.setVisibility(View.GONE);
              binding.cartEmptyMessage.setVisibility(View.VISIBLE);
            } else {
              binding.toolbar.setVisibility(View.VISIBLE);
              binding.cartEmptyMessage.setVisibility(View.GONE);
            }

            // Update background of checkout button
            if (cartItemListViewModel.isSelectEmpty()) {
              binding.cartCheckoutBtn
                  .setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_disable_btn));
            } else {
              binding.cartCheckoutBtn
                  .setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.background_primary_btn));
            }
            binding.cartCheckAll.setChecked(cartItemListViewModel.isAllChecked());
            // Locale.US keeps a dot as the decimal mark, so a cost of 12.5 shows as "¥ 12.50".
            binding.cartTotalMoney.setText(String.format(Locale.US, "¥ %.2f", cartItemListViewModel.calcCheckedCost()));
          }
        });

    binding.cartCheckAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The box's drawn state comes from isAllChecked each time the observer runs.
        cartItemListViewModel.switchAllCheck();
      }
    });

    binding.cartCheckoutBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With nothing selected, the tap does nothing, matching the disabled-looking background.
        if (cartItemListViewModel.isSelectEmpty())
          return;
        // Save selected item list
        cartItemListViewModel
            .setCheckableCartItemList(new TaskExecCallback<String, AppException>() {

              @Override
              public void onSuccess(String checkoutIdKey) {
                Intent intent = new Intent(requireContext(), CheckoutActivity.class);
                intent.putExtra(IntentParam.CHECKOUT_KEY_ID, checkoutIdKey);
                startActivity(intent);
              }

              @Override
              public void onFailed(AppException e) {

              }

            });
      }
    });

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Callbacks that complete after this point check binding for null before touching any view.
    binding = null;
  }

}
