/*
 * Implements all nine PopupListener callbacks with empty bodies, so a caller can pass it wherever
 * a listener is required, or subclass it and override only the events it cares about.
 * onBackPressed is the single callback that returns a result, and here it always returns false.
 */
package app.popup;

import com.lxj.xpopup.core.BasePopupView;

public class EmptyPopupListener implements PopupListener {
    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    @Override
    public void onShowing(BasePopupView popupView) {

    }

    @Override
    public void onPageChanged(BasePopupView popupView, int position) {

    }

    @Override
    public void onHide(BasePopupView popupView) {

    }

    @Override
    public void onDismissed(BasePopupView popupView) {

    }
}
