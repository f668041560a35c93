/*
 * Builds the text-to-image settings page of a drawing dialog and keeps a DrawingParamsConfig in
 * step with its inputs. onCreateView inflates the layout, then initBinding and initSeniorModule
 * attach listeners that write each value into drawingParamsConfig. Where a value affects cost, the
 * listener also calls updatePrepPrice, which sends an estimate to the bound DrawingInputDialog.
 * Template choice, the ratio buttons and the size tabs are linked: picking a template or a ratio
 * rebuilds the tabs through refreshTabLayout, and selecting a tab stores the size. bindParent and
 * setConfig must run before the view is created, because the listeners call the parent and
 * initBinding reads the defaults.
 */
package com.garmefen.draft.fragment.Drawing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;
import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.classes.bean.BaseTemplate;
import com.garmefen.draft.classes.pay.Cost;
import com.garmefen.draft.config.CloudEnum;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.ex.Adapter.DrawingTemplateAdapter;
import com.garmefen.draft.ex.Callback.RecyclerViewItemClickCallback;
import com.garmefen.draft.ex.Callback.TemplateSelectedCallback;
import com.garmefen.draft.ex.OnClickListener.CustomClickListener;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.fragment.dialog.TemplateSelectedDialog;
import com.garmefen.draft.util.DensityUtil;
import com.garmefen.draft.util.KeyBoardUtil;
import com.garmefen.draft.util.StringUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * AI 绘图 文生图 子页面
 */
public class Txt2ImgFragment extends Fragment {

    /**
     * Inflated layout, set in onCreateView. Every view lookup in this class goes through it, so no
     * helper can run before onCreateView.
     */
    private View root;
    /**
     * Horizontal template list. Its list is the shared Global.templateDataset list itself, so
     * positions in the adapter match templateIndex.
     */
    public DrawingTemplateAdapter drawingTemplateAdapter;
    /**
     * Dialog that owns this page. It receives checkStartStatus and setPrePrice calls, so it must
     * be bound before any listener fires.
     */
    private DrawingInputDialog parent;
    /**
     * Working config that every input writes into. It is replaced by a copy in setConfig and later
     * by the default object in initBinding.
     */
    public DrawingParamsConfig drawingParamsConfig = new DrawingParamsConfig();
    /**
     * Holds one of the ratio view ids, R.id.ratio_v, ratio_s or ratio_h. It starts at 0, so the
     * first changeRatio call always goes through.
     */
    public int selectedRatio;
    /**
     * Position in Global.templateDataset of the current template. getTemplate, refreshTabLayout
     * and the tab listener all read it.
     */
    public int templateIndex = 0;
    /**
     * Config passed to setConfig. If set before onCreateView, initBinding replays its values into
     * the inputs.
     */
    public DrawingParamsConfig defaultParamsConfig = null;
    /**
     * True once the prompt has at least one character. The parent reads it through
     * checkStartStatus.
     */
    public boolean isDone = false;


    /**
     * Plain factory with no arguments. Callers chain bindParent and setConfig on the result.
     */
    public static Txt2ImgFragment newInstance() {
        return new Txt2ImgFragment();
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public Txt2ImgFragment bindParent(DrawingInputDialog parent) {
        this.parent = parent;
        return this;
    }

    /**
     * Keeps the given object as the default and works on a copy until initBinding swaps the
     * default back in. Calling it after onCreateView only replaces the working copy and does not
     * refresh the inputs.
     */
    @SuppressLint("SetTextI18n")
    public void setConfig(@NonNull DrawingParamsConfig drawingParamsConfig) {

        defaultParamsConfig = drawingParamsConfig;
        this.drawingParamsConfig = drawingParamsConfig.copy();
        System.out.println(drawingParamsConfig);
        System.out.println(drawingParamsConfig.keyword);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_txt2_img, container, false);
        initBinding();
        initSeniorModule();
        return root;
    }

    /**
     * Returns null when the shared template list is empty. Otherwise returns the entry at
     * templateIndex, which must be within the list.
     */
    public BaseTemplate getTemplate() {
        if (Global.templateDataset.getList().size() == 0) return null;
        return Global.templateDataset.getList().get(templateIndex);
    }

