/*
 * Search screen whose only logic ties a clear button to the search box: the button shows while the
 * box has text, hides when it is empty, and clears the box when tapped.
 */
package com.garmefen.draft.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmefen.draft.R;

public class MineSearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_search);

        EditText editText = findViewById(R.id.search_edit_text);
        // The button's first visibility comes from the layout; the watcher changes it only after
        // the text first changes.
        ImageView clearImageView = findViewById(R.id.clear_image_view);

        // 监听 EditText 的文本变化
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 如果文本不为空，显示清除按钮，否则隐藏清除按钮
                if (s.length() > 0) {
                    clearImageView.setVisibility(ImageView.VISIBLE);
                } else {
                    clearImageView.setVisibility(ImageView.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // 给清除按钮添加点击事件，清空 EditText 内容并隐藏清除按钮
        clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires onTextChanged with length 0, which hides the
                // button, and the line below hides it as well.
                editText.setText("");
                clearImageView.setVisibility(ImageView.GONE);
            }
        });
    }
}
