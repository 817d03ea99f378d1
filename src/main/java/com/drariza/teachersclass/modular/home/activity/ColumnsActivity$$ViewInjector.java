/*
 * Binds the ten header, list, refresh and loading views of ColumnsActivity from a layout source,
 * and clears those bindings again. inject must run before any code reads these fields, and reset
 * drops the activity's references to its views.
 */
package com.drariza.teachersclass.modular.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;
import com.drariza.teachersclass.widget.LoadingLayout;
import com.liaoinstan.springview.widget.SpringView;

public class ColumnsActivity$$ViewInjector {
	/**
	 * Each lookup goes through finder.findRequiredView, which fails with the quoted field
	 * description if the id is absent from source. One missing id therefore stops the whole
	 * binding. Each view found is cast to the declared type of its field.
	 */
	public static void inject(ButterKnife.Finder finder, final ColumnsActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.left_iv, "field 'leftIv'");
		target.leftIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
		target.leftTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.left_ll, "field 'leftLl'");
		target.leftLl = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
		target.rightTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
		target.rightIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.right_ll, "field 'rightLl'");
		target.rightLl = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) view;
		view = finder.findRequiredView(source, R.id.springView, "field 'springView'");
		target.springView = (SpringView) view;
		view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
		target.loadingLayout = (LoadingLayout) view;
	}

	/**
	 * Nulls the same ten fields that inject assigns, so the activity's view fields cannot be used
	 * again until inject runs once more.
	 */
	public static void reset(ColumnsActivity target) {
		target.leftIv = null;
		target.leftTv = null;
		target.leftLl = null;
		target.tvTitle = null;
		target.rightTv = null;
		target.rightIv = null;
		target.rightLl = null;
		target.recyclerView = null;
		target.springView = null;
		target.loadingLayout = null;
	}
}
