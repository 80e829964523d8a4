/*
 * Wires IdCardCheckActivity to its layout. It fills six view fields and adds debounced click
 * listeners that call selectImage and upload. unbind undoes both: it nulls the fields and detaches
 * the listeners.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

/**
 * Binds the identity fields, the picture and the phone of IdCardCheckActivity, and routes taps on
 * selectedImage to selectImage and on btnUpload to upload.
 */
public class IdCardCheckActivity_ViewBinding<T extends IdCardCheckActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept so unbind can remove the listeners it set. Fields on the target are
     * already cleared by then.
     */
    private View selectedImageView;
    private View btnUploadView;

    public IdCardCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtGPGP_NAME = Utils.findRequiredViewAsType(source, R.id.txtGPGP_NAME, "field 'txtGPGP_NAME'", TextView.class);
        target.txtUSUS_NAME = Utils.findRequiredViewAsType(source, R.id.txtUSUS_NAME, "field 'txtUSUS_NAME'", TextView.class);
        target.txtCERT_NUM = Utils.findRequiredViewAsType(source, R.id.txtCERT_NUM, "field 'txtCERT_NUM'", TextView.class);
        // findRequiredView throws if the id is missing. The text names both the field and the
        // method so that error message is clear.
        View view = Utils.findRequiredView(source, R.id.selectedImage, "field 'selectedImage' and method 'selectImage'");
        // castView checks that the found view is an ImageView before it is stored.
        target.selectedImage = Utils.castView(view, R.id.selectedImage, "field 'selectedImage'", ImageView.class);
        selectedImageView = view;
        // ButterKnife's debouncing listener lets one tap through and ignores further taps that
        // come before it is re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectImage(v);
            }
        });
        // The same local view variable is reused for the upload button.
        view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'upload'");
        target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
        btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload(v);
            }
        });
        target.etxtPHONE_NUM = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'etxtPHONE_NUM'", EditTextWithDelete.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind runs once per binding. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtGPGP_NAME = null;
        target.txtUSUS_NAME = null;
        target.txtCERT_NUM = null;
        target.selectedImage = null;
        target.btnUpload = null;
        target.etxtPHONE_NUM = null;

        // Detaching the listeners drops their reference to the activity, because the views can
        // outlive this binding.
        selectedImageView.setOnClickListener(null);
        selectedImageView = null;
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;

        this.target = null;
    }
}
