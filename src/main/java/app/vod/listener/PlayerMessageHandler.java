/*
 * Handler callback whose meaning depends on kind. With kind 0 the owner is a BaseController: codes
 * 100 and 101 show or hide its message text. Codes 1000 to 1005 go to the VodControllerOriginal
 * held by its delegate, which shows, hides or refreshes the player bars and applies the saved
 * speed. With any other kind the owner is a frames.PlaybackDispatcher, and codes 1 and 2 dispatch
 * or release the PlaybackMessage carried in msg.obj. The owner is cast inside each branch, so it
 * must match the kind given to the constructor.
 */
package app.vod.listener;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.priletec.shiguang.player.controller.BaseController;
import com.priletec.shiguang.player.controller.VodControllerOriginal;

public final class PlayerMessageHandler implements android.os.Handler.Callback {
    public final Object owner;
    public final int kind;

    public PlayerMessageHandler(Object view, int kind) {
        this.kind = kind;
        this.owner = view;
    }

    @Override
    public final boolean handleMessage(android.os.Message msg) {
        switch (kind) {
            case 0: {
                int what = msg.what;
                switch (what) {
                    case 100:
                        ((BaseController)owner).messageText.setVisibility(android.view.View.VISIBLE);
                        ((BaseController)owner).messageText.setText(msg.obj.toString());
                        break;
                    case 101:
                        ((BaseController)owner).messageText.setVisibility(android.view.View.GONE);
                        break;
                    default:
                        // Every code other than 100 and 101 reaches here. If the delegate is null
                        // the message is dropped, and codes outside 1000 to 1005 are ignored as
                        // well.
                        com.priletec.shiguang.player.ink.VodControllerDelegate vodControllerDelegate = ((BaseController)owner).delegate;
                        if (vodControllerDelegate != null) {
                            VodControllerOriginal controller = (VodControllerOriginal) vodControllerDelegate.controller;
                            switch (msg.what) {
                                case 1000:
                                    controller.tipView.setVisibility(android.view.View.VISIBLE);
                                    break;
                                case 1001:
                                    controller.tipView.setVisibility(android.view.View.GONE);
                                    break;
                                case 1002: {
                                    controller.topBar.setVisibility(android.view.View.VISIBLE);
                                    controller.bottomBar.setVisibility(android.view.View.VISIBLE);
                                    controller.sideBar.setVisibility(android.view.View.VISIBLE);
                                    // The extra bar follows the full-screen button: it is visible
                                    // only while that button is visible.
                                    if (controller.fullScreenButton.getVisibility() == android.view.View.VISIBLE) {
                                        controller.extraBar.setVisibility(android.view.View.VISIBLE);
                                    } else {
                                        controller.extraBar.setVisibility(android.view.View.GONE);
                                    }
                                    controller.centerBar.setVisibility(android.view.View.VISIBLE);
                                    controller.defaultFocusView.requestFocus();
                                    Context context = (Context) vodControllerDelegate.context;
                                    // shown on phones, hidden on TVs and on extra-large screens without telephony
                                    boolean isPhone = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType()
                                            != Configuration.UI_MODE_TYPE_TELEVISION
                                            && ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                                            <= Configuration.SCREENLAYOUT_SIZE_LARGE
                                            || ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType()
                                            != TelephonyManager.PHONE_TYPE_NONE);
                                    // INVISIBLE rather than GONE keeps the view's layout space.
                                    // For example, a non-TV device with an extra-large screen and
                                    // PHONE_TYPE_NONE gives false here, so the view is hidden.
                                    controller.mobileOnlyView.setVisibility(isPhone ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
                                    VodControllerOriginal.refreshMiddleControls(controller);
                                    break;
                                }
                                // Hides every bar, including the lock bar; 1005 below does the
                                // same but leaves the lock bar alone.
                                case 1003:
                                    controller.lockBar.setVisibility(android.view.View.GONE);
                                    controller.topBar.setVisibility(android.view.View.GONE);
                                    controller.bottomBar.setVisibility(android.view.View.GONE);
                                    controller.sideBar.setVisibility(android.view.View.GONE);
                                    controller.extraBar.setVisibility(android.view.View.GONE);
                                    controller.centerBar.setVisibility(android.view.View.GONE);
                                    break;
                                case 1004: {
                                    // apply the saved speed once the player is ready, otherwise retry shortly
                                    if (controller.isPlayerReady()) {
                                        try {
                                            // If reading sp or setting the speed throws, the error
                                            // is only printed and no retry is scheduled.
                                            float speed = (float) controller.playerConfig.getDouble("sp");
                                            controller.a.setSpeed(speed);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                    // Re-posted every 100 ms, with no limit, until isPlayerReady()
                                    // returns true.
                                    controller.mainHandler.sendEmptyMessageDelayed(1004, 100L);
                                    break;
                                }
                                // VodControlClickListener kind 9 sends 1005 when locking, so the
                                // lock bar keeps its state while the other bars hide.
                                case 1005:
                                    controller.topBar.setVisibility(android.view.View.GONE);
                                    controller.bottomBar.setVisibility(android.view.View.GONE);
                                    controller.sideBar.setVisibility(android.view.View.GONE);
                                    controller.extraBar.setVisibility(android.view.View.GONE);
                                    controller.centerBar.setVisibility(android.view.View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                }
                break;
            }
            default: {
                int what = msg.what;
                // The cast happens before the switch, so a wrong owner type fails even for unknown
                // codes.
                frames.PlaybackDispatcher dispatcher = (frames.PlaybackDispatcher)owner;
                switch (what) {
                    case 1: {
                        // Returning true tells the Handler the message is consumed, so
                        // Handler.handleMessage is skipped for it.
                        dispatcher.dispatch((frames.PlaybackMessage) msg.obj);
                        return true;
                    }

                    case 2: {
                        // Code 2 hands the message back to the dispatcher's manager and then
                        // returns false, like every other path.
                        frames.PlaybackMessage playbackMessage = (frames.PlaybackMessage) msg.obj;
                        dispatcher.manager.release(playbackMessage);
                        break;
                    }
                }
            }
            break;
        }
        // Every path except dispatch code 1 ends here with false, so the owning Handler's own
        // handleMessage also runs.
        return false;
    }
}
