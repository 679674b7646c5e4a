/*
 * Shows a bottom-anchored list dialog of up to three options and reports the chosen one to a
 * BackListener.
 */
package com.example.qcsydzappgdscgdyz.utils;

import android.app.*;
import android.os.Bundle;
import android.view.Gravity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.example.qcsydzappgdscgdyz.common.utils.BackListener;

import java.util.*;

public class DialogUtils {
    // Methods that are null are left out. Method N answers "methodN", 取消 answers no result.
    public static void showBottomDialog(FragmentManager manager, String title, String method1, String method2,
                                        String method3, BackListener listener) {
        BottomDialog dialog = new BottomDialog();
        dialog.title = title;
        dialog.methods = Arrays.asList(method1, method2, method3);
        dialog.listener = listener;
        dialog.show(manager, null);
    }

    public static class BottomDialog extends DialogFragment {
        private String title;
        private List<String> methods;
        private BackListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Copies the list so nulls can be dropped from the shown items while the original
            // keeps their positions for numbering.
            List<String> items = new ArrayList<>(methods);
            items.removeIf(Objects::isNull);
            // A tap maps back through indexOf: with methods (null, "a", "b") the items are ("a",
            // "b"), and tapping index 1 finds "b" at position 2, answering "method3"; equal labels
            // all answer the first one's number.
            Dialog dialog = new AlertDialog.Builder(getContext()).setTitle(title)
                    .setItems(items.toArray(new String[0]), (d, i) -> listener.onBackListener("method" + (methods.indexOf(items.get(i)) + 1)))
                    .setNegativeButton("取消", (d, i) -> listener.onBackListener()).create();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
