package com.galdador.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.ListAdapter;

import java.util.Calendar;

/**
 * The app's dialogs. Each needs an Activity as its Context. Listeners may be null.
 */
public class DialogUtil {

    public interface AlertDialogListener {
        void OnPositiveClick();

        void OnNegativeClick();
    }

    /**
     * month is 1-based: January is 1.
     */
    public interface DatePickerDialogListener {
        void OnSetDate(int year, int month, int day);
    }

    public interface SelectDialogListener<T> {
        void OnSelect(T item);
    }

    public interface NoticeDialogListener {
        void OnConfirm();
    }

    /**
     * A question with 确定 and 取消. Dismissing it with Back calls neither.
     */
    public static void showAlertDialog(Context context, String title, String message, final AlertDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnPositiveClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnNegativeClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Opens on today. The picker's 0-based month is handed on 1-based.
     */
    public static void showDatePickerDialog(Context context, final DatePickerDialogListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (listener != null) {
                    listener.OnSetDate(year, monthOfYear + 1, dayOfMonth);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A list of texts; a tap hands the tapped text to the listener and closes the dialog.
     */
    public static void showSelectDialog(Context context, String title, final String[] items, final SelectDialogListener<String> listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnSelect(items[which]);
                        }
                    }
                })
                .show();
    }

    /**
     * A list drawn by the adapter; a tap hands adapter.getItem(position) to the listener, so the
     * adapter's items must be of the listener's type.
     */
    public static <T> void showSelectDialog(Context context, String title, final ListAdapter adapter, final SelectDialogListener<T> listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnSelect((T) adapter.getItem(which));
                        }
                    }
                })
                .show();
    }

    /**
     * A message with one 确定 button.
     */
    public static void showNoticeDialog(Context context, String message) {
        showNoticeDialog(context, message, null);
    }

    /**
     * A message with one 确定 button, which calls the listener. Dismissing it with Back does not.
     */
    public static void showNoticeDialog(Context context, String message, final NoticeDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnConfirm();
                        }
                    }
                })
                .show();
    }
}
