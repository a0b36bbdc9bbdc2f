/*
 * Shows an order summary with a selectable list of payment methods and starts the chosen payment.
 * show(result, callBack) opens the dialog, which on first show picks the orientation-specific
 * layout and binds views. It then takes the pay types from the order, records the first one's name
 * in MemoryCache and fills the summary via initData. Selecting a row updates the checkmarks, the
 * cached channel, the label and payType. The pay button asks PayModel to pull up payment for
 * orderId and payType, then shows a QR code dialog for the scan action or opens PayActivity with
 * the returned URL, and dismisses itself.
 */
package com.drametor.gamesdk.module.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.base.BaseDialog;
import com.drametor.gamesdk.common.bean.CreateOrderResult;
import com.drametor.gamesdk.common.bean.PayOrderBean;
import com.drametor.gamesdk.common.bean.PayTypeDTO;
import com.drametor.gamesdk.common.bean.PullUpResult;
import com.drametor.gamesdk.common.cache.MemoryCache;
import com.drametor.gamesdk.common.cache.SharePreferencesCache;
import com.drametor.gamesdk.common.callback.ViewOnClickCallback;
import com.drametor.gamesdk.common.config.ThemeConfig;
import com.drametor.gamesdk.common.interfaces.CallBackListener;
import com.drametor.gamesdk.common.utils.CommonUtils;
import com.drametor.gamesdk.common.utils.DialogManagePool;
import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.utils.ToastUtil;
import com.drametor.gamesdk.common.view.widget.PayRadioButton;
import com.drametor.gamesdk.module.pay.PayModule;
import com.drametor.gamesdk.module.pay.adapter.PayDetailsAdapter;
import com.drametor.gamesdk.module.pay.mvp.PayModel;
import com.drametor.ywsdk.callback.PayStatusCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * desc  : 支付详情
 */
