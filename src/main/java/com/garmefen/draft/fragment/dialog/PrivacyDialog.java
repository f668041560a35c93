/*
 * Shows the privacy consent dialog and turns the two bracketed document titles in its HTML text
 * into colored links that open a protocol dialog. Agree marks the dialog confirmed, calls
 * onConfirm and closes. Any destruction that agree did not come before, including disagree, ends
 * in onDestroy calling onCancel. The isConfirm flag, set by agree before dismissing, is what keeps
 * both outcomes from being reported.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.Callback.GeneralCallback;
import com.garmefen.draft.util.WindowUtil;

public class PrivacyDialog extends DialogFragment {
    
    private View root;
    private GeneralCallback generalCallback = null;
    /**
     * Set only by agree; onDestroy reads it to decide whether the close counts as a cancel.
     */
    private boolean isConfirm = false;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    public PrivacyDialog setCallback( GeneralCallback generalCallback ) {
        this.generalCallback = generalCallback;
        return this;
    }

    /**************************
     * override
     **************************/

    @Override
    public void onStart() {
        // Both window helpers act on the host activity rather than on this dialog, and they run
        // before super.onStart.
        WindowUtil.hideStatusBar( requireActivity());
        WindowUtil.hideBtmNavigation( requireActivity() );
        super.onStart();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        // This runs on every destruction, so a close by disagree, by back press or by any other
        // path is reported as a cancel unless agree ran first.
        if( generalCallback!=null && !this.isConfirm ) {
            generalCallback.onCancel();
        }
        super.onDestroy();
    }

    /**
     * Html.FROM_HTML_MODE_LEGACY needs API 24, which is why this method and initBinding are
     * limited to Android N and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate( R.layout.dialog_privacy , container , false );
        initBinding();
        return root;
    }

    /**************************
     * init binding
     **************************/
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initBinding() {
        TextView agree = root.findViewById(R.id.agree);
        agree.setOnClickListener( v-> {
            // The flag is set before dismiss so that the later onDestroy sees the consent and
            // skips onCancel.
            isConfirm = true;
            if( generalCallback != null ) {
                generalCallback.onConfirm();
            }
            dismiss();
        });
        TextView disagree = root.findViewById(R.id.disagree);
        disagree.setOnClickListener( v-> {
            dismiss();
        });

        TextView privacy_t = root.findViewById(R.id.privacy_t);
        String html = requireActivity().getString( R.string.protocol_agree );
        // The resource holds HTML. The offsets below come from the rendered plain text, so tags in
        // the resource don't shift them.
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        Spannable privacy_spannable = new SpannableString( spanned );

        // Both titles must appear in the rendered text. indexOf returns -1 when a title is absent,
        // and setSpan rejects a negative start with an exception.
        int privacy_start = String.valueOf( spanned ).indexOf("《隐私政策》");
        int protocol_start = String.valueOf( spanned ).indexOf("《用户协议》");

        ClickableSpan privacy_click_span = new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Shown through the activity's fragment manager so it appears above this dialog,
                // which stays open behind it.
                PlatformProtocolDialog dialog = PlatformProtocolDialog.newInstance( 2 );
                dialog.show( requireActivity().getSupportFragmentManager() , null );
            }
        };
        ClickableSpan protocol_click_span = new android.text.style.ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PlatformProtocolDialog dialog = PlatformProtocolDialog.newInstance( 0 );
                dialog.show( requireActivity().getSupportFragmentManager() , null );
            }
        };

        // Two separate color spans are needed because attaching the same span object a second time
        // moves it instead of adding a copy.
        ForegroundColorSpan privacy_color = new ForegroundColorSpan( ContextCompat.getColor( requireContext() , R.color.text_important ) );
        ForegroundColorSpan protocol_color = new ForegroundColorSpan( ContextCompat.getColor( requireContext() , R.color.text_important ) );

        // The end offset adds the full title length, bracket marks included, so the whole
        // bracketed title is clickable.
        privacy_spannable.setSpan(
                privacy_click_span ,  //设置要修改的组件
                privacy_start ,  //设置修改组件中的开始位置
                privacy_start + "《隐私政策》".length() , //设置修改组件中的结束位置
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        privacy_spannable.setSpan(
                protocol_click_span ,  //设置要修改的组件
                protocol_start,  //设置修改组件中的开始位置
                protocol_start + "《用户协议》".length() , //设置修改组件中的结束位置
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacy_spannable.setSpan(
                privacy_color,
                privacy_start,
                privacy_start + "《隐私政策》".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacy_spannable.setSpan(
                protocol_color,
                protocol_start,
                protocol_start + "《用户协议》".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the tint shown while a link is pressed.
        privacy_t.setText( privacy_spannable );
        privacy_t.setMovementMethod( LinkMovementMethod.getInstance() );
        privacy_t.setHighlightColor( Color.TRANSPARENT );
    }
}
