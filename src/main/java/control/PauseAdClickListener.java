/*
 * Click handler for the pause ad's buttons. It restarts playback through the controller's host and
 * sets both playback icons to the pause image, which is the icon shown while playing.
 */
package control;

import android.view.View;

import cc.vod.film.R;

import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.player.controller.VodControllerOriginal;

/**
 * The buttons of the full-screen ad shown when a paused video is started again: closing it goes
 * on with the video.
 */
public final class PauseAdClickListener implements View.OnClickListener {
    public final VodControllerOriginal controller;
    public final InitBean.Advconf.VodDetails.FullAdv adv;

    public PauseAdClickListener(VodControllerOriginal controller, InitBean.Advconf.VodDetails.FullAdv adv) {
        this.controller = controller;
        this.adv = adv;
    }

    @Override
    public void onClick(View view) {
        // Neither the clicked view nor adv is read, so every button it is set on acts the same.
        controller.host.start();
        controller.playPauseButton.setImageResource(R.drawable.icon_home_pause);
        controller.statusImg.setImageResource(R.drawable.icon_home_pause);
    }
}
