/*
 * Shows the checkout screen for an order and submits it. The screen covers the items being bought,
 * their counts and costs, an order note, the delivery address, invoice title and invoice mailing
 * address, freight and buyer details. Every section is filled by an observer on LiveData from a
 * CheckoutViewModel shared with the host activity, so the data outlives this view and survives the
 * trip to the purchase-info screen. onResume asks the view model to reload the items and recheck
 * the address, invoice and invoice address. The three picker activities return ids through
 * onActivityResult, which passes them to the view model's switch methods, and the view model's
 * updates come back through the same observers. Submitting blocks touch input until the view
 * model's callback reports either an order id, which opens the payment screen, or an error, which
 * is shown as a toast.
 */
package com.valvatec.model.viewer.ui.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.BuyerType;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.data.bean.CheckoutInfoBean;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.data.bean.PurchaseInfoBean;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.databinding.DialogOrderCommentBinding;
import com.valvatec.model.viewer.databinding.FragmentCheckoutBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.payment.PaymentActivity;
import com.valvatec.model.viewer.ui.user.address.UserAddressActivity;
import com.valvatec.model.viewer.ui.user.invoice.UserInvoiceActivity;
import com.valvatec.model.viewer.ui.user.invoice.address.InvoiceAddressActivity;
import com.valvatec.model.viewer.util.SimpleStringUtil;

import java.util.Locale;
import java.util.Objects;

public class CheckoutFragment extends Fragment {
    /**
     * Request codes that tell onActivityResult which of the three picker activities answered, so
     * each value must stay distinct.
     */
    private static final int REQ_SEL_USER_ADDRESS = 1;
    private static final int REQ_SEL_USER_INVOICE = 2;
    private static final int REQ_SEL_INVOICE_ADDRESS = 3;
    /**
     * Scoped to the host activity rather than to this fragment, so the note, selections and saved
     * scroll offset are kept while this view is destroyed and rebuilt during navigation.
     */
    private CheckoutViewModel checkoutViewModel;
    /**
     * Set in onCreateView and read by every observer and listener below.
     */
    private FragmentCheckoutBinding binding;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs after onCreateView, so the observers are already registered when these reloads
        // publish; it also runs again on return from any picker activity or from the purchase-info
        // screen.
        super.onResume();
        checkoutViewModel.loadCheckoutItemList();
        checkoutViewModel.checkUserAddressUpdate();
        checkoutViewModel.checkUserInvoice();
        checkoutViewModel.checkInvoiceAddress();
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is returned at the end and the
        // framework adds it.
        binding = FragmentCheckoutBinding.inflate(inflater, container, false);
        // Passing requireActivity as the owner makes this the same view model instance for every
        // fragment of the host activity.
        checkoutViewModel = new ViewModelProvider(requireActivity())
                .get(CheckoutViewModel.class);

