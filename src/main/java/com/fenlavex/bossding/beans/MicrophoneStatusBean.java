/*
 * DataBean holds a list of MicrophoneBean seats, one per position. Each seat has an int status,
 * the occupant's user id, nickname and avatar, and remainTime.
 */
package com.fenlavex.bossding.beans;

import java.util.List;

/**
 * Reply of microphone_status: the host seat (0) and the link seat (1).
 */
public class MicrophoneStatusBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MicrophoneBean> microphone;

        public List<MicrophoneBean> getMicrophone() {
            return microphone;
        }

        public static class MicrophoneBean {
            private int status;
            /**
             * user_id is a String here, while other replies such as RankingBean use an int for it.
             */
            private String user_id;
            private String nickname;
            private String headimgurl;
            /**
             * remainTime is an int whose unit is not given here, and an absent value reads as 0.
             */
            private int remainTime;

            public int getStatus() {
                return status;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public int getRemainTime() {
                return remainTime;
            }
        }
    }
}
