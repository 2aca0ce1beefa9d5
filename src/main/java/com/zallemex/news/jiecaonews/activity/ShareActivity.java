/*
 * Presents a bottom-anchored grid of six share targets and returns the tapped index to the caller.
 * onCreate fills the icon and label lists through addBitmap, then binds them with an anonymous
 * adapter. A tap finishes with result code 201 and the position in the "position" extra, which
 * NewsInfoActivity.onActivityResult passes to share. SSO results arriving here are forwarded to
 * NewsInfoActivity's static controller.
 */
package com.zallemex.news.jiecaonews.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallemex.news.jiecaonews.R;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends Activity {

	private GridView grid;

	private List<String> list_text;

	private List<Bitmap> list;

	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and the no-title feature are set before setContentView, as
		// requestWindowFeature must be called before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share);
		addBitmap(ShareActivity.this);

		grid = (GridView) findViewById(R.id.grid_news);
		grid.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.news_grid_item, null);

				ImageView iv = (ImageView) convertView.findViewById(R.id.news_image);
				TextView tv = (TextView) convertView.findViewById(R.id.news_text);
				iv.setImageBitmap(list.get(position));
				tv.setText(list_text.get(position));
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				// Fixed at six, matching the six entries addBitmap puts in each list.
				return 6;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 5 map directly to the cases of NewsInfoActivity.share.
				Intent data = new Intent();
				data.putExtra("position", position);
				setResult(201, data);
				finish();
			}
		});

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// 窗口贴底并横向铺满
		View v = this.getWindow().getDecorView();
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v
				.getLayoutParams();
		lp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
		this.getWindowManager().updateViewLayout(v, lp);
	}

	public void addBitmap(Context activity) {
		// The lists are built only when missing, so repeated calls do not duplicate entries. Index
		// i of both lists must describe the same target and match case i of
		// NewsInfoActivity.share, which is why the bitmaps are added out of declaration order.
		if (list_text == null || list == null) {
			list_text = new ArrayList<String>();
			list = new ArrayList<Bitmap>();
			Bitmap bitmap1 = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.btn_pyq);
			Bitmap bitmap2 = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.btn_qq);
			Bitmap bitmap3 = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.btn_qzone);
			Bitmap bitmap4 = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.btn_tweibo);
			Bitmap bitmap5 = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.btn_weibo);
			Bitmap bitmap6 = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.btn_weixin);

			list.add(bitmap6);
			list.add(bitmap1);
			list.add(bitmap2);
			list.add(bitmap5);
			list.add(bitmap3);
			list.add(bitmap4);

			list_text.add("微信好友");
			list_text.add("朋友圈");
			list_text.add("QQ好友");
			list_text.add("新浪微博");
			list_text.add("QQ空间");
			list_text.add("腾讯微博");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Relies on NewsInfoActivity.onCreate having set the static controller; SSO callbacks
		// landing here are routed to its handler for this request code.
		UMSsoHandler ssoHandler = NewsInfoActivity.controller.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
