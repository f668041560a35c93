/*
 * Reads an image from a content Uri and chooses crop or load sizes for it. The constructor reads
 * only the image's dimensions into originWidth and originHeight; autoCrop then picks, from a list
 * of Size entries, the one whose aspect ratio best matches them and copies its width and height
 * into cropWidth and cropHeight. getBitmapFormUri separately decodes a subsampled bitmap and
 * passes it to compressImage, which re-encodes it as JPEG until it is about 100 KB. cropPicture
 * asks Glide for a center-cropped bitmap and stores it in cropBitmap when ready.
 */
package com.garmefen.draft.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmefen.draft.classes.bean.BaseTemplate.Size;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class PictureCropUtil {
    private Activity activity;
    public Uri originUri;
    public Bitmap cropBitmap = null;
    public int cropWidth, cropHeight;//最佳裁切尺寸
    public Size autoCropSize;//最优尺寸对象
    public Bitmap originBitmap;
    public int originWidth, originHeight;
    /**
     * Set true by compressImage once it has produced a bitmap.
     */
    public boolean hasPic=false;

    public PictureCropUtil(Activity activity, Uri originUri) {
        this.originUri = originUri;
        this.activity = activity;
        // An IOException while reading the Uri is printed and swallowed, leaving both dimensions
        // at 0.
        try {
            asBitmap();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Portrait images consider only portrait sizes and landscape images only landscape ones; each
     * size is scaled to the image's long side and compared on the short side. E.g. a 1080x1920
     * image against 3x4 and 9x16: 1920*3/4 = 1440 (diff 360) and 1920*9/16 = 1080 (diff 0), so
     * 9x16 wins.
     */
    public void autoCrop(List<Size> cropArray) {
        // 设定索引并获取最接的屏幕长宽比 对象
        int sizeIndex = 0;
        int minDiff;
        if (this.originHeight > this.originWidth) {
            // 寻找最接近crop对象
            sizeIndex = -1;
            // -1 means no candidate yet, so the first qualifying size is taken without comparison.
            minDiff = -1;
            for (int i = 0; i < cropArray.size(); i++) {
                Size data = cropArray.get(i);
                if (data.height > data.width) {
                    // The float cast makes the product and division floating point before the
                    // result is truncated to int.
                    int tmp_w = (int) ((float) this.originHeight * data.width / data.height);
                    int diff = Math.abs(this.originWidth - tmp_w);
                    // Strict less-than keeps the earliest entry when two sizes tie.
                    if (minDiff == -1 || diff < minDiff) {
                        minDiff = diff;
                        sizeIndex = i;
                    }
                }
            }
        } else if (this.originHeight < this.originWidth) {
            // 寻找最接近crop对象
            sizeIndex = -1;
            minDiff = -1;
            for (int i = 0; i < cropArray.size(); i++) {
                Size data = cropArray.get(i);
                if (data.width > data.height) {
                    int tmp_h = (int) ((float) this.originWidth * data.height / data.width);
                    int diff = Math.abs(this.originHeight - tmp_h);
                    if (minDiff == -1 || diff < minDiff) {
                        minDiff = diff;
                        sizeIndex = i;
                    }
                }
            }
        } else {
            // Square images take the entry whose id is 1, the last such entry if several match,
            // with no ratio comparison.
            sizeIndex = -1;
            for (int i = 0; i < cropArray.size(); i++) {
                Size data = cropArray.get(i);
                if (data.id == 1) {
                    sizeIndex = i;
                }
            }
        }
        System.out.println("this.originWidth: " + this.originWidth);
        System.out.println("this.originHeight: " + this.originHeight);
        System.out.println(sizeIndex);
        // When no entry qualified (no portrait sizes for a portrait image, or no id 1 for a square
        // one) the first entry is used, so cropArray must not be empty.
        this.autoCropSize = cropArray.get(sizeIndex != -1 ? sizeIndex : 0);
        System.out.println("近似: " + this.autoCropSize.proportion);
        this.cropHeight = this.autoCropSize.height;
        this.cropWidth = this.autoCropSize.width;
    }


    private void asBitmap() throws IOException {
        InputStream is = this.activity.getContentResolver().openInputStream(this.originUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 获取原图大小
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;// 优化内存
        // With inJustDecodeBounds set this returns null and only fills outWidth and outHeight, so
        // originBitmap stays null; an undecodable stream leaves both at -1.
        originBitmap = BitmapFactory.decodeStream(is, null, options);// 实例化bitmap
        is.close();
        this.originHeight = options.outHeight;
        this.originWidth = options.outWidth;
    }


    /**
     * submit() starts an asynchronous load and returns at once; cropBitmap, cropWidth and
     * cropHeight change only later in the callback, to the real size of the center-cropped result.
     */
    private void cropPicture(int targetCropWidth, int targetCropHeight) throws IOException {
        System.out.println("剪切目标宽度: " + targetCropWidth);
        System.out.println("剪切目标高度: " + targetCropHeight);
        Glide.with(this.activity)
                .asBitmap()
                .override(targetCropWidth, targetCropHeight)
                .centerCrop()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its default failure handling; the
                        // fields stay unchanged.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        System.out.println(resource.getWidth());
                        System.out.println(resource.getHeight());
                        // Replaces the sizes chosen by autoCrop with the delivered bitmap's actual
                        // dimensions.
                        cropBitmap = resource;
                        cropWidth = cropBitmap.getWidth();
                        cropHeight = cropBitmap.getHeight();
                        return false;
                    }
                })
                .load(this.originUri)
                .submit();
    }


    /**
     * Opens the Uri twice, first for the bounds and then for the pixels, because the first stream
     * is consumed; it also overwrites originWidth and originHeight.
     */
    public Bitmap getBitmapFormUri(Activity ac, Uri picuri) throws FileNotFoundException, IOException {
        InputStream input = null;
        Bitmap bitmap = null;
        input = ac.getContentResolver().openInputStream(picuri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;// optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        originWidth = originalWidth;
        originHeight = originalHeight;
        // -1 means the header could not be decoded, and the method then returns null.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;

        //图片分辨率以1080为标准
        float targetHeight = 1080f;//这里设置高度为1080f
        float targetWidth = 1080f;//这里设置宽度为1080f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int sampleSize = 1;//sampleSize=1表示不缩放
        // Scales by the longer side, e.g. 4032x3024 gives sampleSize 3 (4032/1080 = 3.73,
        // truncated); BitmapFactory rounds inSampleSize down to a power of two, so the decode uses
        // 2 and yields 2016x1512.
        if (originalWidth >= originalHeight && originalWidth > targetWidth) {//如果宽度大的话根据宽度固定大小缩放
            sampleSize = (int) (originalWidth / targetWidth);
        } else if (originalWidth < originalHeight && originalHeight > targetHeight) {//如果高度高的话根据高度固定大小缩放
            sampleSize = (int) (originalHeight / targetHeight);
        }
        if (sampleSize <= 0)
            sampleSize = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = sampleSize;//设置缩放比例
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = ac.getContentResolver().openInputStream(picuri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);
    }

    /**
     * Each pass re-encodes the same source bitmap, the loop's first pass repeating quality 100
     * before 90, 80 and so on. The result is decoded back from the final JPEG bytes, so it carries
     * JPEG loss and no alpha.
     */
    public Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The size is counted in whole KB, so the loop stops once the output is under 101 × 1024
        // bytes.
        while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        image = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        hasPic=true;
        return image;
    }
}
