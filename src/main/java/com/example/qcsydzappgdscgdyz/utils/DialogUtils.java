package com.example.qcsydzappgdscgdyz.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.*;

import androidx.fragment.app.*;

import com.example.qcsydzappgdscgdyz.common.utils.BackListener;

public class DialogUtils {
    // Rows that are null are left out. Option N answers "methodN", 取消 answers no result.
    public static void showBottomDialog(FragmentManager manager, String title, String method1, String method2,
                                        String method3, BackListener listener) {
        BottomDialog dialog = new BottomDialog();
        dialog.rows = new String[]{title, method1, method2, method3, "取消"};
        dialog.listener = listener;
        dialog.show(manager, null);
    }

    public static class BottomDialog extends DialogFragment {
        private String[] rows;
        private BackListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] == null) {
                    continue;
                }
                TextView row = new TextView(getContext());
                row.setText(rows[i]);
                row.setPadding(40, 40, 40, 40);
                int index = i;
                row.setOnClickListener(i == 0 ? null : v -> {
                    dismiss();
                    if (index < 4) {
                        listener.onBackListener("method" + index);
                    } else {
                        listener.onBackListener();
                    }
                });
                layout.addView(row);
            }
            Dialog dialog = new Dialog(getContext());
            dialog.setContentView(layout);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
