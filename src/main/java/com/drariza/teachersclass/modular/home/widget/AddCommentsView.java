/*
 * Comment input shown as a dialog. The user types a comment, sees a trimmed character count, and
 * sends it through OnItemClick; an optional toggle row reports its state through
 * OnTeachOptionClick. getInstance keeps one instance in a static field, and onDestroyView clears
 * it, so the next getInstance after teardown builds a fresh dialog. init reads optionClick and
 * hintString once, so callers set listeners and the hint before the view is created. Sending, or
 * tapping above the input row, closes the keyboard and dismisses.
 */
package com.drariza.teachersclass.modular.home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.utils.IMEUtil;
import com.drariza.teachersclass.utils.ToastUtil;

/**
 * 评论输入框
 */

public class AddCommentsView extends DialogFragment {
    public interface OnItemClick {
        /**
         * 发送评论
         *
         * @param content
         */
        void sendComments(String content);
    }

    public interface OnTeachOptionClick {
        /**
         * 是否想老师提问
         *
         * @param isQuestions
         */
        void setAskTeacher(boolean isQuestions);
    }

    /**
     * Shared instance handed out by getInstance and reset to null in onDestroyView.
     */
    private static AddCommentsView commentsView;
    private OnItemClick itemClick;
    private OnTeachOptionClick optionClick;
    private Context context;
    protected View view;
    protected LinearLayout itemInputLay;
    protected EditText itemInputEditText;
    protected TextView itemInputNum;
    protected TextView itemInputSend;
    protected LinearLayout itemAskTeacherLay;
    protected ImageButton itemAskTeacherImage;
    protected TextView itemAskTeacherText;


    public static AddCommentsView getInstance() {
        if (commentsView == null) {
            commentsView = new AddCommentsView();
        }
        return commentsView;
    }

    public void setItemClick(final OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * A null argument is ignored, so any earlier toggle listener stays in place. setItemClick, by
     * contrast, stores whatever it is given.
     */
    public void setOptionClick(final OnTeachOptionClick optionClick) {
        if (optionClick != null) {
            this.optionClick = optionClick;
        }
    }

    protected String hintString;

    public void setHint(String hint) {
        this.hintString = hint;
    }

    protected Drawable optionDrawable;

    /**
     * Writes straight into itemAskTeacherImage, which init assigns. This setter therefore expects
     * the view to have been created already.
     */
    public void setOptionDrawable(Drawable optionDrawable) {
        this.optionDrawable = optionDrawable;
        if (optionDrawable != null) {
            itemAskTeacherImage.setBackgroundDrawable(optionDrawable);
        }
    }

    protected String optionText;

    /**
     * Null or empty text is stored but leaves the current label unchanged. Like the drawable
     * setter, it expects the view to exist.
     */
    public void setOptionText(String optionText) {
        this.optionText = optionText;
        if (!TextUtils.isEmpty(optionText)) {
            itemAskTeacherText.setText(optionText);
        }
    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Both onAttach overloads keep the host so that doNext can cast it to Activity for closing the
     * keyboard.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's dialog style. A DialogFragment style only takes effect when set before
        // the dialog is created, which is why this runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        // The dialog exists by this point, and its title bar must be removed before content is
        // added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.widget_comments_pop_lay, container);
        init(view);
        return view;
    }

    private void init(final View view) {
        itemInputLay = (LinearLayout) view.findViewById(R.id.itemInputReviewLay);
        itemInputEditText = (EditText) view.findViewById(R.id.itemInputEditText);
        itemInputNum = (TextView) view.findViewById(R.id.itemInputNum);
        itemInputSend = (TextView) view.findViewById(R.id.itemInputSend);

        itemAskTeacherLay = (LinearLayout) view.findViewById(R.id.itemAskTeacherLay);
        itemAskTeacherImage = (ImageButton) view.findViewById(R.id.itemAskTeacherImage);
        itemAskTeacherText = (TextView) view.findViewById(R.id.itemAskTeacherText);

        // The toggle row is visible only when a toggle listener was set before the view was built.
        if (optionClick != null) {
            itemAskTeacherLay.setVisibility(View.VISIBLE);
        } else {
            itemAskTeacherLay.setVisibility(View.GONE);
        }
        // The image is made non-clickable so that taps reach the row instead. The row then flips
        // the selected state and reports the new value. Every view creation starts the toggle
        // unselected.
        itemAskTeacherImage.setClickable(false);
        itemAskTeacherImage.setSelected(false);
        itemAskTeacherLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (optionClick != null) {
                    if (!itemAskTeacherImage.isSelected()) {
                        itemAskTeacherImage.setSelected(true);
                        optionClick.setAskTeacher(true);
                    } else {
                        itemAskTeacherImage.setSelected(false);
                        optionClick.setAskTeacher(false);
                    }
                }
            }
        });
        // A non-empty hint is shown after a reply prefix. An empty or null hint clears the hint.
        if (!TextUtils.isEmpty(hintString)) {
            itemInputEditText.setHint("回复：" + hintString);
        } else {
            itemInputEditText.setHint("");
        }
        // 点击输入区域上方时关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // On finger up, a tap whose Y lies above the input row's top closes the dialog.
                // For example, with the row top at 800 px, an up event at y 300 dismisses but one
                // at 900 does not. Returning true consumes every touch on the root view.
                int top = itemInputLay.getTop();
                int clickY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (clickY < top) {
                        doNext();
                    }
                }
                return true;
            }
        });
        itemInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                String edit = s.toString();
                // The count uses the trimmed length, so leading and trailing spaces are not
                // counted: "  hi " shows 2/200. The limit of 200 is only displayed here, not
                // enforced.
                int num = edit.trim().length();
                itemInputNum.setText(num + "/200");
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        itemInputSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Input made only of whitespace trims to empty and shows a toast instead of
                // sending. The listener receives the trimmed text.
                String comments = itemInputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(comments)) {
                    itemClick.sendComments(comments);
                    doNext();
                } else {
                    ToastUtil.showToast("请填写评论内容");
                }
            }
        });
    }

    /**
     * Used by both send and tap-outside. It closes the soft keyboard before dismissing.
     */
    private void doNext() {
        IMEUtil.closeSoftKeyboard((Activity) context);
        dismiss();
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the shared instance makes getInstance create a new dialog next time.
        commentsView = null;
    }
}
