/*
 * Shows one order, named by the ORDER_NO intent extra, and lets the user pay, cancel or confirm
 * receipt depending on its status. An OrderInfoViewModel, built through its factory with that
 * number, loads the order. Each time its order LiveData changes, the observer rebuilds the item
 * rows and refills every text field, button state and click listener from the new value.
 * Cancelling and confirming go through the same view model, and on success it posts the updated
 * order back into that LiveData, so the screen redraws through the same observer.
 */
package com.valvatec.model.viewer.ui.user.order.detail;

import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.constant.OrderStatus;
import com.valvatec.model.viewer.constant.SystemConstant;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.Picasso;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.OrderItemBean;
import com.valvatec.model.viewer.data.bean.OrderItemDescBean;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.data.bean.UserOrderBean;
import com.valvatec.model.viewer.databinding.ActivityUserOrderDetailBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.payment.PaymentActivity;
import com.valvatec.model.viewer.util.SimpleStringUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderDetailActivity extends AppCompatActivity {

    private ActivityUserOrderDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String orderNo = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString(IntentParam.ORDER_NO);
        }

        if (orderNo == null) {
            finish();
        }

        // ViewModelProvider keeps the same view model across configuration changes, so the order
        // is fetched once in its constructor rather than on every onCreate; the factory is how the
        // order number reaches that constructor.
        OrderInfoViewModel viewModel =
                new ViewModelProvider(this,
                        new OrderInfoViewModel.ViewModelFactory(orderNo)).get(OrderInfoViewModel.class);

        // Inflated before the observers are registered because their callbacks write straight into
        // these views.
        binding = ActivityUserOrderDetailBinding.inflate(getLayoutInflater());

        viewModel.getOrderInfo().observe(this, new Observer<OrderInfoBean>() {

            @Override
            public void onChanged(OrderInfoBean orderInfo) {
                /*当orderInfo为空的时候，说明当前加载中*/
                if (orderInfo == null) {
                    return;
                }


                /*将成员添加到布局文件*/
                binding.orderDetailItemContainer.removeAllViews();
                // Counts the rows added so far and only decides whether a divider goes before the
                // current row.
                int index = 0;
                // Each call rebuilds the rows from scratch; the removeAllViews above stops rows of
                // an earlier value, such as the order shown before a cancel, from staying in the
                // container.
                for (OrderItemBean orderItem : orderInfo.getItemList()) {

                    // Inflated against the container so its layout params fit the LinearLayout,
                    // but not attached yet, because a divider may have to be added before it.
                    View view = getLayoutInflater().inflate(R.layout.item_order_item,
                            binding.orderDetailItemContainer, false);

                    // The image URL is SERVER_URI followed directly by the file name, with no
                    // separator added here; Picasso loads it asynchronously into the row's
                    // ImageView.
                    ImageView imgView = view.findViewById(R.id.item_order_item_img);
                    Picasso.get()
                            .load(String.format("%s%s", SystemConstant.SERVER_URI,
                                    orderItem.getImageFileName()))
                            .into(imgView);

                    ((TextView) view.findViewById(R.id.item_order_item_file_name)).setText(
                            orderItem.getFileName());

                    // The catalog and material lines each read as a name followed by its
                    // abbreviation or alias in parentheses. The size line prints width x depth x
                    // height to two decimals in centimetres. The row cost adds the base cost and
                    // the post-processing cost, so 12.5 and 3 give "¥ 15.50".
                    OrderItemDescBean orderItemDesc = orderItem.getOrderItemDesc();
                    ((TextView) view.findViewById(R.id.item_order_item_catalog)).setText(
                            String.format(Locale.CHINA, "%s(%s)",
                                    orderItemDesc.getMatCatName(), orderItemDesc.getMatCatNameAbbr()));

                    ((TextView) view.findViewById(R.id.item_order_item_mat)).setText(
                            String.format(Locale.CHINA, "%s(%s)", orderItemDesc.getMatName(),
                                    orderItemDesc.getMatAlias()));

                    ((TextView) view.findViewById(R.id.item_order_item_post_process)).setText(
                            orderItemDesc.getPostProcDesc());

                    ((TextView) view.findViewById(R.id.item_order_item_scale)).setText(
                            String.format(Locale.US, "%.2f x %.2f x %.2f cm",
                                    orderItem.getModelWidth(), orderItem.getModelDepth(), orderItem.getModelHeight()));

                    ((TextView) view.findViewById(R.id.item_order_item_cost)).setText(
                            String.format(Locale.CHINA, "¥ %.2f",
                                    orderItem.getNomBaseCost() + orderItem.getPostProcCost()));

                    ((TextView) view.findViewById(R.id.item_order_item_count)).setText(
                            String.format(Locale.CHINA, "X %d", orderItem.getItemCount()));

                    // The post-increment tests the old value, so only rows after the first get a
                    // 2-pixel, full-width gray line before them; three items give row, line, row,
                    // line, row.
                    if (index++ > 0) {
                        //第一个成员不加分割线
                        View splitLine = new View(OrderDetailActivity.this);
                        LinearLayout.LayoutParams layoutParams =
                                new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 2);
                        splitLine.setLayoutParams(layoutParams);
                        splitLine.setBackgroundColor(ContextCompat.getColor(OrderDetailActivity.this,
                                R.color.gray_background));

                        binding.orderDetailItemContainer.addView(splitLine);
                    }

                    binding.orderDetailItemContainer.addView(view);
                }


                /*填充文本*/

                binding.orderDetailOrderNo.setText(orderInfo.getOrderNo());
                binding.orderDetailOrderStatus.setText(UserOrderBean.getOrderStatusDesc(orderInfo.getStatus()));

                // Shown as "consignee, phone, region detail", with a space rather than a comma
                // between region and detail.
                OrderInfoBean.AddressInfoBean addressInfo = orderInfo.getAddressInfo();
                binding.orderDetailDeliveryAddress.setText(
                        String.format(Locale.CHINA, "%s, %s, %s %s",
                                addressInfo.getConsignee(), addressInfo.getPhoneNumber(),
                                addressInfo.getRegionName(), addressInfo.getAddressDetail()
                        ));

                /*填充发货信息*/
                OrderInfoBean.DeliveryInfoBean deliveryInfo = orderInfo.getDeliveryInfo();
                // Without delivery info, the company and tracking fields keep whatever text they
                // already had; when info is present, each field is passed through notNullValue on
                // its own.
                if (deliveryInfo != null) {
                    binding.orderDetailDeliveryCompany.setText(SimpleStringUtil.notNullValue(deliveryInfo.getCompanyName()));
                    binding.orderDetailTrackingNo.setText(SimpleStringUtil.notNullValue(deliveryInfo.getTrackingNo()));
                }

                /*填充发票信息*/
                OrderInfoBean.InvoiceInfoBean invoiceInfo = orderInfo.getInvoiceInfo();
                // The invoice line joins three label and value pairs; each label is read from
                // string resources and the invoice type is turned into text by UserInvoiceBean.
                // With no invoice info, both invoice fields are left untouched.
                if (invoiceInfo != null) {
                    binding.orderDetailInvoiceInfo.setText(String.format(Locale.US,
                            "%s: %s,  %s: %s,  %s: %s",
                            MainApplication.loadStringRes(R.string.user_invoice_type_label),
                            UserInvoiceBean.getInvoiceTypeStr(OrderDetailActivity.this,
                                    invoiceInfo.getInvType()),
                            MainApplication.loadStringRes(R.string.user_invoice_company_label),
                            invoiceInfo.getCompanyName(),
                            MainApplication.loadStringRes(R.string.user_invoice_tax_identifier_label),
                            invoiceInfo.getTaxIdentifier()
                    ));

                    /*填充发票送达地址*/
                    OrderInfoBean.InvoiceAddressInfoBean invoiceAddress = invoiceInfo.getInvoiceAddress();
                    // A separate invoice address is shown only when the flag is 0 and an address
                    // is present; any other flag value, or a missing address, falls back to the
                    // null_invoice_address text.
                    if (invoiceInfo.getUseReceiptAddress() == 0 && invoiceAddress != null) {

                        binding.orderDetailInvoiceAddress.setText(
                                String.format(Locale.US,
                                        "%s, %s, %s %s",
                                        invoiceAddress.getConsignee(),
                                        invoiceAddress.getPhoneNumber(),
                                        invoiceAddress.getRegionName(),
                                        invoiceAddress.getAddressDetail()
                                )
                        );
                    }
                    else {
                        binding.orderDetailInvoiceAddress.setText(
                                MainApplication.loadStringRes(R.string.null_invoice_address));
                    }
                }

                /*填充订单备注*/
                binding.orderDetailUserComment.setText(orderInfo.getUserComment());

                /*创建时间*/
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.CHINA);

                // Stored times are multiplied by 1000L to get the milliseconds SimpleDateFormat
                // expects. The L makes the product a long, so large second counts cannot wrap
                // around as int arithmetic would.
                binding.orderDetailCreateTime.setText(
                        sdf.format(orderInfo.getCreateTime() * 1000L));

                /*支付时间*/
                if (orderInfo.getPaymentTime() > 0) {
                    // A payment time of zero or below counts as absent and leaves the field as it
                    // was; the delivery and confirm times below follow the same rule.
                    binding.orderDetailPaymentTime.setText(
                            sdf.format(orderInfo.getPaymentTime() * 1000L));
                }

                /*发货时间*/
                if (orderInfo.getDeliveryTime() > 0) {
                    binding.orderDetailDeliveryTime.setText(
                            sdf.format(orderInfo.getDeliveryTime() * 1000L));
                }

                /*收货时间*/
                if (orderInfo.getConfirmTime() > 0) {
                    binding.orderDetailConfirmTime.setText(
                            sdf.format(orderInfo.getConfirmTime() * 1000L));
                }

                /*基础费用*/
                binding.orderDetailBaseCost.setText(
                        String.format(Locale.CHINA, "¥ %.2f", orderInfo.getBaseCost()));

                /*运费*/
                binding.orderDetailFreightCost.setText(
                        String.format(Locale.CHINA, "¥ %.2f", orderInfo.getFreightCost()));

                /*补偿费用*/
                float compensatoryCost = orderInfo.getMatCompCost() + orderInfo.getPostProcCompCost();
                // The compensatory cost is the material compensation plus the post-processing
                // compensation, so 2.00 and 1.50 show "¥ 3.50".
                binding.orderDetailCompensatoryCost.setText(
                        String.format(Locale.CHINA,"¥ %.2f", compensatoryCost));


                // Only a positive sum is emphasised, underlined and made clickable; the click
                // opens a breakdown built from the two compensation lists. A zero sum keeps plain
                // styling and gets no handler here.
                if (Float.compare(compensatoryCost, 0.0F) > 0) {
                    binding.orderDetailCompensatoryCost.setTextColor(MainApplication.getColorEmphasis(OrderDetailActivity.this));
                    binding.orderDetailCompensatoryCost.setBackground(
                            ContextCompat.getDrawable(OrderDetailActivity.this,
                                            R.drawable.background_under_line));

                    binding.orderDetailCompensatoryCost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            /*显示详细的补偿费计算信息*/
                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                            // The dialog only informs, so its single negative button just
                            // dismisses it; because it is cancelable, tapping outside also closes
                            // it.
                            builder.setTitle(OrderDetailActivity.this.getResources().getString(R.string.compensatory_cost_colon))
                                    .setMessage(
                                            SimpleStringUtil.getCompensatoryDesc(OrderDetailActivity.this,
                                                    orderInfo.getMatCompList(), orderInfo.getPostProcCompList()
                                                    ))
                                    .setNegativeButton(OrderDetailActivity.this.getResources().getString(R.string.btn_cancel),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            }
                                    )
                                    .setCancelable(true);

                            builder.create().show();
                        }
                    });
                }

                /*订单小计*/
                binding.orderDetailNomTotalCost.setText(
                        String.format(Locale.CHINA, "¥ %.2f", orderInfo.getNomTotalCost()));

                /*订单总计*/
                binding.orderDetailTotalCost.setText(
                        String.format(Locale.CHINA, "¥ %.2f", orderInfo.getTotalCost()));

                /*根据订单状态显示或隐藏控制按钮：100 待付款，130 待收货*/
                if (orderInfo.getStatus() == OrderStatus.UNPAID) {

                    // Unpaid orders offer pay and cancel, and delivering orders offer only confirm
                    // receipt; every other status hides all three buttons.
                    binding.orderDetailBtnPayment.setVisibility(View.VISIBLE);
                    binding.orderDetailBtnCancelOrder.setVisibility(View.VISIBLE);

                    binding.orderDetailBtnConfirmReceipt.setVisibility(View.GONE);
                }
                else if (orderInfo.getStatus() == OrderStatus.DELIVERING) {

                    binding.orderDetailBtnConfirmReceipt.setVisibility(View.VISIBLE);

                    binding.orderDetailBtnPayment.setVisibility(View.GONE);
                    binding.orderDetailBtnCancelOrder.setVisibility(View.GONE);
                }
                else {
                    binding.orderDetailBtnPayment.setVisibility(View.GONE);
                    binding.orderDetailBtnCancelOrder.setVisibility(View.GONE);
                    binding.orderDetailBtnConfirmReceipt.setVisibility(View.GONE);
                }

                /*加入控制按钮事件*/
                binding.orderDetailBtnPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PaymentActivity receives the order number under the same ORDER_NO key
                        // this screen was opened with.
                        Intent intent = new Intent(OrderDetailActivity.this, PaymentActivity.class);
                        intent.putExtra(IntentParam.ORDER_NO, orderInfo.getOrderNo());

                        startActivity(intent);
                    }
                });

                // Cancelling needs confirmation: the negative button only dismisses the dialog,
                // while the positive button asks the view model to cancel.
                binding.orderDetailBtnCancelOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                        builder.setTitle(OrderDetailActivity.this.getResources().getString(R.string.btn_cancel_order))
                                .setMessage(R.string.cancel_order_message)
                                .setNegativeButton(OrderDetailActivity.this.getResources().getString(R.string.btn_cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        }
                                )
                                .setPositiveButton(OrderDetailActivity.this.getResources().getString(R.string.btn_confirm),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // Both branches switch to the main thread with
                                                // runOnUiThread before touching the dialog or
                                                // showing a toast. The cancelled order itself
                                                // reaches the screen through the LiveData observer,
                                                // not through this callback.
                                                viewModel.cancelOrder(new TaskExecCallback<OrderInfoBean, AppException>() {
                                                    @Override
                                                    public void onSuccess(OrderInfoBean result) {

                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialog.cancel();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailed(AppException e) {

                                                        // The AppException's message is shown as a short
                                                        // toast and the order stays as displayed.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                Toast.makeText(OrderDetailActivity.this,
                                                                        e.getMessage(),
                                                                        Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                });

                                            }
                                        }
                                )
                                .setCancelable(true);
                        builder.create().show();
                    }
                });

                //确认收货按钮
                binding.orderDetailBtnConfirmReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // As with cancelling, the view model posts the returned order on success.
                        new AlertDialog.Builder(OrderDetailActivity.this)
                                .setTitle(R.string.btn_confirm_receipt)
                                .setMessage(R.string.confirm_receipt_message)
                                .setNegativeButton(R.string.btn_cancel, null)
                                .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The negative button passes a null listener, which for
                                        // AlertDialog simply closes the dialog.
                                        viewModel.confirmReceipt(new TaskExecCallback<OrderInfoBean, AppException>() {
                                            @Override
                                            public void onSuccess(OrderInfoBean result) {
                                            }

                                            @Override
                                            public void onFailed(AppException e) {
                                                // The failure toast is sent to the UI thread,
                                                // because this code does not assume the repository
                                                // calls back on the main thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(OrderDetailActivity.this,
                                                                e.getMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                })
                                .setCancelable(true)
                                .create().show();
                    }
                });

            }
        });

        // A failed load is told to the user; the screen stays empty.
        viewModel.getLoadError().observe(this, new Observer<AppException>() {
            @Override
            public void onChanged(AppException error) {
                // LiveData delivers on the main thread, so no runOnUiThread is needed here; the
                // long duration keeps load failures on screen longer than the short action toasts.
                Toast.makeText(OrderDetailActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Content is set last; LiveData delivers to these observers only once the activity is
        // started, which happens after onCreate returns.
        setContentView(binding.getRoot());
    }
}
