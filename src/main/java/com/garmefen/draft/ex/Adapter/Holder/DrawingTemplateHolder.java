/*
 * Binds one drawing template card: its square preview size, name, price banner, selection overlay,
 * padding and whether the price shows. Apart from imageView, each setter looks up its child view
 * in itemView on every call, so the setters can be called in any order after construction.
 */
package com.garmefen.draft.ex.Adapter.Holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.R;
import com.garmefen.draft.util.DensityUtil;

public class DrawingTemplateHolder extends RecyclerView.ViewHolder {
    public int id;
    public ImageView imageView;
    public DrawingTemplateHolder(@NonNull View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.display_img);
    }

    /**
     * Makes the preview a 90 dp square, converted to pixels through DensityUtil for the device
     * density.
     */
    public void setDefaultWH(Context context) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = layoutParams.width = DensityUtil.dip2px(context ,90);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Gives the same square shape as setDefaultWH, but the side w is already in pixels and is not
     * converted.
     */
    public void set3CFlowWH(Context context, int w) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        imageView.setLayoutParams(layoutParams);
    }

    public void setName(String name) {
        ((TextView) itemView.findViewById(R.id.name)).setText(name);
    }

    /**
     * A price of 0 shows the limited-time-free text on the D coin banner, whatever the currency
     * is. Otherwise currency 1 picks the D coin banner and format, and every other value picks the
     * gold coin ones. For example, price 30 with currency 2 formats 30 into the n_Gold_coin
     * string.
     */
    public void setPrice(Context context, int price, int currency) {
        TextView priceTextView = itemView.findViewById(R.id.banner_t);
        ImageView bannerImageView = itemView.findViewById(R.id.banner);
        String priceStr;
        if (price == 0) {
            bannerImageView.setImageResource(R.drawable.banner_cover_d_coin);
            priceStr = context.getString(R.string.limited_time_free);
        } else {
            if (currency == 1) {
                // D币
                bannerImageView.setImageResource(R.drawable.banner_cover_d_coin);
                priceStr = String.format(context.getString(R.string.n_D_coin), price);
            } else {
                // 金币
                bannerImageView.setImageResource(R.drawable.banner_cover_gold_coin);
                priceStr = String.format(context.getString(R.string.n_Gold_coin), price);
            }
        }
        priceTextView.setText(priceStr);
    }

    public void setSelected(boolean isSelected) {
        FrameLayout selected = itemView.findViewById(R.id.selected);
        if (isSelected) {
            selected.setVisibility(View.VISIBLE);
        } else {
            selected.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same padding r, in pixels, to all four sides of main_content.
     */
    public void setPadding(int r) {
        ((FrameLayout) itemView.findViewById(R.id.main_content)).setPadding(r, r, r, r);
    }

    public void setPriceVisible(boolean isVisible) {
        TextView priceTv = itemView.findViewById(R.id.banner_t);
        ImageView priceImage = itemView.findViewById(R.id.banner);
        priceTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        priceImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
