/*
 * Drives the image-to-image page of the drawing input dialog from start to finish under
 * Robolectric. Two generated pictures go through a stubbed gallery, then the test checks the
 * automatic crop, the crop dialog, the similarity seek bar, the prompt the server writes for the
 * picture, the sampler choice and the parameters the server stored for the drawing. It then goes
 * back to rewrite and checks that the page comes back with the same settings. The before and after
 * hooks bracket each test, and the after hook replaces the global drawing task module so no queue
 * outlives the test.
 */
package com.garmefen.draft;

import static com.garmefen.draft.DrawingTest.backToRewrite;
import static com.garmefen.draft.DrawingTest.call;
import static com.garmefen.draft.DrawingTest.in;
import static com.garmefen.draft.DrawingTest.loggedInHome;
import static com.garmefen.draft.DrawingTest.output;
import static com.garmefen.draft.DrawingTest.text;
import static com.garmefen.draft.DrawingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.garmefen.draft.activity.DrawingOutputSingleInstanceActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.classes.bean.DrawingOutputItem;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Callback.PicCropCallback;
import com.garmefen.draft.ex.View.DraftPicCrop;
import com.garmefen.draft.fragment.Drawing.Img2ImgFragment;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.fragment.dialog.PicCropDialog;
import com.garmefen.draft.fragment.dialog.SimilarityDialog;
import com.garmefen.draft.module.DrawingTaskProcessModule;
import com.garmefen.draft.netApi.DraftAPI;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Image-to-image from the home page's button: a picture from the gallery, its crop, the
 * similarity, a prompt from the picture, the drawing and back to rewrite. Helpers: DrawingTest.
 */
public class ImageToImageTest extends AppTest {
    @Before
    public void freshDrawingState() {
        DrawingTest.prepare();
    }

    @After
    public void noDrawingLeftOver() {
        // Global.drawingTaskProcessModule is static and outlives the test, so a fresh module keeps
        // this test's queued drawing out of later tests.
        Global.drawingTaskProcessModule = new DrawingTaskProcessModule();
    }

