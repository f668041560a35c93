/*
 * Compound option row that inflates its layout into itself and fills the icon, texts and button
 * from its XML attributes once, in the constructor. Only the button and the subtitle are kept as
 * fields. Through the accessors, callers can attach the button's action, disable it, or change the
 * subtitle later.
 */
package com.garmefen.draft.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmefen.draft.R;

/**
 * Option row of the wallet: icon, title, subtitle, a short and a hint description, and an action
 * button, all filled from the IconTitleOption attributes.
 */
public class IconTitleOption extends LinearLayout {
    private final TextView btnText;
    private final TextView subtitle;

    public IconTitleOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_icon_title_option, this, true);
        ImageView avatar = findViewById(R.id.avatar);
        TextView title = findViewById(R.id.title);
        TextView dCoinDesc = findViewById(R.id.d_coin_desc);
        TextView desc = findViewById(R.id.desc);
        btnText = findViewById(R.id.btn_text);
        subtitle = findViewById(R.id.subtitle);

        // A missing attribute yields null, which leaves that text empty or the icon blank; the
        // array is recycled after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTitleOption);
        avatar.setImageDrawable(typedArray.getDrawable(R.styleable.IconTitleOption_avatarCenterIcon));
        title.setText(typedArray.getString(R.styleable.IconTitleOption_titleText));
        subtitle.setText(typedArray.getString(R.styleable.IconTitleOption_subtitleText));
        btnText.setText(typedArray.getString(R.styleable.IconTitleOption_buttonText));
        dCoinDesc.setText(typedArray.getString(R.styleable.IconTitleOption_shortDesc));
        desc.setText(typedArray.getString(R.styleable.IconTitleOption_hitDesc));
        typedArray.recycle();
    }

    /**
     * Shows the button as already used, e.g. a reward that has been claimed.
     */
    public void setBtnPress() {
        // A disabled view no longer delivers clicks to its listener; how it looks depends on the
        // layout's state styling.
        btnText.setEnabled(false);
    }

    public void setBtnListener(View.OnClickListener listener) {
        btnText.setOnClickListener(listener);
    }

    /**
     * Gives callers the button view itself, for uses beyond a click listener.
     */
    public View requireBtn() {
        return btnText;
    }

    public TextView requireSubtitle() {
        return subtitle;
    }
}
