/*
 * Shows a bottom sheet with a seek bar for choosing a similarity value and returns that value as a
 * float through a callback. Values move between float and seek-bar position by a factor of 20:
 * setDefaultProgress multiplies and confirm divides. A label over the bar follows the thumb and
 * shows the raw position.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.Callback.FloatParamCallback;

public class SimilarityDialog extends DialogFragment {
    
    private View root;

    public static String TAG = "SimilarityDialog";

    // seek bar position; the confirmed value is progress / 20
    public int progress = 10;

    private FloatParamCallback floatParamCallback = null;

    public static SimilarityDialog newInstance() {
        return new SimilarityDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        WindowManager.LayoutParams windowParams = window.getAttributes();
        //设置显示位置
        windowParams.gravity = Gravity.BOTTOM;
        //设置动画
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        //设置对话框大小
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    /**
     * The cast truncates toward zero: 0.5 gives 10, and 0.57 gives 11 because 11.4 is cut down,
     * which confirm later reports as 0.55.
     */
    public SimilarityDialog setDefaultProgress( float defaultProgress ) {
        progress = (int) (defaultProgress * 20);
        return this;
    }

    public SimilarityDialog setCallback( FloatParamCallback floatParamCallback ) {
        this.floatParamCallback = floatParamCallback;
        return this;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate( R.layout.dialog_similarity , container , false );
        initBinding();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**************************
     * init
     **************************/
    private void initBinding() {
        TextView progress_param = root.findViewById(R.id.progress_param);
        SeekBar seekBar = root.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //滑动
                int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
                // This is the thumb's offset from the middle of the bar as a fraction of the
                // track. With max 20 and progress 15, (15 - 10) / 20 = 0.25, so the label shifts a
                // quarter of the track width to the right.
                float percent = (progress - ((float) seekBar.getMax()) / 2) / seekBar.getMax();

                // Keeps the field in step with the bar, so confirm reports the value last shown.
                SimilarityDialog.this.progress = progress;
                progress_param.setTranslationX( percent * trackWidth );
                progress_param.setText(String.valueOf(progress));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Applied after the listener is attached so a change goes through it; before layout
        // getWidth is 0, so the label gets no offset at that point.
        seekBar.setProgress( progress );

        TextView confirm = root.findViewById(R.id.confirm);
        confirm.setOnClickListener( v -> {
            if( floatParamCallback != null ) {
                // For example, position 10 is reported as 0.5.
                floatParamCallback.onConfirm( (float) progress / 20);
            }
            dismiss();
        });

        TextView cancel = root.findViewById(R.id.cancel);
        cancel.setOnClickListener( v -> {
            dismiss();
        });

        FrameLayout close = root.findViewById(R.id.close);
        close.setOnClickListener( v->{
            dismiss();
        });
    }
}
