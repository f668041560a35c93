/*
 * Hides the soft keyboard for a view's window, and reports the keyboard opening and closing by
 * watching the visible height of an activity's window.
 */
package com.garmefen.draft.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的收起与开合监听。
 */
public class KeyBoardUtil {
    public static void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 以 Activity 根视图可见高度的变化判断软键盘的弹出与收起。
     */
    public static class SoftKeyBoardListener {
        /**
         * 0 means no baseline yet; afterwards it holds the last height at which a change was
         * reported.
         */
        private int visibleHeight;

        public interface OnSoftKeyBoardChangeListener {
            void keyBoardShow(int height);

            void keyBoardHide(int height);
        }

        public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
            SoftKeyBoardListener state = new SoftKeyBoardListener();
            View root = activity.getWindow().getDecorView();
            root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline. A drop of more than 200 px counts as
                // the keyboard opening and a rise of more than 200 px as it closing; each reports
                // the difference and moves the baseline. From 2000 to 1200 this reports show(800),
                // and back to 2000 it reports hide(800). Smaller changes are ignored and leave the
                // baseline as it was.
                if (state.visibleHeight == 0) {
                    state.visibleHeight = height;
                } else if (state.visibleHeight - height > 200) {
                    listener.keyBoardShow(state.visibleHeight - height);
                    state.visibleHeight = height;
                } else if (height - state.visibleHeight > 200) {
                    listener.keyBoardHide(height - state.visibleHeight);
                    state.visibleHeight = height;
                }
            });
        }
    }
}