    /**
     * Wires the template list, ratio buttons, size tabs, prompt and batch inputs, and HD choice.
     * It then applies the defaults. The order matters: the listeners exist before the setText and
     * changeRatio calls that trigger them.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void initBinding() {
        RecyclerView recyclerView = root.findViewById(R.id.model_template);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        drawingTemplateAdapter = new DrawingTemplateAdapter(this);
        drawingTemplateAdapter.list = Global.templateDataset.getList();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(drawingTemplateAdapter);
        drawingTemplateAdapter.setOnSelectedListener(new RecyclerViewItemClickCallback() {
            @Override
            public void onSelected(int left, int curr) {
                // Tabs are rebuilt only when the index really changes. The template, start status
                // and price are refreshed on every selection, including a repeated one.
                if (curr != templateIndex) {
                    templateIndex = curr;
                    refreshTabLayout();
                }
                drawingParamsConfig.setBaseTemplate(Global.templateDataset.getList().get(templateIndex));
                parent.checkStartStatus();
                updatePrepPrice();
            }
        });
        // Opens the full template picker, marked at the current template's id. Nothing happens
        // while the list is empty. A confirmed position goes through setTemplateIndex.
        root.findViewById(R.id.get_all).setOnClickListener((View v) -> {
            if (Global.templateDataset.getList().size() == 0) return;
            TemplateSelectedDialog dialog = TemplateSelectedDialog.newInstance(Global.templateDataset.getIdByIndex(templateIndex));
            dialog.setCallback(new TemplateSelectedCallback() {
                @Override
                public void onConfirm(int selectPosition) {
                    setTemplateIndex(selectPosition);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(requireActivity().getSupportFragmentManager(), null);
        });

        LinearLayout verticalRatio = root.findViewById(R.id.ratio_v);
        LinearLayout squareRatio = root.findViewById(R.id.ratio_s);
        LinearLayout horizontalRatio = root.findViewById(R.id.ratio_h);

        verticalRatio.setOnClickListener((View v) -> changeRatio(R.id.ratio_v));
        squareRatio.setOnClickListener((View v) -> changeRatio(R.id.ratio_s));
        horizontalRatio.setOnClickListener((View v) -> changeRatio(R.id.ratio_h));

        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        // The tick icon follows the selection. The hidden m_id text, filled in refreshTabLayout,
        // carries the size id as a string, so it is parsed back to look up the size for the
        // current template.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.ic_tick).setVisibility(View.VISIBLE);
                TextView textView = tab.getCustomView().findViewById(R.id.m_id);
                drawingParamsConfig.setSize(Global.templateDataset.getSizeByIndexId(templateIndex, Integer.parseInt((String) textView.getText())));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.ic_tick).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Views shared by the listeners below. textLength shows the prompt's character count.
        EditText keyword = root.findViewById(R.id.keyword_input_textarea);
        EditText batchCount = root.findViewById(R.id.batch_count);
        TextView textLength = root.findViewById(R.id.prompt_length);

        // 按下 Enter 回车时收起键盘
        keyword.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 隐藏输入法 和 放弃焦点
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }
            return false;
        });
        // Each edit copies the prompt into the config, updates the counter and isDone, and asks
        // the parent to recheck whether drawing can start. Programmatic setText calls also run
        // this.
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                drawingParamsConfig.setKeyword(s.toString());
                textLength.setText(String.valueOf(s.toString().length()));
                isDone = s.toString().length() > 0;
                parent.checkStartStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Non-numeric text is ignored. Numbers are clamped to 1..10, so "25" stores 10 and "0"
        // stores 1. The field itself is not rewritten here; the focus listener below shows the
        // clamped value.
        batchCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtil.isNumeric(s)) {
                    int batchSize = Integer.parseInt(s.toString());
                    if (batchSize > 10) batchSize = 10;
                    if (batchSize < 1) batchSize = 1;
                    drawingParamsConfig.setBatchSize(batchSize);
                    updatePrepPrice();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same done or enter handling as the prompt field: drop focus and close the keyboard.
        batchCount.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 隐藏输入法 和 放弃焦点
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }
            return false;
        });
        // On both gaining and losing focus, the field is reset to the stored batch size.
        // Typed-out-of-range values therefore snap back to the clamped number.
        batchCount.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            batchCount.setText(String.valueOf(drawingParamsConfig.batchSize));
        });

        // A tap on the background drops focus from both inputs and closes the keyboard. The batch
        // field's focus listener then runs and rewrites its text.
        View content_container = root.findViewById(R.id.content_container);
        content_container.setOnClickListener((View v) -> {
            keyword.clearFocus();
            batchCount.clearFocus();
            KeyBoardUtil.closeKeyboard(root);
        });

        // Start state is square ratio and batch 1. changeRatio also builds the first set of tabs.
        changeRatio(R.id.ratio_s);
        batchCount.setText("1");
        drawingParamsConfig.setBatchSize(1);

        // 初始化
        if (Global.templateDataset.getList().size() != 0) {
            // With an empty list, no template is set and updatePrepPrice returns early.
            drawingParamsConfig.setBaseTemplate(Global.templateDataset.getList().get(templateIndex));
        }


        // Default values are written into the inputs first, and their watchers update the working
        // config. Only then is the default object itself made the working config, and
        // later edits change that object.
        if (defaultParamsConfig != null) {
            // Setting the text runs the prompt watcher, which fills keyword and isDone in the
            // working copy at this point.
            if (defaultParamsConfig.keyword != null) keyword.setText(defaultParamsConfig.keyword);
            // A batch size of 1 is already shown above, so it is only set when it differs.
            if (defaultParamsConfig.batchSize != 1)
                batchCount.setText(String.valueOf(defaultParamsConfig.batchSize));

            // Moves to the default size's ratio. A non-square size is then selected by a delayed
            // task in setSize.
            if (defaultParamsConfig.size != null) setSize(defaultParamsConfig.size);

            drawingParamsConfig = defaultParamsConfig;
            if (drawingParamsConfig.baseTemplate != null) {
                for (int i = 0; i < Global.templateDataset.getList().size(); i++) {
                    // The loop does not stop at a match, so if several ids match, the last match
                    // is passed to setTemplateIndex.
                    if (Global.templateDataset.getList().get(i).id == defaultParamsConfig.baseTemplate.id) {
                        setTemplateIndex(i);
                    }
                }
            }
        }

        // Fills the prompt with the current template's default prompt, and the prompt watcher then
        // stores it. The fast-click branch is left empty.
        root.findViewById(R.id.intelligent_input).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                keyword.setText(drawingParamsConfig.baseTemplate.defaultPrompt);
            }

            @Override
            protected void onFastClick() {

            }
        });

        // 清晰度选择
        RadioGroup hdLevelGroup = root.findViewById(R.id.radio_hdLevel);
        // Maps the checked radio to hdLevel, 0 for default and 1 for HD. The price is recomputed
        // after any change.
        hdLevelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.default_size:
                    System.out.println("默认图");
                    drawingParamsConfig.hdLevel = 0;
                    break;
                case R.id.hd_size:
                    System.out.println("高清图");
                    drawingParamsConfig.hdLevel = 1;
                    break;
            }
            updatePrepPrice();
        });

        RadioButton default_size = root.findViewById(R.id.default_size);
        RadioButton hd_size = root.findViewById(R.id.hd_size);
        // Checking a button inside the group runs the listener above, so the stored level is
        // applied and priced. Levels other than 0 and 1 leave both unchecked.
        switch (drawingParamsConfig.hdLevel) {
            case 0:
                default_size.setChecked(true);
                break;
            case 1:
                hd_size.setChecked(true);
                break;
        }


    }

    /**
     * Wires the advanced options: toggle, CFG scale, negative prompt and presets, sampler grid and
     * step count. Each control starts from the values already in drawingParamsConfig.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void initSeniorModule() {
        LinearLayout senior_module = root.findViewById(R.id.senior_module);

        Switch senior_switch = root.findViewById(R.id.senior_switch);
        // Shows or hides the advanced block and records it in the config. The price changes
        // because step surcharges apply only when this is on.
        senior_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                senior_module.setVisibility(View.VISIBLE);
                drawingParamsConfig.seniorEnabled = true;
            } else {
                senior_module.setVisibility(View.GONE);
                drawingParamsConfig.seniorEnabled = false;
            }
            updatePrepPrice();
        });

        // setChecked calls the listener only when the state changes. The visibility is therefore
        // also set directly below, for the case where the stored value equals the initial switch
        // state.
        senior_switch.setChecked(drawingParamsConfig.seniorEnabled);

        if (drawingParamsConfig.seniorEnabled) {
            senior_module.setVisibility(View.VISIBLE);
        } else {
            senior_module.setVisibility(View.GONE);
        }

        SeekBar cfg_seekBar = root.findViewById(R.id.cfg_seekBar);
        TextView cfg_seekBar_tool_tip = root.findViewById(R.id.cfg_seekBar_tool_tip);
        // Inset in pixels used by both seek bars when placing their tooltips.
        int DP20PX = DensityUtil.dip2px(requireActivity(), 20);

        cfg_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar holds ten times the scale in whole steps, so progress 75 becomes
                // cfgScale 7.5. setProgress below multiplies by 10 to go back the other way.
                float cfg = progress / 10f;
                drawingParamsConfig.cfgScale = cfg;
                cfg_seekBar_tool_tip.setText(String.valueOf(cfg));
                int trackWidth = seekBar.getWidth() - DP20PX;
                int tipWidth = cfg_seekBar_tool_tip.getWidth();
                float seekBarDX = ((float) (progress - seekBar.getMin())) / (seekBar.getMax() - seekBar.getMin()) * trackWidth;
                // Centers the tooltip over the thumb. The track is the bar width minus DP20PX, and
                // the thumb starts DP20PX in. Example: width 420 px, DP20PX 40, min 0, max 200,
                // progress 100 gives trackWidth 380 and dx 190. With a 60 px tooltip the shift is
                // 40 + 190 + 20 - 30 = 220.
                cfg_seekBar_tool_tip.setTranslationX(DP20PX + seekBarDX + DP20PX / 2f - tipWidth / 2f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Restores the stored scale, for example 7.5 becomes progress 75. The tooltip text is also
        // set directly, because setProgress does not call the listener when the progress is
        // unchanged.
        cfg_seekBar.setProgress((int) (drawingParamsConfig.cfgScale * 10));
        cfg_seekBar_tool_tip.setText(String.valueOf(drawingParamsConfig.cfgScale));

        EditText negative_prompt_input = root.findViewById(R.id.negative_prompt_input);
        // Copies the negative prompt into the config on every edit, including the setText calls
        // below.
        negative_prompt_input.addTextChangedListener(new TextWatcher() {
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
        // 按下 Enter 回车时收起键盘
        negative_prompt_input.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 隐藏输入法 和 放弃焦点
                v.clearFocus();
                KeyBoardUtil.closeKeyboard(root);
                return true;
            }
            return false;
        });
        // Shows the stored negative prompt. The watcher writes the same value back.
        negative_prompt_input.setText(drawingParamsConfig.negativePrompt);

        // One listener for the three preset buttons. A preset is appended to the field only when
        // the stored negative prompt does not already contain it. Any other id leaves the preset
        // empty, so nothing is added.
        View.OnClickListener onClickListener = (View v) -> {
            String preset = "";
            switch (v.getId()) {
                case R.id.negative_btn_1:
                    preset = "text,title,lowres,low quality,normal quality,worst quality,censored,pixelated,blurry,noisy,grainy,distorted";
                    break;
                case R.id.negative_btn_2:
                    preset = "bad anatomy,deformed,disfigured,poorly drawn face,mutation,mutated,extra limb,ugly,poorly drawn hands,missing limb,floating limbs,disconnected limbs,malformed hands,out of focus,long neck,long body,cropped,obesity,bad proportions,unnatural body,bad shadow,uncoordinated body";
                    break;
                case R.id.negative_btn_3:
                    preset = "poorly drawn face,disfigured,ugly,out of focus,low quality,lowres,text,title,bad anatomy,deformed,mutation, mutated";
                    break;
            }
            if (!preset.equals("") && !drawingParamsConfig.negativePrompt.contains(preset)) {
                negative_prompt_input.setText(negative_prompt_input.getText().toString() + preset);
            }
        };
        root.findViewById(R.id.negative_btn_1).setOnClickListener(onClickListener);
        root.findViewById(R.id.negative_btn_2).setOnClickListener(onClickListener);
        root.findViewById(R.id.negative_btn_3).setOnClickListener(onClickListener);


        GridLayout sampler_grid = root.findViewById(R.id.sampler_grid);
        // Kept before the callback selects the first sampler, which it does at once when the list
        // is cached, so the callback can restore it afterwards.
        String storedSampler = drawingParamsConfig.sampler;
        // The sampler list is passed to a callback rather than returned. The grid is filled on the
        // UI thread. A failure leaves the grid empty and the stored sampler untouched.
        CloudEnum.requireSampler(new CloudEnum.SamplerCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(CloudEnum.Sampler[] list) {
                // The list may arrive after the dialog was closed and this fragment detached.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Makes the grid act as a single choice: clear every cell, then mark the
                    // tapped one and store its sampler value.
                    View.OnClickListener listener = (View v) -> {
                        for (int i = 0; i < sampler_grid.getChildCount(); i++) {
                            sampler_grid.getChildAt(i).setSelected(false);
                        }
                        CloudEnum.Sampler sampler = (CloudEnum.Sampler) v.getTag();
                        drawingParamsConfig.sampler = sampler.value;
                        v.setSelected(true);
                    };

                    int cellHeight = DensityUtil.dip2px(requireContext(), 50);
                    int margin = DensityUtil.dip2px(requireContext(), 4);
                    // Builds one cell per sampler in three weighted columns. Width 0 with weight 1
                    // splits each row evenly.
                    for (int i = 0; i < list.length; i++) {
                        CloudEnum.Sampler it = list[i];
                        TextView textView = new TextView(requireContext());
                        textView.setText(it.value);
                        textView.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ui_d_c_content_important_box));
                        textView.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.ui_d_c_btn_pure_text_anti_white));
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1),
                                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1)
                        );
                        params.width = 0;
                        params.height = cellHeight;
                        params.setMargins(margin, margin, margin, margin);
                        // Column position from i % 3. The left column drops its left margin and
                        // the right column drops its right margin, so the row lines up with the
                        // grid edges. For example, i = 4 is the middle column with margins on all
                        // sides.
                        switch (i % 3) {
                            case 0:
                                params.setMargins(0, margin, margin, margin);
                                break;
                            case 1:
                                params.setMargins(margin, margin, margin, margin);
                                break;
                            case 2:
                                params.setMargins(margin, margin, 0, margin);
                                break;
                        }

                        textView.setLayoutParams(params);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTag(it);
                        textView.setOnClickListener(listener);
                        sampler_grid.addView(textView);
                    }

                    // The first sampler is selected by default, then a stored one is restored
                    // over it. This assumes the returned list is not empty.
                    sampler_grid.getChildAt(0).callOnClick();
                    // Every cell whose value equals the stored sampler is clicked, so the last
                    // match stays selected. With no match, the first sampler remains.
                    for (int i = 0; i < sampler_grid.getChildCount(); i++) {
                        View v = sampler_grid.getChildAt(i);
                        if (Objects.equals(storedSampler, ((CloudEnum.Sampler) v.getTag()).value)) {
                            v.callOnClick();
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
        SeekBar seekBar = root.findViewById(R.id.steps);

        // Stores the step count. Above 30 a price note is shown, "2" from 40 upward and "1.5" from
        // 31 to 39, so 35 shows "1.5". The tooltip is centered over the thumb as for the CFG bar,
        // and the price is updated.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawingParamsConfig.steps = progress;
                if (progress > 30) {
                    steps_desc.setVisibility(View.VISIBLE);
                    if (progress >= 40) {
                        steps_desc.setText(String.format(getString(R.string.drawing_price_n_m), "2"));
                    } else {
                        steps_desc.setText(String.format(getString(R.string.drawing_price_n_m), "1.5"));
                    }
                } else {
                    steps_desc.setVisibility(View.GONE);
                }

                steps_tool_tip.setText(String.valueOf(progress));
                int trackWidth = seekBar.getWidth() - DP20PX;
                int tipWidth = steps_tool_tip.getWidth();
                float seekBarDX = ((float) (progress - seekBar.getMin())) / (seekBar.getMax() - seekBar.getMin()) * trackWidth;
                steps_tool_tip.setTranslationX(DP20PX + seekBarDX + DP20PX / 2f - tipWidth / 2f);
                updatePrepPrice();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // setProgress runs the listener only if the value differs from the bar's current progress.
        // The tooltip and note are therefore also set directly, with the same 30 and 40 thresholds
        // but a different string resource.
        seekBar.setProgress(drawingParamsConfig.steps);
        steps_tool_tip.setText(String.valueOf(drawingParamsConfig.steps));
        if (drawingParamsConfig.steps > 30) {
            steps_desc.setVisibility(View.VISIBLE);
            if (drawingParamsConfig.steps >= 40) {
                steps_desc.setText(String.format(getString(R.string.drawing_use_price_n_m), "2"));
            } else {
                steps_desc.setText(String.format(getString(R.string.drawing_use_price_n_m), "1"));
            }
        } else {
            steps_desc.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the estimated cost from nothing each time, in two separate amounts. dCoin takes
     * the template amount when its currency is 1, plus 2 for HD and 1 or 2 for steps. goldCoin
     * takes the template amount for any other currency. Example: currency 1, amount 3, HD on,
     * senior on, steps 45 gives dCoin 3 + 2 + 2 = 7 and goldCoin 0.
     */
    private void updatePrepPrice() {
        // No template means no base amount, so no estimate is sent.
        if (drawingParamsConfig.baseTemplate == null) return;
        int dCoin = 0;
        int goldCoin = 0;
        if (drawingParamsConfig.baseTemplate.currency == 1) {
            dCoin += drawingParamsConfig.baseTemplate.amount;
        } else {
            goldCoin += drawingParamsConfig.baseTemplate.amount;
        }
        if (drawingParamsConfig.hdLevel == 1) {
            dCoin += 2;
        }

        // Step surcharges apply only while the advanced options are enabled. Steps of 30 or fewer
        // add nothing.
        if (drawingParamsConfig.seniorEnabled && drawingParamsConfig.steps > 30) {
            if (drawingParamsConfig.steps >= 40) {
                dCoin += 2;
            } else {
                dCoin += 1;
            }
        }

        // The estimate is pushed to the parent dialog. This fragment does not keep it.
        parent.setPrePrice(new Cost(dCoin, goldCoin));
    }

