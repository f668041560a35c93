/*
 * Builds the image-to-image input page shown inside a DrawingInputDialog. A photo picked from the
 * system gallery is loaded with Glide and center-cropped to the template size closest to its
 * aspect ratio; the user can then re-crop it by hand in PicCropDialog. Every control writes into
 * the shared drawingParamsConfig, and price-affecting changes call updatePrepPrice, which reports
 * a Cost to the parent. The parent must be bound through bindParent before the view is created,
 * and setConfig, if used, must also come first so that initBinding can restore the earlier image
 * and fields. The image-to-text button uploads the current image and then polls a Timer until the
 * server returns a prompt, which fills the keyword box. getSubmitConfig collects the final image,
 * size and template into the same config object.
 */
package com.garmefen.draft.fragment.Drawing;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static androidx.recyclerview.widget.RecyclerView.HORIZONTAL;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.classes.ModelTemplateDataset;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.classes.pay.Cost;
import com.garmefen.draft.config.CloudEnum;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Adapter.DrawingTemplateAdapter;
import com.garmefen.draft.ex.Callback.FloatParamCallback;
import com.garmefen.draft.ex.Callback.PicCropCallback;
import com.garmefen.draft.ex.Callback.RecyclerViewItemClickCallback;
import com.garmefen.draft.ex.Callback.TemplateSelectedCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.fragment.dialog.PicCropDialog;
import com.garmefen.draft.fragment.dialog.SimilarityDialog;
import com.garmefen.draft.fragment.dialog.TemplateSelectedDialog;
import com.garmefen.draft.netApi.DraftAPI;
import com.garmefen.draft.netApi.Errors;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.KeyBoardUtil;
import com.garmefen.draft.util.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the image-to-image form; the parent dialog reads its state through isDone,
 * getTemplate and getSubmitConfig.
 */
public class Img2ImgFragment extends Fragment {

    public static Img2ImgFragment newInstance() {
        return new Img2ImgFragment();
    }

    private View root;

    /**
     * Position in Global.templateDataset's list of the selected template; autoCrop, cropRawPhoto,
     * getTemplate and getSubmitConfig all index that list with it.
     */
    private int templateIndex = 0;
    public DrawingTemplateAdapter drawingTemplateAdapter;
    /**
     * Working config that every listener on the page writes into; getSubmitConfig fills in the
     * image fields and returns this same object.
     */
    public DrawingParamsConfig drawingParamsConfig = new DrawingParamsConfig();
    /**
     * Non-null only after setConfig. When set, initBinding takes the restore path: it skips the
     * pick-a-photo panel and refills the image, prompt, size, similarity, template and batch count
     * from it.
     */
    public DrawingParamsConfig defaultDrawingParamsConfig = null;
    /**
     * Called without a null check by the template, keyword and price listeners, so bindParent has
     * to run before onCreateView.
     */
    private DrawingInputDialog parent;

    public Img2ImgFragment bindParent(DrawingInputDialog dialog) {
        this.parent = dialog;
        return this;
    }

    /**
     * Keeps the passed config for restoring fields and edits a copy, so changes on this page go to
     * the copy. A null config throws NullPointerException at the copy() call.
     */
    public Img2ImgFragment setConfig(DrawingParamsConfig config) {
        defaultDrawingParamsConfig = config;
        drawingParamsConfig = defaultDrawingParamsConfig.copy();
        return this;
    }

    /**
     * Becomes true when the keyword box holds at least one character. It is set just before
     * parent.checkStartStatus runs, so the parent sees the new value.
     */
    public boolean isDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates without attaching; the fragment returns the view and the framework adds it to
        // the container.
        root = inflater.inflate(R.layout.fragment_img2_img, container, false);

        // Must run before initBinding, because the restore path there calls displayImage, which
        // sizes the preview from elementWidth.
        initConfig();
        initBinding();

        // 高级模块展开收缩
        initSeniorModule();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A closed page stops polling for its image-to-text result.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Pixel width used for the preview image: the window width minus 30dp. For example, on a
     * 1080-pixel-wide window where 30dp is 90px, the preview is 990px wide. Its height is always
     * derived from a size ratio.
     */
    private int elementWidth = 0;

    private void initConfig() {
        elementWidth = Global.windowWidth - DensityUtil.dip2px(requireContext(), 30);
    }

    private void initBinding() {
        // Tapping this panel or the reselect button (which shares the same listener) opens the
        // gallery picker; the chosen image arrives in intentActivityResultLauncher.
        FrameLayout addImg = root.findViewById(R.id.add_img);
        CustomClickListener customClickListener = new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
                intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intentActivityResultLauncher.launch(intentToPickPic);
            }

