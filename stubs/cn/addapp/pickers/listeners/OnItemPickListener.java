/*
 * Stand-in for AndroidPicker (cn.addapp.pickers.listeners.OnItemPickListener): told the index and
 * item chosen when a SinglePicker is confirmed.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
