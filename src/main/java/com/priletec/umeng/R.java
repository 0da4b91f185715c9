package com.priletec.umeng;

public final class R {
  public static final class color {
    private color() {
    }

    public static final int upush_notification_content_color = 0x7f060494;

    public static final int upush_notification_title_color = 0x7f060495;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int umeng_fi_bottom_margin = 0x7f0704c5;

    public static final int umeng_fi_drag_edge_bottom = 0x7f0704c6;

    public static final int umeng_fi_drag_edge_lr = 0x7f0704c7;

    public static final int umeng_fi_drag_edge_top = 0x7f0704c8;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int umeng_btn_blue = 0x7f080468;

    public static final int umeng_dl_bg_shape = 0x7f080469;

    public static final int umeng_dl_btn_bg = 0x7f08046a;

    public static final int umeng_ntf_pb = 0x7f08046b;

    public static final int umeng_p_btn_blue = 0x7f08046c;

    public static final int umeng_p_fb_close = 0x7f08046d;

    public static final int umeng_p_fb_mark = 0x7f08046e;

    public static final int umeng_p_fi_close = 0x7f08046f;

    public static final int umeng_p_fi_mark = 0x7f080470;

    public static final int umeng_p_interstitial_mark = 0x7f080471;

    public static final int umeng_p_sound_off = 0x7f080472;

    public static final int umeng_p_sound_on = 0x7f080473;

    public static final int umeng_pb = 0x7f080474;

    public static final int umeng_reward_ad_info_btn_bg = 0x7f080475;

    public static final int umeng_reward_ad_info_icon_bg = 0x7f080476;

    public static final int umeng_reward_ad_info_layout_bg = 0x7f080477;

    public static final int umeng_reward_ad_info_tips_layout_bg = 0x7f080478;

    public static final int umeng_reward_experience_tips_ad_info_layout_bg = 0x7f080479;

    public static final int umeng_reward_experience_tips_btn_bg = 0x7f08047a;

    public static final int umeng_reward_experience_tips_btn_giveup_bg = 0x7f08047b;

    public static final int umeng_splash_skip = 0x7f08047c;

    public static final int umeng_union_close = 0x7f08047d;

    public static final int umeng_union_close2 = 0x7f08047e;

    public static final int umeng_union_dl_done = 0x7f08047f;

    public static final int umeng_union_dl_down_arrow = 0x7f080480;

    public static final int umeng_union_dl_icon = 0x7f080481;

    public static final int umeng_union_dl_pause = 0x7f080482;

    public static final int umeng_union_dl_refresh = 0x7f080483;

    public static final int umeng_union_dl_resume = 0x7f080484;

    public static final int umeng_union_error = 0x7f080485;

    public static final int umeng_union_fb_mark = 0x7f080486;

    public static final int umeng_union_fi_close = 0x7f080487;

    public static final int umeng_union_fi_mark = 0x7f080488;

    public static final int umeng_union_lp_back = 0x7f080489;

    public static final int umeng_union_lp_close = 0x7f08048a;

    public static final int umeng_union_reward_gift = 0x7f08048b;

    public static final int umeng_union_sound_off = 0x7f08048c;

    public static final int umeng_union_sound_on = 0x7f08048d;

    public static final int umeng_union_splash_action = 0x7f08048e;

    public static final int umeng_union_splash_mark = 0x7f08048f;

    public static final int umeng_union_splash_shake = 0x7f080490;
  }

  public static final class id {
    private id() {
    }

    public static final int u_push_notification_banner_image = 0x7f0a05bb;

    public static final int u_push_notification_content = 0x7f0a05bc;

    public static final int u_push_notification_icon = 0x7f0a05bd;

    public static final int u_push_notification_title = 0x7f0a05be;

    public static final int u_push_notification_top = 0x7f0a05bf;

    public static final int um_dl_app = 0x7f0a05c0;

    public static final int um_dl_app_perms_layout = 0x7f0a05c1;

    public static final int um_dl_btm = 0x7f0a05c2;

    public static final int um_dl_btn_action = 0x7f0a05c3;

    public static final int um_dl_btn_close = 0x7f0a05c4;

    public static final int um_dl_divider = 0x7f0a05c5;

    public static final int um_dl_iv_app_icon = 0x7f0a05c6;

    public static final int um_dl_tv_app_detail = 0x7f0a05c7;

    public static final int um_dl_tv_app_name = 0x7f0a05c8;

    public static final int um_dl_tv_app_owner = 0x7f0a05c9;

    public static final int um_dl_tv_app_perms = 0x7f0a05ca;

    public static final int um_dl_tv_app_privacy = 0x7f0a05cb;

    public static final int um_dl_tv_app_time = 0x7f0a05cc;

    public static final int um_dl_tv_app_version = 0x7f0a05cd;

    public static final int um_dl_web_divider = 0x7f0a05ce;

    public static final int um_dl_web_ib_back = 0x7f0a05cf;

    public static final int um_dl_web_layout = 0x7f0a05d0;

    public static final int um_dl_web_view = 0x7f0a05d1;

