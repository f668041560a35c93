/*
 * Shows a bottom sheet where the user types a reason and reports an image to the server by its id.
 * The id travels in the fragment arguments set by newInstance and is read back when confirm is
 * pressed. Close and cancel just dismiss. Confirm starts the request, then dismisses and shows the
 * success toast at once without waiting for the reply.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.util.KeyBoardUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportImgDialog extends DialogFragment {
    
    private View root;
    public static String IMAGE_ID = "image_id";

    /**
     * Keeping the id in the arguments rather than in a field lets the framework restore it if the
     * fragment is re-created.
     */
    public static ReportImgDialog newInstance( int image_id ) {
        ReportImgDialog fragment = new ReportImgDialog();
        Bundle bundle = new Bundle();
        bundle.putInt( ReportImgDialog.IMAGE_ID , image_id );
        fragment.setArguments( bundle );
        return fragment;
    }

    /**************************
     * override
     **************************/

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Bottom-anchored and full width; the height is left unchanged.
        windowParams.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes( windowParams );
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate( R.layout.dialog_report_img , container , false );
        initBinding();
        return root;
    }

    /**************************
     * init binding
     **************************/
    private void initBinding() {
        FrameLayout close = root.findViewById(R.id.close);
        TextView cancel = root.findViewById(R.id.cancel);
        TextView confirm = root.findViewById(R.id.confirm);
        EditText edit_reason = root.findViewById(R.id.edit_reason);

        // Tapping the root outside the child views drops focus from the reason field and hides the
        // keyboard.
        root.setOnClickListener( v -> {
            edit_reason.clearFocus();
            KeyBoardUtil.closeKeyboard( root );
        });

        edit_reason.setOnEditorActionListener((v, actionId, event) -> {
            if( event != null ) {
                System.out.println( event.getKeyCode() );
            }
            // Done, send, or an Enter key event all close the keyboard; returning true consumes
            // the action, and any other action is passed on by returning false.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                v.clearFocus();
                KeyBoardUtil.closeKeyboard( root );
                return true;
            }
            return false;
        });

        close.setOnClickListener(v -> {
            dismiss();
        });
        cancel.setOnClickListener( v -> {
            dismiss();
        });
        // onFastClick is left empty, so only the onSingleClick path sends a report.
        confirm.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                //举报上传上去
                int image_id = getArguments().getInt( IMAGE_ID );
                // The request runs asynchronously. Failure is ignored, and a response is only
                // closed to release its body.
                DraftAPI.reportImg(image_id, edit_reason.getText().toString(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });
               
                // Dismissal and the toast follow right after the request is started, so the user
                // sees the success message whatever the server replies.
                dismiss();
                Toast.makeText(requireContext(), getString(R.string.report_suc) , Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
}
