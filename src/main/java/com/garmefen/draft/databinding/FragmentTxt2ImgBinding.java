/*
 * Binds the view tree of R.layout.fragment_txt2_img, whose root must be a ScrollView, to typed
 * fields. The fields cover its text inputs, seek bars, radio controls, ratio containers, a grid, a
 * switch, a RecyclerView and a Material TabLayout. Callers either inflate, which creates the tree
 * and forwards it to bind, or call bind directly on a tree they already hold. bind resolves every
 * required id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it casts the root and passes all views to the
 * private constructor in one call.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garmefen.draft.R;

/**
 * An instance is only a set of references into one view tree, and holding it keeps that whole tree
 * reachable.
 */
public final class FragmentTxt2ImgBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText batchCount;

  /**
   * Both this and steps are SeekBar fields. bind assigns each lookup to a SeekBar local, so a view
   * of another class under that id fails there with ClassCastException rather than as null.
   */
  @NonNull
  public final SeekBar cfgSeekBar;

  @NonNull
  public final TextView cfgSeekBarToolTip;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RadioButton defaultSize;

  @NonNull
  public final LinearLayout drawingSize;

  @NonNull
  public final TextView getAll;

  @NonNull
  public final RadioButton hdSize;

  @NonNull
  public final ConstraintLayout inputCountContainer;

  @NonNull
  public final LinearLayout intelligentInput;

  @NonNull
  public final EditText keywordInputTextarea;

  @NonNull
  public final RecyclerView modelTemplate;

  @NonNull
  public final TextView negativeBtn1;

  @NonNull
  public final TextView negativeBtn2;

  @NonNull
  public final TextView negativeBtn3;

  @NonNull
  public final EditText negativePromptInput;

  @NonNull
  public final TextView promptLength;

  @NonNull
  public final RadioGroup radioHdLevel;

  @NonNull
  public final LinearLayout ratioDetailContainer;

  @NonNull
  public final LinearLayout ratioH;

  @NonNull
  public final LinearLayout ratioS;

  @NonNull
  public final LinearLayout ratioV;

  @NonNull
  public final GridLayout samplerGrid;

  @NonNull
  public final LinearLayout seniorModule;

  /**
   * This is the platform android.widget.Switch, so the view under senior_switch must be that class
   * or a subclass for the assignment in bind to pass.
   */
  @NonNull
  public final Switch seniorSwitch;

  @NonNull
  public final SeekBar steps;

  @NonNull
  public final TextView stepsDesc;

  @NonNull
  public final TextView stepsToolTip;

  /**
   * TabLayout comes from the Material components library, so the layout needs that library's view,
   * or a subclass, under tab_layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, and filled only by bind in the same order the fields are declared. Several arguments
   * share a type, such as the three negative button TextViews, so a swapped position would still
   * compile but bind the wrong view.
   */
  private FragmentTxt2ImgBinding(@NonNull ScrollView rootView, @NonNull EditText batchCount,
      @NonNull SeekBar cfgSeekBar, @NonNull TextView cfgSeekBarToolTip,
      @NonNull LinearLayout contentContainer, @NonNull RadioButton defaultSize,
      @NonNull LinearLayout drawingSize, @NonNull TextView getAll, @NonNull RadioButton hdSize,
      @NonNull ConstraintLayout inputCountContainer, @NonNull LinearLayout intelligentInput,
      @NonNull EditText keywordInputTextarea, @NonNull RecyclerView modelTemplate,
      @NonNull TextView negativeBtn1, @NonNull TextView negativeBtn2,
      @NonNull TextView negativeBtn3, @NonNull EditText negativePromptInput,
      @NonNull TextView promptLength, @NonNull RadioGroup radioHdLevel,
      @NonNull LinearLayout ratioDetailContainer, @NonNull LinearLayout ratioH,
      @NonNull LinearLayout ratioS, @NonNull LinearLayout ratioV, @NonNull GridLayout samplerGrid,
      @NonNull LinearLayout seniorModule, @NonNull Switch seniorSwitch, @NonNull SeekBar steps,
      @NonNull TextView stepsDesc, @NonNull TextView stepsToolTip, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.batchCount = batchCount;
    this.cfgSeekBar = cfgSeekBar;
    this.cfgSeekBarToolTip = cfgSeekBarToolTip;
    this.contentContainer = contentContainer;
    this.defaultSize = defaultSize;
    this.drawingSize = drawingSize;
    this.getAll = getAll;
    this.hdSize = hdSize;
    this.inputCountContainer = inputCountContainer;
    this.intelligentInput = intelligentInput;
    this.keywordInputTextarea = keywordInputTextarea;
    this.modelTemplate = modelTemplate;
    this.negativeBtn1 = negativeBtn1;
    this.negativeBtn2 = negativeBtn2;
    this.negativeBtn3 = negativeBtn3;
    this.negativePromptInput = negativePromptInput;
    this.promptLength = promptLength;
    this.radioHdLevel = radioHdLevel;
    this.ratioDetailContainer = ratioDetailContainer;
    this.ratioH = ratioH;
    this.ratioS = ratioS;
    this.ratioV = ratioV;
    this.samplerGrid = samplerGrid;
    this.seniorModule = seniorModule;
    this.seniorSwitch = seniorSwitch;
    this.steps = steps;
    this.stepsDesc = stepsDesc;
    this.stepsToolTip = stepsToolTip;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxt2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the returned root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxt2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's layout params, and
    // attaching happens in the next step if asked.
    View root = inflater.inflate(R.layout.fragment_txt2_img, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is attached before bind checks ids, a failed bind leaves the root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTxt2ImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block to the throw below, and only full success reaches
    // the return inside it.
    missingId: {
      // id is written before every lookup so that, on a break, it still holds the id that failed.
      // Lookups run in the order written. If both batch_count and steps are missing, only
      // batch_count is reported, and after that is fixed the next run stops at steps.
      id = R.id.batch_count;
      EditText batchCount = ViewBindings.findChildViewById(rootView, id);
      if (batchCount == null) {
        break missingId;
      }

      // The resource name here is cfg_seekBar in mixed case, and that exact name is what the error
      // message would show.
      id = R.id.cfg_seekBar;
      SeekBar cfgSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cfgSeekBar == null) {
        break missingId;
      }

      id = R.id.cfg_seekBar_tool_tip;
      TextView cfgSeekBarToolTip = ViewBindings.findChildViewById(rootView, id);
      if (cfgSeekBarToolTip == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.default_size;
      RadioButton defaultSize = ViewBindings.findChildViewById(rootView, id);
      if (defaultSize == null) {
        break missingId;
      }

      id = R.id.drawing_size;
      LinearLayout drawingSize = ViewBindings.findChildViewById(rootView, id);
      if (drawingSize == null) {
        break missingId;
      }

      id = R.id.get_all;
      TextView getAll = ViewBindings.findChildViewById(rootView, id);
      if (getAll == null) {
        break missingId;
      }

      id = R.id.hd_size;
      RadioButton hdSize = ViewBindings.findChildViewById(rootView, id);
      if (hdSize == null) {
        break missingId;
      }

      id = R.id.input_count_container;
      ConstraintLayout inputCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputCountContainer == null) {
        break missingId;
      }

      id = R.id.intelligent_input;
      LinearLayout intelligentInput = ViewBindings.findChildViewById(rootView, id);
      if (intelligentInput == null) {
        break missingId;
      }

      id = R.id.keyword_input_textarea;
      EditText keywordInputTextarea = ViewBindings.findChildViewById(rootView, id);
      if (keywordInputTextarea == null) {
        break missingId;
      }

      id = R.id.model_template;
      RecyclerView modelTemplate = ViewBindings.findChildViewById(rootView, id);
      if (modelTemplate == null) {
        break missingId;
      }

      id = R.id.negative_btn_1;
      TextView negativeBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn1 == null) {
        break missingId;
      }

      id = R.id.negative_btn_2;
      TextView negativeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn2 == null) {
        break missingId;
      }

      id = R.id.negative_btn_3;
      TextView negativeBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn3 == null) {
        break missingId;
      }

      id = R.id.negative_prompt_input;
      EditText negativePromptInput = ViewBindings.findChildViewById(rootView, id);
      if (negativePromptInput == null) {
        break missingId;
      }

      id = R.id.prompt_length;
      TextView promptLength = ViewBindings.findChildViewById(rootView, id);
      if (promptLength == null) {
        break missingId;
      }

      id = R.id.radio_hdLevel;
      RadioGroup radioHdLevel = ViewBindings.findChildViewById(rootView, id);
      if (radioHdLevel == null) {
        break missingId;
      }

      id = R.id.ratio_detail_container;
      LinearLayout ratioDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratioDetailContainer == null) {
        break missingId;
      }

      id = R.id.ratio_h;
      LinearLayout ratioH = ViewBindings.findChildViewById(rootView, id);
      if (ratioH == null) {
        break missingId;
      }

      id = R.id.ratio_s;
      LinearLayout ratioS = ViewBindings.findChildViewById(rootView, id);
      if (ratioS == null) {
        break missingId;
      }

      id = R.id.ratio_v;
      LinearLayout ratioV = ViewBindings.findChildViewById(rootView, id);
      if (ratioV == null) {
        break missingId;
      }

      id = R.id.sampler_grid;
      GridLayout samplerGrid = ViewBindings.findChildViewById(rootView, id);
      if (samplerGrid == null) {
        break missingId;
      }

      id = R.id.senior_module;
      LinearLayout seniorModule = ViewBindings.findChildViewById(rootView, id);
      if (seniorModule == null) {
        break missingId;
      }

      id = R.id.senior_switch;
      // findChildViewById is generic, so the cast to Switch happens on this assignment. The null
      // check below only catches an absent id, not a view of the wrong class.
      Switch seniorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (seniorSwitch == null) {
        break missingId;
      }

      id = R.id.steps;
      SeekBar steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.steps_desc;
      TextView stepsDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepsDesc == null) {
        break missingId;
      }

      id = R.id.steps_tool_tip;
      TextView stepsToolTip = ViewBindings.findChildViewById(rootView, id);
      if (stepsToolTip == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Every local is non-null at this point, but the ScrollView cast can still throw
      // ClassCastException if the layout's root is some other class.
      return new FragmentTxt2ImgBinding((ScrollView) rootView, batchCount, cfgSeekBar,
          cfgSeekBarToolTip, contentContainer, defaultSize, drawingSize, getAll, hdSize,
          inputCountContainer, intelligentInput, keywordInputTextarea, modelTemplate, negativeBtn1,
          negativeBtn2, negativeBtn3, negativePromptInput, promptLength, radioHdLevel,
          ratioDetailContainer, ratioH, ratioS, ratioV, samplerGrid, seniorModule, seniorSwitch,
          steps, stepsDesc, stepsToolTip, tabLayout);
    }
    // getResourceName maps the failed id to its package:type/entry name; for example, it ends in
    // id/steps when the steps lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, never as a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
