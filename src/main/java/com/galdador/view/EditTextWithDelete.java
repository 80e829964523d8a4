package com.galdador.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galdador.ehealth.R;

/**
 * An EditText that shows a clear mark on its right while it is enabled, focused and not empty. A
 * tap on the mark empties the text.
 */
public class EditTextWithDelete extends EditText {
    private Drawable mDeleteDrawable;

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        mDeleteDrawable = getResources().getDrawable(R.drawable.ic_edit_delete);
        // A drawable without a size of its own (a colour, a plain shape) gets the text's height.
        int width = mDeleteDrawable.getIntrinsicWidth() > 0 ? mDeleteDrawable.getIntrinsicWidth() : (int) getTextSize();
        int height = mDeleteDrawable.getIntrinsicHeight() > 0 ? mDeleteDrawable.getIntrinsicHeight() : (int) getTextSize();
        mDeleteDrawable.setBounds(0, 0, width, height);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteMark(isFocused());
            }
        });
        updateDeleteMark(isFocused());
    }

    /**
     * Shows or hides the clear mark now. Typing, focus and enabling decide it again afterwards.
     */
    public void setDeleteVisibile(boolean visible) {
        if (mDeleteDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mDeleteDrawable : null;
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    private void updateDeleteMark(boolean focused) {
        // The super constructor may get here (through setEnabled) before init has run.
        if (mDeleteDrawable != null) {
            setDeleteVisibile(focused && isEnabled() && length() > 0);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteMark(focused);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateDeleteMark(isFocused());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mark's touch area runs from the left edge of the right drawable to the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && mDeleteDrawable != null
                && getCompoundDrawables()[2] == mDeleteDrawable) {
            float x = event.getX();
            if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
