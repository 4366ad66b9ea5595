package com.zenveria.seven.ui.fragment;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.SevenAppSound;

/**
 * Reads pendingVolume when it runs, not when it is scheduled, so it plays the most recent slider
 * value.
 */
class BaseSettingsFragment$1 implements Runnable {
        final BaseSettingsFragment fragment;
        BaseSettingsFragment$1(BaseSettingsFragment fragment){
            this.fragment=fragment;
        }
        @Override
        public void run() {
            SoundManager.getInstance().playSound(fragment.getActivity(), SevenAppSound.WHISTLE_LONG, fragment.pendingVolume);
        }
    }
