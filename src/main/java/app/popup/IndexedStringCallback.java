/*
 * Callback that receives a string result together with its integer index.
 */
package app.popup;

/**
 * 带下标的字符串结果回调
 */
public interface IndexedStringCallback {
    void onIndexedResult(int index, String result);
}
