/*
 * Runnable with four jobs on the shared controller, chosen by kind. It hides the control panel,
 * re-posts refreshRunnable, or runs a once-a-second clock and network-speed tick; any other kind
 * hides the lock bar.
 */
package app.vod.listener;

import com.priletec.shiguang.player.controller.VodControllerOriginal;

public final class VodTickRunnable implements Runnable {
    public final VodControllerOriginal controller;
    public final int kind;

    public VodTickRunnable(VodControllerOriginal controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                controller.hideControlPanel();
                break;
            }
            case 1: {
                if (controller.uiHandler != null) {
                    // Removing first keeps at most one pending copy of refreshRunnable, so
                    // repeated runs do not stack refreshes.
                    controller.uiHandler.removeCallbacks(controller.refreshRunnable);
                    controller.uiHandler.post(controller.refreshRunnable);
                }
                break;
            }
            case 2: {
                // refreshes the clock and the network speed once a second
                java.util.Date date = new java.util.Date();
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm:ss");
                controller.clockText.setText(sdf.format(date));
                long netSpeed = ((playerview.PlayerWrapper)controller.a.player).getTcpSpeed();
                String netSpeedText = "";
                // The thresholds are in bytes: 1572864 shows 1.50Mb/s, 2048 shows 2Kb/s through
                // integer division, and 500 shows 500B/s. A value of 0 or less leaves the text
                // empty.
                if (netSpeed > 1024 * 1024) {
                    java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
                    netSpeedText = df.format(((double) netSpeed) / 1024 / 1024) + "Mb/s";
                } else if (netSpeed > 1024) {
                    netSpeedText = (netSpeed / 1024) + "Kb/s";
                } else if (netSpeed > 0) {
                    netSpeedText = netSpeed + "B/s";
                }
                controller.speedText.setText(netSpeedText);
                Integer.toString(((playerview.PlayerWrapper)controller.a.player).getVideoSize()[0]);
                Integer.toString(((playerview.PlayerWrapper)controller.a.player).getVideoSize()[1]);
                // Posting itself again keeps the tick running every 1000 ms until this runnable is
                // removed from uiHandler.
                controller.uiHandler.postDelayed(this, 1000);
                break;
            }
            default:
                controller.lockBar.setVisibility(android.view.View.GONE);
                break;
        }
    }
}
