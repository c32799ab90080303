/*
 * Callback that a row's click handler calls with the clicked view and position.
 */
package com.talvofen.g4k.hd4k.Jombang_adapter;

import android.view.View;

public interface JombangItemClickListener {
    void onItemClick(View view, int position);
}
