/*
 * Shows a full-screen, bottom-anchored dialog that crops one bitmap at a chosen aspect ratio and
 * reports the result through a callback. Callers chain the setters after newInstance and before
 * the view is built, because onCreateView reads the bitmap, default size and matrix at that point.
 * When a size list is given, an adapter-backed dropdown offers other ratios, and setSelected
 * resets the crop view to the picked one. Without a list, only the default ratio is used. Confirm
 * hands back the cropped bitmap, the chosen size and the crop matrix; cancel only notifies.
 */
package com.garmefen.draft.fragment.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.ex.Adapter.PicCropDropdownAdapter;
import com.garmefen.draft.ex.Callback.PicCropCallback;
import com.garmefen.draft.ex.View.DraftPicCrop;
import com.garmefen.draft.util.DensityUtil;

import java.util.List;

//原始图 和 默认比例
//原始图 和 比例列表
public class PicCropDialog extends DialogFragment {
    
    private View root;
    private DraftPicCrop draftPicCrop;
    /**
     * Source image that setSelected reloads on every ratio change, so each new crop starts from
     * the uncut picture.
     */
    private Bitmap originBitmap = null;
    /**
     * When null, initSizeList builds no dropdown and confirm reports defaultSize instead of a list
     * entry.
     */
    public List<BaseTemplate.Size> sizeList = null;

    /**
     * Must be set before the view is created: onCreateView passes its width and height to the crop
     * view, and the adapter starts with it selected.
     */
    private BaseTemplate.Size defaultSize;

    /**
     * Created only in initSizeList, so it stays null when sizeList is null; confirm uses its
     * selectedPos as an index into sizeList.
     */
    public PicCropDropdownAdapter picCropDropdownAdapter;

    /**
     * Initial pan/zoom for the first load only; setSelected reloads the bitmap with a null matrix
     * instead.
     */
    private Matrix defaultMatrix = null;

    private PicCropCallback picCropCallback = null;

    public static PicCropDialog newInstance() {
        return new PicCropDialog();
    }

    public PicCropDialog setDefaultBitmap( Bitmap originBitmap ) {
        this.originBitmap = originBitmap;
        return this;
    }

    public PicCropDialog setSizeList(List<BaseTemplate.Size> sizeList) {
        this.sizeList = sizeList;
        return this;
    }

    public PicCropDialog setDefaultSize(BaseTemplate.Size defaultSize) {
        this.defaultSize = defaultSize;
        return this;
    }

    public PicCropDialog setCallback( PicCropCallback picCropCallback ) {
        this.picCropCallback = picCropCallback;
        return this;
    }

    public PicCropDialog setDefaultMatrix( Matrix defaultMatrix ) {
        this.defaultMatrix = defaultMatrix;
        return this;
    }

    /**************************
     * override
     **************************/

    @Override
    public void onStart() {
        // The transparent background lets the layout draw its own frame, and MATCH_PARENT on both
        // axes makes the bottom-anchored dialog cover the whole screen.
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
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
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
        // initBinding and initSizeList both look up views in root, so it has to be inflated before
        // either runs.
        root = inflater.inflate( R.layout.dialog_pic_crop , container , false );
        initBinding();
        initSizeList();
        draftPicCrop = root.findViewById(R.id.pic_crop);
        // The starting ratio comes from defaultSize, so a missing defaultSize fails here.
        draftPicCrop.setProportion(defaultSize.width , defaultSize.height);
        System.out.println("draftPicCrop.setBitmap(originBitmap,  this.defaultMatrix): " + defaultMatrix);
        draftPicCrop.setBitmap(originBitmap,  this.defaultMatrix);
        return root;
    }

    /**************************
     * init
     **************************/
    public void initBinding() {
        draftPicCrop = root.findViewById(R.id.pic_crop);
        //取消
        TextView cancel = root.findViewById(R.id.cancel);
        // Cancel notifies the callback, if any, and closes without producing a bitmap.
        cancel.setOnClickListener(v -> {
            if( this.picCropCallback != null ) {
                this.picCropCallback.onCancel();
            }
            dismiss();
        });
        TextView confirm = root.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            if( this.picCropCallback != null ) {
                // The ratio is looked up by the adapter's selectedPos when a size list was supplied
                // (only then does picCropDropdownAdapter exist); otherwise it is the default one.
                this.picCropCallback.onConfirm( draftPicCrop.getPicCropBitmap() , sizeList == null ? defaultSize : sizeList.get( picCropDropdownAdapter.selectedPos ) , draftPicCrop.getPicCropMatrix());
            }
            // The callback runs before dismiss, so it receives the crop while the crop view still
            // exists.
            dismiss();
        });
    }

    public void initSizeList() {
        if( sizeList == null )
            return;
        RecyclerView dropdown_menu = root.findViewById(R.id.dropdown_menu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( requireContext() );
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // The adapter gets this dialog and the default size, so its preselected row matches the
        // ratio the crop view opens with.
        picCropDropdownAdapter = new PicCropDropdownAdapter( this );
        picCropDropdownAdapter.setDefaultSelectedSize( defaultSize );

        dropdown_menu.setLayoutManager( linearLayoutManager );
        dropdown_menu.setAdapter( picCropDropdownAdapter );

        // 15dp is converted to pixels for the current density and applied to the top and bottom
        // only.
        int padding = DensityUtil.dip2px( requireContext() , 15 );
        dropdown_menu.setPadding( 0 , padding , 0 , padding );

        LinearLayout dropdown_enter = root.findViewById(R.id.dropdown_enter);
        // Tapping the entry row toggles the list between VISIBLE and GONE; GONE also frees the
        // space it took in the layout.
        dropdown_enter.setOnClickListener(v -> {
            if( dropdown_menu.getVisibility() == View.VISIBLE ) {
                dropdown_menu.setVisibility( View.GONE );
            } else {
                dropdown_menu.setVisibility( View.VISIBLE );
            }
        });
    }

    /**
     * Applies a newly picked size. The label comes from comparing width and height: 16 by 9 gives
     * the horizontal name, 9 by 16 the vertical one, and 1 by 1 the square one. The proportion
     * text is taken from the size as is. The crop view is then set to the new ratio and reloaded
     * from originBitmap with a null matrix, so any pan or zoom done at the previous ratio is
     * dropped.
     */
    public void setSelected( BaseTemplate.Size size ) {
        //根据比例变成 正方形 或者 横屏或者是竖屏
        String name = "";
        if( size.width == size.height ) {
            name = requireContext().getString(R.string.ratio_square);
        } else if( size.width > size.height ){
            name = requireContext().getString(R.string.ratio_horizontal);
        } else {
            name = requireContext().getString(R.string.ratio_vertical);
        }

        TextView ratio_name = root.findViewById(R.id.ratio_name);
        TextView ratio_proportion = root.findViewById(R.id.ratio_proportion);
        ratio_name.setText( name );
        ratio_proportion.setText(size.proportion);

        draftPicCrop.setProportion(size.width , size.height );
        draftPicCrop.setBitmap( originBitmap , null );
    }
}
