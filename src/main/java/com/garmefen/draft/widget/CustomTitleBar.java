/*
 * Compound title bar that inflates its layout into itself and sets the title from the titleText
 * attribute. The owner attaches the back button's action.
 */
package com.garmefen.draft.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmefen.draft.R;

/**
 * Title bar with a back button and a centred title taken from the titleText attribute.
 */
public class CustomTitleBar extends FrameLayout {
    private final ImageView back;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
        back = findViewById(R.id.back);
        TextView title = findViewById(R.id.title);

        // The TypedArray is recycled after reading; a missing titleText leaves the title empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        title.setText(typedArray.getString(R.styleable.CustomTitleBar_titleText));
        typedArray.recycle();
    }

    /**
     * The back button has no action until a listener is set here.
     */
    public void setBackListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }
}
