/*
 * Gives typed, non-null access to the views of the fragment_img2_img layout, whose root is a
 * ScrollView. Both inflate overloads build the tree and hand it to bind, and bind can also take a
 * tree inflated elsewhere. bind looks up each required child by id in a fixed order and stops at
 * the first it cannot find, throwing with that view's resource name. Only when every lookup
 * succeeds does it call the private constructor, so a returned binding never holds a null view.
 */
package com.garmefen.draft.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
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

import com.garmefen.draft.R;

public final class FragmentImg2ImgBinding implements ViewBinding {
  /**
   * The ScrollView that bind received; getRoot returns it, and every public field is a view found
   * beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout addImg;

  @NonNull
  public final EditText batchCount;

  @NonNull
  public final SeekBar cfgSeekBar;

  @NonNull
  public final TextView cfgSeekBarToolTip;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout crop;

  @NonNull
  public final RadioButton defaultSize;

  @NonNull
  public final ImageView displayImg;

  @NonNull
  public final LinearLayout drawingMainProcess;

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
  public final TextView rePic;

  @NonNull
  public final TextView rePicEd;

  @NonNull
  public final TextView rePicIng;

  @NonNull
  public final LinearLayout reselect;

  @NonNull
  public final GridLayout samplerGrid;

  @NonNull
  public final LinearLayout selectImgFirst;

  @NonNull
  public final LinearLayout seniorModule;

  @NonNull
  public final Switch seniorSwitch;

  @NonNull
  public final LinearLayout similarity;

  @NonNull
  public final SeekBar steps;

  @NonNull
  public final TextView stepsDesc;

  @NonNull
  public final TextView stepsToolTip;

  /**
   * Private so that bind is the only way to build an instance; it just stores its arguments, each
   * of which bind has already checked for null.
   */
  private FragmentImg2ImgBinding(@NonNull ScrollView rootView, @NonNull FrameLayout addImg,
      @NonNull EditText batchCount, @NonNull SeekBar cfgSeekBar,
      @NonNull TextView cfgSeekBarToolTip, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout crop, @NonNull RadioButton defaultSize, @NonNull ImageView displayImg,
      @NonNull LinearLayout drawingMainProcess, @NonNull LinearLayout drawingSize,
      @NonNull TextView getAll, @NonNull RadioButton hdSize,
      @NonNull ConstraintLayout inputCountContainer, @NonNull LinearLayout intelligentInput,
      @NonNull EditText keywordInputTextarea, @NonNull RecyclerView modelTemplate,
      @NonNull TextView negativeBtn1, @NonNull TextView negativeBtn2,
      @NonNull TextView negativeBtn3, @NonNull EditText negativePromptInput,
      @NonNull TextView promptLength, @NonNull RadioGroup radioHdLevel, @NonNull TextView rePic,
      @NonNull TextView rePicEd, @NonNull TextView rePicIng, @NonNull LinearLayout reselect,
      @NonNull GridLayout samplerGrid, @NonNull LinearLayout selectImgFirst,
      @NonNull LinearLayout seniorModule, @NonNull Switch seniorSwitch,
      @NonNull LinearLayout similarity, @NonNull SeekBar steps, @NonNull TextView stepsDesc,
      @NonNull TextView stepsToolTip) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.batchCount = batchCount;
    this.cfgSeekBar = cfgSeekBar;
    this.cfgSeekBarToolTip = cfgSeekBarToolTip;
    this.contentContainer = contentContainer;
    this.crop = crop;
    this.defaultSize = defaultSize;
    this.displayImg = displayImg;
    this.drawingMainProcess = drawingMainProcess;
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
    this.rePic = rePic;
    this.rePicEd = rePicEd;
    this.rePicIng = rePicIng;
    this.reselect = reselect;
    this.samplerGrid = samplerGrid;
    this.selectImgFirst = selectImgFirst;
    this.seniorModule = seniorModule;
    this.seniorSwitch = seniorSwitch;
    this.similarity = similarity;
    this.steps = steps;
    this.stepsDesc = stepsDesc;
    this.stepsToolTip = stepsToolTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView cast in bind, typed narrowly so callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static FragmentImg2ImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies no parent layout params to the root and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImg2ImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build layout params from the root's layout
    // attributes. Attaching is done in the next step so the value passed to bind is always the
    // layout root, never parent. If attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_img2_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout: each id is searched beneath rootView, and
   * rootView itself must be a ScrollView.
   */
  @NonNull
  public static FragmentImg2ImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // after the block, where id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.add_img;
      // The result type is inferred from the local, so a view under add_img that is not a
      // FrameLayout throws ClassCastException on assignment rather than breaking to the
      // missing-view path.
      FrameLayout addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      // Lookups stop at the first null; for example, if add_img is present but batch_count is not,
      // the block is left with id equal to R.id.batch_count and no later view is searched.
      id = R.id.batch_count;
      EditText batchCount = ViewBindings.findChildViewById(rootView, id);
      if (batchCount == null) {
        break missingId;
      }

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