    /**
     * Marks one ratio button as selected and rebuilds the tabs for that shape. The detail row is
     * hidden for square. Repeating the current id returns at once, which also ends the fallback
     * call from refreshTabLayout.
     */
    private void changeRatio(int id) {
        if (selectedRatio == id) return;
        selectedRatio = id;
        LinearLayout verticalRatio = root.findViewById(R.id.ratio_v);
        LinearLayout squareRatio = root.findViewById(R.id.ratio_s);
        LinearLayout horizontalRatio = root.findViewById(R.id.ratio_h);
        LinearLayout ratio_detail_container = root.findViewById(R.id.ratio_detail_container);

        switch (id) {
            case R.id.ratio_v:
                verticalRatio.setSelected(true);
                squareRatio.setSelected(false);
                horizontalRatio.setSelected(false);
                ratio_detail_container.setVisibility(View.VISIBLE);
                break;
            case R.id.ratio_s:
                verticalRatio.setSelected(false);
                squareRatio.setSelected(true);
                horizontalRatio.setSelected(false);
                ratio_detail_container.setVisibility(View.GONE);
                break;
            case R.id.ratio_h:
                verticalRatio.setSelected(false);
                squareRatio.setSelected(false);
                horizontalRatio.setSelected(true);
                ratio_detail_container.setVisibility(View.VISIBLE);
                break;
        }

        refreshTabLayout();
    }


