/*
 * Reply envelope whose result is a single string value.
 */
package com.pelsarix.allhs.bean;

public class ResHasNoticeBean extends ResBean<String> {
}
