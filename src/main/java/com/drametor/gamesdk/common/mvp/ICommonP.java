/*
 * Presenter contract that starts verification and reports the outcome to the given view.
 */
package com.drametor.gamesdk.common.mvp;

public interface ICommonP {
    void loadRealName(String token,String idCard,String name, IRealNameDialogV commonV);
}
