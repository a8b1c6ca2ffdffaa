/*
 * Adds no fields, so this request carries only what BaseRequestBean holds.
 */
package com.galvovo.kdhf.module.houseassess.bean;

import com.galvovo.kdhf.net.bean.BaseRequestBean;

public class CityRequestBean extends BaseRequestBean {
}
