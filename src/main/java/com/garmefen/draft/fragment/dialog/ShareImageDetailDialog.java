/*
 * Shows a bottom sheet of actions for one image: copy a share link, open the report dialog, or
 * close. setDetailImage must be called before the sheet is shown, because it puts the image id
 * into the arguments that both the link and report actions read with requireArguments. Each action
 * dismisses the sheet when it is done.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.DetailImage;
import com.garmefen.draft.config.ProcessConfig;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.util.ClipboardUtil;

public class ShareImageDetailDialog extends DialogFragment {
    
    private View root;
    /**
     * Stored here, but only its id is used, and that is read from the arguments.
     */
    private DetailImage detailImage;
    /**
     * Argument key: the image id goes into the arguments Bundle so it survives re-creation.
     */
    public static final String IMAGE_ID = "image_id";

    public static ShareImageDetailDialog newInstance() {
        return new ShareImageDetailDialog();
    }

    /**
     * Replaces any earlier arguments with a new Bundle that holds only the image id; detailImage
     * must not be null.
     */
    public ShareImageDetailDialog setDetailImage( DetailImage detailImage ) {
        this.detailImage = detailImage;
        Bundle bundle = new Bundle();
        bundle.putInt( IMAGE_ID , detailImage.id );
        setArguments( bundle );
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT) );
        // Transparent window background, bottom gravity and full width; the height is left
        // unchanged.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        //设置显示位置
        windowParams.gravity = Gravity.BOTTOM;
        //设置动画
        window.setWindowAnimations(R.style.d_c_dialog_anim_bottom);
        //设置对话框大小
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate( R.layout.dialog_share_image_detail , container , false );
        initBinding();
        return root;
    }

    /**************************
     * init
     **************************/
    public void initBinding() {
        //分享链接
        LinearLayout copy_url = root.findViewById(R.id.copy_url);
        // onFastClick is empty on all three listeners, so only onSingleClick does anything.
        copy_url.setOnClickListener( new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The link is built from the configured web domain plus the image id, which
                // setDetailImage put into the arguments.
                String url = ProcessConfig.env.WEB_DOMAIN +"/explore?detail_id="+ requireArguments().getInt( IMAGE_ID );
                // For example, with WEB_DOMAIN D and image id 42, the copied text is
                // D/explore?detail_id=42.
                ClipboardUtil.copyText( requireContext() , url );
                Toast.makeText(requireContext(), getString(R.string.copy_url_success), Toast.LENGTH_SHORT).show();
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });

        //举报
        LinearLayout report = root.findViewById(R.id.report);
        report.setOnClickListener( new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The report dialog goes on the activity's fragment manager rather than this
                // fragment's, so it survives this sheet being dismissed right after.
                ReportImgDialog dialog = ReportImgDialog.newInstance( requireArguments().getInt( IMAGE_ID ) );
                dialog.show( requireActivity().getSupportFragmentManager() , null);
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });

        //关闭
        FrameLayout close = root.findViewById(R.id.close);
        close.setOnClickListener( new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                dismiss();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }
}
