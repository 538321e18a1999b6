/*
 * Gson model of a reply whose result carries five balance and amount fields. They are kept as
 * strings, so a value such as 12.50 keeps its exact digits. Field names must match the JSON keys.
 */
package com.pelsarix.allhs.bean;

public class ResAccountBean extends ResBean<ResAccountBean.ResultBean> {

    public static class ResultBean {
        private String balance;
        private String upmoney;
        private String totalbalance;
        private String dbalance;
        private String totalupmoney;

        public String getBalance() {
            return balance;
        }

        public String getUpmoney() {
            return upmoney;
        }

        public String getTotalbalance() {
            return totalbalance;
        }

        public String getDbalance() {
            return dbalance;
        }

        public String getTotalupmoney() {
            return totalupmoney;
        }
    }
}