public class PayDetailsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Used only to build the list's layout manager; views and resources are resolved through
     * activity.
     */
    private Context context;
    private Activity activity;

    /**
     * Replaced in show by the order's pay types; positions in it match adapter positions, which
     * the row callback uses to look up name and action.
     */
    private List<PayTypeDTO> list = new ArrayList<>();

    private TextView tvPayDetailsGoodsName; //商品
    private TextView tvPayDetailsAmount;//金额
    private TextView tvPayDiscount;// 折扣
    private TextView tvPayMethod;//支付方式
    private TextView tvPayDetailsDiscountAmount;//实付金额

    private ImageView ivPayReturn;// 返回

    private RelativeLayout linPayDetailsImmediately;//立即支付

    private RecyclerView rvPayDetailsList;

    /**
     * Created on the first scan payment and reused for later ones.
     */
    private YwPayQrCodeDialog mYwPayQrCodeDialog;

    private PayModel mPayModel;
    // 订单号
    private String orderId;
    // 支付方式
    private String payType;
    // 二维码拉起方式
    private final String mPayActionQrCode = "WechatH5PayScan";
    // 支付状态回调
    private PayStatusCallBack payStatusCallBack;

    public PayDetailsDialog(Context context, Activity activity, int themeResId) {
        super(activity, themeResId);
        this.context = context;
        this.activity = activity;
    }

    /**
     * Requires the content view set in onCreate; every id is looked up by name through
     * MappingDerUtil.
     */
    private void bindView() {
        ivPayReturn = findViewById(MappingDerUtil.getResource(activity, "id", "iv_pay_return"));
        ivPayReturn.setOnClickListener(this);

        tvPayDetailsGoodsName = findViewById(MappingDerUtil.getResource(activity, "id", "tv_pay_details_goods_name"));
        tvPayDetailsAmount = findViewById(MappingDerUtil.getResource(activity, "id", "tv_pay_details_amount"));
        tvPayDiscount = findViewById(MappingDerUtil.getResource(activity, "id", "tv_pay_discount"));
        tvPayMethod = findViewById(MappingDerUtil.getResource(activity, "id", "tv_pay_method"));
        tvPayDetailsDiscountAmount = findViewById(MappingDerUtil.getResource(activity, "id", "tv_pay_details_discount_amount"));

        linPayDetailsImmediately = findViewById(MappingDerUtil.getResource(activity, "id",
                "lin_pay_detail_immediately"));
        linPayDetailsImmediately.setBackgroundResource(ThemeConfig.getPayRoundBackground(activity));
        linPayDetailsImmediately.setOnClickListener(this);

        rvPayDetailsList = findViewById(MappingDerUtil.getResource(activity, "id", "rv_pay_details_list"));
    }

    private void init() {
        mPayModel = new PayModel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    // 填充数据
    public void initData(CreateOrderResult result) {

        // Called from show after the views are bound; the adapter gets the list set in show, and
        // the first entry becomes the default payment method and label.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvPayDetailsList.setLayoutManager(linearLayoutManager);

        PayDetailsAdapter payDetailsAdapter = new PayDetailsAdapter(activity, list, new ViewOnClickCallback() {
            @Override
            public void onClick(int position) {
                // Clears every row's checkmark before checking the tapped one, so only one method
                // appears selected.
                refreshRadioButtonStatus(linearLayoutManager);
                PayRadioButton payRadioButton = Objects.requireNonNull(linearLayoutManager.findViewByPosition(position))
                        .findViewById(MappingDerUtil.getResource(activity, "id",
                                "rbtn_pay_details_icon_optional_box"));

                payRadioButton.setChecked(true);
                // 设置支付方式
                MemoryCache.getInstance().setPayChannel(list.get(position).getName());

                tvPayMethod.setText(String.format("支付方式：%s",
                        list.get(position).getName()));

                // payType is what the pay button sends; the name shown and cached in MemoryCache
                // comes from the same entry.
                payType = list.get(position).getAction();
            }
        });
        rvPayDetailsList.setAdapter(payDetailsAdapter);

        orderId = result.getOrderId();
        // Until a row is tapped, the first method's action is sent, matching the channel name
        // cached in show.
        payType = list.get(0).getAction();

        tvPayDetailsGoodsName.setText(String.format("商品：%s", result.getGoodsName()));
        tvPayDetailsAmount.setText(String.format("￥：%s元", result.getAmount()));
        tvPayDiscount.setText("折扣：无折扣");
        tvPayMethod.setText(String.format("支付方式：%s", list.get(0).getName()));
        tvPayDetailsDiscountAmount.setText(String.format("实付金额：￥%s", result.getPayAmount()));
    }

    // 刷新支付类型
    private void refreshRadioButtonStatus(LinearLayoutManager linearLayoutManager) {
        // Walks every list position and unchecks the radio button found in that row's laid-out
        // view.
        for (int i = 0; i < list.size(); i++) {
            // 隐藏所有支付类型的勾选
            PayRadioButton payRadioButton = Objects.requireNonNull(linearLayoutManager.findViewByPosition(i))
                    .findViewById(MappingDerUtil.getResource(activity, "id",
                            "rbtn_pay_details_icon_optional_box"));
            payRadioButton.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name at runtime rather than being constants, so they are looked up
        // and compared against view.getId() on each click.
        int ivClose = MappingDerUtil.getResource(activity, "id", "iv_pay_return");
        int linPayImmediately = MappingDerUtil.getResource(activity, "id", "lin_pay_detail_immediately");
        if (view.getId() == ivClose) {
            // The dialog is not cancelable, so this button is how the user backs out; after
            // dismissing, it reports the close through the callback set in show.
            dismiss();
            payStatusCallBack.closePay();
        } else if (view.getId() == linPayImmediately) {
            // Both callbacks below dismiss the loading dialog before acting on the result.
            DialogManagePool.getInstance().showLoadingDialog(activity);
            mPayModel.pullUpPayment(SharePreferencesCache.getToken(), orderId, payType, new CallBackListener<PullUpResult>() {
                @Override
                public void onFailure(int code, int subCode, String message) {
                    DialogManagePool.getInstance().dismissLoadingDialog();
                    // On failure this dialog stays open with the same order and method, so the
                    // user can retry or pick another method.
                    ToastUtil.show(getContext(), message);
                }

                @Override
                public void onSuccess(PullUpResult pullUpResult) {
                    DialogManagePool.getInstance().dismissLoadingDialog();
                    // Only the exact action "WechatH5PayScan" shows a QR code; any other action
                    // value opens the returned URL in PayActivity.
                    if (payType.equals(mPayActionQrCode)) {
                        if (!TextUtils.isEmpty(pullUpResult.getUrl())) {
                            if (mYwPayQrCodeDialog == null) {
                                mYwPayQrCodeDialog = new YwPayQrCodeDialog(activity);
                            }
                            // Closing the QR dialog triggers an order check for this orderId
                            // through PayModule, passing no callback.
                            mYwPayQrCodeDialog.show(pullUpResult.getUrl(), new ViewOnClickCallback() {
                                @Override
                                public void onClick() {
                                    // - 关闭二维码弹框，进行检查订单请求
                                    PayOrderBean bean = new PayOrderBean();
                                    bean.setOrderId(orderId);
                                    PayModule.getInstance().loadCheckingOrder(SharePreferencesCache.getToken()
                                            , bean, null);
                                }
                            });
                        } else {
                            ToastUtil.show(activity, "获取二维码失败");
                        }
                    } else {
                        // PayActivity reads these two extras in initIntent; domainName becomes the
                        // Referer for wx.tenpay.com pages.
                        Intent intent = new Intent(activity, PayActivity.class);
                        intent.putExtra("url", pullUpResult.getUrl());
                        intent.putExtra("domainName", pullUpResult.getDomainName());
                        activity.startActivity(intent);
                    }
                    // Runs after either branch, including a failed QR lookup, so every successful
                    // pull-up closes the details dialog.
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape and portrait use different layouts; both must contain the ids bindView looks
        // up.
        if (CommonUtils.isHorizontalScreen(getContext())) {
            setContentView(MappingDerUtil.getResource(activity, "layout",
                    "yw_pay_details_landscape_layout"));
        } else {
            setContentView(MappingDerUtil.getResource(activity, "layout",
                    "yw_pay_details_portrait_layout"));
        }
        // Back presses and outside touches do not close it, leaving the return button and a
        // successful pay request as its own ways out.
        setCancelable(false);
        bindView();
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public void show(CreateOrderResult result, PayStatusCallBack callBack) {
        // super.show() comes first because the first show runs onCreate, which binds the views and
        // creates mPayModel that initData and the click handlers rely on.
        super.show();
        payStatusCallBack = callBack;

        // The list must be set before initData, which hands it to the adapter and uses its first
        // entry as the default.
        list = result.getPayType();
        // 默认选中第一个
        if (list != null && list.size() > 0) {
            MemoryCache.getInstance().setPayChannel(list.get(0).getName());
        }
        initData(result);
    }
}
