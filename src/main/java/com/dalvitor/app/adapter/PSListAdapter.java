package com.dalvitor.app.adapter;

import android.content.Context;

/**
 * The catalogue's course list: the same rows as YmqListAdapter.
 */
public abstract class PSListAdapter extends YmqListAdapter {

    public PSListAdapter(Context context) {
        super(context);
    }
}
