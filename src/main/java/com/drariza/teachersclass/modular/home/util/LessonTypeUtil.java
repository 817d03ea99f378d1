/*
 * Turns a course's kind, status code and lesson counts into a LessonStatusEntity, which says
 * whether to show a status label, whether to show a lesson count, and what the label text is.
 * getLessonStatus picks between a single-course shape and a multi-lesson shape. It then uses
 * getStatusString to map the status code to the display text held by the Status enum. A non-null
 * kind decides the shape; when the kind is null, the child count decides it instead.
 */
package com.drariza.teachersclass.modular.home.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.drariza.teachersclass.modular.home.entity.LessonStatusEntity;

/**
 * 课程状态
 * 课程：系列课，普通
 */
public class LessonTypeUtil {

    /**
     * Display text for each status code. getValue is what ends up in the entity, and the None text
     * serves as the marker for hiding the status.
     */
    public enum Status {
        None("无状态"),
        StartCourse("即将开课"),
        OnlineLive("直播中"),
        End("已结束"),
        Finish("完结"),
        Updated("已更新");

        private String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * An ordinary kind, or a null kind with chaildCount of zero or less, gives no count and the
     * plain status text. Any other case gives a count. For example, status Updated with
     * currentChild 5 yields the Updated text followed by 5 and the lesson suffix.
     */
    public LessonStatusEntity getLessonStatus(@Nullable String kindString, String productStatus, int chaildCount, int currentChild) {
        // This check runs first because getStatusString switches on the value, and a switch on a
        // null string throws.
        if (TextUtils.isEmpty(productStatus)) {
            throw new NullPointerException("Params 'productStatus' should not be null or empty!");
        }
        LessonStatusEntity lessonStatus = new LessonStatusEntity();
        if (kindString != null) {
            if (HomeConstants.KIND_ORDINARY.equals(kindString)) {
                lessonStatus.setNeedCount(false);
                lessonStatus.setNeedStatus(true);
                String tempStr = getStatusString(productStatus);
                // A None status still sets the label text, but needStatus false tells the caller
                // to hide it.
                if (Status.None.getValue().equals(tempStr)) {
                    lessonStatus.setNeedStatus(false);
                }
                lessonStatus.setLessonStatus(tempStr);
            } else {
                lessonStatus.setNeedCount(true);
                lessonStatus.setNeedStatus(true);
                StringBuilder lessonStatusStringBuilder = new StringBuilder();
                String tempStr = getStatusString(productStatus);
                lessonStatusStringBuilder.append(tempStr);
                if (Status.None.getValue().equals(tempStr)) {
                    lessonStatus.setNeedStatus(false);
                }
                // The number is appended only for Updated. A currentChild of 0 leaves just the
                // status text.
                if (Status.Updated.getValue().equals(tempStr) && currentChild > 0) {
                    lessonStatusStringBuilder.append(String.valueOf(currentChild));
                    lessonStatusStringBuilder.append("课");
                }
                lessonStatus.setLessonStatus(lessonStatusStringBuilder.toString());
            }
        } else {
            // Without a kind, a child count of zero or less is treated like an ordinary course.
            if (chaildCount <= 0) {
                lessonStatus.setNeedCount(false);
                lessonStatus.setNeedStatus(true);
                String tempStr = getStatusString(productStatus);
                if (Status.None.getValue().equals(tempStr)) {
                    lessonStatus.setNeedStatus(false);
                }
                lessonStatus.setLessonStatus(tempStr);
            } else {
                lessonStatus.setNeedCount(true);
                lessonStatus.setNeedStatus(true);
                StringBuilder lessonStatusStringBuilder = new StringBuilder();
                String tempStr = getStatusString(productStatus);
                lessonStatusStringBuilder.append(tempStr);
                if (Status.None.getValue().equals(tempStr)) {
                    lessonStatus.setNeedStatus(false);
                }
                if (Status.Updated.getValue().equals(tempStr) && currentChild > 0) {
                    lessonStatusStringBuilder.append(String.valueOf(currentChild));
                    lessonStatusStringBuilder.append("课");
                }
                lessonStatus.setLessonStatus(lessonStatusStringBuilder.toString());
            }
        }
        return lessonStatus;
    }

    private String getStatusString(String type) {
        String tempStr = null;
        // Matching is exact and case-sensitive. A code that matches no case leaves tempStr null.
        switch (type) {
            case HomeConstants.STATUS_NONE:// 无状态
                tempStr = Status.None.getValue();
                break;
            case HomeConstants.STATUS_START:// 即将开课
                tempStr = Status.StartCourse.getValue();
                break;
            case HomeConstants.STATUS_LIVE:// 直播中
                tempStr = Status.OnlineLive.getValue();
                break;
            case HomeConstants.STATUS_END:// 已结束
                tempStr = Status.End.getValue();
                break;
            case HomeConstants.STATUS_FINISH:// 完结
                tempStr = Status.Finish.getValue();
                break;
            case HomeConstants.STATUS_UPDATE:// 已更新
                tempStr = Status.Updated.getValue();
                break;
        }
        return tempStr;
    }

}
