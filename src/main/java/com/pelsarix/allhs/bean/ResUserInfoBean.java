/*
 * Gson model of a user profile reply. The snake_case field names must match the JSON keys exactly,
 * because Gson maps by field name. The int fields read as 0 when a key is missing, and a
 * non-numeric value makes parsing throw. The string fields stay null when absent.
 */
package com.pelsarix.allhs.bean;

public class ResUserInfoBean extends ResBean<ResUserInfoBean.ResultBean> {

    public static class ResultBean {
        private int use_newprofit;
        private String nick_name;
        private String phone;
        private String grade_name;
        private int level;
        private String end_time;
        private String avatar;

        public int getUse_newprofit() {
            return use_newprofit;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public int getLevel() {
            return level;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
