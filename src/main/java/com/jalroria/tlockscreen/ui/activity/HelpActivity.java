/*
 * Help screen with two collapsible sections: each title row toggles its description between
 * visible and gone and recolors the title to match.
 */
package com.jalroria.tlockscreen.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalroria.tlockscreen.R;

public class HelpActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout titleLayout1;
	private RelativeLayout titleLayout2;
	
	
	private TextView title1;
	private TextView title2;
	private TextView desc1;
	private TextView desc2;


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rl_title_1:
				// The color is chosen from the state before the toggle below: a visible
				// description is about to hide, so the title turns black; a hidden one is about to
				// show, so it turns green.
				title1.setTextColor(getResources().getColor(desc1.getVisibility()!=View.GONE?R.color.txt_black:R.color.txt_green));
				desc1.setVisibility(desc1.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
			break;
			case R.id.rl_title_2:
				title2.setTextColor(getResources().getColor(desc2.getVisibility()!=View.GONE?R.color.txt_black:R.color.txt_green));
				// This is the same toggle as section one, written the other way round: anything
				// not VISIBLE becomes VISIBLE.
				desc2.setVisibility(desc2.getVisibility()!=View.VISIBLE?View.VISIBLE:View.GONE);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_help);
		titleLayout1 = (RelativeLayout)findViewById(R.id.rl_title_1);
		titleLayout2 = (RelativeLayout)findViewById(R.id.rl_title_2);
		titleLayout1.setOnClickListener(this);
		titleLayout2.setOnClickListener(this);
		

		title1 = (TextView)findViewById(R.id.tv_title_1);
		title2 = (TextView)findViewById(R.id.tv_title_2);
		desc1 = (TextView)findViewById(R.id.tv_desc_1);
		// The help strings are parsed as HTML, so their markup is rendered as styled text rather
		// than shown as tags.
		desc1.setText(Html.fromHtml(getString(R.string.help_1)));
		desc2 = (TextView)findViewById(R.id.tv_desc_2);
		desc2.setText(Html.fromHtml(getString(R.string.help_2)));
	}
}