      // crop is bound as a LinearLayout; changing its class in the layout means changing the
      // field, the constructor parameter and this local together.
      id = R.id.crop;
      LinearLayout crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.default_size;
      RadioButton defaultSize = ViewBindings.findChildViewById(rootView, id);
      if (defaultSize == null) {
        break missingId;
      }

      id = R.id.display_img;
      ImageView displayImg = ViewBindings.findChildViewById(rootView, id);
      if (displayImg == null) {
        break missingId;
      }

      id = R.id.drawing_main_process;
      LinearLayout drawingMainProcess = ViewBindings.findChildViewById(rootView, id);
      if (drawingMainProcess == null) {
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
      // Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it.
      RecyclerView modelTemplate = ViewBindings.findChildViewById(rootView, id);
      if (modelTemplate == null) {
        break missingId;
      }

      // The three negative buttons are separate TextViews found by separate ids, so adding another
      // means adding a field, a constructor parameter and a lookup here.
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
      // Found on its own id; bind does not check whether default_size or hd_size sit inside this
      // group.
      RadioGroup radioHdLevel = ViewBindings.findChildViewById(rootView, id);
      if (radioHdLevel == null) {
        break missingId;
      }

      // re_pic, re_pic_ed and re_pic_ing are looked up independently; bind sets neither their text
      // nor their visibility.
      id = R.id.re_pic;
      TextView rePic = ViewBindings.findChildViewById(rootView, id);
      if (rePic == null) {
        break missingId;
      }

      id = R.id.re_pic_ed;
      TextView rePicEd = ViewBindings.findChildViewById(rootView, id);
      if (rePicEd == null) {
        break missingId;
      }

      id = R.id.re_pic_ing;
      TextView rePicIng = ViewBindings.findChildViewById(rootView, id);
      if (rePicIng == null) {
        break missingId;
      }

      id = R.id.reselect;
      LinearLayout reselect = ViewBindings.findChildViewById(rootView, id);
      if (reselect == null) {
        break missingId;
      }

      id = R.id.sampler_grid;
      // sampler_grid is bound as a GridLayout; its children get no fields of their own in this
      // binding.
      GridLayout samplerGrid = ViewBindings.findChildViewById(rootView, id);
      if (samplerGrid == null) {
        break missingId;
      }

      id = R.id.select_img_first;
      LinearLayout selectImgFirst = ViewBindings.findChildViewById(rootView, id);
      if (selectImgFirst == null) {
        break missingId;
      }

      id = R.id.senior_module;
      LinearLayout seniorModule = ViewBindings.findChildViewById(rootView, id);
      if (seniorModule == null) {
        break missingId;
      }

      id = R.id.senior_switch;
      // Typed as the platform android.widget.Switch, so the view under senior_switch must be that
      // class or a subclass.
      Switch seniorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (seniorSwitch == null) {
        break missingId;
      }

      id = R.id.similarity;
      LinearLayout similarity = ViewBindings.findChildViewById(rootView, id);
      if (similarity == null) {
        break missingId;
      }

      id = R.id.steps;
      // Only the bar is bound; bind reads and sets no progress or range on it.
      SeekBar steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.steps_desc;
      TextView stepsDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepsDesc == null) {
        break missingId;
      }

      // After this last lookup every local is non-null, which the constructor call below depends
      // on.
      id = R.id.steps_tool_tip;
      TextView stepsToolTip = ViewBindings.findChildViewById(rootView, id);
      if (stepsToolTip == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found, so a root that is not a ScrollView
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentImg2ImgBinding((ScrollView) rootView, addImg, batchCount, cfgSeekBar,
          cfgSeekBarToolTip, contentContainer, crop, defaultSize, displayImg, drawingMainProcess,
          drawingSize, getAll, hdSize, inputCountContainer, intelligentInput, keywordInputTextarea,
          modelTemplate, negativeBtn1, negativeBtn2, negativeBtn3, negativePromptInput, promptLength,
          radioHdLevel, rePic, rePicEd, rePicIng, reselect, samplerGrid, selectImgFirst,
          seniorModule, seniorSwitch, similarity, steps, stepsDesc, stepsToolTip);
    }
    // getResourceName turns the failed id into its package:type/entry name; for example, a missing
    // steps_desc yields a name ending in id/steps_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no partially filled binding can reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
