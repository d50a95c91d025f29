/*
 * Declares the popup lifecycle hooks a listener receives, each given the popup view concerned;
 * onDrag also reports distance, fraction and direction, onPageChanged a position, and
 * onBackPressed returns a boolean.
 */
package app.popup;

import com.lxj.xpopup.core.BasePopupView;

/**
 * XPopup listener
 *
 * XPopup 回调接口
 */
public interface PopupListener {
    void onCreated(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onShowing(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    void onPageChanged(BasePopupView popupView, int position);

    void onDismiss(BasePopupView popupView);

    void onDismissed(BasePopupView popupView);

    void onHide(BasePopupView popupView);
}
