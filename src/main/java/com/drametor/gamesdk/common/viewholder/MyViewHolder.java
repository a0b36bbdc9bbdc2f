/*
 * One RecyclerView view holder serves three row layouts: a payment method row, a selectable
 * account row and a floating-window detail row. The constructor's count argument selects which
 * group of child views to look up in the item view. Only that group's public fields get filled,
 * and the other two groups stay null. Adapters then read the public fields directly. A count other
 * than 1, 2 or 3 leaves every field null.
 */
package com.drametor.gamesdk.common.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.gamesdk.common.utils.MappingDerUtil;
import com.drametor.gamesdk.common.view.widget.CircleImageView;
import com.drametor.gamesdk.common.view.widget.PayRadioButton;

public class MyViewHolder extends RecyclerView.ViewHolder {

    //订单页面
    public LinearLayout linPayDetailsLayout;
    /**
     * The payment row fields are filled only when count is 1.
     */
    public CircleImageView ivPayDetailsIcon;
    public TextView tvPayDetailsIconName;
    public PayRadioButton rbtnPayDetailsIconOptionalBox;

    //可选账号页面
    public RelativeLayout rlItemOptionalAccountLayout;
    /**
     * The account row fields are filled only when count is 2.
     */
    public TextView tvItemOptionalAccountUserName;
    public ImageView ivItemOptionalAccountDeleteView;

    //悬浮窗详情列表
    public RelativeLayout rlFloatingWindowDetailedItem;
    /**
     * The floating-window row fields are filled only when count is 3.
     */
    public TextView tvFloatingWindowDetailedItemUserName1;
    public TextView tvFloatingWindowDetailedItemUserName2;
    public View mNavBarViewItem;

    /**
     * These values are matched against the count constructor argument. They are final fields set
     * from literals, so they are constants and can serve as switch case labels.
     */
    private final int PAYMENT_PAGE = 1;
    private final int OPTIONAL_ACCOUNT_PAGE = 2;
    private final int FLOATING_WINDOW_PAGE = 3;

    public MyViewHolder(Context context, @NonNull View itemView, int count) {
        super(itemView);


        // Each id is resolved from its name string and then searched for only inside this item
        // view. If the layout has no view with that id, findViewById returns null and the field
        // stays null.
        switch (count) {
            case PAYMENT_PAGE:
                int lin_pay_details_layout = MappingDerUtil.getResource(context, "id", "lin_pay_details_layout");
                linPayDetailsLayout = itemView.findViewById(lin_pay_details_layout);

                int iv_pay_details_icon = MappingDerUtil.getResource(context, "id", "iv_pay_details_icon");
                ivPayDetailsIcon = itemView.findViewById(iv_pay_details_icon);

                int tv_pay_details_icon_name = MappingDerUtil.getResource(context, "id", "tv_pay_details_icon_name");
                tvPayDetailsIconName = itemView.findViewById(tv_pay_details_icon_name);

                int rbtn_pay_details_icon_optional_box = MappingDerUtil.getResource(context, "id", "rbtn_pay_details_icon_optional_box");
                rbtnPayDetailsIconOptionalBox = itemView.findViewById(rbtn_pay_details_icon_optional_box);

                break;
            case OPTIONAL_ACCOUNT_PAGE:
                int rl_item_optional_account_layout = MappingDerUtil.getResource(context, "id", "rl_item_optional_account_layout");
                rlItemOptionalAccountLayout = itemView.findViewById(rl_item_optional_account_layout);

                int tv_item_optional_account_user_name = MappingDerUtil.getResource(context, "id", "tv_item_optional_account_user_name");
                tvItemOptionalAccountUserName = itemView.findViewById(tv_item_optional_account_user_name);

                int iv_item_optional_account_delete_view = MappingDerUtil.getResource(context, "id", "iv_item_optional_account_delete_view");
                ivItemOptionalAccountDeleteView = itemView.findViewById(iv_item_optional_account_delete_view);
                break;
            case FLOATING_WINDOW_PAGE:
                int rl_floating_window_detailed_item = MappingDerUtil.getResource(context, "id", "rl_floating_window_detailed_item");
                rlFloatingWindowDetailedItem = itemView.findViewById(rl_floating_window_detailed_item);

                int tv_floating_window_detailed_item_user_name1 = MappingDerUtil.getResource(context, "id", "tv_floating_window_detailed_item_user_name1");
                tvFloatingWindowDetailedItemUserName1 = itemView.findViewById(tv_floating_window_detailed_item_user_name1);
                int tv_floating_window_detailed_item_user_name2 = MappingDerUtil.getResource(context, "id", "tv_floating_window_detailed_item_user_name2");
                tvFloatingWindowDetailedItemUserName2 = itemView.findViewById(tv_floating_window_detailed_item_user_name2);

                int view_nav_bar = MappingDerUtil.getResource(context, "id", "view_nav_bar");
                // The navigation bar view lives in the same row layout as the two user name
                // labels, so it is looked up in this item view too.
                mNavBarViewItem = itemView.findViewById(view_nav_bar);
                break;
        }
    }
}
