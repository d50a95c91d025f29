/*
 * Callback that receives a single string result, with no index attached.
 */
package app.popup;

/**
 * 字符串结果回调
 */
public interface StringCallback {
    void onResult(String result);
}
