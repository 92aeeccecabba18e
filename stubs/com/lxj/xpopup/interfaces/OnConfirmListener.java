package com.lxj.xpopup.interfaces;

/** Stand-in for the XPopup library. */
public interface OnConfirmListener {
    void onConfirm();
}
