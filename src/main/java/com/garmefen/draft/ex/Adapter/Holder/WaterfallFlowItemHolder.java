/*
 * Binds one image tile in a waterfall grid: its pixel size, a bitmap, a click that opens the image
 * detail screen, and a recall overlay for illegal images. The two registerOpenImageDetailListener
 * overloads build the same intent from the GeneralImage fields. They differ only in whether the
 * detail screen is started directly or through a result launcher that delivers its result back to
 * the caller. imageView and selectionButton are looked up once in the constructor.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.activity.ImageDetailActivity;
import com.garmefen.draft.classes.waterfallFlow.Item.GeneralImage;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;

public class WaterfallFlowItemHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public ImageView selectionButton;

    public WaterfallFlowItemHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.card_explore_item_img);
        selectionButton = itemView.findViewById(R.id.selection_button);
    }

    /**
     * Both sizes are in pixels and go straight into imageView's layout params.
     */
    public void setSize(int itemW, int itemH) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemW;
        layoutParams.height = itemH;
        imageView.setLayoutParams(layoutParams);
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void registerOpenImageDetailListener(Activity activity, GeneralImage bean) {
        // A bean that is not visible clears the click listener, so a recycled tile does not keep
        // the listener from a previous bind.
        if (!bean.visible) {
            itemView.setOnClickListener(null);
            return;
        }
        // Only onSingleClick opens the detail screen. onFastClick is empty, so clicks routed there
        // do nothing.
        itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // 跳转到图片详情页面
                Intent intent = new Intent(activity, ImageDetailActivity.class);
                intent.putExtra(ImageDetailActivity.IMG_HEIGHT, bean.wHeight);
                intent.putExtra(ImageDetailActivity.IMG_WIDTH, bean.wWidth);
                intent.putExtra(ImageDetailActivity.IMG_PROMPT, bean.keywordCn);
                intent.putExtra(ImageDetailActivity.IMG_ID, bean.id);
                activity.startActivity(intent);
                // The slide transition is set right after starting, so it applies to this launch.
                activity.overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
            }
            @Override
            protected void onFastClick() {
            }
        });
    }

    /**
     * Works like the overload above, but launches through startActivityForResult so the result
     * comes back to whoever registered that launcher.
     */
    public void registerOpenImageDetailListener(Activity activity, GeneralImage bean, ActivityResultLauncher<Intent> startActivityForResult) {
        if (!bean.visible) {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // 跳转到图片详情页面
                Intent intent = new Intent(activity, ImageDetailActivity.class);
                intent.putExtra(ImageDetailActivity.IMG_HEIGHT, bean.wHeight);
                intent.putExtra(ImageDetailActivity.IMG_WIDTH, bean.wWidth);
                intent.putExtra(ImageDetailActivity.IMG_PROMPT, bean.keywordCn);
                intent.putExtra(ImageDetailActivity.IMG_ID, bean.id);
                startActivityForResult.launch(intent);
                activity.overridePendingTransition(R.anim.dialog_right_in_anim, R.anim.dialog_left_out_anim);
            }

            @Override
            protected void onFastClick() {
            }
        });
    }

    /**
     * The recall layout and the button share one visibility. The listener is attached even when
     * illegal is false, where the button is GONE and cannot be clicked.
     */
    public void setIllegal(boolean illegal, CustomClickListener listener) {
        ((LinearLayout) itemView.findViewById(R.id.img_recall)).setVisibility(illegal ? View.VISIBLE : View.GONE);
        TextView textView = itemView.findViewById(R.id.recall);
        textView.setVisibility(illegal ? View.VISIBLE : View.GONE);
        textView.setOnClickListener(listener);
    }
}
