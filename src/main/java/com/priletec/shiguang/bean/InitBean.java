/*
 * Maps the init answer onto nested classes through Gson's @SerializedName keys. The top level
 * splits into a push key, the advconf tree of ad settings and slots, the advlist splash list and
 * the app block. Every leaf value is a String, so counts and intervals arrive as text and each
 * reader parses them. A key absent from the JSON leaves its field null, and that includes whole
 * lists and nested objects. Nothing here checks or defaults a value, so callers test each level
 * for null on a path such as getAdvconf().getVodDetails().getFrontAdv().
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The answer of /api/app/init: ad configuration, the splash ads and the app's own settings. */
public class InitBean {

    /**
     * Kept as given; null when absent.
     */
    @SerializedName("push_key")
    private String pushKey;
    /**
     * Null when the answer lacks advconf, and every ad-setting lookup starts here.
     */
    @SerializedName("advconf")
    private Advconf advconf;
    /**
     * Null when the key is missing and empty for [], and a reader treats both as "no splash ad".
     */
    @SerializedName("advlist")
    private List<Advlist> advlist;
    /**
     * Its type is the nested InitBean.App, not the application class. Inside this file the simple
     * name App always resolves to the nested class, so the application class needs its full name
     * here.
     */
    @SerializedName("app")
    private App app;

    public String getPushKey() {
        return pushKey;
    }

    public Advconf getAdvconf() {
        return advconf;
    }

    public List<Advlist> getAdvlist() {
        return advlist;
    }

    public App getApp() {
        return app;
    }

    /**
     * Holds the ad tuning values as strings, plus one slot group for each screen.
     */
    public static class Advconf {

        /**
         * Kept as given, with no parsing.
         */
        @SerializedName("umeng")
        private String umeng;
        /**
         * This and the following numeric-looking settings are Strings. Integer.parseInt throws
         * NumberFormatException on null or non-numeric text, so a reader guards or catches that.
         */
        @SerializedName("loc_ad_sleep_time")
        private String locAdSleepTime;
        @SerializedName("reward_no_ad_time")
        private String rewardNoAdTime;
        @SerializedName("online_free_time")
        private String onlineFreeTime;
        @SerializedName("online_interval")
        private String onlineInterval;
        @SerializedName("reward_down_number")
        private String rewardDownNumber;
        @SerializedName("first_screen_interval")
        private String firstScreenInterval;
        @SerializedName("first_screen_switch_num")
        private String firstScreenSwitchNum;
        @SerializedName("play_pause_num")
        private String playPauseNum;
        @SerializedName("play_pause_interval")
        private String playPauseInterval;
        /**
         * The five slot groups below are each null when their key is missing.
         */
        @SerializedName("home")
        private Home home;
        @SerializedName("userinfo")
        private Userinfo userinfo;
        @SerializedName("topic_index_list")
        private TopicIndexList topicIndexList;
        @SerializedName("classlist")
        private Classlist classlist;
        @SerializedName("vod_details")
        private VodDetails vodDetails;

        public String getUmeng() {
            return umeng;
        }

        public String getLocAdSleepTime() {
            return locAdSleepTime;
        }

        public String getRewardNoAdTime() {
            return rewardNoAdTime;
        }

        public String getOnlineFreeTime() {
            return onlineFreeTime;
        }

        public String getOnlineInterval() {
            return onlineInterval;
        }

        public String getRewardDownNumber() {
            return rewardDownNumber;
        }

        public String getFirstScreenInterval() {
            return firstScreenInterval;
        }

        public String getFirstScreenSwitchNum() {
            return firstScreenSwitchNum;
        }

        public String getPlayPauseNum() {
            return playPauseNum;
        }

        public String getPlayPauseInterval() {
            return playPauseInterval;
        }

        public Home getHome() {
            return home;
        }

        public Userinfo getUserinfo() {
            return userinfo;
        }

        public TopicIndexList getTopicIndexList() {
            return topicIndexList;
        }

        public Classlist getClasslist() {
            return classlist;
        }

        public VodDetails getVodDetails() {
            return vodDetails;
        }

        /**
         * Home and Userinfo have the same single-list shape but are distinct types, so code
         * written for one does not accept the other.
         */
        public static class Home {

