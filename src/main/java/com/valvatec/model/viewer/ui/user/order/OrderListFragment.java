/*
 * Shows the current user's orders for one status filter in a RecyclerView, with pull-to-refresh
 * and paging on scroll. The view model is created with the filter taken from the fragment
 * arguments and owns the order list as LiveData. The fragment starts a full reload when its view
 * is created and when the user swipes, requests the next page when scrolling down near the end,
 * and rebinds the adapter whenever the LiveData changes. The swipe spinner also acts as a busy
 * flag: it is set before each load and cleared in that load's callback, and the scroll handler
 * skips loading while it shows. Row and button clicks either open the order detail or payment
 * screen, or ask for confirmation before cancelling an order or confirming its receipt through the
 * view model.
 */
package com.valvatec.model.viewer.ui.user.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.OrderListResult;
import com.valvatec.model.viewer.data.bean.UserOrderBean;
import com.valvatec.model.viewer.databinding.FragmentOrderListBinding;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.payment.PaymentActivity;
import com.valvatec.model.viewer.ui.user.order.detail.OrderDetailActivity;

import java.util.List;

public class OrderListFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the filter and onCreate reads it back.
     */
    private static final String STATUS_FILTER_PARAM = "STATUS_FILTER_PARAM";
    private FragmentOrderListBinding binding;
    private OrderListViewModel orderListViewModel;
    /**
     * Stays null when the fragment has no arguments; it is passed unchanged to the view model
     * factory.
     */
    private String statusFilter;

    /**
     * Passing the filter through the arguments Bundle rather than a constructor lets it survive
     * when the system re-creates the fragment and restores its arguments.
     */
    public static OrderListFragment newInstance(String statusFilter) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(STATUS_FILTER_PARAM, statusFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so statusFilter is set by the time the factory is
        // built.
        if (getArguments() != null) {
            statusFilter = getArguments().getString(STATUS_FILTER_PARAM);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOrderListBinding.inflate(inflater, container, false);

        // ViewModelProvider scoped to this fragment returns the same instance across configuration
        // changes, so the factory and its filter are used only when the view model is first
        // created.
        OrderListViewModel.ViewModelFactory factory = new OrderListViewModel.ViewModelFactory(statusFilter);
        orderListViewModel = new ViewModelProvider(this, factory).get(OrderListViewModel.class);

        binding.orderListSwiper.setColorSchemeColors(MainApplication.getColorSecondary(requireContext()));
        binding.orderListSwiper.setDistanceToTriggerSync(600);
        // The spinner is turned on here because the reload below starts at once; the load
        // callbacks turn it off.
        binding.orderListSwiper.setRefreshing(true);

        // Shared by the initial load and every swipe refresh. The orders themselves reach the
        // screen through the LiveData observer at the end of this method, so these callbacks only
        // manage the spinner and report errors.
        DataLoadCallback<OrderListResult, AppException> dataLoadCallback = new DataLoadCallback<OrderListResult, AppException>() {
            @Override
            public void onDataLoaded(OrderListResult data) {
                // If the fragment is no longer attached, the result is dropped because there is no
                // activity to post to.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         binding.orderListSwiper.setRefreshing(false);
                     }
                });
            }

            @Override
            public void onDataNotAvailable(AppException exception) {
                // The failure toast and the spinner are handled on the UI thread since the callback
                // may arrive on another thread, and after the user has left the screen.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                         binding.orderListSwiper.setRefreshing(false);
                     }
                });
            }
        };
        // Runs on every onCreateView, including a return from the back stack, so the list is
        // cleared and loaded again from index 0 each time the view is built.
        orderListViewModel.reloadOrderList(dataLoadCallback);

        binding.orderListSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // SwipeRefreshLayout shows its own spinner for a swipe, so only the reload is
                // started here; the same callback clears the spinner.
                orderListViewModel.reloadOrderList(dataLoadCallback);
            }
        });

        // Kept in a local so the scroll listener can ask it for the last visible position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderListRecyclerView.setLayoutManager(layoutManager);

        // The listeners are passed in the order the adapter's constructor expects: row click,
        // payment, cancel order, confirm receipt.
        OrderItemListAdapter adapter = new OrderItemListAdapter(
            new View.OnClickListener() {  // listener for order item
                @Override
                public void onClick(View v) {
                    // The adapter set this tag to the order number of the clicked row.
                    String orderNo = (String) v.getTag();
                    Intent intent = new Intent(requireActivity(), OrderDetailActivity.class);
                    intent.putExtra(IntentParam.ORDER_NO, orderNo);
                    startActivity(intent);
                }
            }, new View.OnClickListener() { // listener for payment button click
                @Override
                public void onClick(View v) {
                    // The payment screen receives only the order number and looks up the rest
                    // itself.
                    String orderNo = (String) v.getTag();
                    Intent intent = new Intent(requireActivity(), PaymentActivity.class);
                    intent.putExtra(IntentParam.ORDER_NO, orderNo);
                    startActivity(intent);
                }
            }, new View.OnClickListener() {  // listener for cancel order
                @Override
                public void onClick(View v) {
                    String orderNo = (String) v.getTag();
                    // Only the positive button contacts the view model; the negative button and
                    // the back key close the dialog without any request.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setTitle(getResources().getString(R.string.btn_cancel_order))
                            .setMessage(R.string.cancel_order_message)
                            .setNegativeButton(getResources().getString(R.string.btn_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                            .setPositiveButton(getResources().getString(R.string.btn_confirm),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On success the view model itself clears and reloads the
                                        // list, so this callback only closes the dialog on the UI
                                        // thread.
                                        orderListViewModel.cancelOrder(orderNo,
                                                new TaskExecCallback<OrderInfoBean, AppException>() {
                                                     @Override
                                                     public void onSuccess(OrderInfoBean result) {
                                                         Activity activity = getActivity();
                                                         if (activity == null) {
                                                             return;
                                                         }
                                                         activity.runOnUiThread(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 dialog.cancel();
                                                             }
                                                         });
                                                     }

                                                     @Override
                                                     public void onFailed(AppException exception) {
                                                         // A failure is shown as a toast and leaves the list
                                                         // as it was.
                                                         Activity activity = getActivity();
                                                         if (activity == null) {
                                                             return;
                                                         }
                                                         activity.runOnUiThread(new Runnable() {
                                                             @Override
                                                             public void run() {
                                                                 Toast.makeText(activity,
                                                                     exception.getMessage(), Toast.LENGTH_SHORT).show();
                                                             }
                                                         });
                                                     }
                                                }
                                         );
                                    }
                                }).setCancelable(true);
                    // The dialog is built and shown fresh for each click, and orderNo is captured
                    // from this click's tag.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }, new View.OnClickListener() {  // listener for confirm receipt
                @Override
                public void onClick(View v) {
                    // Same flow as cancelling, but it calls confirmReceipt on the view model.
                    String orderNo = (String) v.getTag();
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                    builder.setTitle(getResources().getString(R.string.btn_confirm_receipt))
                            .setMessage(R.string.confirm_receipt_message)
                            .setNegativeButton(getResources().getString(R.string.btn_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    })
                            .setPositiveButton(getResources().getString(R.string.btn_confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On success the view model reloads the list from
                                            // index 0; this callback only closes the dialog.
                                            orderListViewModel.confirmReceipt(orderNo,
                                                    new TaskExecCallback<OrderInfoBean, AppException>() {
                                                         @Override
                                                         public void onSuccess(OrderInfoBean result) {
                                                             Activity activity = getActivity();
                                                             if (activity == null) {
                                                                 return;
                                                             }
                                                             activity.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     dialog.cancel();
                                                                 }
                                                             });
                                                         }

                                                         @Override
                                                         public void onFailed(AppException exception) {
                                                             // Errors go to a toast; the list is not reloaded.
                                                             Activity activity = getActivity();
                                                             if (activity == null) {
                                                                 return;
                                                             }
                                                             activity.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     Toast.makeText(activity,
                                                                         exception.getMessage(), Toast.LENGTH_SHORT).show();
                                                                 }
                                                             });
                                                         }
                                                    }
                                            );
                                        }
                                    }).setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        );
        binding.orderListRecyclerView.setAdapter(adapter);

        // Paging is driven by scroll events rather than by the adapter reaching its last position.
        binding.orderListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // load the next page when scrolling down near the end of the list
                if (!binding.orderListSwiper.isRefreshing()) {
                    // The refreshing check above keeps a second load from starting while a reload
                    // or an earlier page is still in flight. dy > 0 limits paging to downward
                    // scrolls.
                    if (dy > 0) {
                        int pastVisibleItems = layoutManager.findLastVisibleItemPosition();
                        // For example, with 10 orders loaded out of a total of 23, last position 8
                        // does not load yet (10 - 8 = 2), while position 9 does, and the page then
                        // starts at index 10.
                        if (orderListViewModel.canLoad(pastVisibleItems)) {
                            // The spinner is set before the request so that later scroll events
                            // skip the block until this load's callback clears it.
                            binding.orderListSwiper.setRefreshing(true);
                            // Continues from the current list size; the view model sets the page
                            // size.
                            orderListViewModel.loadOrderList(new DataLoadCallback<OrderListResult, AppException>() {
                                 @Override
                                 public void onDataLoaded(OrderListResult resultBean) {
                                     Activity activity = getActivity();
                                     if (activity == null) {
                                         return;
                                     }
                                     activity.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             binding.orderListSwiper.setRefreshing(false);
                                         }
                                     });
                                 }

                                 @Override
                                 public void onDataNotAvailable(AppException exception) {
                                     Activity activity = getActivity();
                                     if (activity == null) {
                                         return;
                                     }
                                     activity.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
                                             binding.orderListSwiper.setRefreshing(false);
                                         }
                                     });
                                 }
                             }
                            );
                        }
                    }
                }
            }
        });


        // The observer is tied to the view lifecycle, so it stops with the view and is registered
        // again on the next onCreateView. Every value replaces the adapter's list and redraws all
        // rows; a null value from a reload or an order action shows an empty list.
        orderListViewModel.getOrderList().observe(getViewLifecycleOwner(),
            new Observer<List<UserOrderBean>>() {
                @Override
                public void onChanged(List<UserOrderBean> list) {
                    adapter.setItemList(list);
                    adapter.notifyDataSetChanged();
                }
            });

        return binding.getRoot();
    }
}
