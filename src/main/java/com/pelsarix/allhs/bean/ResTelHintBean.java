/*
 * Reply envelope whose result holds a telephone number and a message, both strings filled from
 * matching JSON keys.
 */
package com.pelsarix.allhs.bean;

public class ResTelHintBean extends ResBean<ResTelHintBean.ResultBean> {

    public static class ResultBean {
        private String tel;
        private String msg;

        public String getTel() {
            return tel;
        }

        public String getMsg() {
            return msg;
        }
    }
}
