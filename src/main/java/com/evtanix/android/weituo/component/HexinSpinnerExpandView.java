/*
 * Lists the option strings in a ListView, one text row each, and acts as its own item click
 * listener. It forwards each tap with the tag fixed at construction, so one listener can serve
 * several spinners and tell them apart by tag.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The options list a HexinSpinnerView drops down: a tap on an option calls the listener back with
 * the spinner's tag.
 */
public class HexinSpinnerExpandView extends ListView implements AdapterView.OnItemClickListener {

    private final int tag;
    private final SpinnerItemClickListener listener;

    public HexinSpinnerExpandView(Context context, String[] options, int tag,
                                  SpinnerItemClickListener listener) {
        super(context);
        this.tag = tag;
        this.listener = listener;
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The listener may be null; taps are then ignored.
        if (listener != null) {
            listener.onItemClick(adapterView, view, position, id, tag);
        }
    }

    public interface SpinnerItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id, int tag);
    }
}
