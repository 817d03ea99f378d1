package com.drariza.teachersclass.mine;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.testing.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Opens the "mine" tab as MainActivity's tab bar does, and works the dialogs its screens show. */
abstract class MineTestBase extends AppTestBase {

    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    /** MainActivity, with the "mine" tab clicked; returns the tab's view. */
    protected View openMine() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        networkUp();
        main.findViewById(R.id.rel_main_mine).performClick();
        settle(300);
        return main.findViewById(R.id.mine_nickname_tv).getRootView();
    }

    /** Clicks a row of the mine tab and starts the screen it opens. */
    protected <T extends Activity> T fromMine(int row, Class<T> type) {
        if (main == null) {
            openMine();
        }
        main.findViewById(row).performClick();
        T screen = startNext(main, type);
        networkUp();
        return screen;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The right ("确定"/"跳过") button of the latest CommonDialog. */
    protected static void confirmDialog() {
        dialog().findViewById(R.id.dialog_right).performClick();
        settle(50);
    }

    /** Lays the view out (a dialog's or a picker's) and clicks what shows this text. */
    protected static void clickText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        AppTestBase.clickText(root, text);
    }


    protected static NumberPicker wheel(View view, int index) {
        int[] left = {index};
        return wheel(view, left);
    }

    private static NumberPicker wheel(View view, int[] left) {
        if (view instanceof NumberPicker) {
            return left[0]-- == 0 ? (NumberPicker) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i), left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list out so that its rows are bound, and returns its row count. */
    protected static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
