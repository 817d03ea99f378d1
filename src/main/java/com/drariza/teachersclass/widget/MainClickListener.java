/*
 * Switches which tab fragment is visible in R.id.rel_container when one of the five bottom icons
 * is clicked. The constructor adds and shows the home fragment at once; each other fragment is
 * created and added only on the first click of its icon, and after that it is just shown or
 * hidden, so the same instance and its state are kept. currentFragment records the visible
 * fragment, and after every switch revertFragment hands it to the ReturnFragment callback. The
 * context must be a MainActivity, because its support fragment manager is reached through a cast.
 */
package com.drariza.teachersclass.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.drariza.teachersclass.MainActivity;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.modular.home.fragment.HomeFragment;
import com.drariza.teachersclass.modular.message.fragment.MessageFragment;
import com.drariza.teachersclass.modular.mine.fragment.MineFragment;
import com.drariza.teachersclass.modular.play.fragment.PlayFragment;
import com.drariza.teachersclass.modular.schedule.fragment.ScheduleFragment;

public class MainClickListener implements View.OnClickListener {
    private Context context;
    private Fragment homeFragment;
    private Fragment messageFragment;
    private Fragment scheduleFragment;
    private Fragment mineFragment;
    private Fragment playFragment;
    /**
     * The fragment now visible; it is compared by reference to ignore clicks on the tab already
     * shown, and it is the one hidden when another tab is shown.
     */
    private Fragment currentFragment;
    private FragmentTransaction transaction;
    private ReturnFragment returnFragment;

    public MainClickListener(Context context, ReturnFragment returnFragment) {
        this.context = context;
        this.returnFragment = returnFragment;
        // The cast throws ClassCastException if the context is not a MainActivity.
        transaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
        homeFragment = new HomeFragment();
        // commitAllowingStateLoss commits even after the activity has saved its state, at the cost
        // of the change possibly being lost on restore; the "home" tag lets the fragment be found
        // by tag.
        transaction.add(R.id.rel_container, homeFragment, "home").show(homeFragment).commitAllowingStateLoss();
        currentFragment = homeFragment;
        // The callback is notified during construction, so it must be ready to receive the home
        // fragment before any click happens.
        revertFragment();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home://主页
                if (currentFragment != homeFragment) {
                    // A new transaction is begun for each click, because a FragmentTransaction can
                    // only be committed once.
                    FragmentTransaction homeTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    homeTransaction.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
                    currentFragment = homeFragment;
                    revertFragment();
                }
                break;
            case R.id.iv_schedule://班课
                if (currentFragment != scheduleFragment) {
                    FragmentTransaction schduleTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    // On the first visit the fragment is created and added; later visits skip this
                    // and reuse the instance.
                    if (scheduleFragment == null) {
                        scheduleFragment = new ScheduleFragment();
                        // Adding and showing the new fragment and hiding the old one happen in one
                        // transaction, so the switch is applied as a single step.
                        schduleTransaction.add(R.id.rel_container, scheduleFragment, "schedule").show(scheduleFragment).hide(currentFragment).commitAllowingStateLoss();
                    } else {
                        schduleTransaction.show(scheduleFragment).hide(currentFragment).commitAllowingStateLoss();
                    }
                    // Updated only after the commit, so the next click hides this fragment.
                    currentFragment = scheduleFragment;
                    revertFragment();
                }
                break;
            case R.id.iv_message://消息
                if (currentFragment != messageFragment) {
                    FragmentTransaction messageTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    if (messageFragment == null) {
                        messageFragment = new MessageFragment();
                        messageTransaction.add(R.id.rel_container, messageFragment, "message").show(messageFragment).hide(currentFragment).commitAllowingStateLoss();
                    } else {
                        messageTransaction.show(messageFragment).hide(currentFragment).commitAllowingStateLoss();
                    }
                    currentFragment = messageFragment;
                    revertFragment();
                }
                break;
            case R.id.iv_mine://我的
                if (currentFragment != mineFragment) {
                    FragmentTransaction mineTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        mineTransaction.add(R.id.rel_container, mineFragment, "mine").show(mineFragment).hide(currentFragment).commitAllowingStateLoss();
                    } else {
                        mineTransaction.show(mineFragment).hide(currentFragment).commitAllowingStateLoss();
                    }
                    currentFragment = mineFragment;
                    revertFragment();
                }
                break;
            case R.id.iv_play:
                if (currentFragment != playFragment) {
                    FragmentTransaction playTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                    if (playFragment == null) {
                        playFragment = new PlayFragment();
                        playTransaction.add(R.id.rel_container, playFragment, "play").show(playFragment).hide(currentFragment).commitAllowingStateLoss();
                    } else {
                        playTransaction.show(playFragment).hide(currentFragment).commitAllowingStateLoss();
                    }
                    currentFragment = playFragment;
                    revertFragment();
                }
                break;

        }
    }

    /**
     * Forwards the visible fragment to the owner's callback; it is called once at construction and
     * once after each actual switch.
     */
    private void revertFragment() {
        returnFragment.returnFragment(currentFragment);
    }

    /**
     * Implemented by the owner to learn which fragment is visible after each switch.
     */
    public interface ReturnFragment {
        void returnFragment(Fragment fragment);
    }
}
