/*
 * Optional view-event hooks; the onClick overloads take an AccountDataBean, an int type, or
 * nothing, and every hook defaults to a no-op.
 */
package com.drametor.gamesdk.common.callback;

import com.drametor.gamesdk.common.bean.AccountDataBean;

public interface ViewOnClickCallback {

    default void onClick(AccountDataBean bean) {
    }

    default void refresh() {
    }

    default void onClick(int type) {
    }

    default void onClick() {
    }

    default void noItem() {
    }


}