            @SerializedName("banner_adv1")
            private List<BannerAdv> bannerAdv1;

            /**
             * Elements are BannerAdv, the top-level slot class, so banner code can be shared
             * across screens.
             */
            public List<BannerAdv> getBannerAdv1() {
                return bannerAdv1;
            }
        }

        public static class Userinfo {

            @SerializedName("banner_adv1")
            private List<BannerAdv> bannerAdv1;

            public List<BannerAdv> getBannerAdv1() {
                return bannerAdv1;
            }
        }

        /**
         * TopicIndexList and Classlist both carry a first and a second banner list, each
         * independently null or empty.
         */
        public static class TopicIndexList {

            @SerializedName("banner_adv1")
            private List<BannerAdv> bannerAdv1;
            @SerializedName("banner_adv2")
            private List<BannerAdv> bannerAdv2;

            public List<BannerAdv> getBannerAdv1() {
                return bannerAdv1;
            }

            public List<BannerAdv> getBannerAdv2() {
                return bannerAdv2;
            }
        }

        public static class Classlist {

            @SerializedName("banner_adv1")
            private List<BannerAdv> bannerAdv1;
            @SerializedName("banner_adv2")
            private List<BannerAdv> bannerAdv2;

            public List<BannerAdv> getBannerAdv1() {
                return bannerAdv1;
            }

            public List<BannerAdv> getBannerAdv2() {
                return bannerAdv2;
            }
        }

        /**
         * Six player-screen slots. Each list has its own element type, and the types do not
         * convert to one another or to BannerAdv.
         */
        public static class VodDetails {

            @SerializedName("front_adv")
            private List<FrontAdv> frontAdv;
            @SerializedName("pause_adv")
            private List<PauseAdv> pauseAdv;
            @SerializedName("half_screen_adv")
            private List<HalfScreenAdv> halfScreenAdv;
            @SerializedName("down_adv")
            private List<DownAdv> downAdv;
            @SerializedName("looknum_adv")
            private List<LooknumAdv> looknumAdv;
            @SerializedName("full_adv")
            private List<FullAdv> fullAdv;

            public List<FrontAdv> getFrontAdv() {
                return frontAdv;
            }

            public List<PauseAdv> getPauseAdv() {
                return pauseAdv;
            }

            public List<HalfScreenAdv> getHalfScreenAdv() {
                return halfScreenAdv;
            }

            public List<DownAdv> getDownAdv() {
                return downAdv;
            }

            public List<LooknumAdv> getLooknumAdv() {
                return looknumAdv;
            }

            public List<FullAdv> getFullAdv() {
                return fullAdv;
            }

            /**
             * Besides the fields of BannerAdv, it carries adv_show_time as text.
             */
            public static class FrontAdv {

                @SerializedName("adv_id")
                private String advId;
                @SerializedName("adv_type")
                private String advType;
                @SerializedName("adv_image")
                private String advImage;
                @SerializedName("adv_link")
                private String advLink;
                @SerializedName("adv_show_time")
                private String advShowTime;
                @SerializedName("adv_pics")
                private List<AdvPics> advPics;
                /**
                 * A nested AdvSize of its own, which is not assignable to BannerAdv.AdvSize or to
                 * the other slots' AdvSize.
                 */
                @SerializedName("adv_size")
                private AdvSize advSize;

                public String getAdvId() {
                    return advId;
                }

