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
		// The list index doubles as the tag. Fragments that the manager restored under these tags
		// are removed, so the instances in the list are the ones added and shown.
		if (mCurrFragment == null) {
			for (int i = 0; i < fragments.size(); i++) {
				Fragment restored = fm.findFragmentByTag(String.valueOf(i));
				if (restored != null && restored != fragments.get(i)) {
					ft.remove(restored);
				}
			}
		}
		if (!fragment.isAdded()) {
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