        // 定义 Checkout 列表
        LinearLayoutManager checkoutLayoutManager = new LinearLayoutManager(getContext());
        checkoutLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.checkoutItemList.setLayoutManager(checkoutLayoutManager);
        // No click listener is passed, so the adapter sets none on its rows; the list stays empty
        // until the first checkout info arrives.
        CheckoutItemListAdapter checkoutListAdapter = new CheckoutItemListAdapter(null);
        binding.checkoutItemList.setAdapter(checkoutListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here at once with a
        // NullPointerException.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(
                ContextCompat.getDrawable(requireActivity(), R.drawable.divider_horizontal)));
        binding.checkoutItemList.addItemDecoration(dividerItemDecoration);

        // Each new checkout info redraws the list, counts and costs; the compensatory-cost click
        // listener captures this checkoutInfo, so its dialog uses the lists from the latest info
        // that had a positive sum.
        checkoutViewModel.getCheckoutInfo().observe(getViewLifecycleOwner(), new Observer<CheckoutInfoBean>() {
            @Override
            public void onChanged(CheckoutInfoBean checkoutInfo) {
                if (checkoutInfo != null) {
                    // 1.Checkout 列表
                    if (checkoutInfo.getCheckoutList().size() == 0) {
                        requireActivity().finish();
                    }
                    checkoutListAdapter.setItemList(checkoutInfo.getCheckoutList());
                    // The whole list is redrawn because setItemList only swaps the list reference
                    // and the adapter cannot tell what changed.
                    checkoutListAdapter.notifyDataSetChanged();

                    // 2.数量信息
                    binding.checkoutModelCount.setText(String.format(Locale.US, "%d", checkoutInfo.getModelCount()));
                    binding.checkoutProductCount.setText(String.format(Locale.US, "%d", checkoutInfo.getProductCount()));

                    // 3.Cost 费用
                    binding.checkoutBaseCost.setText(String.format(Locale.US, "¥ %.2f", checkoutInfo.getTotalBaseCost()));
                    // The compensatory figure is the material part plus the post-process part,
                    // e.g. 3.50 + 1.25 is shown as ¥ 4.75.
                    float totalCompensatory = checkoutInfo.getTotalMatCompCost() + checkoutInfo.getTotalPostProcCompCost();
                    binding.checkoutCompensatoryCost.setText(String.format(Locale.US, "¥ %.2f", totalCompensatory));
                    // Only a positive sum makes the figure emphasised, underlined and tappable; at
                    // zero it is shown plainly and this pass sets no listener.
                    if (Float.compare(totalCompensatory, 0.0f) > 0) {
                        // 构建 补正费用描述
                        binding.checkoutCompensatoryCost.setTextColor(MainApplication.getColorEmphasis(requireContext()));
                        binding.checkoutCompensatoryCost.setBackground(ContextCompat.getDrawable(
                                requireContext(), R.drawable.background_under_line));
                        binding.checkoutCompensatoryCost.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                                // SimpleStringUtil builds the message text from the material and
                                // post-process compensation lists of the captured checkoutInfo.
                                builder.setTitle(getResources().getString(R.string.compensatory_cost_colon))
                                        .setMessage(SimpleStringUtil.getCompensatoryDesc(requireActivity(),
                                                checkoutInfo.getMatCompList(), checkoutInfo.getPostProcCompList()))
                                        .setNegativeButton(getResources().getString(R.string.btn_cancel),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                })
                                        .setCancelable(true);
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        });
                    }
                    // Both totals come from the view model's calcTotalMoney and not from the
                    // figures above; the freight observer sets the same two fields again whenever
                    // freight changes.
                    binding.checkoutTotalCost.setText(String.format(Locale.US, "¥ %.2f", checkoutViewModel.calcTotalMoney()));

                    // 4. 总计费用
                    binding.checkoutTotalMoney.setText(String.format(Locale.US, "¥ %.2f", checkoutViewModel.calcTotalMoney()));
                }
            }
        });

        // 5.1 订单备注信息
        checkoutViewModel.getUserComment().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String note) {
                // Shows whatever note the view model holds; the text is changed only through the
                // bottom sheet opened on tap.
                binding.checkoutOrderComment.setText(note);
            }
        });
        binding.checkoutOrderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();
            }
        });

        // 5.2 配送地址
        checkoutViewModel.getUserAddress().observe(getViewLifecycleOwner(), new Observer<UserAddressBean>() {
            @Override
            public void onChanged(UserAddressBean userAddress) {
                // A null address shows the prompt to add one and hides the address block; a
                // non-null one shows region and detail joined by a space, and the contact as
                // "consignee, phone".
                if (userAddress != null) {
                    binding.checkoutNeedDeliveryAddress.setVisibility(View.GONE);
                    binding.checkoutDeliveryAddressContainer.setVisibility(View.VISIBLE);
                    binding.checkoutUserAddress.setText(String.format(Locale.US, "%s %s",
                            userAddress.getRegionName(), userAddress.getAddressDetail()));
                    binding.checkoutUserContact.setText(String.format(Locale.US, "%s, %s",
                            userAddress.getConsignee(), userAddress.getPhoneNumber()));
                } else {
                    binding.checkoutNeedDeliveryAddress.setVisibility(View.VISIBLE);
                    binding.checkoutDeliveryAddressContainer.setVisibility(View.GONE);
                }
            }
        });

        // 5.2.1 添加配送地址
        View.OnClickListener manageAddressOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), UserAddressActivity.class);
                // Each of the three picker activities opens in its select mode. The selected id
                // comes back through onActivityResult.
                intent.putExtra(UserAddressActivity.DISPLAY_MODE, UserAddressActivity.SELECT_MODE);
                startActivityForResult(intent, REQ_SEL_USER_ADDRESS);
            }
        };
        // The empty prompt and the filled block open the same picker, so the address can be added
        // or changed from either state.
        binding.checkoutNeedDeliveryAddress.setOnClickListener(manageAddressOnClickListener);
        binding.checkoutDeliveryAddressContainer.setOnClickListener(manageAddressOnClickListener);

        // 5.3 展示发票抬头信息
        checkoutViewModel.getUserInvoice().observe(getViewLifecycleOwner(), new Observer<UserInvoiceBean>() {
            @Override
            public void onChanged(UserInvoiceBean userInvoice) {
                // An invoice whose template id is 0 is treated like no invoice, so the prompt to
                // add one is shown.
                if (userInvoice != null && userInvoice.getInvTmplId() != 0) {
                    binding.checkoutNullUserInvoice.setVisibility(View.GONE);
                    binding.checkoutInvoiceInfoContainer.setVisibility(View.VISIBLE);
                    binding.checkoutInvoiceInfo.setText(String.format(Locale.US, "%s, %s",
                            userInvoice.getCompanyName(), userInvoice.getTaxIdentifier()));
                    // UserInvoiceBean turns the numeric invoice type into display text.
                    binding.checkoutInvoiceType.setText(UserInvoiceBean.getInvoiceTypeStr(requireContext(),
                            userInvoice.getInvType()));
                } else {
                    binding.checkoutNullUserInvoice.setVisibility(View.VISIBLE);
                    binding.checkoutInvoiceInfoContainer.setVisibility(View.GONE);
                }
            }
        });

        // 5.3.1 添加发票流程
        View.OnClickListener manageInvoiceOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), UserInvoiceActivity.class);
                intent.putExtra(UserInvoiceActivity.DISPLAY_MODE, UserInvoiceActivity.SELECT_MODE);
                startActivityForResult(intent, REQ_SEL_USER_INVOICE);
            }
        };
        binding.checkoutNullUserInvoice.setOnClickListener(manageInvoiceOnClickListener);
        binding.checkoutInvoiceInfoContainer.setOnClickListener(manageInvoiceOnClickListener);

        // 5.4 发票邮寄地址
        binding.checkoutInvoiceAddressWrapper.setVisibility(View.GONE);
        checkoutViewModel.getInvoiceAddress().observe(getViewLifecycleOwner(), new Observer<InvoiceAddressBean>() {
            @Override
            public void onChanged(InvoiceAddressBean invoiceAddress) {
                // There are three states: a null address hides the whole section; a user address
                // id of 0 shows the section with only the prompt to set an address; any other id
                // shows the region, detail and contact.
                if (invoiceAddress == null) {
                    binding.checkoutInvoiceAddressWrapper.setVisibility(View.GONE);
                } else {
                    binding.checkoutInvoiceAddressWrapper.setVisibility(View.VISIBLE);
                    if (invoiceAddress.getUserAddressId() == 0) {
                        binding.checkoutNullInvoiceAddress.setVisibility(View.VISIBLE);
                        binding.checkoutInvoiceAddressContainer.setVisibility(View.GONE);
                    } else {
                        binding.checkoutNullInvoiceAddress.setVisibility(View.GONE);
                        binding.checkoutInvoiceAddressContainer.setVisibility(View.VISIBLE);
                        binding.checkoutInvoiceAddressInfo.setText(String.format(Locale.US, "%s %s",
                                invoiceAddress.getRegionName(), invoiceAddress.getAddressDetail()));
                        binding.checkoutInvoiceAddressContact.setText(String.format(Locale.US, "%s, %s",
                                invoiceAddress.getConsignee(), invoiceAddress.getPhoneNumber()));
                    }
                }
            }
        });

        // 5.4.1 设置发票邮寄地址
        View.OnClickListener invoiceAddressOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), InvoiceAddressActivity.class);
                intent.putExtra(InvoiceAddressActivity.DISPLAY_MODE, InvoiceAddressActivity.SELECT_MODE);
                startActivityForResult(intent, REQ_SEL_INVOICE_ADDRESS);
            }
        };
        binding.checkoutNullInvoiceAddress.setOnClickListener(invoiceAddressOnClickListener);
        binding.checkoutInvoiceAddressContainer.setOnClickListener(invoiceAddressOnClickListener);

        // 6. 运费成本
        checkoutViewModel.getFreightCost().observe(getViewLifecycleOwner(), new Observer<Float>() {
            @Override
            public void onChanged(Float freightCost) {
                // A null freight value is shown as ¥ 0.00.
                binding.checkoutFreightCost.setText(String.format(Locale.US, "¥ %.2f",
                        freightCost != null ? freightCost : 0f));
                // The totals are refreshed here because freight can change after the checkout info
                // observer last ran.
                binding.checkoutTotalCost.setText(String.format(Locale.US, "¥ %.2f", checkoutViewModel.calcTotalMoney()));
                binding.checkoutTotalMoney.setText(String.format(Locale.US, "¥ %.2f", checkoutViewModel.calcTotalMoney()));
            }
        });

        // 7.1 购买人信息
        createPurchaseInfoView();

        // 7.2 提交订单
        binding.checkoutSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is kept for the answer, which may arrive after the user has left
                // this screen; the new order still goes on to its payment.
                final Activity activity = requireActivity();
                // The progress bar is shown and the whole window stops taking touches, so no
                // further taps reach the screen, including a second submit; each callback branch
                // undoes both.
                binding.checkoutGlobalProcessBar.setVisibility(View.VISIBLE);
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                checkoutViewModel.submitCheckout(new TaskExecCallback<String, AppException>() {
                    @Override
                    public void onSuccess(String orderId) {
                        // View changes are posted with runOnUiThread because the callback may run
                        // off the main thread; the payment activity is then started directly from
                        // the kept activity.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.checkoutGlobalProcessBar.setVisibility(View.GONE);
                                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        });
                        Intent goPayment = new Intent(activity, PaymentActivity.class);
                        // The payment screen receives the new order id under IntentParam.ORDER_NO.
                        goPayment.putExtra(IntentParam.ORDER_NO, orderId);
                        activity.startActivity(goPayment);
                    }

                    @Override
                    public void onFailed(AppException ex) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.checkoutGlobalProcessBar.setVisibility(View.GONE);
                                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // The AppException message is shown as a short toast; the user
                                // stays on this screen and can submit again.
                                Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        return binding.getRoot();
    }

    /**
     * 配置购买人信息
     */
    private void createPurchaseInfoView() {
        // Entries of purchase_type are indexed by the buyer's user type, so the array order must
        // match the type values and every type must have an entry.
        String[] buyTypeArray = getResources().getStringArray(R.array.purchase_type);
        checkoutViewModel.getPurchaseInfo().observe(getViewLifecycleOwner(), new Observer<PurchaseInfoBean>() {
            @Override
            public void onChanged(PurchaseInfoBean bean) {
                if (bean != null) {
                    int userType = bean.getUserType();
                    // The title is the purchase_info label followed by the buyer type in
                    // full-width brackets.
                    binding.checkoutPurchaseInfoTitle.setText(String.format(Locale.CHINA, "%s（%s）",
                            MainApplication.loadStringRes(R.string.purchase_info), buyTypeArray[userType]));

                    String contactPersonStr;
                    // If either the contact person or the phone is empty, the contact line shows a
                    // "needs setting" prompt in the emphasis colour.
                    if (TextUtils.isEmpty(bean.getContactPerson()) || TextUtils.isEmpty(bean.getContactPhone())) {
                        contactPersonStr = String.format(Locale.CHINA, "%s: %s",
                                MainApplication.loadStringRes(R.string.contact_person_info),
                                MainApplication.loadStringRes(R.string.purchase_info_need_setting));
                        binding.checkoutPurchaseContactInfo.setTextColor(MainApplication.getColorEmphasis(requireContext()));
                    } else {
                        contactPersonStr = String.format(Locale.CHINA, "%s:  %s, %s",
                                MainApplication.loadStringRes(R.string.contact_person_info),
                                bean.getContactPerson(), bean.getContactPhone());
                    }
                    binding.checkoutPurchaseContactInfo.setText(contactPersonStr);
                    // 企业采购商必须填写企业相关信息
                    if (userType == BuyerType.INDIVIDUAL) {
                        binding.checkoutPurchaseCompanyInfo.setVisibility(View.GONE);
                    } else {
                        binding.checkoutPurchaseCompanyInfo.setVisibility(View.VISIBLE);
                        String purchaseCompanyStr;
                        if (TextUtils.isEmpty(bean.getCompanyName())) {
                            purchaseCompanyStr = String.format(Locale.CHINA, "%s: %s",
                                    MainApplication.loadStringRes(R.string.company_info),
                                    MainApplication.loadStringRes(R.string.purchase_info_need_setting));
                            binding.checkoutPurchaseCompanyInfo.setTextColor(MainApplication.getColorEmphasis(requireContext()));
                        } else {
                            purchaseCompanyStr = String.format(Locale.CHINA, "%s:  %s",
                                    MainApplication.loadStringRes(R.string.company_info), bean.getCompanyName());
                        }
                        binding.checkoutPurchaseCompanyInfo.setText(purchaseCompanyStr);
                    }
                }
            }
        });

        // 购买人信息设置
        NavController navController = NavHostFragment.findNavController(this);
        binding.checkoutPurchaseInfoWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 收集 滚动条移动位置
                int checkoutScrollPosition = binding.checkoutScrollView.getScrollY();
                // 保存到 viewModel 中
                checkoutViewModel.setScrollPosition(checkoutScrollPosition);

                navController.navigate(R.id.action_navigation_checkout_to_purchase_info);
            }
        });
        // 恢复 收集的滚动条移动位置
        checkoutViewModel.getScrollPosition().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer scrollPosition) {
                // A non-null offset is applied once, then the view model is asked to clear it so a
                // later rebuild does not apply the same offset again.
                if (scrollPosition != null) {
                    binding.checkoutScrollView.setScrollY(scrollPosition);
                    checkoutViewModel.clearScrollPosition();
                }
            }
        });
    }

    /**
     * 打开底部弹窗
     */
    private void showBottomSheetDialog() {
        // A new sheet and binding are created on every open; nothing is kept between openings.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(
                requireContext(), R.style.BottomSheetDialog);
        final DialogOrderCommentBinding dialogBinding = DialogOrderCommentBinding.inflate(getLayoutInflater());
        bottomSheetDialog.setContentView(dialogBinding.getRoot());

        String orderComment = checkoutViewModel.getUserCommentStr();
        // A null note is shown as empty text.
        dialogBinding.orderCommentText.setText(orderComment == null ? "" : orderComment);
        dialogBinding.orderCommentConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Editable editable = dialogBinding.orderCommentText.getText();
                // Only Confirm stores the text; closing the sheet or dismissing it another way
                // leaves the stored note unchanged.
                checkoutViewModel.setUserComment(editable.toString());
                bottomSheetDialog.dismiss();
            }
        });
        dialogBinding.orderCommentClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SEL_USER_ADDRESS:
                    if (data != null) {
                        long userAddressId = data.getLongExtra(IntentParam.USER_ADDRESS_ID, 0L);
                        // An address id of 0, which is the default when the extra is missing, is
                        // ignored, so the current address is kept.
                        if (userAddressId != 0L) {
                            checkoutViewModel.switchUserAddress(userAddressId);
                        }
                    }
                    break;
                case REQ_SEL_USER_INVOICE:
                    if (data != null) {
                        long invTmplId = data.getLongExtra(IntentParam.INVOICE_TEMPLATE_ID, 0L);
                        // Here the id is passed on even when it is 0, which is the default for a
                        // missing extra.
                        checkoutViewModel.switchUserInvoice(invTmplId);
                    }
                    break;
                case REQ_SEL_INVOICE_ADDRESS:
                    if (data != null) {
                        long invAddrId = data.getLongExtra(IntentParam.INVOICE_ADDRESS_ID, 0L);
                        // The id is passed on as read, including the default 0 for a missing
                        // extra.
                        checkoutViewModel.switchInvoiceAddress(invAddrId);
                    }
                    break;
            }
        }
    }

}
