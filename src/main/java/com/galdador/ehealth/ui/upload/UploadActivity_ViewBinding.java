/*
 * Connects an UploadActivity to its layout. The constructor finds each required view under source
 * by id, casts it and stores it in the activity's fields, and sends clicks on the confirm button
 * to confirmImage. unbind undoes this: it nulls each field, removes the click listener and drops
 * the target, so it can run once after construction.
 */
package com.galdador.ehealth.ui.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the confirm button later.
     */
    private View btnConfirmImageView;

    public UploadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error ButterKnife raises when the view is missing.
        View view = Utils.findRequiredView(source, R.id.btnConfirmImage, "field 'btnConfirmImage' and method 'confirmImage'");
        target.btnConfirmImage = Utils.castView(view, R.id.btnConfirmImage, "field 'btnConfirmImage'", Button.class);
        btnConfirmImageView = view;
        // The debouncing listener ignores a click that comes too soon after another, so one double
        // tap does not call confirmImage twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmImage(v);
            }
        });
        target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
        target.layBottomProgress = Utils.findRequiredViewAsType(source, R.id.layBottomProgress, "field 'layBottomProgress'", LinearLayout.class);
        target.llt_info_c40 = Utils.findRequiredViewAsType(source, R.id.llt_info_c40, "field 'llt_info_c40'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // views that were released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topContainer = null;
        target.list = null;
        target.btnConfirmImage = null;
        target.layBottom = null;
        target.progress = null;
        target.percent = null;
        target.layBottomProgress = null;
        target.llt_info_c40=null;

        // The anonymous listener refers to the activity, so removing it lets the button stop
        // holding the activity.
        btnConfirmImageView.setOnClickListener(null);
        btnConfirmImageView = null;

        this.target = null;
    }
}
