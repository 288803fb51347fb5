/*
 * Declares two position callbacks: one on selection and one that carries a selection count.
 */
package com.vallarex.app.adapter;

public interface ItemCallback {

    void onSelected(int position);

    void onChanged(int position , int selectCount);
}