                public String getAdvType() {
                    return advType;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvShowTime() {
                    return advShowTime;
                }

                public List<AdvPics> getAdvPics() {
                    return advPics;
                }

                public AdvSize getAdvSize() {
                    return advSize;
                }

                public static class AdvSize {

                    @SerializedName("width")
                    private String width;
                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }

            /**
             * Adds adv_num as text to the common ad fields.
             */
            public static class PauseAdv {

                @SerializedName("adv_id")
                private String advId;
                @SerializedName("adv_type")
                private String advType;
                @SerializedName("adv_image")
                private String advImage;
                @SerializedName("adv_link")
                private String advLink;
                @SerializedName("adv_num")
                private String advNum;
                @SerializedName("adv_pics")
                private List<AdvPics> advPics;
                /**
                 * Again a separate AdvSize type with the same two string fields.
                 */
                @SerializedName("adv_size")
                private AdvSize advSize;

                public String getAdvId() {
                    return advId;
                }

                public String getAdvType() {
                    return advType;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvNum() {
                    return advNum;
                }

                public List<AdvPics> getAdvPics() {
                    return advPics;
                }

                public AdvSize getAdvSize() {
                    return advSize;
                }

                public static class AdvSize {

                    @SerializedName("width")
                    private String width;
                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }

            /**
             * Has the same fields as BannerAdv but is a separate class.
             */
            public static class HalfScreenAdv {

                @SerializedName("adv_id")
                private String advId;
                @SerializedName("adv_type")
                private String advType;
                @SerializedName("adv_image")
                private String advImage;
                @SerializedName("adv_link")
                private String advLink;
                @SerializedName("adv_pics")
                private List<AdvPics> advPics;
                @SerializedName("adv_size")
                private AdvSize advSize;

                public String getAdvId() {
                    return advId;
                }

                public String getAdvType() {
                    return advType;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public List<AdvPics> getAdvPics() {
                    return advPics;
                }

                public AdvSize getAdvSize() {
                    return advSize;
                }

                public static class AdvSize {

                    @SerializedName("width")
                    private String width;
                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }

            /**
             * Carries only the id; Gson ignores any other key in its JSON object.
             */
            public static class DownAdv {

                @SerializedName("adv_id")
                private String advId;

                public String getAdvId() {
                    return advId;
                }
            }

            /**
             * Carries only the id, like DownAdv.
             */
            public static class LooknumAdv {

                @SerializedName("adv_id")
                private String advId;

                public String getAdvId() {
                    return advId;
                }
            }

            /**
             * Keyed by adv_adpid alone; it has no adv_id field.
             */
            public static class FullAdv {

                @SerializedName("adv_adpid")
                private String advAdpid;

                public String getAdvAdpid() {
                    return advAdpid;
                }
            }
        }
    }

    /** A splash ad: type "0" one image, "4" several pictures (one is picked). */
    public static class Advlist {

        @SerializedName("adv_id")
        private String advId;
        @SerializedName("adv_type")
        private String advType;
        @SerializedName("adv_image")
        private String advImage;
        @SerializedName("adv_link")
        private String advLink;
        /**
         * Kept as text; a reader that uses it as a duration parses it itself.
         */
        @SerializedName("adv_show_time")
        private String advShowTime;
        /**
         * Null when the key is absent, so a type "4" entry still needs a null-or-empty check
         * before a picture is picked.
         */
        @SerializedName("adv_pics")
        private List<AdvPics> advPics;

        public String getAdvId() {
            return advId;
        }

        public String getAdvType() {
            return advType;
        }

        public String getAdvImage() {
            return advImage;
        }

        public String getAdvLink() {
            return advLink;
        }

        public String getAdvShowTime() {
            return advShowTime;
        }

        public List<AdvPics> getAdvPics() {
            return advPics;
        }
    }

    /**
     * The app's own settings block. Its six values are plain strings with getters only, each null
     * when the key is missing.
     */
    public static class App {

        /** splash picture URL (PNG) */
        @SerializedName("app_runpic")
        private String appRunpic;
        /** the game tab's page */
        @SerializedName("app_game_url")
        private String appGameUrl;
        /** play-record report address */
        @SerializedName("app_report_url")
        private String appReportUrl;
        /** invite link base */
        @SerializedName("app_share_url")
        private String appShareUrl;
        /** share text */
        @SerializedName("app_share_content")
        private String appShareContent;
        /** link id of the invite QR code */
        @SerializedName("app_link_id")
        private String appLinkId;

        public String getAppRunpic() {
            return appRunpic;
        }

        public String getAppGameUrl() {
            return appGameUrl;
        }

        public String getAppReportUrl() {
            return appReportUrl;
        }

        public String getAppShareUrl() {
            return appShareUrl;
        }

        public String getAppShareContent() {
            return appShareContent;
        }

        public String getAppLinkId() {
            return appLinkId;
        }
    }
}