    public static final int um_download_notification_btn = 0x7f0a05d2;

    public static final int um_download_notification_btn_rl = 0x7f0a05d3;

    public static final int um_download_notification_iv = 0x7f0a05d4;

    public static final int um_download_notification_pg_tv = 0x7f0a05d5;

    public static final int um_download_notification_pgbar = 0x7f0a05d6;

    public static final int um_download_notification_rl = 0x7f0a05d7;

    public static final int um_download_notification_title = 0x7f0a05d8;

    public static final int um_ib_back = 0x7f0a05d9;

    public static final int um_ib_close = 0x7f0a05da;

    public static final int um_interstitial_bottom = 0x7f0a05db;

    public static final int um_interstitial_btn_detail = 0x7f0a05dc;

    public static final int um_interstitial_content = 0x7f0a05dd;

    public static final int um_interstitial_frame = 0x7f0a05de;

    public static final int um_interstitial_iv_close = 0x7f0a05df;

    public static final int um_interstitial_iv_logo = 0x7f0a05e0;

    public static final int um_interstitial_mark = 0x7f0a05e1;

    public static final int um_interstitial_tv_content = 0x7f0a05e2;

    public static final int um_interstitial_tv_title = 0x7f0a05e3;

    public static final int um_landingpage_error_iv = 0x7f0a05e4;

    public static final int um_landingpage_webview = 0x7f0a05e5;

    public static final int um_pb = 0x7f0a05e6;

    public static final int um_reward_experience_finish_tips_dialog_content = 0x7f0a05e7;

    public static final int um_reward_experience_not_finish_tips_dialog_content = 0x7f0a05e8;

    public static final int um_reward_experience_tips_dialog_content = 0x7f0a05e9;

    public static final int um_reward_video_not_finish_tips_dialog_content = 0x7f0a05ea;

    public static final int um_tv_title = 0x7f0a05eb;

    public static final int umeng_fi_close = 0x7f0a05ec;

    public static final int umeng_fi_img = 0x7f0a05ed;

    public static final int umeng_fi_mark = 0x7f0a05ee;

    public static final int umeng_reward_action = 0x7f0a05ef;

    public static final int umeng_reward_action_layout = 0x7f0a05f0;

    public static final int umeng_reward_ad_info_btn = 0x7f0a05f1;

    public static final int umeng_reward_ad_info_content_tv = 0x7f0a05f2;

    public static final int umeng_reward_ad_info_iv = 0x7f0a05f3;

    public static final int umeng_reward_ad_info_layout = 0x7f0a05f4;

    public static final int umeng_reward_ad_info_tips_layout = 0x7f0a05f5;

    public static final int umeng_reward_ad_info_tips_tv = 0x7f0a05f6;

    public static final int umeng_reward_ad_info_title_tv = 0x7f0a05f7;

    public static final int umeng_reward_close_tv = 0x7f0a05f8;

    public static final int umeng_reward_content = 0x7f0a05f9;

    public static final int umeng_reward_countdown_tv = 0x7f0a05fa;

    public static final int umeng_reward_experience_finish_tips_title_tv = 0x7f0a05fb;

    public static final int umeng_reward_experience_not_finish_tips_default_title_tv = 0x7f0a05fc;

    public static final int umeng_reward_experience_not_finish_tips_title_tv = 0x7f0a05fd;

    public static final int umeng_reward_experience_tips_ad_info_content_tv = 0x7f0a05fe;

    public static final int umeng_reward_experience_tips_ad_info_iv = 0x7f0a05ff;

    public static final int umeng_reward_experience_tips_ad_info_title_tv = 0x7f0a0600;

    public static final int umeng_reward_experience_tips_title_tv = 0x7f0a0601;

    public static final int umeng_reward_mark = 0x7f0a0602;

    public static final int umeng_reward_shake = 0x7f0a0603;

    public static final int umeng_reward_sounds_iv = 0x7f0a0604;

    public static final int umeng_reward_title_layout = 0x7f0a0605;

    public static final int umeng_reward_title_tv = 0x7f0a0606;

    public static final int umeng_reward_video_not_finish_tips_title_tv = 0x7f0a0607;

    public static final int umeng_splash_action = 0x7f0a0608;

    public static final int umeng_splash_action_layout = 0x7f0a0609;

    public static final int umeng_splash_content = 0x7f0a060a;

    public static final int umeng_splash_countdown_tv = 0x7f0a060b;

    public static final int umeng_splash_mark = 0x7f0a060c;

    public static final int umeng_splash_shake = 0x7f0a060d;

    public static final int umeng_union_reward_experience_finish_tips_true_btn = 0x7f0a060e;

    public static final int umeng_union_reward_experience_not_finish_tips_false_btn = 0x7f0a060f;

    public static final int umeng_union_reward_experience_not_finish_tips_true_btn = 0x7f0a0610;

    public static final int umeng_union_reward_experience_tips_false_btn = 0x7f0a0611;

    public static final int umeng_union_reward_experience_tips_true_btn = 0x7f0a0612;

