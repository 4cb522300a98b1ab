/*
 * Shows an alert dialog whose title and message come from a map keyed by the purchase config ids.
 * Its only button is cancel, which closes the dialog.
 */
package com.evtanix.android.component.v14;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.evtanix.android.component.TejiBuyDescriptionDialog;

import java.util.HashMap;

/**
 * The purchase description of a paid tech as a dialog: the title and description of its purchase
 * config.
 */
public class FragmentTejiBuyDescriptionDialog extends DialogFragment {

    private HashMap<Integer, Object> dataMap = new HashMap<Integer, Object>();

    public FragmentTejiBuyDescriptionDialog() {
    }

    public FragmentTejiBuyDescriptionDialog(HashMap<Integer, Object> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // dataIDS[0] is the title id and dataIDS[1] the description id. String.valueOf turns a
        // missing key into the text "null" rather than throwing.
        return new AlertDialog.Builder(getActivity())
                .setTitle(String.valueOf(dataMap.get(TejiBuyDescriptionDialog.dataIDS[0])))
                .setMessage(String.valueOf(dataMap.get(TejiBuyDescriptionDialog.dataIDS[1])))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
