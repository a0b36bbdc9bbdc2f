/*
 * Row click listener holding a LoginDialog account-row holder; any click calls that dialog's
 * optionalAccountEvent.onDown(), whichever view was clicked.
 */
package com.drametor.gamesdk.module.account.view;

import android.view.View;

public class OptionalAccountClickListener implements View.OnClickListener {

    public final LoginDialog.availableAccountViewHolder holder;

    public OptionalAccountClickListener(LoginDialog.availableAccountViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.loginDialog.optionalAccountEvent.onDown();
    }
}
