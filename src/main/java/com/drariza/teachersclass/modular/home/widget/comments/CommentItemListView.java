/*
 * Builds one text row per reply, with the name colored and followed by a full-width colon before
 * the content. An empty or null list hides the view.
 */
package com.drariza.teachersclass.modular.home.widget.comments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.entity.CaseChildCommentEntity;

import java.util.List;

/**
 * 评论下的回复列表：每条回复一行“昵称：内容”，没有回复时隐藏。
 */
public class CommentItemListView extends LinearLayout {

    public CommentItemListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CommentItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(List<CaseChildCommentEntity> childList) {
        // Clearing first makes each call replace the rows, so reused list items do not keep
        // replies from an earlier bind.
        removeAllViews();
        if (childList == null || childList.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The 6 dp padding is converted to pixels for the current screen density before it is
        // applied to every row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        for (CaseChildCommentEntity child : childList) {
            // An empty or null name or content becomes "", so a row never shows the text "null".
            String name = TextUtils.isEmpty(child.getNickName()) ? "" : child.getNickName();
            String content = TextUtils.isEmpty(child.getCommentContent()) ? "" : child.getCommentContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(name + "：" + content);
            // The color span runs from 0 to the name length plus 1, so it covers the name and the
            // colon; for the name "Ann" it covers positions 0 to 4, which is "Ann：". With no name,
            // only the colon is colored.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_2eb6aa)),
                    0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView itemView = new TextView(getContext());
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setText(builder);
            // Each row fills the width and wraps its height, so long replies break onto more
            // lines.
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
