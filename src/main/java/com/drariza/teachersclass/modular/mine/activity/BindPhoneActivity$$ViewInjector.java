/*
 * Binds the seven views of BindPhoneActivity's layout: the phone, image-code and SMS-code inputs,
 * the delete icon, the send-code label, the confirm button and the WebView. inject finds each id
 * through the finder on the source and casts it to the field's type. reset nulls the same fields,
 * so both methods must list the same fields.
 */
package com.drariza.teachersclass.modular.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drariza.teachersclass.R;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneActivity$$ViewInjector {
  /**
   * Each lookup is required: an absent id fails with the quoted field description. A view of
   * another class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.drariza.teachersclass.modular.mine.activity.BindPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone_number, "field 'et_phone'");
    target.et_phone = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_phone_delete, "field 'iv_delete'");
    target.iv_delete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bind_phone_code, "field 'et_code'");
    target.et_code = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_code_tv, "field 'tv_code'");
    target.tv_code = (TextView) view;
    view = finder.findRequiredView(source, R.id.bind_phone_confirm, "field 'btn_confirm'");
    target.btn_confirm = (Button) view;
    view = finder.findRequiredView(source, R.id.bind_phone_vcode, "field 'et_vcode'");
    target.et_vcode = (EditText) view;
    view = finder.findRequiredView(source, R.id.bind_phone_webview, "field 'webView'");
    target.webView = (WebView) view;
  }

  /**
   * Drops every view reference that inject assigned, leaving the activity without its views.
   */
  public static void reset(com.drariza.teachersclass.modular.mine.activity.BindPhoneActivity target) {
    target.et_phone = null;
    target.iv_delete = null;
    target.et_code = null;
    target.tv_code = null;
    target.btn_confirm = null;
    target.et_vcode = null;
    target.webView = null;
  }
}