            @Override
            protected void onFastClick() {

            }
        };
        addImg.setOnClickListener(customClickListener);

        RecyclerView modelTemplate = root.findViewById(R.id.model_template);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(HORIZONTAL);
        // 创建Adapter适配器
        drawingTemplateAdapter = new DrawingTemplateAdapter(this);
        // The adapter shares the global template list, so its positions match the indexes stored
        // in templateIndex.
        drawingTemplateAdapter.list = Global.templateDataset.getList();
        // 将layoutManager和Adapter设置到RecyclerView中
        modelTemplate.setLayoutManager(layoutManager);
        modelTemplate.setAdapter(drawingTemplateAdapter);
        // A tap on a different template re-runs autoCrop, because the nearest crop size is chosen
        // from that template's own sizeList. A tap on the same template skips the re-crop but
        // still refreshes the base template, the parent's start state and the price.
        drawingTemplateAdapter.setOnSelectedListener(new RecyclerViewItemClickCallback() {
            @Override
            public void onSelected(int id, int index) {
                if (index != templateIndex) {
                    // 发生切换
                    templateIndex = index;
                    autoCrop();
                }
                drawingParamsConfig.setBaseTemplate(Global.templateDataset.getList().get(templateIndex));
                parent.checkStartStatus();
                updatePrepPrice();
            }
        });
        TextView getAll = root.findViewById(R.id.get_all);
        getAll.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // 模板全集
                TemplateSelectedDialog dialog = TemplateSelectedDialog.newInstance(
                        Global.templateDataset.getIdByIndex(templateIndex));
                dialog.setCallback(new TemplateSelectedCallback() {
                    @Override
                    public void onConfirm(int index) {
                        System.out.println(index);
                        setTemplateIndex(index);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(requireActivity().getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        });

        LinearLayout reselect = root.findViewById(R.id.reselect);
        reselect.setOnClickListener(customClickListener);

        LinearLayout crop = root.findViewById(R.id.crop);
        // Opens the manual crop dialog seeded with the current original image and the last crop
        // settings.
        crop.setOnClickListener((view) -> {
            cropRawPhoto();
        });

        LinearLayout similarity = root.findViewById(R.id.similarity);
        similarity.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // The dialog starts at the current similarity. Only onConfirm writes a new value;
                // cancelling leaves the config untouched.
                SimilarityDialog.newInstance().setDefaultProgress(drawingParamsConfig.similarity)
                        .setCallback(new FloatParamCallback() {
                            @Override
                            public void onConfirm(float value) {
                                drawingParamsConfig.setSimilarity(value);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(requireActivity().getSupportFragmentManager(), null);
            }

            @Override
            protected void onFastClick() {

            }
        });

        // 图片反推提示词
        TextView rePic = root.findViewById(R.id.re_pic);
        rePic.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // Shows the in-progress label before the request goes out; every path that does
                // not start polling sets the button back to EMPTY.
                setRePicStatus(ERePicState.LOADING);
                // A manual crop takes priority over the automatic one. displayImage and
                // getSubmitConfig use the same rule, so the server analyses exactly the image
                // being previewed and submitted.
                Bitmap bitmap = picCrop.adjustBitmap == null ? picCrop.cropBitmap : picCrop.adjustBitmap;
                // OkHttp delivers these callbacks on a background thread, so every view change
                // below is posted through runOnUiThread.
                DraftAPI.imageToText(bitmap, new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        System.out.println(e.toString());
                        // The button leaves its loading state, so the user can try again.
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(() -> setRePicStatus(ERePicState.EMPTY));
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response)
                            throws IOException {
                        System.out.println("over");
                        if (response.isSuccessful()) {
                            // requireNonNull throws if the body is missing. string() reads the
                            // whole body once, so it is stored and then parsed.
                            String responseBody = Objects.requireNonNull(
                                    response.body()).string();
                            System.out.println(responseBody);
                            try {
                                JSONObject reply = new JSONObject(responseBody);

                                int code = reply.getInt("code");
                                // 200000 is the success code that the API checks. Any other code
                                // puts the button back below.
                                if (code == Errors.CODE_SUCCESS.code) {
                                    // On success, the data field holds the integer id of the
                                    // image-to-text job, which rePicResult then polls.
                                    int requestID = reply.getInt("data");

                                    // Polling starts on the UI thread using the request id the
                                    // server returned, unless the page was closed meanwhile.
                                    Activity activity = getActivity();
                                    if (activity != null) activity.runOnUiThread(() -> rePicResult(requestID));
                                    return;
                                }
                            } catch (JSONException e) {
                                // A malformed reply falls through to the reset below, the same as
                                // a non-success code.
                                e.printStackTrace();
                            }

                        }
                        // A failed request leaves the loading state, so the user can try again.
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(() -> setRePicStatus(ERePicState.EMPTY));
                    }
                });
            }

            @Override
            protected void onFastClick() {

            }
        });

        EditText keywordInputTextarea = root.findViewById(R.id.keyword_input_textarea);
        EditText batchCount = root.findViewById(R.id.batch_count);
        TextView promptLength = root.findViewById(R.id.prompt_length);
        // Done, Send or a hardware Enter key hides the keyboard and drops focus. Returning true
        // consumes the action, so no newline or further IME handling follows. batchCount and the
        // negative prompt use the same handler.
        keywordInputTextarea.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }

            return false;
        });
        keywordInputTextarea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit, including programmatic setText calls from the restore path, the
                // one-click prompt and image-to-text, updates the keyword, the character counter
                // and isDone.
                drawingParamsConfig.setKeyword(s.toString());
                promptLength.setText(String.valueOf(s.toString().length()));

                isDone = s.toString().length() > 0;
                parent.checkStartStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        batchCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only digit strings are applied, clamped to the range 1 to 10. For example, "25"
                // stores 10 and "0" stores 1. An empty or non-numeric text leaves the previous
                // batch size in place.
                if (StringUtil.isNumeric(s)) {
                    // 纯数字
                    int value = Integer.parseInt(s.toString());
                    if (value > 10) {
                        value = 10;
                    }
                    if (value < 1) {
                        value = 1;
                    }
                    drawingParamsConfig.setBatchSize(value);
                    updatePrepPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        batchCount.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }

            return false;
        });
        // When focus is gained or lost, the box is rewritten with the stored, clamped value. For
        // example, after typing 25 the box shows 10 once focus moves away, and an emptied box
        // shows the last valid number.
        batchCount.setOnFocusChangeListener((view, hasFocus) -> {
            batchCount.setText(String.valueOf(drawingParamsConfig.batchSize));
        });

        View contentContainer = root.findViewById(R.id.content_container);
        // Tapping the page background clears focus on both inputs, which also normalises the batch
        // box through its focus listener, and then hides the keyboard.
        contentContainer.setOnClickListener(v -> {
            keywordInputTextarea.clearFocus();
            batchCount.clearFocus();
            KeyBoardUtil.closeKeyboard(root);
        });


        LinearLayout oneClick = root.findViewById(R.id.intelligent_input);
        oneClick.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // Fills the prompt with the selected template's default prompt. Because this goes
                // through setText, the keyword watcher also updates the config and isDone.
                keywordInputTextarea.setText(drawingParamsConfig.baseTemplate.defaultPrompt);
            }

            @Override
            protected void onFastClick() {

            }
        });

        // Default batch size before any restore. If no base template is set yet, updatePrepPrice
        // returns early, so this setText does not report a price.
        batchCount.setText("1");
        drawingParamsConfig.setBatchSize(1);
        ModelTemplateDataset modelTemplateDataset = Global.templateDataset;
        // Handles a template list shorter than templateIndex requires, for example an empty list
        // with index 0. In that case the dataset's default template is used when there is one, and
        // a toast tells the user either way.
        if (modelTemplateDataset.getList().size() <= templateIndex) {
            BaseTemplate baseTemplate = modelTemplateDataset.getDefaultTemplate();
            if (baseTemplate != null) {
                drawingParamsConfig.setBaseTemplate(baseTemplate);
                Toast.makeText(getContext(), "未找到相应的模板，使用默认模板", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "未找到相应的模板，且没有可用的默认模板", Toast.LENGTH_SHORT).show();
            }
        } else {
            drawingParamsConfig.setBaseTemplate(modelTemplateDataset.getList().get(templateIndex));
        }

        // Restore path. The picker panel is skipped, and the PicCrop has no Uri; its image comes
        // only from the saved adjusted and original bitmaps, while cropBitmap stays null.
        if (defaultDrawingParamsConfig != null) {
            LinearLayout selectImgFirst = root.findViewById(R.id.select_img_first);
            selectImgFirst.setVisibility(GONE);
            LinearLayout drawingMainProcess = root.findViewById(R.id.drawing_main_process);
            drawingMainProcess.setVisibility(VISIBLE);

            picCrop = new PicCrop(null);

            drawingParamsConfig.setKeyword(defaultDrawingParamsConfig.keyword);
            keywordInputTextarea.setText(defaultDrawingParamsConfig.keyword);

            picCrop.adjustSize = defaultDrawingParamsConfig.size;
            drawingParamsConfig.setSize(defaultDrawingParamsConfig.size);
            picCrop.adjustBitmap = defaultDrawingParamsConfig.initImage;
            picCrop.originBitmap = defaultDrawingParamsConfig.originInitImage;

            picCrop.adjustMatrix = defaultDrawingParamsConfig.matrix;
            drawingParamsConfig.setSimilarity(defaultDrawingParamsConfig.similarity);
            drawingParamsConfig.setBaseTemplate(defaultDrawingParamsConfig.baseTemplate);
            // Maps the restored template's id back to a list position so that the adapter
            // highlights it and scrolls to it.
            setTemplateIndex(Global.templateDataset.getIndexById(
                    drawingParamsConfig.baseTemplate.id));
            drawingParamsConfig.setBatchSize(defaultDrawingParamsConfig.batchSize);
            batchCount.setText(String.valueOf(drawingParamsConfig.batchSize));

            // Sizes the preview from the restored size set above and shows the restored adjusted
            // bitmap.
            displayImage();
        }

        RadioGroup radioGroup = root.findViewById(R.id.radio_hdLevel);
        // hdLevel 0 is the default size and 1 is HD. HD adds 2 to the gCost in updatePrepPrice, so
        // the price is refreshed on every change.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.default_size) {
                System.out.println("默认图");
                drawingParamsConfig.hdLevel = 0;
            } else if (checkedId == R.id.hd_size) {
                System.out.println("高清图");
                drawingParamsConfig.hdLevel = 1;
            }
            updatePrepPrice();
        });

        RadioButton defaultSize = root.findViewById(R.id.default_size);
        RadioButton hdSize = root.findViewById(R.id.hd_size);
        // Registered before this check, so checking a button here can run the listener above. An
        // hdLevel other than 0 or 1 leaves neither button checked.
        switch (drawingParamsConfig.hdLevel) {
            case 0 -> defaultSize.setChecked(true);
            case 1 -> hdSize.setChecked(true);
        }
    }

    /**
     * Wires the advanced options: the cfg scale slider, negative prompt presets, the sampler grid
     * loaded from CloudEnum, and the steps slider. All of them write straight into
     * drawingParamsConfig.
     */
    private void initSeniorModule() {
        LinearLayout seniorModule = root.findViewById(R.id.senior_module);
        Switch seniorSwitch = root.findViewById(R.id.senior_switch);
        // The steps surcharge in updatePrepPrice counts only while this switch is on, so the price
        // is recomputed on each toggle.
        seniorSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                seniorModule.setVisibility(VISIBLE);
                drawingParamsConfig.seniorEnabled = true;
            } else {
                seniorModule.setVisibility(GONE);
                drawingParamsConfig.seniorEnabled = false;
            }
            updatePrepPrice();
        });
        // setChecked runs the listener only when the state actually changes, so the visibility is
        // also set explicitly below for the case where it does not.
        seniorSwitch.setChecked(drawingParamsConfig.seniorEnabled);
        if (drawingParamsConfig.seniorEnabled) {
            seniorModule.setVisibility(VISIBLE);
        } else {
            seniorModule.setVisibility(GONE);
        }



        SeekBar seekBar = root.findViewById(R.id.cfg_seekBar);
        TextView cfg_seekBar_tool_tip = root.findViewById(R.id.cfg_seekBar_tool_tip);
        // 20dp offset used by both slider tooltips to place the label over the thumb.
        int DP20PX = DensityUtil.dip2px(requireActivity(), 20);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider works in tenths. For example, progress 75 gives a cfgScale of 7.5.
                drawingParamsConfig.cfgScale = progress / 10F;
                cfg_seekBar_tool_tip.setText(String.valueOf(drawingParamsConfig.cfgScale));

                int seekBarWidth = seekBar.getWidth() - DP20PX;
                int textWidth = cfg_seekBar_tool_tip.getWidth();

                // Centres the tooltip over the thumb. The fraction of the range is multiplied by
                // the track width (the bar width minus 20dp), then offset by 1.5 times 20dp and by
                // half the label width. For example, with a range of 0 to 300, progress 150, a
                // 1000px bar and 20dp equal to 60px, the track is 940px, the position is 470, and
                // translationX is 560 minus half the text width.
                float position = (float) (progress - seekBar.getMin()) / (seekBar.getMax() -
                        seekBar.getMin()) * seekBarWidth;
                float translationX = position + DP20PX + DP20PX / 2F - textWidth / 2F;
                cfg_seekBar_tool_tip.setTranslationX(translationX);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Converts back to tenths, truncating: 7.5 becomes 75, and 7.25 becomes 72. The listener
        // runs only if the progress changes, so the tooltip text is set explicitly afterwards.
        seekBar.setProgress((int) (drawingParamsConfig.cfgScale * 10));
        cfg_seekBar_tool_tip.setText(String.valueOf(drawingParamsConfig.cfgScale));



        EditText negativePromptInput = root.findViewById(R.id.negative_prompt_input);
        negativePromptInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                drawingParamsConfig.negativePrompt = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        negativePromptInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }

            return false;
        });
        negativePromptInput.setText(drawingParamsConfig.negativePrompt);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each preset button maps to a fixed list of negative terms; any other id leaves
                // appendContent empty, and nothing is added.
                String appendContent = "";
                switch (view.getId()) {
                    case R.id.negative_btn_1:
                        appendContent = "text,title,lowres,low quality,normal quality,worst " +
                                "quality,censored,pixelated,blurry,noisy,grainy,distorted";
                        break;
                    case R.id.negative_btn_2:
                        appendContent = "bad anatomy,deformed,disfigured,poorly drawn face," +
                                "mutation,mutated,extra limb,ugly,poorly drawn hands,missing limb," +
                                "floating limbs,disconnected limbs,malformed hands,out of focus," +
                                "long neck,long body,cropped,obesity,bad proportions,unnatural " +
                                "body,bad shadow,uncoordinated body";
                        break;
                    case R.id.negative_btn_3:
                        appendContent = "poorly drawn face,disfigured,ugly,out of focus,low " +
                                "quality,lowres,text,title,bad anatomy,deformed,mutation, mutated";
                        break;
                    default:
                        break;
                }

                // A preset is added only if the stored negative prompt does not already contain
                // it. It is concatenated directly after the current text with no separator, and
                // setText passes the result back through the watcher into the config.
                if (!appendContent.equals("") &&
                        !drawingParamsConfig.negativePrompt.contains(appendContent)) {
                    negativePromptInput.setText(negativePromptInput.getText().toString() +
                            appendContent);
                }
            }
        };
        root.findViewById(R.id.negative_btn_1).setOnClickListener(onClickListener);
        root.findViewById(R.id.negative_btn_2).setOnClickListener(onClickListener);
        root.findViewById(R.id.negative_btn_3).setOnClickListener(onClickListener);



        GridLayout sampler_grid = root.findViewById(R.id.sampler_grid);
        // Kept before the callback selects the first sampler, which it does at once when the list
        // is cached, so the callback can restore it afterwards.
        String storedSampler = drawingParamsConfig.sampler;
        // Asks CloudEnum for the sampler list. The grid is built only when onSuccess runs; onFail
        // leaves the grid empty and the config's sampler unchanged.
        CloudEnum.requireSampler(new CloudEnum.SamplerCallback() {
            @Override
            public void onSuccess(CloudEnum.Sampler[] samplers) {
                // The list may arrive after the dialog was closed and this fragment detached.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Single selection: every cell is deselected, then the tapped cell's Sampler
                    // tag supplies the stored value and that cell is selected.
                    View.OnClickListener onClickListener = v -> {
                        for (int i = 0; i < sampler_grid.getChildCount(); i++) {
                            View child = sampler_grid.getChildAt(i);
                            child.setSelected(false);
                        }
                        CloudEnum.Sampler sampler = (CloudEnum.Sampler)v.getTag();
                        drawingParamsConfig.sampler = sampler.value;
                        v.setSelected(true);
                    };
                    // Cells are 50dp high with a 4dp margin. Together with the i % 3 margins
                    // below, this leaves an 8dp gap between neighbouring columns and no outer side
                    // margin.
                    int cellHeight = DensityUtil.dip2px(requireContext(), 50);
                    int margin = DensityUtil.dip2px(requireContext(), 4);
                    for (int i = 0; i < samplers.length; i++) {
                        CloudEnum.Sampler sampler = samplers[i];

                        TextView tv = new TextView(requireContext());
                        tv.setText(sampler.value);
                        tv.setBackground(ContextCompat.getDrawable(requireContext(),
                                R.drawable.ui_d_c_content_important_box));
                        tv.setTextColor(ContextCompat.getColorStateList(requireContext(),
                                R.color.ui_d_c_btn_pure_text_anti_white));

                        // Width 0 with weight 1 on the column spec makes the columns share the
                        // grid width equally. The column count comes from the layout, and the
                        // margin switch assumes three columns: for example, i = 4 is a middle cell
                        // and gets both side margins.
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                        params.width =
                                0;
                        params.height = cellHeight;
                        params.topMargin = margin;
                        params.bottomMargin = margin;
                        switch (i % 3) {
                            case 0 -> params.rightMargin = margin;
                            case 1 -> {
                                params.leftMargin = margin;
                                params.rightMargin = margin;
                            }
                            case 2 -> params.leftMargin = margin;
                        }
                        tv.setLayoutParams(params);
                        tv.setGravity(Gravity.CENTER);
                        // The Sampler stored as the tag is read back by the click handler and by
                        // the restore loop below.
                        tv.setTag(sampler);
                        tv.setOnClickListener(onClickListener);

                        sampler_grid.addView(tv);
                    }
                    // Selects the first sampler once loading finishes; the loop then restores a
                    // stored one. An empty sampler list would fail here.
                    sampler_grid.getChildAt(0).callOnClick();
                    // Clicks the cell whose value equals the sampler saved before loading. If no
                    // cell matches, the first cell clicked above stays selected.
                    for (int i = 0; i < sampler_grid.getChildCount(); i++) {
                        View child = sampler_grid.getChildAt(i);
                        CloudEnum.Sampler sampler = (CloudEnum.Sampler) child.getTag();
                        if (Objects.equals(storedSampler, sampler.value)) {
                            child.callOnClick();
                        }
                    }
                });
            }

            @Override
            public void onFail(int code) {
            }
        });


        TextView steps_desc = root.findViewById(R.id.steps_desc);
        TextView steps_tool_tip = root.findViewById(R.id.steps_tool_tip);
        SeekBar steps_seekBar = root.findViewById(R.id.steps);
        steps_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps one-to-one to steps. Above 30, a price note appears: 1.5 for 31 to
                // 39 and 2 from 40 upward, matching the +1 and +2 gCost in updatePrepPrice. The
                // note shows even while the advanced switch is off, but the surcharge is added
                // only while it is on.
                int number = progress;
                drawingParamsConfig.steps = number;
                if (number > 30) {
                    steps_desc.setVisibility(VISIBLE);
                    if (number >= 40) {
                        steps_desc.setText(String.format(getString(R.string.drawing_price_n_m), "2"));
                    } else {
                        steps_desc.setText(String.format(getString(R.string.drawing_price_n_m), "1.5"));
                    }
                } else {
                    steps_desc.setVisibility(GONE);
                }
                steps_tool_tip.setText(String.valueOf(number));

                int seekBarWidth = seekBar.getWidth() - DP20PX;
                int textWidth = steps_tool_tip.getWidth();

                float position = (float) (progress - seekBar.getMin()) / (seekBar.getMax() -
                        seekBar.getMin()) * seekBarWidth;
                float translationX = position + DP20PX + DP20PX / 2F - textWidth / 2F;
                steps_tool_tip.setTranslationX(translationX);

                updatePrepPrice();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // As with the cfg slider, the listener runs only on a change, so the tooltip and the price
        // note are refreshed explicitly below.
        steps_seekBar.setProgress(drawingParamsConfig.steps);
        steps_tool_tip.setText(String.valueOf(drawingParamsConfig.steps));
        if (drawingParamsConfig.steps > 30) {
            steps_desc.setVisibility(VISIBLE);
            if (drawingParamsConfig.steps >= 40) {
                steps_desc.setText(String.format(getString(R.string.drawing_price_n_m), "2"));
            } else {
                steps_desc.setText(String.format(getString(R.string.drawing_price_n_m), "1.5"));
            }
        } else {
            steps_desc.setVisibility(GONE);
        }
    }

    /**
     * Builds the pre-price shown by the parent. A currency 1 template puts its amount into gCost;
     * any other currency puts it into otherCost. HD adds 2 to gCost, and advanced steps add 1 (31
     * to 39) or 2 (40 and above). For example, amount 5 in currency 1 with HD and 45 steps gives
     * gCost 9 and otherCost 0; amount 5 in another currency gives gCost 4 and otherCost 5. Without
     * a base template, nothing is reported.
     */
    private void updatePrepPrice() {
        if (drawingParamsConfig.baseTemplate == null) {
            return;
        }

        int price = drawingParamsConfig.baseTemplate.amount;
        int gCost = 0;
        int otherCost;
        if (drawingParamsConfig.baseTemplate.currency == 1) {
            gCost = price;
            otherCost = 0;
        } else {
            otherCost = price;
        }

        if (drawingParamsConfig.hdLevel == 1) {
            gCost += 2;
        }

        if (drawingParamsConfig.seniorEnabled && drawingParamsConfig.steps > 30) {
            if (drawingParamsConfig.steps >= 40) {
                gCost += 2;
            } else {
                gCost += 1;
            }
        }

        parent.setPrePrice(new Cost(gCost, otherCost));
    }

    private void displayImage() {
        ImageView imageView = root.findViewById(R.id.display_img);
        int w = elementWidth;
        // Keeps the size's aspect ratio at the fixed width. For example, a 990px width with a
        // 512x768 size gives a height of 990*768/512 = 1485.
        int h = (int) ((float) w * drawingParamsConfig.size.height / drawingParamsConfig.size.width);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        imageView.setLayoutParams(layoutParams);
        Glide.with(requireActivity()).load(picCrop.adjustBitmap == null ? picCrop.cropBitmap :
                picCrop.adjustBitmap).into(imageView);
    }

    // 反推提示词
    public Timer mTimer = null;
    /**
     * Polls the image-to-text result every 2 s, starting after 2 s. The timer is cancelled on a
     * network failure, on "succeeded" or when the page closes. Any other status keeps polling.
     */
    public void rePicResult(int id) {
        // Looked up once here and captured by the polling callback, which fills it when the job
        // finishes.
        EditText keywordInputTextarea = root.findViewById(R.id.keyword_input_textarea);
        // The field holds the running timer so that onDestroyView and the callbacks below can
        // cancel it; the Timer runs its task on its own background thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick sends one result request for the same job id; the reply decides
                // whether polling stops.
                DraftAPI.imageToTextResult(id, new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(() -> setRePicStatus(ERePicState.EMPTY));
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // A non-200 HTTP status, a non-success code, an unfinished status or
                        // malformed JSON changes nothing, so the next tick simply asks again.
                        if (response.isSuccessful()) {
                            String responseBody = Objects.requireNonNull(response.body()).string();
                            System.out.println(responseBody);
                            try {
                                JSONObject reply = new JSONObject(responseBody);

                                int code = reply.getInt("code");
                                if (code == Errors.CODE_SUCCESS.code) {
                                    JSONObject data = reply.getJSONObject("data");
                                    String status = data.getString("status");
                                    if (status.equals("succeeded")) {
                                        if (mTimer != null) {
                                            mTimer.cancel();
                                        }

                                        // The generated prompt goes into the keyword box, and
                                        // through its watcher into the config and isDone.
                                        String text = data.getString("text");
                                        // The network callback runs off the main thread, so
                                        // updating the text field has to be posted to the UI
                                        // thread, unless the page was closed meanwhile.
                                        Activity activity = getActivity();
                                        if (activity == null) return;
                                        activity.runOnUiThread(() -> {
                                            keywordInputTextarea.setText(text);
                                            setRePicStatus(ERePicState.FINISHED);
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, 2000, 2000);
    }

    /**
     * Returns null when the template list is empty; otherwise returns the entry at templateIndex.
     */
    public BaseTemplate getTemplate() {
        if (Global.templateDataset.getList().size() == 0) {
            return null;
        }
        return Global.templateDataset.getList().get(templateIndex);
    }

    /**
     * The three visual states of the image-to-text control: the button, the in-progress label and
     * the done label.
     */
    public enum ERePicState {
        EMPTY,
        LOADING,
        FINISHED
    }
    /**
     * Shows exactly one of the three views for the given state. It touches views, so the network
     * callbacks reach it through runOnUiThread.
     */
    public void setRePicStatus(ERePicState status) {
        TextView rePic = root.findViewById(R.id.re_pic);
        TextView rePicIng = root.findViewById(R.id.re_pic_ing);
        TextView rePicEd = root.findViewById(R.id.re_pic_ed);
        switch (status) {
            case EMPTY -> {
                rePic.setVisibility(VISIBLE);
                rePicIng.setVisibility(GONE);
                rePicEd.setVisibility(GONE);
            }
            case LOADING -> {
                rePic.setVisibility(GONE);
                rePicIng.setVisibility(VISIBLE);
                rePicEd.setVisibility(GONE);
            }
            case FINISHED -> {
                rePic.setVisibility(GONE);
                rePicIng.setVisibility(GONE);
                rePicEd.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Highlights and scrolls to the given position. The base template set below is read from
     * templateIndex, and the parent then re-checks whether drawing can start.
     */
    public void setTemplateIndex(int index) {
        drawingTemplateAdapter.setSelectedPos(index);
        RecyclerView modelTemplate = root.findViewById(R.id.model_template);
        modelTemplate.scrollToPosition(index);

        System.out.println("templateIndex: " + templateIndex);
        System.out.println("Global.templateDataset.getList().get(templateIndex)): " +
                 Global.templateDataset.getList().get(templateIndex));
        drawingParamsConfig.setBaseTemplate(Global.templateDataset.getList().get(templateIndex));
        parent.checkStartStatus();
    }

    /**
     * Null until a photo is picked or a config is restored; each new pick replaces it with a fresh
     * PicCrop, which drops any earlier manual crop.
     */
    public PicCrop picCrop = null;
    /**
     * Holds the image in three stages: the full decoded original, the automatic center-crop at the
     * nearest template size, and the manual crop from PicCropDialog with its matrix and size.
     * Readers always prefer the manual stage and fall back to the automatic one.
     */
    public static class PicCrop {

        /**
         * Source Uri that autoCrop reloads from; it is null on the restore path.
         */
        public Uri originUri;
        // 原始图片属性
        public int originWidth;
        public int originHeight;
        public Bitmap originBitmap;
        // 裁剪图片属性
        public int cropWidth;
        public int cropHeight;
        public Bitmap cropBitmap;
        // 上传图片属性
        public int adjustWidth = -1;
        public int adjustHeight = -1;
        public Bitmap adjustBitmap = null;
        public Matrix adjustMatrix = null;
        public BaseTemplate.Size adjustSize = null;

        // 最近的裁剪尺寸
        public BaseTemplate.Size nearCropSize;

        public PicCrop(Uri uri) {
            originUri = uri;
        }
        /**
         * Requires originWidth and originHeight to be set first. For a portrait image, each
         * taller-than-wide size predicts a width from the original height, and the smallest
         * difference wins. For example, a 1000x1500 original against 512x768 predicts 1000 (a
         * difference of 0), while 576x1024 predicts 843 (a difference of 157), so 512x768 is
         * chosen. Ties keep the earlier size.
         */
        public void getNearSize(List<BaseTemplate.Size> list) {
            int nearest;
            if (originHeight > originWidth) {
                // 竖图
                nearest = -1;
                int minDiff = -1;
                for (int i = 0; i < list.size(); i++) {
                    BaseTemplate.Size size = list.get(i);
                    if (size.height > size.width) {
                        // 按该比例推算的短边长度
                        int shortSide = (int) ((float) originHeight * size.width / size.height);
                        int diff = Math.abs(originWidth - shortSide);
                        if (minDiff == -1 || diff < minDiff) {
                            minDiff = diff;
                            nearest = i;
                        }
                    }
                }
            } else if (originHeight < originWidth) {
                // 横图
                nearest = -1;
                int minDiff = -1;
                for (int i = 0; i < list.size(); i++) {
                    BaseTemplate.Size size = list.get(i);
                    if (size.width > size.height) {
                        // 按该比例推算的短边长度
                        int shortSide = (int) ((float) originWidth * size.height / size.width);
                        int diff = Math.abs(originHeight - shortSide);
                        if (minDiff == -1 || diff < minDiff) {
                            minDiff = diff;
                            nearest = i;
                        }
                    }
                }
            } else {
                // 正方形
                nearest = -1;
                // A square image takes the size with id 1; the loop does not break, so the last
                // such size wins.
                for (int i = 0; i < list.size(); i++) {
                    BaseTemplate.Size size = list.get(i);
                    if (size.id == 1) {
                        nearest = i;
                    }
                }
            }
            // Falls back to the first size when no size had a matching orientation; an empty list
            // throws IndexOutOfBoundsException here. The chosen size's pixel dimensions become the
            // crop target.
            nearCropSize = list.get(nearest == -1 ? 0 : nearest);
            cropHeight = nearCropSize.height;
            cropWidth = nearCropSize.width;
            System.out.println("this.originWidth: " + originWidth);
            System.out.println("this.originHeight: " + originHeight);
            System.out.println("近似: " + nearCropSize.proportion);
        }
    }





    /**
     * 重新选中照片并自动裁剪
     */
    public ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The launcher is registered as a field initializer because the Activity Result
                // API requires registration before the fragment is started. A null intent, as when
                // the picker is dismissed, ends the handler with no change; the result code itself
                // is not checked.
                Intent data = result.getData();
                int code = result.getResultCode();
                System.out.println(result);
                System.out.println(data);
                System.out.println(code);
                if (data != null) {
                    Uri uri = data.getData();
                    System.out.println(uri);
                    if (uri != null) {
                        // A fresh PicCrop replaces the previous one, so a manual crop from an
                        // earlier photo never carries over.
                        requireActivity().runOnUiThread(() -> {
                            picCrop = new PicCrop(uri);
                            autoCrop();
                        });
                    }
                }
            });
    /**
     * 自动裁剪
     */
    public void autoCrop() {
        // Switches from the pick-a-photo panel to the main form and resets the image-to-text
        // control, because any earlier prompt came from a different image.
        LinearLayout selectImgFirst = root.findViewById(R.id.select_img_first);
        selectImgFirst.setVisibility(GONE);
        LinearLayout drawingMainProcess = root.findViewById(R.id.drawing_main_process);
        drawingMainProcess.setVisibility(VISIBLE);

        ImageView displayImg = root.findViewById(R.id.display_img);


        // 重新选图要重置
        setRePicStatus(ERePicState.EMPTY);

        // The first load uses submit() with no view, only to get the full-size bitmap. Its
        // dimensions and the current template's size list decide the crop size before the visible
        // load starts.
        Glide.with(requireActivity()).asBitmap().listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                                           Target<Bitmap> target, DataSource dataSource,
                                           boolean isFirstResource) {
                picCrop.originBitmap = resource;
                picCrop.originWidth = resource.getWidth();
                picCrop.originHeight = resource.getHeight();
                // 计算得到最近的裁剪大小
                picCrop.getNearSize(Global.templateDataset.getList().get(templateIndex).sizeList);

                // The second load runs on the UI thread and draws into displayImg, resized to the
                // chosen crop size with centerCrop.
                requireActivity().runOnUiThread(() -> {
                    Glide.with(requireActivity()).asBitmap()
                            .override(picCrop.cropWidth, picCrop.cropHeight)
                            .centerCrop()
                            .listener(new RequestListener<>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Bitmap> target,
                                                            boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model,
                                                               Target<Bitmap> target,
                                                               DataSource dataSource,
                                                               boolean isFirstResource) {
                                    System.out.println(resource.getWidth());
                                    System.out.println(resource.getHeight());

                                    // 回显裁剪尺寸
                                    picCrop.cropBitmap = resource;

                                    requireActivity().runOnUiThread(() -> {
                                        ViewGroup.LayoutParams layoutParams = displayImg.getLayoutParams();
                                        int w = elementWidth;
                                        // Fits the preview to elementWidth at the crop ratio. For
                                        // example, a 990px width with a 512x768 crop gives a
                                        // height of 1485.
                                        int h = (int) ((float) w * picCrop.cropHeight / picCrop.cropWidth);
                                        layoutParams.width = w;
                                        layoutParams.height = h;
                                        System.out.println("layoutParams.width:" +layoutParams.width);
                                        System.out.println("layoutParams.height:" +layoutParams.height);
                                        displayImg.setLayoutParams(layoutParams);
                                    });
                                    // Returning false lets Glide go on and set the bitmap into
                                    // displayImg.
                                    return false;
                                }
                            }).load(picCrop.originUri).into(displayImg);
                });
                return false;
            }
        }).load(picCrop.originUri).submit();
    }

    /**
     * 裁剪初始图像
     */
    public void cropRawPhoto() {
        // Seeds the dialog with the original bitmap, the last manual matrix, the last chosen size
        // (manual first, otherwise automatic) and the current template's sizes. Cancelling leaves
        // every crop field unchanged.
        PicCropDialog dialog = PicCropDialog.newInstance();
        dialog.setDefaultBitmap(picCrop.originBitmap);
        dialog.setDefaultMatrix(picCrop.adjustMatrix);
        dialog.setDefaultSize(picCrop.adjustSize == null ? picCrop.nearCropSize : picCrop.adjustSize);
        dialog.setSizeList(Global.templateDataset.getList().get(templateIndex).sizeList);
        dialog.setCallback(new PicCropCallback() {
            @Override
            public void onConfirm(Bitmap bitmap, BaseTemplate.Size selectedSize, Matrix matrix) {
                requireActivity().runOnUiThread(() -> {
                    ImageView displayImg = root.findViewById(R.id.display_img);

                    int w = elementWidth;
                    // Renders the dialog's bitmap at the preview width and the chosen ratio; for
                    // example, a 990px width with a 768x512 size gives a height of 660.
                    int h = (int) ((float) w * selectedSize.height / selectedSize.width);
                    Glide.with(requireActivity()).asBitmap().override(w, h)
                            .centerCrop()
                            .listener(new RequestListener<>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Bitmap> target,
                                                            boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model,
                                                               Target<Bitmap> target,
                                                               DataSource dataSource,
                                                               boolean isFirstResource) {
                                    ViewGroup.LayoutParams layoutParams = displayImg.getLayoutParams();
                                    // Here the view size comes from the loaded bitmap itself,
                                    // which already has the override dimensions.
                                    layoutParams.width = resource.getWidth();
                                    layoutParams.height = resource.getHeight();
                                    displayImg.setLayoutParams(layoutParams);

                                    // 回显尺寸
                                    picCrop.adjustBitmap = resource;
                                    picCrop.adjustHeight = resource.getHeight();
                                    picCrop.adjustWidth = resource.getWidth();
                                    picCrop.adjustMatrix = matrix;
                                    picCrop.adjustSize = selectedSize;

                                    return false;
                                }
                            }).load(bitmap).into(displayImg);
                });
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    /**
     * 获取提交参数
     */
    public DrawingParamsConfig getSubmitConfig() {
        // 将配置向上汇报
        Bitmap bitmap = picCrop.adjustBitmap == null ? picCrop.cropBitmap : picCrop.adjustBitmap;
        // Copies the current image choice (manual first, otherwise automatic), the template at
        // templateIndex, the size, the matrix and the original bitmap into the working config,
        // then returns that same object. picCrop must already be set.
        drawingParamsConfig.initImage = bitmap;
        drawingParamsConfig.baseTemplate = Global.templateDataset.getList().get(templateIndex);
        // The size matches the submitted bitmap: the manual size when a manual crop exists,
        // otherwise the nearest size from autoCrop.
        drawingParamsConfig.setSize(picCrop.adjustSize == null ? picCrop.nearCropSize : picCrop.adjustSize);
        drawingParamsConfig.matrix = picCrop.adjustMatrix;
        drawingParamsConfig.originInitImage = picCrop.originBitmap;

        return drawingParamsConfig;
    }
}