    @Test
    public void imageToImageWithAPickedPicture() throws Exception {
        ActivityController<MainActivity> home = loggedInHome();
        MainActivity main = home.get();
        DrawingInputDialog dialog = waitFor(main, DrawingInputDialog.class);
        ((TabLayout) dialog.getView().findViewById(R.id.drawing_type_tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // imageToImagePage returns null if the fragment is not yet among the dialog's children,
        // which the idle above prevents.
        Img2ImgFragment i2i = imageToImagePage(dialog);
        View root = i2i.getView();

        // The gallery answers each pick with a picture made for the run.
        pick(main, root.findViewById(R.id.add_img), 600, 400);
        waitUntil("the automatic crop", () -> i2i.picCrop != null && i2i.picCrop.cropBitmap != null);
        // A 600x400 picture has a 3:2 ratio, so the automatic crop takes the 3:2 size and renders
        // it at 768x512.
        assertEquals("600x400 -> 3:2 768x512", i2i.picCrop.originWidth + "x" + i2i.picCrop.originHeight + " -> "
                + i2i.picCrop.nearCropSize.proportion + " " + i2i.picCrop.cropWidth + "x" + i2i.picCrop.cropHeight);
        Img2ImgFragment.PicCrop first = i2i.picCrop;
        runFor(1100); // the pick buttons take one tap a second
        pick(main, root.findViewById(R.id.reselect), 400, 600);
        // The first crop already has a bitmap, so the wait also requires a new PicCrop object
        // before it accepts the result.
        waitUntil("the new crop", () -> i2i.picCrop != first && i2i.picCrop.cropBitmap != null);
        // The 400x600 portrait picture gets the 2:3 size at 512x768, the same size the drawing
        // request carries further down.
        assertEquals("2:3 512x768", i2i.picCrop.nearCropSize.proportion + " " + i2i.picCrop.cropWidth + "x" + i2i.picCrop.cropHeight);

        root.findViewById(R.id.crop).performClick();
        PicCropDialog crop = waitFor(main, PicCropDialog.class);
        // A tap on the crop view leaves the picture where it was placed.
        DraftPicCrop cropView = in(crop, R.id.pic_crop);
        // The matrix is copied so the comparison is made against its state before the touch,
        // whatever object the getter returns.
        Matrix placed = new Matrix(cropView.getPicCropMatrix());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap with no drag, which must not
        // move the picture.
        cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(placed, cropView.getPicCropMatrix());
        in(crop, R.id.confirm).performClick();
        waitUntil("the cropped picture", () -> i2i.picCrop.adjustBitmap != null);
        // Shown with a default size and no size list, the crop confirms the default size.
        BaseTemplate.Size[] confirmed = new BaseTemplate.Size[1];
        // This second dialog gets a default bitmap and size but no size list, so confirming it
        // must report the default size unchanged.
        PicCropDialog.newInstance().setDefaultBitmap(i2i.picCrop.originBitmap).setDefaultSize(i2i.picCrop.nearCropSize).setCallback(new PicCropCallback() {
            @Override
            public void onConfirm(Bitmap bitmap, BaseTemplate.Size size, Matrix params) {
                confirmed[0] = size;
            }

            @Override
            public void onCancel() {
            }
        }).show(main.getSupportFragmentManager(), null);
        in(waitFor(main, PicCropDialog.class), R.id.confirm).performClick();
        assertEquals(i2i.picCrop.nearCropSize, confirmed[0]);
        root.findViewById(R.id.similarity).performClick();
        SimilarityDialog similarity = waitFor(main, SimilarityDialog.class);
        ((SeekBar) in(similarity, R.id.seekBar)).setProgress(14);
        in(similarity, R.id.confirm).performClick();
        EditText prompt = root.findViewById(R.id.keyword_input_textarea);
        // The prompt is still empty at this point, so the start button must be disabled.
        assertFalse(dialog.getView().findViewById(R.id.start_drawing_btn).isEnabled());
        // A refused request (here without the login's token) gives the button back for another try.
        DraftAPI.clearAccountToken();
        // Without a token the request is refused, and the test waits for the re_pic button to show
        // again.
        root.findViewById(R.id.re_pic).performClick();
        waitUntil("the button back", () -> root.findViewById(R.id.re_pic).isShown());
        SharedPreferences login = main.getSharedPreferences("Login", 0);
        // Restores the token from the saved "Login" preferences, so the second request runs as the
        // logged-in user.
        DraftAPI.configAccountToken(login.getString("headerName", null), login.getString("token", null));
        // Same one-second tap guard as the pick buttons, so the second click is not ignored.
        runFor(1100);
        root.findViewById(R.id.re_pic).performClick();
        waitUntil("the prompt from the picture", () -> prompt.getText().length() > 0);
        // The server describes the file it was sent: the crop, at the size the preview shows.
        assertTrue(prompt.getText().toString(), prompt.getText().toString().startsWith(
                "一幅" + i2i.picCrop.adjustWidth + "×" + i2i.picCrop.adjustHeight + "的竖幅画面"));
        assertTrue(root.findViewById(R.id.re_pic_ed).isShown());
        ((Checkable) root.findViewById(R.id.senior_switch)).setChecked(true);
        ViewGroup samplers = root.findViewById(R.id.sampler_grid);
        // The advanced switch reveals a grid that fills from the server; the test waits for 4
        // entries and picks index 3, which the server later reports as DDIM.
        waitUntil("the server's samplers", () -> samplers.getChildCount() == 4);
        samplers.getChildAt(3).performClick();
        dialog.getView().findViewById(R.id.start_drawing_btn).performClick();

        ActivityController<DrawingOutputSingleInstanceActivity> output = output(home);
        DrawingOutputSingleInstanceActivity out = output.get();
        assertEquals(0.7f, out.taskProcess.getConfig().similarity, 0.001);
        waitUntil("the picture", () -> out.taskProcess.getQueue().get(0).state == DrawingOutputItem.EState.SUCCESS);
        // Reads the drawing back from the server by the queue item's image id.
        JSONObject drawn = call("GET", "/api/util/image/get?id=" + out.taskProcess.getQueue().get(0).imageId);
        assertEquals(prompt.getText() + " 512x768 DDIM", drawn.getString("keywordCn") + " " + drawn.getInt("width") + "x"
                + drawn.getInt("height") + " " + drawn.getJSONObject("drawParam").getString("sampler"));
        // The init image is stored under the drawing's own id as a JPEG.
        assertTrue(drawn.getString("initImageUrl").endsWith("/files/init/" + drawn.getInt("id") + ".jpg"));

        // backToRewrite returns the input dialog, whose image-to-image page should be resumed with
        // the earlier inputs.
        Img2ImgFragment rewrite = imageToImagePage(backToRewrite(home, output));
        assertTrue(rewrite.isResumed());
        assertEquals(prompt.getText().toString(), text(rewrite.requireView(), R.id.keyword_input_textarea));
        assertEquals(i2i.picCrop.adjustBitmap, rewrite.picCrop.adjustBitmap);
        assertEquals(0.7f, rewrite.drawingParamsConfig.similarity, 0.001);
        assertTrue("the chosen sampler", ((ViewGroup) rewrite.requireView().findViewById(R.id.sampler_grid)).getChildAt(3).isSelected());
    }

    private static Img2ImgFragment imageToImagePage(DrawingInputDialog dialog) {
        // Searches only the dialog's direct child fragments and returns the first Img2ImgFragment,
        // or null.
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) if (f instanceof Img2ImgFragment) return (Img2ImgFragment) f;
        return null;
    }

    /** Taps the view that opens the gallery and answers with a PNG of the given size. */
    private static void pick(MainActivity main, View button, int width, int height) {
        // A solid-colour bitmap of the asked size, encoded once to PNG bytes.
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI names the size, so each size gets its own registration; the supplier makes a new
        // stream on every open, so the picture can be read more than once.
        Uri uri = Uri.parse("content://com.garmefen.draft.test/" + width + "x" + height + ".png");
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        button.performClick();
        // The click must have started an activity for result with ACTION_PICK; taking it from the
        // shadow also removes it from the queue.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        // Answers that same request with RESULT_OK and the registered URI, as a gallery returning
        // the chosen picture would.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