    public static final int umeng_union_reward_gift_iv = 0x7f0a0613;

    public static final int umeng_union_reward_video_not_finish_tips_false_btn = 0x7f0a0614;

    public static final int umeng_union_reward_video_not_finish_tips_true_btn = 0x7f0a0615;

    public static final int upush_notification_app_name = 0x7f0a061a;

    public static final int upush_notification_banner = 0x7f0a061b;

    public static final int upush_notification_content = 0x7f0a061c;

    public static final int upush_notification_content_layout = 0x7f0a061d;

    public static final int upush_notification_date = 0x7f0a061e;

    public static final int upush_notification_large_iv = 0x7f0a061f;

    public static final int upush_notification_shade_iv = 0x7f0a0620;

    public static final int upush_notification_small_icon = 0x7f0a0621;

    public static final int upush_notification_title = 0x7f0a0622;

    public static final int upush_notification_top_layout = 0x7f0a0623;
  }

  public static final class layout {
    private layout() {
    }

    public static final int umeng_dl_layout = 0x7f0d018e;

    public static final int umeng_dl_ntf_layout = 0x7f0d018f;

    public static final int umeng_dl_simple_layout = 0x7f0d0190;

    public static final int umeng_dl_web_layout = 0x7f0d0191;

    public static final int umeng_interstitial_btm_layout = 0x7f0d0192;

    public static final int umeng_interstitial_layout = 0x7f0d0193;

    public static final int umeng_ntf_layout = 0x7f0d0194;

    public static final int umeng_p_fi_layout = 0x7f0d0195;

    public static final int umeng_p_interstitial_btm_layout = 0x7f0d0196;

    public static final int umeng_p_interstitial_layout = 0x7f0d0197;

    public static final int umeng_reward_experience_tip_finish_layout = 0x7f0d0198;

    public static final int umeng_reward_experience_tip_layout = 0x7f0d0199;

    public static final int umeng_reward_experience_tip_not_finish_layout = 0x7f0d019a;

    public static final int umeng_reward_landscape_experience_layout = 0x7f0d019b;

    public static final int umeng_reward_landscape_video_layout = 0x7f0d019c;

    public static final int umeng_reward_portrait_experience_layout = 0x7f0d019d;

    public static final int umeng_reward_portrait_video_layout = 0x7f0d019e;

    public static final int umeng_reward_video_tip_not_finish_layout = 0x7f0d019f;

    public static final int umeng_splash_layout = 0x7f0d01a0;

    public static final int umeng_web_layout = 0x7f0d01a1;

    public static final int upush_notification_banner_layout = 0x7f0d01a2;

    public static final int upush_notification_shade_layout = 0x7f0d01a3;
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = 0x7f13001c;

    public static final int umeng_ad_info_click_open = 0x7f130110;

    public static final int umeng_ad_reward_btn_cancel = 0x7f130111;

    public static final int umeng_ad_reward_btn_go = 0x7f130112;

    public static final int umeng_ad_reward_btn_go_again = 0x7f130113;

    public static final int umeng_ad_reward_btn_ok = 0x7f130114;

    public static final int umeng_ad_reward_btn_play_again = 0x7f130115;

    public static final int umeng_ad_reward_error_tips = 0x7f130116;

    public static final int umeng_ad_reward_task_not_finish = 0x7f130117;

    public static final int umeng_ad_reward_video_not_finish = 0x7f130118;

    public static final int umeng_btn_detail = 0x7f130119;

    public static final int umeng_dl_app_desc = 0x7f13011a;

    public static final int umeng_dl_app_dev = 0x7f13011b;

    public static final int umeng_dl_app_permissions = 0x7f13011c;

    public static final int umeng_dl_app_privacy = 0x7f13011d;

    public static final int umeng_dl_app_time = 0x7f13011e;

    public static final int umeng_dl_app_ver = 0x7f13011f;

    public static final int umeng_dl_cancel = 0x7f130120;

    public static final int umeng_dl_dlt_msg = 0x7f130121;

    public static final int umeng_dl_dlt_tips = 0x7f130122;

    public static final int umeng_dl_done_tips = 0x7f130123;

    public static final int umeng_dl_err_t = 0x7f130124;

    public static final int umeng_dl_error_tips = 0x7f130125;

    public static final int umeng_dl_install_tips = 0x7f130126;

    public static final int umeng_dl_ok = 0x7f130127;

    public static final int umeng_dl_pause_t = 0x7f130128;

    public static final int umeng_dl_paused_tips = 0x7f130129;

    public static final int umeng_dl_start = 0x7f13012a;

    public static final int umeng_dl_start_c = 0x7f13012b;

    public static final int umeng_dl_start_t = 0x7f13012c;

    public static final int umeng_dl_task_full = 0x7f13012d;

    public static final int umeng_p_btn_detail = 0x7f13012e;

    public static final int umeng_reward_close_cd = 0x7f13012f;

    public static final int umeng_splash_skip_cd = 0x7f130130;
  }

  public static final class xml {
    private xml() {
    }

    public static final int umeng_file_paths = 0x7f160003;
  }
}
