package com.bellaria.shanggame.shangegame.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

/**
 * Switches between fragments in one container by hiding and showing them, so each fragment keeps
 * its state instead of being replaced.
 */
public class FragmentController {
	/** 放置碎片的容器的ID. */
	private int containerId;
	/** 碎片的集合. */
	private List<Fragment> fragments;
	/** 碎片管理器 */
	private FragmentManager fm;
	/** 当前fragment **/
	private Fragment mCurrFragment;

	public FragmentController(AppCompatActivity activity, int containerId,
                              List<Fragment> fragments) {
		this.containerId = containerId;
		this.fragments = fragments;
		fm = activity.getSupportFragmentManager();
	}



	/**
	 * 显示对应的碎片.
	 */
	public void showFragment(int who) {
		// The previous fragment is hidden in its own transaction before the new one is shown.
		hideFragments();
		Fragment fragment = fragments.get(who);
		FragmentTransaction ft = fm.beginTransaction();
		// The list index doubles as the tag, so a fragment restored by the manager is not added a
		// second time.
		if (!fragment.isAdded() && fm.findFragmentByTag(String.valueOf(who)) == null) {
			ft.add(containerId, fragment, String.valueOf(who));
		}
		mCurrFragment = fragment;
		ft.show(fragment);
		// Allows state loss, so a switch made after onSaveInstanceState may not survive a restore.
		ft.commitAllowingStateLoss();
	}

	public void hideFragments() {
		// Nothing is shown yet before the first showFragment call.
		if (mCurrFragment == null)
			return;

		FragmentTransaction ft = fm.beginTransaction();
		if (!mCurrFragment.isHidden()) {
			ft.hide(mCurrFragment);
			ft.commitAllowingStateLoss();
		}

	}

	public Fragment getFragment(int who) {
		return fragments.get(who);
	}

}
