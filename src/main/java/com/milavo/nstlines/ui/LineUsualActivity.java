/*
 * Hosts LineListFragment in the frame layout and routes the top bar's right action to
 * LineUsualPresenter.addUsualLine. The presenter is created after the listener is set, which works
 * because the listener reads the field only when clicked.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.presenter.LineUsualPresenter;
import com.milavo.nstlines.ui.fragment.LineListFragment;
import com.milavo.nstlines.view.ILineUsualView;
import com.milavo.nstlines.widget.base.TopBar;

public class LineUsualActivity extends BaseActivity implements ILineUsualView {

	private TopBar top_bar;

	private LineUsualPresenter mLineUsualPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_usual);
		initView();
	}

	private void initView() {
		top_bar = (TopBar) findViewById(R.id.top_bar);
		// Only the right action is overridden; other top bar clicks keep the default handling.
		top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this) {
			@Override
			public void rightOnClick() {
				mLineUsualPresenter.addUsualLine();
			}
		});

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// commitAllowingStateLoss commits even after state is saved, at the cost of the change
		// possibly being lost on restore.
		ft.replace(R.id.frame_layout, getFragment()).commitAllowingStateLoss();

		mLineUsualPresenter = new LineUsualPresenter(this);
	}

	private Fragment getFragment(){
		return LineListFragment.newInstance();
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public FragmentManager getDialogFragmentManager() {
		return getSupportFragmentManager();
	}
}