    /**
     * Selects and scrolls to position i in the list. The config's template is read from
     * templateIndex, not from i, and the parent then rechecks the start status.
     */
    public void setTemplateIndex(int i) {
        drawingTemplateAdapter.setSelectedPos(i);
        RecyclerView recyclerView = root.findViewById(R.id.model_template);
        recyclerView.scrollToPosition(i);
        drawingParamsConfig.setBaseTemplate(Global.templateDataset.getList().get(templateIndex));
        parent.checkStartStatus();

    }

    /**
     * Switches to the ratio matching the size's shape. A square size stops there, leaving
     * whichever square tab the rebuild selected.
     */
    @SuppressLint("SetTextI18n")
    private void setSize(BaseTemplate.Size size) {
        System.out.println(size.proportion);
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        if (size.width == size.height) {
            // 方图
            changeRatio(R.id.ratio_s);
            return;
        } else if (size.width > size.height) {
            // 横向
            changeRatio(R.id.ratio_h);
        } else {
            changeRatio(R.id.ratio_v);
        }

        // After 500 ms a timer thread posts back to the UI thread and selects every tab whose
        // ratio label equals the size's proportion. The last match wins, and its onTabSelected
        // stores the size. By then drawingParamsConfig is already the default object.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The dialog may have been closed, and this fragment detached, within the delay.
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    int numberOfTabs = tabLayout.getTabCount(); // 获取标签页数量
                    for (int i = 0; i < numberOfTabs; i++) {
                        TextView textView = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(i)).getCustomView()).findViewById(R.id.ratio_t);
                        if (size.proportion.equals(((String) textView.getText()))) {
                            tabLayout.selectTab(tabLayout.getTabAt(i));
                        }
                    }
                });
            }
        }, 500);
    }

    /**
     * Rebuilds the size tabs for the current template, keeping only sizes whose shape matches
     * selectedRatio. Adding the first tab to an empty TabLayout selects it, which stores that size
     * through onTabSelected.
     */
    @SuppressLint("SetTextI18n")
    private void refreshTabLayout() {
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        tabLayout.removeAllTabs();
        final int longSide = DensityUtil.dip2px(requireContext(), 18);

        // With no templates the tabs stay empty and no fallback is tried.
        if (Global.templateDataset.getList().size() == 0) return;
        BaseTemplate baseTemplate = Global.templateDataset.getList().get(templateIndex);
        if (Global.templateDataset.getList().size() == 0) return;
        final int size = baseTemplate.sizeList.size();

        for (int i = 0; i < size; i++) {
            // Each size is sorted by its own shape: taller means vertical, wider means horizontal,
            // equal means square. The border box keeps the long side at 18 dp and scales the short
            // side. Example: width 512 and height 768 give borderWidth = 18dp * 512 / 768, about
            // two thirds of 18dp.
            int currRatio = R.id.ratio_s;
            int borderWidth = longSide;
            int borderHeight = longSide;
            BaseTemplate.Size templateSize = baseTemplate.sizeList.get(i);
            if (templateSize.height > templateSize.width) {
                currRatio = R.id.ratio_v;
                borderWidth = (int) ((float) longSide * templateSize.width / templateSize.height);
                borderHeight = longSide;
            }
            if (templateSize.height < templateSize.width) {
                currRatio = R.id.ratio_h;
                borderWidth = longSide;
                borderHeight = (int) ((float) longSide * templateSize.height / templateSize.width);
            }

            // Each kept tab shows a box in the size's shape, its proportion text, and the size id
            // in the hidden m_id view for the tab listener.
            if (currRatio == selectedRatio) {
                View v = View.inflate(requireContext(), R.layout.tab_custom_view_ratio, null);
                FrameLayout frameLayout = v.findViewById(R.id.ratio_border);
                ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                params.width = borderWidth;
                params.height = borderHeight;
                frameLayout.setLayoutParams(params);

                ((TextView) v.findViewById(R.id.ratio_t)).setText(templateSize.proportion);
                ((TextView) v.findViewById(R.id.m_id)).setText(String.valueOf(templateSize.id));
                tabLayout.addTab(tabLayout.newTab().setCustomView(v));
            }
        }

        // If the chosen shape has no sizes in this template, falls back to square. changeRatio
        // rebuilds once more. If square is already selected, it returns immediately, so this
        // cannot recurse without end.
        if (tabLayout.getTabCount() == 0) {
            changeRatio(R.id.ratio_s);
        }
    }
}
