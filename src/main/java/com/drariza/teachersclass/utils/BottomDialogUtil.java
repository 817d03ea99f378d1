/*
 * Wraps an XBottomSheetDialog: the constructor creates the dialog, setDialogData turns parallel
 * title and icon lists into BottomItem entries and passes them with a click listener to the
 * dialog, and showDialog displays the dialog once entries exist. The entries accumulate in mList,
 * which both of the last two methods rely on.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.drariza.teachersclass.widget.BottomItem;
import com.drariza.teachersclass.widget.XBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部对话框
 */

public class BottomDialogUtil {
    private Context mContext;
    private XBottomSheetDialog mDialog;
   List<BottomItem> mList;
    public BottomDialogUtil(Context context){
        this.mContext=context;
        mList=new ArrayList<>();
        initDialog();
    }

    /**
     * 初始化对话框
     */
    public void initDialog(){
        // Creates the dialog only once, so a repeat call keeps the existing instance.
        if(mDialog==null){
            mDialog=new XBottomSheetDialog(mContext);
        }
    }
    /*数据源*/

    public void  setDialogData(List<String> mTitle,List<Integer> mIcon,XBottomSheetDialog.OnItemClickListener listener){
        //应该保证数据源大小一致
        if (mTitle.size()==0|| (mTitle.size()!=mIcon.size())){
            // Both lists must be non-empty and of equal length; for example, three titles with two
            // icons add nothing and leave the dialog unchanged.
            return;
        }
        // Icons are drawable resource ids resolved against mContext. New items are appended to
        // mList, which keeps items from earlier calls, and the whole list is then handed to
        // addItems.
        for (int i=0;i<mTitle.size();i++){
            BottomItem item=new BottomItem(mTitle.get(i),ContextCompat.getDrawable(mContext,mIcon.get(i)));
            mList.add(item);
        }
        mDialog.addItems(mList,listener);
    }

    public void showDialog(){
        // Shows nothing until setDialogData has added at least one item.
        if(mDialog!=null&&(mList.size()!=0)){
            mDialog.show();
        }
    }
}
